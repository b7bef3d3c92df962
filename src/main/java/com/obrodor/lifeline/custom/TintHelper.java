package com.obrodor.lifeline.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.obrodor.lifeline.R;

/**
 * Normal and error looks of the form fields: the underline tint, the icons at both ends and the
 * error text below.
 */
public class TintHelper {

    public static void setTint(EditText editText, int color) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }

    public static void setDefaultTint(EditText editText) {
        setTint(editText, ContextCompat.getColor(editText.getContext(), R.color.tint_purple));
    }

    /** Default tint, the given icons, and the error text hidden. */
    public static void setHintNormal(EditText editText, TextView errorText, Drawable leftIcon, Drawable rightIcon) {
        editText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
        setDefaultTint(editText);
        errorText.setVisibility(View.GONE);
    }

    /** Error tint, the error icon with the clear icon at the end, and the message shown. */
    public static void setHintError(Context context, EditText editText, TextView errorText, String message,
                                    Drawable leftIcon, Drawable clearIcon) {
        editText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, clearIcon, null);
        setTint(editText, ContextCompat.getColor(context, R.color.orange_llr));
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
