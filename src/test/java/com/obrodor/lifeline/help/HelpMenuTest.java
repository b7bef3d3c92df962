package com.obrodor.lifeline.help;

import android.content.Intent;
import android.view.View;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FAQActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.PrivacyPolicyActivity;
import com.obrodor.lifeline.activity.TermsOfServiceActivity;
import com.obrodor.lifeline.activity.VideoPlayerActivity;
import com.obrodor.lifeline.activity.WearableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HelpMenuTest {

    /** The Help tab lists the help rows; each row opens its screen, the version row shows the version. */
    @Test
    public void helpRowsOpenTheirScreens() throws Exception {
        MonitoringActivity m = Launch.tab("12", 3);
        Object[][] rows = {{R.string.help_faq, FAQActivity.class}, {R.string.help_videos, VideoPlayerActivity.class},
                {R.string.wearable_help, WearableActivity.class}, {R.string.help_eula, TermsOfServiceActivity.class},
                {R.string.help_privacy, PrivacyPolicyActivity.class}};
        for (Object[] row : rows) {
            Intent started = Launch.helpRow(m, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        View list = m.findViewById(R.id.help_menu_rv);
        assertNotNull(Launch.text(list, m.getString(R.string.help_version) + " "
                + m.getPackageManager().getPackageInfo(m.getPackageName(), 0).versionName));
    }
}
