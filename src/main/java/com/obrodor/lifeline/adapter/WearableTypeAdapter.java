/*
 * Lists wearable type names and makes the hosting activity act as a picker. Tapping a row returns
 * that name in a result intent under RESULT_WEARABLE_TYPE, sets RESULT_OK and finishes the
 * activity. Rows use the ethnicity/race list item layout and its text view.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

import java.util.List;

public class WearableTypeAdapter extends RecyclerView.Adapter<WearableTypeAdapter.WearableHolder>{
    /**
     * Extra key under which the chosen name is put in the result intent.
     */
    public static final String RESULT_WEARABLE_TYPE = "wearable_Type";
    private final Activity      mContext;
    private final List<String> mWearableTypes;

    public WearableTypeAdapter(Activity context, List<String> wearableTypes) {
        mContext = context;
        mWearableTypes = wearableTypes;
    }

    @Override
    public WearableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_ethnicity_race, parent, false);
        return new WearableHolder(view);
    }

    @Override
    public void onBindViewHolder(WearableHolder holder, int position) {
        // Captured as final so the click handler returns the name for this bind's position.
        final String type = mWearableTypes.get(position);
        holder.bindData(mWearableTypes.get(position));

        // The listener is replaced on every bind, so a recycled row returns its current name, not
        // an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_WEARABLE_TYPE, type);
                mContext.setResult(Activity.RESULT_OK,intent);
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWearableTypes.size();
    }

    public static class WearableHolder extends RecyclerView.ViewHolder {
        TextView 	itemEthnicityRaceTv;
        public WearableHolder(View itemView) {
            super(itemView);
            itemEthnicityRaceTv = (TextView) itemView.findViewById(R.id.item_ethnicity_race_tv);
        }

        public void bindData(String name){
            itemEthnicityRaceTv.setText(name);
        }
    }
}
