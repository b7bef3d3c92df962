package com.obrodor.lifeline.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments. Tab titles and icons are set by the screen, so pages have no
 * title here.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * Every page's fragment is resumed with the screen (not only the one shown), since the pages
     * listen for broadcasts from onResume. The activity is not needed by the pager.
     */
    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, Activity activity) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
