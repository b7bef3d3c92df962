/*
 * Builds PendingIntent flag values, adding FLAG_MUTABLE or FLAG_IMMUTABLE only on Android 12 or
 * newer; on older versions the flags come back unchanged.
 */
package com.obrodor.lifeline.util;

import android.app.PendingIntent;
import android.os.Build;

public class PendingIntentUtil {

    public static int addMutableFlagBasedOnApi(final int flags) {
        // Bitwise OR keeps the caller's bits, so FLAG_UPDATE_CURRENT passed on Android 12 returns
        // that flag plus FLAG_MUTABLE.
        return isAndroidSOrAbove() ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }

    public static int addMutableFlagBasedOnApi() {
        return addMutableFlagBasedOnApi(0);
    }

    public static int addImmutableFlagBasedOnApi(final int flags) {
        return isAndroidSOrAbove() ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public static int addImmutableFlagBasedOnApi() {
        return addImmutableFlagBasedOnApi(0);
    }

    /**
     * @return true if the device runs Android 12 (S) or newer, where the mutability flags apply.
     */
    public static boolean isAndroidSOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
