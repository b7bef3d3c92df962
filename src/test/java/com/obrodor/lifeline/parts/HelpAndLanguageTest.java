package com.obrodor.lifeline.parts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FAQActivity;
import com.obrodor.lifeline.activity.LanguageAlertsActivity;
import com.obrodor.lifeline.activity.PrivacyPolicyActivity;
import com.obrodor.lifeline.activity.TermsOfServiceActivity;
import com.obrodor.lifeline.activity.VideoPlayerActivity;
import com.obrodor.lifeline.activity.WearableActivity;
import com.obrodor.lifeline.fragment.HelpFragment;
import com.obrodor.lifeline.model.LanguageAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J: the help menu (its rows and where each leads) and the callback language chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndLanguageTest {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(row.findViewById(R.id.item_help_generic_text_tv) != null ? R.id.item_help_generic_text_tv
                : row.findViewById(R.id.item_help_video_text_tv) != null ? R.id.item_help_video_text_tv : R.id.item_help_version_text_tv))
                .getText().toString();
    }

    @Test
    public void eachHelpRowOpensWhatItsTextNames() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.help_menu_rv);
        assertEquals(6, list.getAdapter().getItemCount());

        Object[][] leads = {
                {R.string.help_faq, FAQActivity.class},
                {R.string.wearable_help, WearableActivity.class},
                {R.string.help_eula, TermsOfServiceActivity.class},
                {R.string.help_privacy, PrivacyPolicyActivity.class},
        };
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            String text = text(row);
            for (Object[] lead : leads) {
                if (text.equals(host.getString((Integer) lead[0]))) {
                    row.performClick();
                    Intent started = shadowOf(host).getNextStartedActivity();
                    assertEquals(text, ((Class<?>) lead[1]).getName(), started.getComponent().getClassName());
                }
            }
            if (text.startsWith(host.getString(R.string.help_version))) {
                // The version row shows the installed version and leads nowhere.
                assertEquals(host.getString(R.string.help_version) + " 1.0.0", text);
                row.performClick();
                assertNull(shadowOf(host).getNextStartedActivity());
            }
            if (text.equals(host.getString(R.string.help_videos))) {
                // Without the server's video id nothing plays; with it, the player gets the id.
                LifeLineApp.LIFELINES_VIDEO = "";
                row.performClick();
                assertNull(shadowOf(host).getNextStartedActivity());
                LifeLineApp.LIFELINES_VIDEO = "abc123";
                row.performClick();
                Intent started = shadowOf(host).getNextStartedActivity();
                assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
                assertTrue(started.getExtras().toString().contains("abc123"));
            }
        }
    }

    @Test
    public void languageChosenFromTheOrganizationsListIsStored() {
        ArrayList<LanguageAlert> languages = new ArrayList<>(Arrays.asList(
                new LanguageAlert(1, "English"), new LanguageAlert(7, "Español")));
        // As SettingsAdapter starts it.
        Intent intent = new Intent().putExtra("com.kineticglobal.enterprise.activity.LanguageAlertsActivity", languages);
        LanguageAlertsActivity screen = Robolectric.buildActivity(LanguageAlertsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.language_alert_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        View spanish = row(list, 1);
        assertEquals("Español", ((TextView) spanish.findViewById(R.id.item_language_alert_tv)).getText().toString());
        spanish.findViewById(R.id.container_enterprise_item).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7", LifeLineApp.settings.getString("organization_language_id", ""));
        assertEquals("Español", LifeLineApp.settings.getString("organization_language_name", ""));
    }
}
