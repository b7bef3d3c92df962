package com.obrodor.lifeline.reports;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.fragment.GlobalMapFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** The intent the live map builds on a marker tap (LiveMapFragment.showReportDetails). */
    static Intent tapped(String memberId, String id, String type) throws Exception {
        JSONObject all = new JSONObject(Members.call("POST", "v4/geofence/all", new JSONObject()
                .put("member_id", memberId).put("lat", Place.LAT).put("lon", Place.LON).toString()));
        JSONArray data = all.getJSONObject("data").getJSONArray("data_locations");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportDetailsActivity.class)
                .putExtra("id", id).putExtra("type", type).putExtra("is_geofence", type.equals("geofence"))
                .putExtra("geoFenceData", "").putExtra("isAnswered", "");
        for (int n = 0; n < data.length(); n++) {
            JSONObject d = data.getJSONObject(n);
            if (d.getString("location_id").equals(id)) {
                i.putExtra("geoFenceData", d.toString()).putExtra("isAnswered",
                        d.has("geofence_track_response") ? d.getJSONObject("geofence_track_response").getString("answer") : "null");
            }
        }
        return i;
    }

    static ReportDetailsActivity open(Intent i, String shows) {
        ReportDetailsActivity screen = Robolectric.buildActivity(ReportDetailsActivity.class, i).setup().get();
        Clock.until(shows, () -> String.join("|", TestViews.texts(screen.getWindow().getDecorView())).contains(shows),
                () -> String.join("|", TestViews.texts(screen.getWindow().getDecorView())));
        return screen;
    }

    /** A report, a mass alert and a global item (timeline, source, static map) show their details. */
    @Test
    public void reportMassAndGlobalDetails() throws Exception {
        String memberId = Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        open(tapped(memberId, "801", "report"), "Street light out at the corner.");
        open(tapped(memberId, "701", "alert"), "A lockdown drill runs today from 2 to 3 PM.");
        ReportDetailsActivity global = open(tapped(memberId, "601", "global"), "Severe thunderstorm warning in your area.");
        String texts = String.join("|", TestViews.texts(global.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("Severe thunderstorm warning"));
        androidx.recyclerview.widget.RecyclerView timeline = global.findViewById(R.id.mTimelineEvents_rv);
        assertEquals(1, timeline.getAdapter().getItemCount());
        Clock.until("global map marker", () -> {
            try {
                GoogleMap m = Place.mapIn(global.getSupportFragmentManager(), GlobalMapFragment.class);
                return m != null && !Place.markers(m).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<Marker> markers = Place.markers(Place.mapIn(global.getSupportFragmentManager(), GlobalMapFragment.class));
        assertEquals(41.88, markers.get(0).getPosition().latitude, 0.001);
        assertEquals(-87.62, markers.get(0).getPosition().longitude, 0.001);
    }

    /**
     * A question fence asks; the chosen answer and message are recorded and uploaded,
     * and once answered the question is not asked again.
     */
    @Test
    public void questionAnsweredOnceFromDetails() throws Exception {
        String memberId = Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        ReportDetailsActivity screen = open(tapped(memberId, "502", "geofence"), "I need an escort");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.report_details_question_container).getVisibility());
        screen.findViewById(R.id.report_details_question_third_btn).performClick();
        ((TextView) screen.findViewById(R.id.report_details_question_message_tv)).setText("Dark path by the library");
        screen.findViewById(R.id.report_detail_question_done_btn).performClick();
        Clock.until("answer uploaded", () -> {
            Fences.runStartedServices();
            try {
                return tapped(memberId, "502", "geofence").getStringExtra("isAnswered").equals("3");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ReportDetailsActivity again = open(tapped(memberId, "502", "geofence"), "I need an escort");
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.report_details_question_container).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.reports_close_tv).getVisibility());
    }

    /** A question fence whose data carries no question flag still opens: the question is not asked and close is offered. */
    @Test
    public void questionWithoutFlagOpens() throws Exception {
        String memberId = Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        Intent i = tapped(memberId, "502", "geofence");
        JSONObject data = new JSONObject(i.getStringExtra("geoFenceData"));
        data.remove("question_flag");
        ReportDetailsActivity screen = open(i.putExtra("geoFenceData", data.toString()), "I need an escort");
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.report_details_question_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reports_close_tv).getVisibility());
    }
}
