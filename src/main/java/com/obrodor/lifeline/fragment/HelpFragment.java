/*
 * Shows the help menu as a vertical RecyclerView filled by HelpAdapter, and logs a "help" screen
 * view each time the fragment resumes.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.HelpAdapter;

public class HelpFragment extends Fragment {

    RecyclerView mMenuList;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    Activity mActivity;

    Analytics mAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        mMenuList = view.findViewById(R.id.help_menu_rv);
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mMenuList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Declares that item changes never alter the RecyclerView's own size, so it can skip
        // relaying itself out when items change.
        mMenuList.setHasFixedSize(true);
        mMenuList.setAdapter(new HelpAdapter(mActivity));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in onResume rather than onCreateView, so each return to the screen is counted
        // again.
        mAnalytics.logScreenView("help");
    }
}
