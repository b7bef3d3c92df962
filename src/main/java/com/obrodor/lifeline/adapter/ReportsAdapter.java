package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.databinding.ListItemReportsBinding;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;

import java.util.List;

/**
 * Nearby geofences, reports, global and mass alerts. Each location is shown with the texts of its
 * data entry (same id and type). The unread mark flags a question still waiting for an answer. A
 * tap opens ReportDetailsActivity with the extras a notification banner passes
 * (ReportsFragment.startDetails): id, open_notification, type, isAnswered and geoFenceData.
 */
public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportHolder> {

    private final Activity mActivity;
    private final List<GeofencesLocations> mLocations;
    private final List<GeofencesData> mDatas;
    private final Gson mGson = new Gson();

    public ReportsAdapter(Activity activity, List<GeofencesLocations> locations, List<GeofencesData> datas) {
        mActivity = activity;
        mLocations = locations;
        mDatas = datas;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(ListItemReportsBinding.inflate(LayoutInflater.from(mActivity), parent, false));
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        final GeofencesLocations location = mLocations.get(position);
        final String type = location.getType() == null ? "" : location.getType().toLowerCase();
        final GeofencesData data = findData(location, type);
        ListItemReportsBinding binding = holder.mBinding;

        binding.itemAlertsIconIv.setImageResource(iconFor(type, location.getSub_type()));
        String title = data != null && data.getTitle() != null ? data.getTitle() : location.getSub_type();
        binding.itemAlertsTitleTv.setText(title);
        binding.itemAlertsSubtitleTv.setText(location.getSub_type());

        String message = null;
        boolean waitingAnswer = false;
        if (data != null) {
            message = data.getMsg_enter();
            // "false" as the enter message means the entry is a question.
            if ("false".equals(message)) {
                message = data.getQuestion();
            }
            waitingAnswer = "1".equals(data.getQuestion_flag()) && data.getGeofence_track_response() == null;
        }
        binding.mTvMessageEnter.setText(message);
        binding.mTvMessageEnter.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        binding.itemAlertsUnread.setVisibility(waitingAnswer ? View.VISIBLE : View.INVISIBLE);

        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(location.getId(), type, data);
            }
        };
        binding.getRoot().setOnClickListener(open);
        binding.itemAlertsBtn.setOnClickListener(open);
    }

    private void openDetails(String id, String type, GeofencesData data) {
        // Same encoding as startDetails: "" without an entry, "null" when unanswered.
        String isAnswered = "";
        String geofenceData = "";
        if (data != null) {
            isAnswered = data.getGeofence_track_response() == null ? "null" : data.getGeofence_track_response().getAnswer();
            geofenceData = mGson.toJson(data);
        }
        Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("open_notification", id);
        intent.putExtra("type", type);
        intent.putExtra("isAnswered", isAnswered);
        intent.putExtra("geoFenceData", geofenceData);
        mActivity.startActivity(intent);
    }

    /**
     * The data list is paired with the locations by position on the server, but rows are matched
     * by id and type so a shorter or reordered list cannot show another entry's texts.
     */
    private GeofencesData findData(GeofencesLocations location, String type) {
        if (mDatas == null || location.getId() == null) {
            return null;
        }
        for (GeofencesData data : mDatas) {
            if (location.getId().equals(data.getLocation_id())
                    && (data.getType() == null || type.equalsIgnoreCase(data.getType()))) {
                return data;
            }
        }
        return null;
    }

    private static int iconFor(String type, String subType) {
        switch (type) {
            case "geofence":
                return R.drawable.list_geofence_icon;
            case "global":
                return R.drawable.reports_global;
            case "alert":
                return R.drawable.reports_mass;
            default:
                break;
        }
        if (subType == null) {
            return R.drawable.reports_other_icon;
        }
        switch (subType) {
            case "disturbance":
                return R.drawable.reports_disturbance_icon;
            case "shady-activity":
                return R.drawable.reports_shady_icon;
            case "repair-needed":
                return R.drawable.reports_repair_icon;
            case "meetup":
                return R.drawable.reports_meetup_icon;
            default:
                return R.drawable.reports_other_icon;
        }
    }

    @Override
    public int getItemCount() {
        return mLocations == null ? 0 : mLocations.size();
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        final ListItemReportsBinding mBinding;

        ReportHolder(ListItemReportsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
