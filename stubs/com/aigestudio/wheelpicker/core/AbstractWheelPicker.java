// Plain stand-in for the aigestudio WheelPicker's AbstractWheelPicker (com.aigestudio.wheelpicker,
// which no registry serves). Holds the items and the selected index; a vertical drag turns the
// wheel one row per row height and, on release, reports the new selection to the listener.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mItemHeight;

    private final List<String> mData = new ArrayList<>();
    private int mItemCount = 7;
    private int mItemIndex;
    private OnWheelChangeListener mListener;

    private float mDownY;
    private float mDragOffset;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mItemHeight = mTextPaint.getTextSize() * 2;
        setClickable(true);
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        mItemIndex = Math.max(0, Math.min(mItemIndex, mData.size() - 1));
        requestLayout();
        invalidate();
    }

    /** How many rows are visible at once. */
    public void setItemCount(int count) {
        mItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    public int getItemIndex() {
        return mItemIndex;
    }

    /** Turns the wheel to this row and reports it, as a user's pick is reported. */
    public void setItemIndex(int index) {
        select(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mData) {
            widest = Math.max(widest, mTextPaint.measureText(item));
        }
        int width = (int) Math.ceil(widest + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mItemHeight * mItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int rows = mItemCount / 2 + 1;
        int shift = Math.round(mDragOffset / mItemHeight);
        for (int row = -rows - Math.abs(shift); row <= rows + Math.abs(shift); row++) {
            int index = mItemIndex + row;
            float offsetRows = row + mDragOffset / mItemHeight;
            if (index < 0 || index >= mData.size() || Math.abs(offsetRows) > rows) {
                continue;
            }
            drawItem(canvas, mData.get(index), centerX, centerY, offsetRows, row == -shift);
        }
    }

    /**
     * Draws one row whose centre is offsetRows rows from the middle of the wheel; selected is the
     * row that would be picked if the finger were lifted now.
     */
    protected abstract void drawItem(Canvas canvas, String item, float centerX, float centerY,
            float offsetRows, boolean selected);

    protected int getItemCount() {
        return mItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragOffset = 0;
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down brings earlier rows to the middle.
                int moved = Math.round(mDragOffset / mItemHeight);
                mDragOffset = 0;
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                if (moved != 0) {
                    select(mItemIndex - moved);
                } else {
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (mData.isEmpty()) {
            return;
        }
        int clamped = Math.max(0, Math.min(index, mData.size() - 1));
        boolean changed = clamped != mItemIndex;
        mItemIndex = clamped;
        invalidate();
        if (changed && mListener != null) {
            mListener.onWheelSelected(mItemIndex, mData.get(mItemIndex));
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int index, String data);
    }

    /** For listeners written as anonymous classes; they implement both calls. */
    public abstract static class SimpleWheelChangeListener implements OnWheelChangeListener {
    }
}
