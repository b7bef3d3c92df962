package com.obrodor.lifeline.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's EditText, inflated from the layouts. The static switch decides whether a touch on
 * the clear icon at the right end of a field empties it; screens turn it on while they show that
 * icon (an error state) and off again when the field is back to normal.
 */
public class EditText extends AppCompatEditText {

    private static boolean sButtonClearEnabled = false;

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void enableButtonClear() {
        sButtonClearEnabled = true;
    }

    public static void disableButtonClear() {
        sButtonClearEnabled = false;
    }

    /**
     * Called from a field's touch listener. When the switch is on and the finger lifts over the
     * clear icon's width at the right edge, the text is emptied. Returns whether it was.
     */
    public static boolean buttonClear(View view, MotionEvent event, Drawable clearIcon) {
        if (!sButtonClearEnabled || clearIcon == null || !(view instanceof android.widget.EditText)
                || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        android.widget.EditText field = (android.widget.EditText) view;
        int iconStart = field.getWidth() - field.getPaddingRight() - clearIcon.getIntrinsicWidth();
        if (event.getX() >= iconStart) {
            field.setText("");
            return true;
        }
        return false;
    }
}
