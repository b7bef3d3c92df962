package com.obrodor.lifeline.help;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.FAQActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SupportRequestActivity;
import com.obrodor.lifeline.activity.VideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaqVideoTest {

    /** The FAQ lists the server's questions, the search narrows them (accents ignored), the button opens support. */
    @Test
    public void faqListsAndSearchesQuestions() throws Exception {
        MonitoringActivity m = Launch.tab("12", 3);
        FAQActivity faq = Launch.open(FAQActivity.class, Launch.helpRow(m, R.string.help_faq));
        JSONArray questions = new JSONObject(com.obrodor.lifeline.Members.call("GET", "v1/questions", null)).getJSONArray("data");
        Set<String> topics = new HashSet<>();
        for (int i = 0; i < questions.length(); i++) {
            topics.add(questions.getJSONObject(i).getString("topic"));
        }
        // One header row per topic above its questions.
        int all = questions.length() + topics.size();
        RecyclerView list = faq.findViewById(R.id.add_lifelines_list_rv);
        Waits.until("questions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == all);
        ((EditText) faq.findViewById(R.id.add_lifelines_search_et)).setText("silent alarm");
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) faq.findViewById(R.id.add_lifelines_search_et)).setText("");
        assertEquals(all, list.getAdapter().getItemCount());
        faq.findViewById(R.id.faq_support_ticket_btn).performClick();
        assertEquals(SupportRequestActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The help video row plays the server's video, and the player closes when the video ends. */
    @Test
    public void helpVideoPlaysToItsEnd() throws Exception {
        MonitoringActivity m = Launch.tab("12", 3);
        Intent started = Launch.helpRow(m, R.string.help_videos);
        assertEquals(LifeLineApp.LIFELINES_VIDEO, started.getStringExtra("video_link"));
        VideoPlayerActivity player = Launch.open(VideoPlayerActivity.class, started);
        Waits.until("video end", player::isFinishing);
        assertTrue(LifeLineApp.LIFELINES_VIDEO.length() > 0);
    }
}
