/*
 * Shows a vertical list of ethnicity and race choices. The list starts with an optional entry from
 * a string resource, followed by each entry of the ethnicities array resource. Every entry is
 * wrapped as an EthnicityRace item and given to EthnicityRaceAdapter.
 */
package com.obrodor.lifeline.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.EthnicityRaceAdapter;
import com.obrodor.lifeline.model.EthnicityRace;

import java.util.ArrayList;
import java.util.List;

public class EthnicityRaceActivity extends BaseActivity {

    Toolbar mToolbar;
    RecyclerView mList;
    EthnicityRaceAdapter mAdapter;
    private String optional = "";

    List<EthnicityRace> mEthnicityRaceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ethnicity_race);

        mToolbar = findViewById(R.id.ethnicity_race_tb);
        mList = findViewById(R.id.ethnicity_race_list_rv);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList.setHasFixedSize(true);

        // The list is filled before the adapter is created, so the adapter receives it already
        // complete.
        populateList();

        mAdapter = new EthnicityRaceAdapter(this, mEthnicityRaceList);
        mList.setAdapter(mAdapter);

    }

    /**
     * The optional entry always sits at index 0, so items from the array start at index 1, in
     * resource order.
     */
    private void populateList() {
        String[] ethnicities = getResources().getStringArray(R.array.ethnicities);

        mEthnicityRaceList.add(new EthnicityRace(getResources().getString(R.string.optional_ethnicity_race)));

        for (String ethnicity : ethnicities) {
            mEthnicityRaceList.add(new EthnicityRace(ethnicity));
        }
    }
}
