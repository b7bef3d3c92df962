/*
 * On press, shows the soft keyboard on the first code field; on release, moves focus to that
 * field. Returning true consumes every touch, so the touched view gets no click of its own.
 */
package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touch listener that focuses the first edittext of the code verification layout and shows the soft keyboard
 */
public class OnTouchCodeVerifyUtil implements View.OnTouchListener {
    EditText firtsEditText;
    Activity activity;

    public OnTouchCodeVerifyUtil(Activity activity, EditText firstEditText) {
        this.firtsEditText = firstEditText;
        this.activity = activity;
    }

    public OnTouchCodeVerifyUtil() {
        firtsEditText = firtsEditText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showSoftKeyboard(firtsEditText);
                break;
            case MotionEvent.ACTION_UP:
                firtsEditText.requestFocus();
                break;

        }
        return true;
    }

    /**
     * Focus is cleared and requested again so the field is the focused view when showSoftInput is
     * called.
     */
    public void showSoftKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }
}
