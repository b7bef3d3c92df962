package com.obrodor.lifeline.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.custom.TintHelper;
import com.obrodor.lifeline.ui.signin.GetStartedActivity;
import com.obrodor.lifeline.util.GoogleApiHelper;
import com.obrodor.lifeline.util.GoogleGameUtil;
import com.obrodor.lifeline.util.GoogleGeofenceUtil;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parent of the app's screens: the Google helpers and current fix they share, the barometer
 * reading sent with alerts, and the small dialogs and keyboard/bitmap helpers they all use.
 */
public class BaseActivity extends AppCompatActivity implements SensorEventListener {
    private static final String BASE_TAG = BaseActivity.class.getSimpleName();

    /** False once a disarm countdown has run out (the alert went off). */
    public static boolean mTimerContinue = true;
    /** True while DisarmActivity resumes a timer that was running before the app restarted. */
    public static boolean mRestartingTimer = false;

    public GoogleApiHelper mGoogleApiHelper;
    public GoogleLocationUtil mGoogleLocationUtil;
    public GoogleGeofenceUtil mGoogleGeofenceUtil;
    public GoogleGameUtil mGoogleGameUtil;
    public Location mCurrentLocation;
    /** Null on devices without a barometer; then no pressure is sent. */
    public Sensor mPressureSensor;
    public boolean permissionGranted = false;

    private SensorManager mSensorManager;

    public void startGoogleApiHelper(Activity activity) {
        mGoogleApiHelper = new GoogleApiHelper(activity);
    }

    // region Barometer

    /**
     * Listens to the pressure sensor, when there is one, and keeps LifeLineApp.BAROMETRIC_PRESSURE
     * current until the screen closes.
     */
    public void startSensor() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        if (mSensorManager == null || mPressureSensor != null) {
            return;
        }
        List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);
        if (sensors.size() > 0) {
            mPressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            mSensorManager.registerListener(this, mPressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // hPa
            LifeLineApp.BAROMETRIC_PRESSURE = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only the value matters.
    }

    @Override
    protected void onDestroy() {
        if (mSensorManager != null && mPressureSensor != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    // endregion

    /**
     * Stores the fix's country for the alert messages ("country", "is_us"). May run on a worker
     * thread, since the lookup blocks; a failed lookup keeps the earlier values.
     */
    public void geocodeAddress(Location location, Activity activity) {
        if (location == null) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getCountryName() != null) {
                    LifeLineApp.country = address.getCountryName();
                }
                LifeLineApp.isUSA = "US".equalsIgnoreCase(address.getCountryCode());
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.d(BASE_TAG, "geocodeAddress: " + e.getMessage());
        }
    }

    /**
     * A light bar gets dark icons, for the white toolbars.
     */
    public void setStatusBarColor(int colorRes, boolean lightStatusBar) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    // region Keyboard and fields

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        view.clearFocus();
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Kotlin screens call this with the activity first: clears the field's error look.
     */
    public void setHintNormal(Activity activity, EditText editText, TextView errorText, int drawableRes) {
        TintHelper.setHintNormal(editText, errorText, ContextCompat.getDrawable(activity, drawableRes), null);
        com.obrodor.lifeline.custom.EditText.disableButtonClear();
    }

    public boolean isEmailValid(String email) {
        return LifeLineApp.isEmailValid(email);
    }

    /** Digits only: "+1 (555) 123-4567" gives "15551234567". */
    public String getUnformattedPhoneNumber(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    // endregion

    // region Bitmaps

    /** JPEG at quality 100, Base64.DEFAULT; "" for no bitmap. */
    public String encodeTobase64(Bitmap image) {
        if (image == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** Null when the text is not a picture. */
    public Bitmap decodeBase64(String input) {
        byte[] bytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // endregion

    // region Permissions

    public void checkPermissionCamera(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestCameraPermissions(activity);
        }
    }

    public void checkPermissionStorage(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestStoragePermissions(activity);
        }
    }

    /**
     * Records a location grant in permissionGranted (maps read it), and finishes a contacts load
     * that waited for the permission (LifeLineApp.getContacts). When contacts are refused, the
     * waiting screens go on with none.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_LOCATION) {
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        } else if (requestCode == PermissionUtil.REQUEST_CONTACTS && LifeLineApp.startLoading) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                LifeLineApp.getContacts(this);
            } else {
                LifeLineApp.startLoading = false;
                LifeLineApp.mStarredLifeLines = new ArrayList<>();
                LifeLineApp.mContactsReady = true;
            }
        }
    }

    // endregion

    // region Dialogs and navigation

    /** The server says this member already exists: sign in by the name and email already typed. */
    public void redirectSignIn() {
        Intent intent = new Intent(this, GetStartedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void lowBatteryDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Low Battery")
                .setMessage("Insufficient battery life to use Safety Mode. Please charge your battery.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Status 106: the expired subscription was turned into a trial by the server. */
    public void expiredTurnTrial(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Subscription Expired")
                .setMessage("Your subscription has expired. You can keep using the app on a free trial, or renew your subscription.")
                .setPositiveButton("Renew", (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, RenewalActivity.class));
                })
                .setNegativeButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Status 102: the server no longer knows this member. The stored account is dropped and the
     * app starts over from the walkthrough.
     */
    public void noMemberDialog(final Activity activity, final SharedPreferences.Editor editor) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("This account no longer exists. Please sign up or sign in again.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    editor.clear().commit();
                    Intent intent = new Intent(activity, WalkthroughActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                })
                .show();
    }

    // endregion
}
