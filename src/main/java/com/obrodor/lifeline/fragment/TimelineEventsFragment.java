/*
 * Inflates the timeline events layout, binds its annotated views with ButterKnife, and turns on
 * options-menu callbacks for the fragment. newInstance returns a fragment whose arguments bundle
 * holds no entries.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.TimeLineEventsAdapter;
import com.obrodor.lifeline.model.Timelines;

import java.util.List;

public class TimelineEventsFragment extends BaseFragment {

    View mView;
    Activity mActivity;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    Analytics mAnalytics;

    TimeLineEventsAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_timeline_events, container, false);
        // Binding has to follow inflation because ButterKnife looks up the annotated views inside
        // rootView.
        ButterKnife.bind(this, rootView);

        // Without this flag the fragment gets no options-menu callbacks from its host.
        setHasOptionsMenu(true);

        return rootView;
    }

    public static TimelineEventsFragment newInstance(List<Timelines> objList) {
        // The bundle is attached empty, so getArguments() returns a bundle rather than null.
        Bundle args = new Bundle();

        TimelineEventsFragment fragment = new TimelineEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
