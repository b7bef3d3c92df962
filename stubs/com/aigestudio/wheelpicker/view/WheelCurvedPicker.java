// Plain stand-in for the aigestudio WheelPicker's WheelCurvedPicker (com.aigestudio.wheelpicker,
// which no registry serves). Rows shrink and fade with their distance from the middle, as on a drum
// seen from the front; the middle row is bold.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float centerX, float centerY,
            float offsetRows, boolean selected) {
        // The visible rows span half a turn of the drum.
        float halfRows = getItemCount() / 2f + 0.5f;
        double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2,
                offsetRows / halfRows * Math.PI / 2));
        float cos = (float) Math.cos(angle);
        float y = centerY + (float) Math.sin(angle) * halfRows * mItemHeight;
        float baseSize = mTextPaint.getTextSize();
        mTextPaint.setTextSize(baseSize * (0.6f + 0.4f * cos));
        mTextPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTextPaint.setColor(selected ? Color.BLACK : Color.GRAY);
        mTextPaint.setAlpha(Math.round(255 * (0.3f + 0.7f * cos)));
        float baseline = y - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(item, centerX, baseline, mTextPaint);
        mTextPaint.setTextSize(baseSize);
    }
}
