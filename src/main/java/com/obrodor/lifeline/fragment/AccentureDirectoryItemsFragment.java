/*
 * Shows a vertical list of directory entries built by AccentureDirectoryItemsAdapter. newInstance
 * stores one string under a fixed argument key. onCreateView reads that string back and hands it
 * to the adapter, together with the activity and this fragment, and the adapter builds the rows.
 * Shared preferences, an editor and analytics are also opened in onCreateView.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.AccentureDirectoryItemsAdapter;

public class AccentureDirectoryItemsFragment extends BaseFragment {
    Activity mActivity;
    RecyclerView mAccentureDirectoryFragmentRv;
    View mView;
    AccentureDirectoryItemsAdapter mAdapter;
    Analytics mAnalytics;
    SharedPreferences.Editor mEditor;
    SharedPreferences mSettings;
   /**
    * Raw directory data taken from the arguments. It stays null when the fragment had no
    * arguments, and the adapter then receives null.
    */
   String json;

    public AccentureDirectoryItemsFragment() {
    }

    /**
     * Keeps the data in the arguments bundle instead of a field, so the framework hands it back
     * when it re-creates the fragment. The key must match the one read in onCreateView.
     */
    public static AccentureDirectoryItemsFragment newInstance(String organizationDataDirectory) {
        AccentureDirectoryItemsFragment fragment = new AccentureDirectoryItemsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("OrganizationDataDirectoryFromActivity", organizationDataDirectory);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_accenture_directory, container, false);

        mAccentureDirectoryFragmentRv = (RecyclerView) mView.findViewById(R.id.accentureDirectory_fragment_rv);
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        // A fragment made with the no-argument constructor instead of newInstance has no
        // arguments, and json then stays null.
        if (getArguments() != null){
            json = getArguments().getString("OrganizationDataDirectoryFromActivity");
        }

        mAdapter = new AccentureDirectoryItemsAdapter(mActivity, this,json);
        mAccentureDirectoryFragmentRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force the list to lay itself out again.
        mAccentureDirectoryFragmentRv.setHasFixedSize(true);
        mAccentureDirectoryFragmentRv.setAdapter(mAdapter);

        return mView;
    }

}
