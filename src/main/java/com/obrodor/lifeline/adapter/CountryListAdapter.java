package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.databinding.ListItemCountryBinding;
import com.obrodor.lifeline.model.Country;

import java.util.List;

/**
 * Country picker rows. A tap returns the country to the screen that started the picker, with
 * RESULT_OK, as calling code ("countrycode", e.g. "1"), name ("countryname") and ISO alpha-2 code
 * ("countryalpha", e.g. "US"), and finishes the picker.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryHolder> {

    public static final String RESULT_COUNTRY_CODE = "countrycode";
    public static final String RESULT_COUNTRY_NAME = "countryname";
    public static final String RESULT_COUNTRY_ALPHA = "countryalpha";

    private final Activity mActivity;
    private final List<Country> mCountries;

    public CountryListAdapter(Activity activity, List<Country> countries) {
        mActivity = activity;
        mCountries = countries;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(ListItemCountryBinding.inflate(LayoutInflater.from(mActivity), parent, false));
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        final Country country = mCountries.get(position);
        holder.mBinding.nameCountry.setText(country.getName());
        holder.mBinding.containerEnterpriseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_COUNTRY_CODE, country.getCode());
                intent.putExtra(RESULT_COUNTRY_NAME, country.getName());
                intent.putExtra(RESULT_COUNTRY_ALPHA, country.getAlpha2());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCountries == null ? 0 : mCountries.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final ListItemCountryBinding mBinding;

        CountryHolder(ListItemCountryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
