// Plain stand-in for the viewbadger library's BadgeView (com.readystatesoftware.viewbadger, which
// no registry serves). A small rounded count label, hidden until show(). Given a target view, it is
// drawn in the overlay of the target's parent at the chosen corner of the target, so the layout
// around the target is left as it is.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private final GradientDrawable mBackground = new GradientDrawable();
    private View mTarget;
    private int mPosition = POSITION_TOP_RIGHT;
    private int mHorizontalMargin;
    private int mVerticalMargin;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBackground.setCornerRadius(8 * density);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = Math.round(5 * density);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);
    }

    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        mTarget = target;
        mTarget.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
    }

    public void setBadgePosition(int position) {
        mPosition = position;
        place();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        mHorizontalMargin = horizontal;
        mVerticalMargin = vertical;
        place();
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    public void show() {
        attach();
        setVisibility(VISIBLE);
        place();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** A target's badge is shown when it is visible and its target is shown. */
    @Override
    public boolean isShown() {
        if (mTarget == null) {
            return super.isShown();
        }
        return getVisibility() == VISIBLE && getParent() != null && mTarget.isShown();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Called by TextView's constructor too, before this class has a target.
        place();
    }

    private void attach() {
        if (mTarget != null && getParent() == null && mTarget.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTarget.getParent()).getOverlay().add(this);
        }
    }

    /** Overlay views are not laid out by their host, so the badge lays itself out. */
    private void place() {
        if (mTarget == null || getParent() == null) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        boolean right = mPosition == POSITION_TOP_RIGHT || mPosition == POSITION_BOTTOM_RIGHT;
        boolean bottom = mPosition == POSITION_BOTTOM_LEFT || mPosition == POSITION_BOTTOM_RIGHT;
        int left = right ? mTarget.getRight() - mHorizontalMargin - width
                : mTarget.getLeft() + mHorizontalMargin;
        int top = bottom ? mTarget.getBottom() - mVerticalMargin - height
                : mTarget.getTop() + mVerticalMargin;
        layout(left, top, left + width, top + height);
    }
}
