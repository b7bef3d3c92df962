/*
 * Gives a view a press effect. ACTION_DOWN shrinks it to 90% in 50 ms, and ACTION_UP or
 * ACTION_CANCEL scales it back. The same two animators are reused on every touch.
 */
package com.obrodor.lifeline.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Click listener to show animation on view touch
 */
public class OnTouchAnimationButtonUtil implements View.OnTouchListener {
    Activity mActivity;
    ObjectAnimator mAnimationClick;
    ObjectAnimator mAnimationUnClick;
    View mViewAnimation;

    public OnTouchAnimationButtonUtil(Activity activity, View viewAnimation) {
        mActivity = activity;
        mViewAnimation = viewAnimation;
        PropertyValuesHolder animateScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder animateScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        // Both axes scale together from full size to 0.9, so the view shrinks evenly around its
        // pivot.
        mAnimationClick = ObjectAnimator.ofPropertyValuesHolder(mViewAnimation, animateScaleX, animateScaleY).setDuration(50);

        PropertyValuesHolder animateScaleXBack = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
        PropertyValuesHolder animateScaleYBack = PropertyValuesHolder.ofFloat("scaleY",  0.9f, 1f);
        mAnimationUnClick = ObjectAnimator.ofPropertyValuesHolder(mViewAnimation, animateScaleXBack, animateScaleYBack).setDuration(50);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAnimationClick.start();
                break;
            case MotionEvent.ACTION_UP:
                mAnimationUnClick.start();
                break;
            case MotionEvent.ACTION_CANCEL:
                mAnimationUnClick.start();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
