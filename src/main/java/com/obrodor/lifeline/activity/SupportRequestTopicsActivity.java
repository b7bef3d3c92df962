/*
 * Lists support topics taken from LifeLineApp.SUPPORT_TOPICS, a comma-separated string, in a
 * vertical RecyclerView backed by SupportRequestTopicsAdapter. When that string is null the list
 * is never set up, so only the toolbar shows. populateList fills the list once, before the adapter
 * is created.
 */
package com.obrodor.lifeline.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.SupportRequestTopicsAdapter;
import com.obrodor.lifeline.databinding.ActivitySupportRequestTopicsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SupportRequestTopicsActivity extends BaseActivity {

    private ActivitySupportRequestTopicsBinding binding;
    SupportRequestTopicsAdapter mAdapter;
    /**
     * Filled once by populateList and handed to the adapter.
     */
    List<String> mTopicsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySupportRequestTopicsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.supportRequestTopicsTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(LifeLineApp.SUPPORT_TOPICS != null) {

            binding.supportRequestTopicsListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Fixed size is allowed because the list does not change after the adapter is set.
            binding.supportRequestTopicsListRv.setHasFixedSize(true);

            populateList();

            mAdapter = new SupportRequestTopicsAdapter(this, mTopicsList);
            binding.supportRequestTopicsListRv.setAdapter(mAdapter);

        }

        setStatusBarColor(R.color.toolbar_white_llr_help,true);

    }


    // section : this create the Topics list

    private void populateList(){

        // StringTokenizer skips empty tokens but keeps spaces: "Billing,,Login" gives "Billing"
        // and "Login", while "Billing, Login" gives "Billing" and " Login".
        StringTokenizer st = new StringTokenizer(LifeLineApp.SUPPORT_TOPICS, ",");

        while (st.hasMoreTokens()) {
            mTopicsList.add(st.nextToken());
        }
    }

}
