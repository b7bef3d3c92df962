package com.obrodor.lifeline.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Utility class that wraps access to the runtime permissions API.
 */
public abstract class PermissionUtil {

    public static final String TAG = PermissionUtil.class.getSimpleName();

    /**
     * Id to identify a contacts permission request.
     */
    public static final int REQUEST_CONTACTS = 1;

    /**
     * Request codes must stay distinct so onRequestPermissionsResult can tell the eight requests
     * apart.
     */
    public static final int REQUEST_PHONE_SMS = 2;

    public static final int REQUEST_CAMERA = 3;

    /**
     * Id to identify a location permission request.
     */
    public static final int REQUEST_LOCATION = 4;

    public static final int REQUEST_STORAGE = 5;

    public static final int REQUEST_SMS = 6;

    public static final int REQUEST_PHONE_NUMBERS = 7;

    public static final int REQUEST_BACKGROUND_LOCATION = 8;

    /**
     * Permissions required to read contacts.
     */
    private static String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS};

    /**
     * Permissions required to access the device location.
     */
    private static String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static String[] PERMISSIONS_PHONE_SMS = {Manifest.permission.READ_PHONE_STATE};

    private static String[] PERMISSIONS_SMS = {Manifest.permission.READ_SMS};

    private static String[] PERMISSIONS_PHONE_NUMBERS = {Manifest.permission.READ_PHONE_NUMBERS};

    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_BACKGROUND_LOCATION = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};


    /**
     * Checks all given permissions have been granted.
     *
     * @param grantResults results
     * @return returns true if all permissions have been granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // An interrupted permission request delivers an empty result array, so empty counts as
            // not granted.
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }



    /**
     * @return true if the device runs Android Q or newer.
     */
    public static boolean isAtLeastQ() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }


    // CONTACT PERMISSIONS ...................................................................

    public static void requestContactsPermissions(final Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_CONTACTS)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            Log.i(TAG, "Displaying contacts permission rationale to provide additional context.");
            // Cleared in both branches before contacts are requested; no rationale UI is shown in
            // either branch.
            LifeLineApp.mStarredLifeLines = null;
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            // Contact permissions have not been granted yet. Request them directly.
            LifeLineApp.mStarredLifeLines = null;
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    // PHONE PERMISSIONS ...................................................................

    public static void requestPhoneNumberPermissions(final Activity activity) {
        // Issues three separate requests in a row. Their results come back under
        // REQUEST_PHONE_SMS, REQUEST_SMS and REQUEST_PHONE_NUMBERS respectively.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_PHONE_STATE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_PHONE_SMS, REQUEST_PHONE_SMS);
        } else {
            // Phone state permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_PHONE_SMS, REQUEST_PHONE_SMS);
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_SMS)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_SMS, REQUEST_SMS);
        } else {
            // SMS permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_SMS, REQUEST_SMS);
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_PHONE_NUMBERS)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_PHONE_NUMBERS, REQUEST_PHONE_NUMBERS);
        } else {
            // Phone numbers permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_PHONE_NUMBERS, REQUEST_PHONE_NUMBERS);
        }
    }

    // CAMERA PERMISSIONS ...................................................................

    public static void requestCameraPermissions(final Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA);
        } else {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA);
        }
    }

    // STORAGE PERMISSIONS ...................................................................

    public static void requestStoragePermissions(final Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_STORAGE);
        } else {
            // Storage permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_STORAGE);
        }
    }

    /**
     * Shared by both location request methods; each call resets it before scheduling.
     */
    static int delay;

    /// -------------------------------------------- LOCATION ---------------------------------------------------
    // START DELAY ON REQUEST LOCATION PERMISSION
    static Timer mTimerLocation;

    /**
     * One-shot flag: when set, the next location request is deferred by 1000 ms. Either request
     * method clears it, even when the activity is null.
     */
    public static boolean mSplashDelay = false;

    /**
     * Asks for fine and coarse location after a delay of 0 ms, or 1000 ms when mSplashDelay was
     * set. Runs at most once while LifeLineApp.isPermissionShown is true, and nothing in this
     * class resets that flag.
     */
    public static void requestLocationPermissions(final Activity mContextLocation) {

        Log.d(TAG, "requestLocationPermissions: " + "Location");

        delay = 0;

        if (mContextLocation != null && mSplashDelay) {
            delay = 1000;
            mSplashDelay = false;
        }

        // Cleared here too, so a call with a null activity still consumes the flag.
        mSplashDelay = false;

        if (!LifeLineApp.isPermissionShown) {
            // Set before the request is scheduled, so a second call made during the delay does
            // nothing.
            LifeLineApp.isPermissionShown = true;

            if (ActivityCompat.shouldShowRequestPermissionRationale(mContextLocation,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                Log.d(TAG, "requestLocationPermissions: shouldShowRequestPermissionRationale = true");


                // Both branches schedule the same request, so the rationale result only changes
                // the log output.
                mTimerLocation = new Timer();
                mTimerLocation.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //Do task
                        if (mContextLocation != null) {
                            // Runs on the Timer's own background thread, not on the UI thread.
                            ActivityCompat.requestPermissions(mContextLocation, PERMISSIONS_LOCATION, REQUEST_LOCATION);
                            // Cancelling from inside the task ends the Timer thread once the
                            // single request has fired. The same static field holds whichever
                            // timer was scheduled last.
                            mTimerLocation.cancel(); //Terminate the timer thread
                            mTimerLocation = null;
                        }

                    }
                }, delay);

            } else {

                mTimerLocation = new Timer();
                mTimerLocation.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //Do task
                        if (mContextLocation != null) {
                            ActivityCompat.requestPermissions(mContextLocation, PERMISSIONS_LOCATION, REQUEST_LOCATION);
                            mTimerLocation.cancel(); //Terminate the timer thread
                            mTimerLocation = null;
                        }

                    }
                }, delay);
            }
        }
    }

    /// -------------------------------------------- BACKGROUND LOCATION ---------------------------------------------------
    // START DELAY ON REQUEST BACKGROUND LOCATION PERMISSION

    public static void requestBackgroundLocationPermissions(final Activity mContextLocation) {

        Log.d(TAG, "requestBackgroundLocationPermissions: " + "Location");

        delay = 0;

        if (mContextLocation != null && mSplashDelay) {
            delay = 1000;
            mSplashDelay = false;
        }

        mSplashDelay = false;

        // Shares isPermissionShown with requestLocationPermissions, so after either one has run,
        // the other does nothing.
        if (!LifeLineApp.isPermissionShown) {
            LifeLineApp.isPermissionShown = true;

            if (ActivityCompat.shouldShowRequestPermissionRationale(mContextLocation,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {

                mTimerLocation = new Timer();
                mTimerLocation.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //Do task
                        if (mContextLocation != null) {
                            ActivityCompat.requestPermissions(mContextLocation, PERMISSIONS_BACKGROUND_LOCATION, REQUEST_BACKGROUND_LOCATION);
                            mTimerLocation.cancel(); //Terminate the timer thread
                            mTimerLocation = null;
                        }

                    }
                }, delay);

            } else {

                mTimerLocation = new Timer();
                mTimerLocation.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //Do task
                        if (mContextLocation != null) {
                            ActivityCompat.requestPermissions(mContextLocation, PERMISSIONS_BACKGROUND_LOCATION, REQUEST_BACKGROUND_LOCATION);
                            mTimerLocation.cancel(); //Terminate the timer thread
                            mTimerLocation = null;
                        }

                    }
                }, delay);
            }
        }
    }



    /**
     * On Android Q and later, both fine and background location must be granted for a true result.
     * Coarse location alone always yields false.
     */
    public static boolean checkPermissionLocation(Activity activity) {
        boolean hasPermission = true;

        // isM() always returns true, so these checks always run.
        if (PermissionUtil.isM()) {
            Log.d(TAG, "checkPermissionLocation");

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if (PermissionUtil.isAtLeastQ()) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return hasPermission;
    }

    public static boolean isM() {
        return true;
    }

    /**
     * Shows at most one dialog. Background location is only asked for once fine location is
     * granted and the device runs API 29 (Q) or later.
     */
    public static void askPermissionLocation(Activity activity) {
        int fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Dialog1");
            permissionsDialog1(activity);
        } else if (Build.VERSION.SDK_INT >= 29) {
            int backgroundLocationPermissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (backgroundLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Dialog2");
                permissionsDialog2(activity);
            }
        }
    }

    /**
     * Non-cancelable, so the user must press one of the buttons, and each button clears
     * isPermissionDialogShown. While the dialog is up, further calls return early instead of
     * stacking dialogs.
     */
    private static void permissionsDialog1(final Activity mContextLocation) {
        if (LifeLineApp.isPermissionDialogShown) {
            return;
        }

        AlertDialog permissionAlertDialog = new AlertDialog.Builder(mContextLocation)
                .setTitle(mContextLocation.getString(R.string.permission_dialog_title))
                .setMessage(mContextLocation.getString(R.string.permission_dialog_text))
                .setPositiveButton(R.string.permission_accept_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.requestLocationPermissions(mContextLocation);
                        LifeLineApp.isPermissionDialogShown = false;
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.permission_deny_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LifeLineApp.isPermissionDialogShown = false;
                        SharedPreferences settings = mContextLocation.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
                        // Denying wipes every value in the shared preferences file, including the
                        // member_id read by WifiReceiver. The user is then sent back to
                        // GetStartedActivityLegacy in a new task.
                        settings.edit().clear().commit();

                        mContextLocation.startActivity(new Intent(mContextLocation, GetStartedActivityLegacy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        dialog.dismiss();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .create();

        permissionAlertDialog.show();
        // Set only after show(); the button handlers are the only places that reset it.
        LifeLineApp.isPermissionDialogShown = true;
    }

    /*
     * Explains why Android Q needs the background location permission
     * */
    public static void permissionsDialog2(final Activity mContextLocation) {
        // Same guard as permissionsDialog1. This dialog has only a positive button, so proceeding
        // to the request is the only way out.
        if (LifeLineApp.isPermissionDialogShown) {
            return;
        }
        AlertDialog permissionAlertDialog2 = new AlertDialog.Builder(mContextLocation)
                .setTitle(mContextLocation.getString(R.string.permission_dialog_title))
                .setMessage(mContextLocation.getString(R.string.permission_dialog_text_2))
                .setPositiveButton(R.string.permission_dialog_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.requestBackgroundLocationPermissions(mContextLocation);
                        LifeLineApp.isPermissionDialogShown = false;
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .create();

        permissionAlertDialog2.show();
        LifeLineApp.isPermissionDialogShown = true;
    }

}
