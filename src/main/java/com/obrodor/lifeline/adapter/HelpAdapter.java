package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FAQActivity;
import com.obrodor.lifeline.activity.PrivacyPolicyActivity;
import com.obrodor.lifeline.activity.TermsOfServiceActivity;
import com.obrodor.lifeline.activity.VideoPlayerActivity;
import com.obrodor.lifeline.activity.WearableActivity;
import com.obrodor.lifeline.databinding.ListItemHelpGenericBinding;
import com.obrodor.lifeline.databinding.ListItemHelpVersionBinding;
import com.obrodor.lifeline.databinding.ListItemHelpVideoBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Help menu built from R.array.help_items. Each entry is recognised by its text, which must equal
 * one of the strings help_faq, help_videos, help_eula, help_privacy, wearable_help or help_version,
 * so the array may list them in any order: FAQ, terms, privacy and wearable rows open their
 * screens, the videos row plays the help video, and the version row shows the installed version.
 * An entry matching none of them is shown as plain text.
 */
public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GENERIC = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_VERSION = 3;

    private final Activity mActivity;
    private final List<String> mItems = new ArrayList<>();

    public HelpAdapter(Activity activity) {
        mActivity = activity;
        Collections.addAll(mItems, activity.getResources().getStringArray(R.array.help_items));
    }

    private boolean is(int position, int stringRes) {
        return mItems.get(position).equals(mActivity.getString(stringRes));
    }

    @Override
    public int getItemViewType(int position) {
        if (is(position, R.string.help_videos)) {
            return TYPE_VIDEO;
        } else if (is(position, R.string.help_version)) {
            return TYPE_VERSION;
        }
        return TYPE_GENERIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == TYPE_VIDEO) {
            return new VideoHolder(ListItemHelpVideoBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_VERSION) {
            return new VersionHolder(ListItemHelpVersionBinding.inflate(inflater, parent, false));
        }
        return new GenericHolder(ListItemHelpGenericBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String text = mItems.get(position);
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).mBinding.itemHelpVideoTextTv.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playHelpVideo();
                }
            });
        } else if (holder instanceof VersionHolder) {
            ((VersionHolder) holder).mBinding.itemHelpVersionTextTv.setText(text + " " + getVersionName());
        } else {
            ListItemHelpGenericBinding binding = ((GenericHolder) holder).mBinding;
            binding.itemHelpGenericTextTv.setText(text);
            final Class<?> target;
            if (is(position, R.string.help_faq)) {
                target = FAQActivity.class;
                binding.itemHelpGenericIconIv.setImageResource(R.drawable.help_faq_icon);
            } else {
                if (is(position, R.string.help_eula)) {
                    target = TermsOfServiceActivity.class;
                } else if (is(position, R.string.help_privacy)) {
                    target = PrivacyPolicyActivity.class;
                } else if (is(position, R.string.wearable_help)) {
                    target = WearableActivity.class;
                } else {
                    target = null;
                }
                binding.itemHelpGenericIconIv.setImageResource(R.drawable.info);
            }
            holder.itemView.setOnClickListener(target == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, target));
                }
            });
        }
    }

    /**
     * The help video's id comes with the server's meta values; before they arrive there is nothing
     * to play.
     */
    private void playHelpVideo() {
        String link = LifeLineApp.LIFELINES_VIDEO;
        if (link == null || link.isEmpty()) {
            LifeLineApp.showRedSnackBar(mActivity, mActivity.getString(R.string.no_internet_connection), 0);
            return;
        }
        Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
        intent.putExtra(Constants.I_EXTRA_VIDEO_LINK, link);
        mActivity.startActivity(intent);
    }

    private String getVersionName() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class GenericHolder extends RecyclerView.ViewHolder {
        final ListItemHelpGenericBinding mBinding;

        GenericHolder(ListItemHelpGenericBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ListItemHelpVideoBinding mBinding;

        VideoHolder(ListItemHelpVideoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class VersionHolder extends RecyclerView.ViewHolder {
        final ListItemHelpVersionBinding mBinding;

        VersionHolder(ListItemHelpVersionBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
