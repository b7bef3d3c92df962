package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.databinding.ListItemEthnicityRaceBinding;
import com.obrodor.lifeline.model.EthnicityRace;

import java.util.List;

/**
 * Ethnicity/race picker rows. A tap returns the chosen text under RESULT_ETHNICITY with RESULT_OK
 * and finishes the host activity. The first row is the "optional" entry that EthnicityRaceActivity
 * puts ahead of the real choices; picking it also sets the boolean
 * Constants.I_EXTRA_ETHNICITY_OPTIONAL, so the caller can store no ethnicity instead of that text.
 */
public class EthnicityRaceAdapter extends RecyclerView.Adapter<EthnicityRaceAdapter.EthnicityHolder> {

    public static final String RESULT_ETHNICITY = Constants.S_KEY_ETHNICITY;

    private final Activity mActivity;
    private final List<EthnicityRace> mOptions;

    public EthnicityRaceAdapter(Activity activity, List<EthnicityRace> options) {
        mActivity = activity;
        mOptions = options;
    }

    @Override
    public EthnicityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EthnicityHolder(ListItemEthnicityRaceBinding.inflate(LayoutInflater.from(mActivity), parent, false));
    }

    @Override
    public void onBindViewHolder(EthnicityHolder holder, int position) {
        final String ethnicity = mOptions.get(position).getEthnicity();
        final boolean optional = position == 0;
        holder.mBinding.itemEthnicityRaceTv.setText(ethnicity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_ETHNICITY, ethnicity);
                intent.putExtra(Constants.I_EXTRA_ETHNICITY_OPTIONAL, optional);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    static class EthnicityHolder extends RecyclerView.ViewHolder {
        final ListItemEthnicityRaceBinding mBinding;

        EthnicityHolder(ListItemEthnicityRaceBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
