package com.obrodor.lifeline.hub;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.fragment.WalkthroughFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walkthrough's two pages, their videos, and the way on to get started. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    @Test
    public void getStartedLeadsOnFromTheLauncher() {
        Intent walkthrough = launchedWalkthrough();
        WalkthroughActivity activity = Robolectric.buildActivity(WalkthroughActivity.class, walkthrough).setup().get();

        activity.findViewById(R.id.walkthrough_getStarted_btn).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetStartedActivityLegacy.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the get-started screen opens on that intent
        GetStartedActivityLegacy started = Robolectric.buildActivity(GetStartedActivityLegacy.class, next).setup().get();
        assertFalse(started.isFinishing());
    }

    @Test
    public void pagesPlayTheirVideoAndTheLastOneLeadsOn() {
        ActivityController<WalkthroughActivity> controller =
                Robolectric.buildActivity(WalkthroughActivity.class, launchedWalkthrough()).setup();
        WalkthroughActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.walkthrough_container_vp);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // both pages are made at once (page() finds each by its title)
        page(activity, 0);
        page(activity, 1);
        assertEquals("android.resource://com.obrodor.lifeline/" + R.raw.thumbmode7, videoOf(page(activity, 0)));

        // the first video ends: the second page shows and plays its own
        shadowOf(video(page(activity, 0))).getOnCompletionListener().onCompletion(null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("android.resource://com.obrodor.lifeline/" + R.raw.timermode5, videoOf(page(activity, 1)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // back steps to the first page without leaving
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // past the last page the walkthrough leads on to get started
        shadowOf(video(page(activity, 0))).getOnCompletionListener().onCompletion(null);
        shadowOf(video(page(activity, 1))).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GetStartedActivityLegacy.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Nothing stored: the launcher opens the walkthrough. */
    private static Intent launchedWalkthrough() {
        Launcher.launch();
        Intent intent = Launcher.nextScreen();
        assertEquals(WalkthroughActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment page(WalkthroughActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalkthroughFragments && f.getView() != null
                    && title(f).equals(activity.getResources().getStringArray(R.array.walktrough_titles)[index])) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static String title(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.walkthrough_title_tv)).getText().toString();
    }

    private static VideoView video(Fragment page) {
        return page.getView().findViewById(R.id.walktrough_vv);
    }

    private static String videoOf(Fragment page) {
        return shadowOf(video(page)).getVideoURIString();
    }
}
