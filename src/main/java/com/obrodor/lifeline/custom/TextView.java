package com.obrodor.lifeline.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, inflated from the layouts, with letter spacing settable in the app's own
 * unit.
 */
public class TextView extends AppCompatTextView {

    /** Em of letter spacing per unit of setSpacing: 5 gives 0.15 em. */
    private static final float EM_PER_SPACING_UNIT = 0.03f;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Spacing between letters, kept for text set later; 0 is the font's normal spacing.
     */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing * EM_PER_SPACING_UNIT);
    }
}
