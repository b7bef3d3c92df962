/*
 * Runs a two-page swipeable onboarding pager in which each page is a WalkthroughFragments instance
 * holding a video. Selecting a page logs a screen view and plays that page's video while stopping
 * the other. The Get Started button, or moving forward from the last page, opens
 * GetStartedActivityLegacy and finishes this screen. On creation it removes the "member_id" tag
 * from OneSignal and logs an initial-open onboarding event. The static mActivity lets other code
 * finish the live instance through finishActivity without holding a reference to it.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.adapter.ViewPagerAdapter;
import com.obrodor.lifeline.databinding.ActivityWalkthroughBinding;
import com.obrodor.lifeline.fragment.WalkthroughFragments;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class WalkthroughActivity extends BaseActivity {
    /**
     * Points at the live instance: onCreate sets it, and onDestroy clears it only while it still
     * points here, so destroying an older instance does not clear a newer one.
     */
    static Activity mActivity;
    private ActivityWalkthroughBinding binding;
    Analytics mAnalytics;
    List<Fragment> mFragmentsWalktrough;
    ViewPagerAdapter mAdapterWalktrough;
    ViewPager mContainerWalkthrough;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalkthroughBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Assigned before Analytics and the adapter are built, because both receive it.
        mActivity = this;
        mAnalytics = new Analytics(mActivity);

        //Set up view pager
        mContainerWalkthrough = binding.walkthroughContainerVp;

        // Add All the fragments to the list
        mFragmentsWalktrough = new ArrayList<>();
        // List order sets the page positions, so list index i is pager position i; videoController
        // and onPageSelected rely on that match.
        mFragmentsWalktrough.add(WalkthroughFragments.newInstance(0, mContainerWalkthrough));
        mFragmentsWalktrough.add(WalkthroughFragments.newInstance(1, mContainerWalkthrough));

        //Create an adapter with all the fragments
        mAdapterWalktrough = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentsWalktrough, mActivity);
        mContainerWalkthrough.setAdapter(mAdapterWalktrough);
        mContainerWalkthrough.addOnPageChangeListener(new ViewPagerListener());
        // With only two pages, a limit of 2 keeps both fragments alive when they are off screen.
        mContainerWalkthrough.setOffscreenPageLimit(2);
        //Clear OneSignal
        OneSignal.deleteTag("member_id");
        //Log analytics event
        mAnalytics.logInteractionEvent("onboarding", "initial app open");

        binding.walkthroughGetStartedBtn.setOnClickListener(v -> onGetStartedClick());
    }

    /**
     * Finishes whichever instance is current and does nothing when none is registered.
     */
    public static void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    public  void onGetStartedClick() {
        Intent intent = new Intent(this, GetStartedActivityLegacy.class);
        startActivity(intent);
        finishActivity();
    }

    /**
     * Walks every page, not just the selected one: for selected = 1, page 0 gets removeVideo() and
     * page 1 gets videoController(1). Each list entry must be a WalkthroughFragments or the cast
     * throws.
     */
    public void videoController(int selected) {
        for (int i = 0; i < mFragmentsWalktrough.size(); i++) {
            WalkthroughFragments frag = (WalkthroughFragments) mFragmentsWalktrough.get(i);
            if (i == selected) {
                frag.videoController(selected);
            } else frag.removeVideo();
        }
    }

    /**
     * Advances one page, or leaves from the last page: with two pages, current 0 is below 1 and
     * moves to 1, while current 1 resets the pager to 0 and opens the get-started screen.
     */
    public void nextScreen() {
        if (mContainerWalkthrough.getCurrentItem() < mFragmentsWalktrough.size() - 1) {
            int current = mContainerWalkthrough.getCurrentItem() + 1;
            mContainerWalkthrough.setCurrentItem(current);
        } else {
            mContainerWalkthrough.setCurrentItem(0);
            Intent intent = new Intent(this, GetStartedActivityLegacy.class);
            startActivity(intent);
            finishActivity();
        }
    }

    /**
     * Returns true only on the first page, which tells onBackPressed to run the default back
     * behaviour; on any other page it steps back and consumes the press.
     */
    public boolean previousScreen() {
        if (mContainerWalkthrough.getCurrentItem() > 0) {
            int current = mContainerWalkthrough.getCurrentItem() - 1;
            mContainerWalkthrough.setCurrentItem(current);
            return false;
        } else return true;
    }

    @Override
    public void onBackPressed() {
        if (previousScreen()) {
            super.onBackPressed();
        }
    }

    /*********
     * View pager listener
     **********/

    public class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing
        }

        @Override
        public void onPageSelected(int position) {
            // Any position without its own case logs this default name.
            String name = "walkthrough videos";
            switch (position) {
                case 0:
                    name = "thumb video";
                    break;
                case 1:
                    name = "timer video";
                    break;
                case 3:
                    name = "lifelines video";
                    break;
            }
            mAnalytics.logScreenView(name);
            videoController(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // do nothing
        }
    }

}
