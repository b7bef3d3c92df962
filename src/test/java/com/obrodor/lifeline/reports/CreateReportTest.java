package com.obrodor.lifeline.reports;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AddReportActivity;
import com.obrodor.lifeline.activity.CreateReportActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.PickAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateReportTest {

    static Intent next(Activity from, Class<?> wanted) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && wanted.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + wanted.getSimpleName() + " started");
    }

    /** Reports tab → Add report → category → address (geocoded) → message; returns the create screen. */
    static CreateReportActivity reachCreate(int category) {
        Place.at(Place.LAT, Place.LON);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "233 S Wacker Dr");
        address.setAddressLine(1, "Chicago, IL 60606");
        MonitoringActivity main = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.monitoring_menu_tl)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.reports_add_report_btn).performClick();
        AddReportActivity add = Robolectric.buildActivity(AddReportActivity.class, next(main, AddReportActivity.class)).setup().get();
        add.findViewById(category).performClick();
        org.robolectric.android.controller.ActivityController<PickAddressActivity> controller =
                Robolectric.buildActivity(PickAddressActivity.class, next(add, PickAddressActivity.class)).create();
        PickAddressActivity pick = controller.get();
        try {
            ((ShadowGeocoder) org.robolectric.shadow.api.Shadow.extract(Place.field(pick, "geocoder")))
                    .setFromLocation(Collections.singletonList(address));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        controller.start().postCreate(null).resume().visible();
        TextView current = pick.findViewById(R.id.pick_address_current_address_tv);
        Clock.until("geocoded address", () -> current.getText().toString().contains("Wacker"));
        // The member drags the pin off the phone's position, then a location fix arrives.
        android.view.View map = pick.getSupportFragmentManager().findFragmentById(R.id.pick_address_map).getView();
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        Place.at(Place.LAT, Place.LON);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick.findViewById(R.id.pick_address_next).performClick();
        return Robolectric.buildActivity(CreateReportActivity.class, next(pick, CreateReportActivity.class)).setup().get();
    }

    static JSONObject nearbyReport(String memberId, String message) throws Exception {
        JSONObject all = new JSONObject(Members.call("POST", "v4/geofence/all", new JSONObject()
                .put("member_id", memberId).put("lat", Place.LAT).put("lon", Place.LON).toString()));
        JSONArray locs = all.getJSONObject("data").getJSONArray("locations");
        JSONArray data = all.getJSONObject("data").getJSONArray("data_locations");
        for (int i = 0; i < locs.length(); i++) {
            if (data.getJSONObject(i).optString("msg_enter").trim().endsWith(message)) return locs.getJSONObject(i);
        }
        return null;
    }

    /** A disturbance reported anonymously with a message is posted and then shows nearby. */
    @Test
    public void reportIsPostedAndShowsNearby() throws Exception {
        String memberId = Members.registered("12");
        CreateReportActivity create = reachCreate(R.id.add_report_disturbance_rl);
        assertEquals("233 S Wacker Dr, Chicago, IL 60606",
                ((TextView) create.findViewById(R.id.create_report_location_tv)).getText().toString());
        String message = "Loud fight outside " + Members.newPhone();
        ((EditText) create.findViewById(R.id.create_report_message_et)).setText(message);
        ((SwitchCompat) create.findViewById(R.id.create_report_anonymous_sw)).setChecked(true);
        assertTrue(shadowOf(create).clickMenuItem(R.id.menu_create_report_create));
        Clock.until("back to the main screen", () -> create.isFinishing());
        next(create, MonitoringActivity.class);

        JSONObject report = nearbyReport(memberId, message);
        assertNotNull("report not nearby", report);
        assertEquals("disturbance", report.getString("sub_type"));
        // The report lies where the member left the pin, not at the phone's position.
        assertNotEquals(Place.LAT, report.getDouble("lat"), 1e-5);
        JSONObject details = new JSONObject(Members.call("POST", "v4/geofence/details", new JSONObject()
                .put("id", report.getString("id")).put("type", "report").put("is_geofence", false).toString()));
        assertEquals("1", details.getJSONObject("data").getString("anonymous"));
        assertEquals("", details.getJSONObject("data").getString("reported_by"));
    }

    /** Taps the picture, picks the gallery in the sheet and returns the gallery request. */
    private static Intent openGallery(CreateReportActivity create) {
        shadowOf(create.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        create.findViewById(R.id.create_report_add_pic_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = create.getSupportFragmentManager().getFragments()
                .get(create.getSupportFragmentManager().getFragments().size() - 1);
        sheet.getView().findViewById(R.id.report_image_from_gallery).performClick();
        return shadowOf(create).getNextStartedActivityForResult().intent;
    }

    /** A photo pick that returns nothing warns and the report goes without a picture; an empty message still posts. */
    @Test
    public void missingPhotoAndEmptyMessage() throws Exception {
        String memberId = Members.registered("12");
        CreateReportActivity create = reachCreate(R.id.add_report_other_rl);
        Intent chooser = openGallery(create);
        // The gallery comes back without a picture.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        Clock.until("photo warning", () -> TestViews.texts(create.getWindow().getDecorView()).contains(
                create.getString(R.string.create_report_error_updloading_picture)));
        assertTrue(shadowOf(create).clickMenuItem(R.id.menu_create_report_create));
        Clock.until("back to the main screen", () -> create.isFinishing());
        JSONObject report = nearbyReport(memberId, "Other reported nearby:");
        assertNotNull("report not nearby: " + Members.call("POST", "v4/geofence/all", new JSONObject()
                .put("member_id", memberId).put("lat", Place.LAT).put("lon", Place.LON).toString()), report);
        JSONObject details = new JSONObject(Members.call("POST", "v4/geofence/details", new JSONObject()
                .put("id", report.getString("id")).put("type", "report").put("is_geofence", false).toString()));
        assertEquals("", details.getJSONObject("data").getString("media_detail_url"));
        assertEquals("0", details.getJSONObject("data").getString("anonymous"));
    }

    /** A gallery picture with no file path (a cloud picker) is read from its address and goes with the report. */
    @Test
    public void galleryPhotoWithoutFilePathIsSent() throws Exception {
        String memberId = Members.registered("12");
        CreateReportActivity create = reachCreate(R.id.add_report_other_rl);
        Intent chooser = openGallery(create);
        android.net.Uri picked = android.net.Uri.parse("content://com.example.cloud/picture/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(create.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        String message = "Broken gate " + Members.newPhone();
        ((EditText) create.findViewById(R.id.create_report_message_et)).setText(message);
        assertTrue(shadowOf(create).clickMenuItem(R.id.menu_create_report_create));
        Clock.until("back to the main screen", () -> create.isFinishing());
        JSONObject report = nearbyReport(memberId, message);
        assertNotNull("report not nearby", report);
        JSONObject details = new JSONObject(Members.call("POST", "v4/geofence/details", new JSONObject()
                .put("id", report.getString("id")).put("type", "report").put("is_geofence", false).toString()));
        assertNotEquals("", details.getJSONObject("data").getString("media_detail_url"));
    }

    /** A meetup's date picker rebuilt with the screen: the picked date still leads to the time. */
    @Test
    public void rebuiltMeetupDatePickerLeadsToTheTime() {
        org.robolectric.android.controller.ActivityController<CreateReportActivity> controller = Robolectric.buildActivity(CreateReportActivity.class,
                new Intent().putExtra("report_type", "meetup").putExtra("lat", "41.8781").putExtra("lon", "-87.6298")
                        .putExtra("address", "233 S Wacker Dr")).setup();
        controller.get().findViewById(R.id.create_report_datetime_tv).performClick();
        controller.recreate();
        androidx.fragment.app.FragmentManager fm = controller.get().getSupportFragmentManager();
        fm.executePendingTransactions();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("DATE")).getDialog();
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("TIME"));
    }

    /** Without a category nothing goes on: Cancel leaves the screen and starts no address step. */
    @Test
    public void noCategoryStartsNothing() {
        AddReportActivity add = Robolectric.buildActivity(AddReportActivity.class).setup().get();
        add.findViewById(R.id.add_report_cancel_tv).performClick();
        assertTrue(add.isFinishing());
        Intent i;
        while ((i = shadowOf(add).getNextStartedActivity()) != null) {
            assertFalse(PickAddressActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }
}
