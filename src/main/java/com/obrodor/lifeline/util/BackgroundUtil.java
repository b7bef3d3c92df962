/*
 * Sets a view's background from a drawable resource or clears it.
 */
package com.obrodor.lifeline.util;

import android.content.Context;
import android.view.View;

public class BackgroundUtil {
    public static void setBackgroundControl(Context context, View view, int id) {
        // A null context leaves the current background unchanged.
        if (context != null) {
            view.setBackground(context.getResources().getDrawable(id));
        }
    }

    /**
     * The context argument is not used; the background is simply removed.
     */
    public static void setBackgroundControl(Context context, View view) {
        view.setBackground(null);
    }
}
