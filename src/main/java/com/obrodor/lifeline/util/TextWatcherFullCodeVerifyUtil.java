package com.obrodor.lifeline.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the hidden field that takes the whole code and spreads its characters over the four
 * visible digit boxes: box n shows character n, or nothing. Boxes are filled first to last, so when
 * the fourth box's own watcher sees its digit (the callers validate there) the other three are
 * already set. Clearing the hidden field empties every box. The hidden field keeps at most four
 * characters.
 */
public class TextWatcherFullCodeVerifyUtil implements TextWatcher {

    private static final int CODE_LENGTH = 4;

    private final Activity mActivity;
    private final EditText mFullCode;
    private final EditText[] mDigits;

    public TextWatcherFullCodeVerifyUtil(Activity activity, EditText fullCode, EditText digit1,
                                         EditText digit2, EditText digit3, EditText digit4) {
        mActivity = activity;
        mFullCode = fullCode;
        mDigits = new EditText[]{digit1, digit2, digit3, digit4};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Extra characters are cut; the delete calls back here with the four kept.
        if (s.length() > CODE_LENGTH) {
            s.delete(CODE_LENGTH, s.length());
            return;
        }
        // The screen may be finishing (code accepted) while the last box's listener ran.
        if (mActivity.isFinishing()) {
            return;
        }
        for (int i = 0; i < CODE_LENGTH; i++) {
            String digit = i < s.length() ? String.valueOf(s.charAt(i)) : "";
            // Only changed boxes are set, so the fourth box's watcher fires once per new digit.
            if (!mDigits[i].getText().toString().equals(digit)) {
                mDigits[i].setText(digit);
            }
        }
        // Typing continues in the hidden field whichever box was touched.
        if (!mFullCode.hasFocus()) {
            mFullCode.requestFocus();
        }
    }
}
