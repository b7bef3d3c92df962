/*
 * Keeps each code field to one character, moving focus forward after typing and backward on
 * delete. The constructor finds the neighbour fields from the focus-down and focus-up ids and
 * installs the key listener. The caller must still add this watcher to the field for
 * afterTextChanged to run.
 */
package com.obrodor.lifeline.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Moves focus between single-character code fields while typing and deleting.
 */
public class TextWatcherCodeVerifyUtil implements TextWatcher {

    public EditText editText;

    public EditText nextEditText = null;

    public EditText previousEditText = null;

    /**
     * @param editText edit text
     */
    public TextWatcherCodeVerifyUtil(Activity activity, final EditText editText) {
        super();
        this.editText = editText;

        // A null neighbour marks the first or last field, and the null checks below then skip the
        // focus move.
        this.nextEditText = (EditText) activity.findViewById(editText.getNextFocusDownId());
        this.previousEditText = (EditText) activity.findViewById(this.editText.getNextFocusUpId());

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (TextWatcherCodeVerifyUtil.this.previousEditText != null) {
                            TextWatcherCodeVerifyUtil.this.previousEditText.requestFocus();
                            TextWatcherCodeVerifyUtil.this.previousEditText.setText("");
                        }
                    }
                }
                // Returning false lets the delete key still reach this field, so its own text is
                // handled normally.
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A second character typed into a filled field drops the older one, e.g. "4" then "7"
        // leaves "7". A single character moves focus to the next field.
        if (s.length() > 1)
            s.delete(0, 1);
        else if (s.length() != 0) {
            if (nextEditText != null)
                nextEditText.requestFocus();
        }
    }
}
