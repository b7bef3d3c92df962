package com.obrodor.lifeline.parts;

import org.robolectric.RuntimeEnvironment;

import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The geofences the server sends are kept in DBHelper; the receivers read them back by "id_type". */
@RunWith(RobolectricTestRunner.class)
public class GeofenceStoreTest {

    @Test
    public void geofenceSavedIsReadBackAndEachTransitionTrackedOnce() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        GeofencesData data = new GeofencesData();
        data.setLocation_id("41");
        data.setType("shady_area");
        data.setTitle("Parking lot O'Brien's");
        data.setQuestion_flag("1");
        data.setMsg_enter("Stay alert");
        data.setQuestion("Do you feel safe?");
        data.setAns1("Yes");
        data.setAns2("No");
        data.setRed2("1");
        GeofencesLocations loc = new GeofencesLocations();
        loc.setId("41");
        loc.setType("shady_area");
        loc.setLat("40.7128");
        loc.setLon("-74.006");
        loc.setRadius("150");
        loc.setExpiration_hours("2");
        db.addGeofence(Collections.singletonList(loc), Collections.singletonList(data));

        GeofencesData read = db.findData("41_shady_area");
        assertEquals("Parking lot O'Brien's", read.getTitle());
        assertEquals("Do you feel safe?", read.getQuestion());
        assertEquals("No", read.getAns2());
        assertEquals("1", read.getRed2());
        GeofencesLocations where = db.findLocation("41_shady_area");
        assertEquals(40.7128, where.getLatParse(), 1e-9);
        assertEquals(150f, where.getRadiusParse(), 0f);
        assertEquals(1, db.getLocationRecords().size());

        GeofencesTracking enter = new GeofencesTracking();
        enter.setGeofence_id("41");
        enter.setType("shady_area");
        enter.setMember_id("7");
        enter.setAction("1");
        enter.setGeofence(true);
        assertTrue(db.addTracking(enter) > 0);
        assertEquals(-1, db.addTracking(enter));
        List<GeofencesTracking> tracked = db.getTackingRecords();
        assertEquals(1, tracked.size());
        assertTrue(tracked.get(0).isGeofence());
        assertEquals(1, db.findTrackingStatus("41_shady_area", 1));

        // A new set from the server replaces the old one.
        db.addGeofence(Arrays.asList(), Arrays.asList());
        assertFalse("Parking lot O'Brien's".equals(db.findData("41_shady_area").getTitle()));
    }
}
