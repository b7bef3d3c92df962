package com.obrodor.lifeline;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen views and category/action/label events, logged through Firebase Analytics. Analytics
 * must never break a screen, so a missing Firebase setup only turns logging off.
 */
public class Analytics {
    public static final String TAG = Analytics.class.getSimpleName();

    static final String EVENT_INTERACTION = "interaction_event";
    static final String EVENT_NON_INTERACTION = "non_interaction_event";
    static final String PARAM_CATEGORY = "category";
    static final String PARAM_ACTION = "action";
    static final String PARAM_LABEL = "label";

    private FirebaseAnalytics mFirebaseAnalytics;

    public Analytics(Context context) {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } catch (RuntimeException e) {
            Log.d(TAG, "Analytics off: " + e.getMessage());
        }
    }

    public void logScreenView(String screen) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        log(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void logInteractionEvent(String category, String action) {
        logInteractionEvent(category, action, null);
    }

    public void logInteractionEvent(String category, String action, String label) {
        log(EVENT_INTERACTION, eventParams(category, action, label));
    }

    /** Events the app raises by itself, such as an award granted in the background. */
    public void logNonInteractionEvent(String category, String action, String label) {
        log(EVENT_NON_INTERACTION, eventParams(category, action, label));
    }

    private static Bundle eventParams(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString(PARAM_CATEGORY, category);
        params.putString(PARAM_ACTION, action);
        if (label != null) {
            params.putString(PARAM_LABEL, label);
        }
        return params;
    }

    private void log(String event, Bundle params) {
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(event, params);
        }
    }
}
