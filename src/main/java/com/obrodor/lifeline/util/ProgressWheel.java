package com.obrodor.lifeline.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.obrodor.lifeline.R;

/**
 * Circular countdown wheel: a rim, a filled circle inside it, thin contour lines on both edges of
 * the rim and a bar over the rim whose sweep is the progress in degrees (0..360, clockwise from
 * the top). Progress is set from the timer threads, so it only asks for a redraw with
 * postInvalidate. The spinning attributes (bar_length, spinSpeed, delayMillis) belong to an
 * indeterminate mode nobody uses and are not read.
 */
public class ProgressWheel extends View {

    private int mBarColor = 0xAA000000;
    private float mBarWidth = 20;
    private int mCircleColor = Color.TRANSPARENT;
    private int mContourColor = 0xAA000000;
    private float mContourSize = 0;
    private float mRadius = 0;
    private int mRimColor = 0xAADDDDDD;
    private float mRimWidth = 20;
    private String mText = "";
    private int mTextColor = Color.BLACK;
    private float mTextSize = 20;

    private int[] mColors;
    private volatile int mProgress = 0;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mContourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRimBounds = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        try {
            mBarColor = a.getColor(R.styleable.ProgressWheel_barColor, mBarColor);
            mBarWidth = a.getDimension(R.styleable.ProgressWheel_barWidth, mBarWidth);
            mCircleColor = a.getColor(R.styleable.ProgressWheel_circleColor, mCircleColor);
            mContourColor = a.getColor(R.styleable.ProgressWheel_contourColor, mContourColor);
            mContourSize = a.getDimension(R.styleable.ProgressWheel_contourSize, mContourSize);
            mRadius = a.getDimension(R.styleable.ProgressWheel_radiuss, mRadius);
            mRimColor = a.getColor(R.styleable.ProgressWheel_rimColor, mRimColor);
            mRimWidth = a.getDimension(R.styleable.ProgressWheel_rimWidth, mRimWidth);
            if (a.hasValue(R.styleable.ProgressWheel_text)) {
                mText = a.getString(R.styleable.ProgressWheel_text);
            }
            mTextColor = a.getColor(R.styleable.ProgressWheel_textColor, mTextColor);
            mTextSize = a.getDimension(R.styleable.ProgressWheel_textSize, mTextSize);
        } finally {
            a.recycle();
        }
        setupPaints();
    }

    private void setupPaints() {
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setColor(mBarColor);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(mRimWidth);
        mRimPaint.setColor(mRimColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(mCircleColor);
        mContourPaint.setStyle(Paint.Style.STROKE);
        mContourPaint.setStrokeWidth(mContourSize);
        mContourPaint.setColor(mContourColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rim is centred in the padded area; radiuss caps its outer radius when set.
        float availW = w - getPaddingLeft() - getPaddingRight();
        float availH = h - getPaddingTop() - getPaddingBottom();
        float outer = Math.min(availW, availH) / 2f;
        if (mRadius > 0) {
            outer = Math.min(outer, mRadius);
        }
        float stroke = Math.max(mBarWidth, mRimWidth);
        float r = Math.max(0, outer - stroke / 2f);
        float cx = getPaddingLeft() + availW / 2f;
        float cy = getPaddingTop() + availH / 2f;
        mRimBounds.set(cx - r, cy - r, cx + r, cy + r);
        applyGradient();
    }

    /**
     * Draws the bar with a sweep of the given colours, starting at the top like the progress.
     */
    public void setColors(int[] colors) {
        mColors = colors;
        applyGradient();
        invalidate();
    }

    private void applyGradient() {
        if (mColors == null || mColors.length == 0) {
            mBarPaint.setShader(null);
            mBarPaint.setColor(mBarColor);
        } else if (mColors.length == 1) {
            mBarPaint.setShader(null);
            mBarPaint.setColor(mColors[0]);
        } else {
            SweepGradient gradient = new SweepGradient(mRimBounds.centerX(), mRimBounds.centerY(), mColors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, mRimBounds.centerX(), mRimBounds.centerY());
            gradient.setLocalMatrix(matrix);
            mBarPaint.setShader(gradient);
        }
    }

    /**
     * @param degrees the swept part of the wheel, 0 (empty) to 360 (full); clamped to that range.
     */
    public void setProgress(int degrees) {
        mProgress = Math.max(0, Math.min(360, degrees));
        postInvalidate();
    }

    /**
     * Advances the wheel by one degree; past a full turn it starts again from empty.
     */
    public void incrementProgress() {
        int next = mProgress + 1;
        mProgress = next > 360 ? 0 : next;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = mRimBounds.width() / 2f;
        float cx = mRimBounds.centerX();
        float cy = mRimBounds.centerY();
        float half = mRimWidth / 2f;
        canvas.drawCircle(cx, cy, Math.max(0, r - half), mCirclePaint);
        canvas.drawArc(mRimBounds, 360, 360, false, mRimPaint);
        if (mContourSize > 0) {
            canvas.drawCircle(cx, cy, r + half, mContourPaint);
            canvas.drawCircle(cx, cy, Math.max(0, r - half), mContourPaint);
        }
        canvas.drawArc(mRimBounds, -90, mProgress, false, mBarPaint);
        if (mText != null && mText.length() > 0) {
            float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mText, cx, textY, mTextPaint);
        }
    }
}
