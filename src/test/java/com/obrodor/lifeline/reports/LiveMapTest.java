package com.obrodor.lifeline.reports;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.fragment.LiveMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveMapTest {

    /** The Reports tab's map shows the places around the member by type; a tap opens the details. */
    @Test
    public void reportsTabShowsNearbyMarkersByType() throws Exception {
        Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        MonitoringActivity screen = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.monitoring_menu_tl)).getTabAt(1).select();
        Clock.until("map markers", () -> {
            try {
                GoogleMap map = Place.mapIn(screen.getSupportFragmentManager(), LiveMapFragment.class);
                return map != null && Place.markers(map).size() >= 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        GoogleMap map = Place.mapIn(screen.getSupportFragmentManager(), LiveMapFragment.class);
        List<String> titles = new ArrayList<>();
        Marker campus = null;
        for (Marker m : Place.markers(map)) {
            titles.add(m.getTitle());
            if (m.getSnippet().startsWith("501")) campus = m;
        }
        assertTrue(titles.toString(), titles.contains(screen.getString(R.string.geofence_type)));
        assertTrue(titles.toString(), titles.contains(screen.getString(R.string.mass_type)));
        assertTrue(titles.toString(), titles.contains(screen.getString(R.string.global_type)));
        assertTrue(titles.toString(), titles.contains(screen.getString(R.string.report_type_repair)));

        ((GoogleMap.OnMarkerClickListener) Place.field(map, "mOnMarkerClickListener")).onMarkerClick(campus);
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && !ReportDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("501", next.getStringExtra("id"));
        assertEquals("geofence", next.getStringExtra("type"));
    }

    /** The list switcher lists the same places near the member. */
    @Test
    public void listShowsNearbyPlaces() throws Exception {
        Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        MonitoringActivity screen = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.monitoring_menu_tl)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.reports_switcher_list_ll).performClick();
        Clock.until("list filled", () -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.alerts_list_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 4;
        });
        assertTrue(String.join("|", TestViews.texts(screen.findViewById(R.id.alerts_list_rv))).contains("Main Campus"));
    }
}
