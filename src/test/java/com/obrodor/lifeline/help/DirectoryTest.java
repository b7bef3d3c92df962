package com.obrodor.lifeline.help;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.AccentureDirectoryActivity;
import com.obrodor.lifeline.activity.AccentureDirectoryItemsActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View rowIn(android.app.Activity a, int listId, String text) {
        Waits.until(text, () -> {
            View list = a.findViewById(listId);
            if (list == null) return false;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return Launch.row(list, text) != null;
        });
        return Launch.row(a.findViewById(listId), text);
    }

    private static void assertDials(String number) {
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://" + number, dial.getDataString());
    }

    private static void assertOpensPage(String url) {
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("UriDirectoryItems"));
    }

    /** Org 12's custom button replaces refer-a-friend and opens its directory: quick buttons, nested items, web and phone links. */
    @Test
    public void organizationDirectoryFromCustomButton() throws Exception {
        MonitoringActivity m = Launch.tab("12", 2);
        Waits.until("custom button", () -> m.findViewById(R.id.safetyMonitoring_accentureDirectory_iv) != null
                && m.findViewById(R.id.safetyMonitoring_accentureDirectory_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, m.findViewById(R.id.safetyMonitoring_referFriend_iv).getVisibility());
        assertEquals("Campus Help", ((TextView) m.findViewById(R.id.safetyMonitoring_accentureDirectory_tv)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        m.findViewById(R.id.safetyMonitoring_accentureDirectory_iv).performClick();
        AccentureDirectoryActivity dir = Launch.open(AccentureDirectoryActivity.class, started());

        assertEquals("Campus Police", ((TextView) dir.findViewById(R.id.accentureDirectory_imageOne_tv)).getText().toString());
        dir.findViewById(R.id.accentureDirectory_imageOne_iv).performClick();
        assertDials("+12025550143");
        dir.findViewById(R.id.accentureDirectory_imageTwo_iv).performClick();
        assertOpensPage("https://www.example.com/health");
        assertEquals(View.GONE, dir.findViewById(R.id.mLQuickView3).getVisibility());

        rowIn(dir, R.id.accentureDirectory_fragment_rv, "Counseling").performClick();
        assertDials("+12025550188");
        rowIn(dir, R.id.accentureDirectory_fragment_rv, "Safety").performClick();
        AccentureDirectoryItemsActivity items = Launch.open(AccentureDirectoryItemsActivity.class, started());
        assertEquals("Safety", ((TextView) items.findViewById(R.id.accentureDirectoryTextItems_toolbar)).getText().toString());
        rowIn(items, R.id.accentureDirectory_fragment_rv, "Night Escort").performClick();
        assertDials("+12025550177");
        rowIn(items, R.id.accentureDirectory_fragment_rv, "Safety Tips").performClick();
        assertOpensPage("https://www.example.com/safety");
        assertEquals(LifeLineApp.settings.getString("OrganizationSettingsDataCustomButtonIsEnabled", ""), "1");
    }
}
