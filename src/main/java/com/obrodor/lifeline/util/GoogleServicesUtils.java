/*
 * Helpers for sending the user to this app's store page and for deciding whether the installed
 * version is below a minimum stored in preferences. shouldUpdateApp reads the installed version
 * name and the SHARED_PREFS_MINIMUM_REQUIRED_VERSION value, then passes both to
 * isMinimumRequiredVersion, which compares them through AppVersion.
 */
package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class GoogleServicesUtils {

    public static final String TAG = AppVersion.class.getSimpleName();

    /**
     * Open App on Google Play Store
     */
    public static void openAppInGooglePlay(Context context) {
        // Tries the market scheme first and falls back to the web store page if no app handles it.
        // NEW_TASK lets a non-Activity context start the intent. Other exceptions from the first
        // attempt are only logged.
        try {
            Uri uri = Uri.parse("market://details?id=com.obrodor.lifeline");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {// if Google Play is not installed
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.obrodor.lifeline&hl=en");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception exception) {
            Log.d(TAG, ": Could not open GooglePlayStore");
            exception.printStackTrace();
        }
    }

    /**
     * Returns true only when both versions are known and the comparison says the installed one is
     * below the minimum. A failed lookup leaves a string empty, and an empty value counts as
     * meeting the minimum, so no update is requested.
     */
    public static boolean shouldUpdateApp(Activity activity, SharedPreferences sharedPreferences) {
        String currentAppVersion = "";
        String minimumRequiredVersion = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);

            minimumRequiredVersion = sharedPreferences.getString("SHARED_PREFS_MINIMUM_REQUIRED_VERSION", "");
            currentAppVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException exception) {
            Log.d(TAG, "");
            exception.printStackTrace();
        } catch (Exception exception) {
            Log.d(TAG, "");
            exception.printStackTrace();
        }

        boolean shouldUpdate = !isMinimumRequiredVersion(minimumRequiredVersion, currentAppVersion);

        return shouldUpdate;
    }

    /**
     * verify if the @param middleVersion is higher than or equal to @param minimumVersion
     */
    private static boolean isMinimumRequiredVersion(String minimumVersion, String middleVersion) {

        // If either string is empty, this falls through to true, so a missing minimum or
        // unreadable version does not block the app.
        if ((!(TextUtils.isEmpty(minimumVersion))) && (!(TextUtils.isEmpty(middleVersion)))) {
            boolean isMinimumNotEmpty = !TextUtils.isEmpty(minimumVersion);
            boolean isMiddleNotEmpty = !TextUtils.isEmpty(middleVersion);

            if (isMinimumNotEmpty && isMiddleNotEmpty) {
                AppVersion middleAppVersion = new AppVersion(middleVersion);
                AppVersion minimumAppVersion = new AppVersion(minimumVersion);
                return middleAppVersion.isHigherOrEqualTo(minimumAppVersion);
            }
        }

        // Default behaviour if empty
        return true;

    }

}
