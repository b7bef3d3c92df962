/*
 * Shows the wearable device types as a vertical list by splitting the comma-separated
 * LifeLineApp.WEARABLE_TYPES into typeList and handing it to WearableTypeAdapter. When that value
 * is null, the list is empty.
 */
package com.obrodor.lifeline.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.adapter.WearableTypeAdapter;
import com.obrodor.lifeline.databinding.ActivityWearableTypeBinding;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class WearableTypeActivity extends BaseActivity {

    private ActivityWearableTypeBinding binding;
    WearableTypeAdapter mAdapter;
    /**
     * Filled once in onCreate before the adapter receives it.
     */
    ArrayList<String> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWearableTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Set up action bar
        setSupportActionBar(binding.wearableTypeTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get different wearable type list
        if (LifeLineApp.WEARABLE_TYPES != null) {
            //Convert string to list
            StringTokenizer st = new StringTokenizer(LifeLineApp.WEARABLE_TYPES, ",");
            // StringTokenizer skips empty tokens but keeps spaces: "a,,b" gives "a" and "b", while
            // "a, b" gives "a" and " b".
            while (st.hasMoreTokens()) {
                typeList.add(st.nextToken());
            }
        }

        // Display on list
        mAdapter = new WearableTypeAdapter(this, typeList);
        binding.wearableTypeListRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Item changes are not expected to resize the RecyclerView itself.
        binding.wearableTypeListRv.setHasFixedSize(true);
        binding.wearableTypeListRv.setAdapter(mAdapter);
    }
}
