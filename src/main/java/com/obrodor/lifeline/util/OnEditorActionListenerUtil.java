/*
 * Reports every editor action as handled, so the view's default action handling does not run.
 */
package com.obrodor.lifeline.util;

import android.view.KeyEvent;
import android.widget.TextView;

public class OnEditorActionListenerUtil implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }
}
