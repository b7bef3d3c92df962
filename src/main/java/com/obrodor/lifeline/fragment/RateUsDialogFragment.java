/*
 * Shows a rate-the-app prompt made of three panels. The first asks for an opinion; "love" moves to
 * a leave-review panel and "better" moves to a suggestion panel. Each exit button goes through
 * dismissDialog with a code that does one of three things. It either turns the prompt off for good
 * (never, send feedback, leave review, the last also opening the store page), resets the show
 * counter (later), or does nothing extra. Callers use showAfter and checkShow, which read the
 * "rate_us_number_intent" counter and the "rate_us_enable" flag to decide whether to show it.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.SupportRequestActivity;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class RateUsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Log tag used by showAfter.
     */
    static final public String TAG = "RateUsDialogFragment";

    ScrollView mReviewParent;
    ScrollView mLeavereviewParent;
    ScrollView mSuggestionParent;

    Activity mActivity;
    Analytics mAnalytics;

    /**
     * Set either by newInstance or, if that was not used, by onCreateView from
     * Constants.SHARED_PREFS.
     */
    SharedPreferences           mSettings;
    SharedPreferences.Editor    mEditor;

    public RateUsDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Settings and editor are assigned here. The empty constructor leaves them null until
     * onCreateView opens the same preferences.
     */
    public static RateUsDialogFragment newInstance(SharedPreferences settings) {
        RateUsDialogFragment rateUsDialogFragment = new RateUsDialogFragment();
        rateUsDialogFragment.mSettings = settings;
        // Because settings are assigned here rather than in onCreateView, showAfter and checkShow
        // can be called on the instance before it is ever shown.
        rateUsDialogFragment.mEditor = settings.edit();
        return rateUsDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before inflating, since the dialog's content is installed only after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_rate_us, container, false);

        mReviewParent = (ScrollView) view.findViewById(R.id.rate_us_review_parent);
        mLeavereviewParent = (ScrollView) view.findViewById(R.id.rate_us_leavereview_parent);
        mSuggestionParent = (ScrollView) view.findViewById(R.id.rate_us_suggestion_parent);
        // onClick handles the buttons only once they name this fragment as their listener.
        for (int id : new int[]{R.id.rateUs_love_btn, R.id.rateUs_better_btn, R.id.rateUs_later_btn, R.id.rateUs_never_btn,
                R.id.rateUs_leaveReview_btn, R.id.rateUs_noThanksReview_btn, R.id.rateUs_noThanksSuggestion_btn, R.id.rateUs_sendFeedback_btn}) {
            view.findViewById(id).setOnClickListener(this);
        }

        // Each showing starts on the opinion panel, with the two follow-up panels hidden.
        mSuggestionParent.setVisibility(View.GONE);
        mLeavereviewParent.setVisibility(View.GONE);
        mReviewParent.setVisibility(View.VISIBLE);

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        // Opens preferences only when newInstance did not supply an editor, for example after the
        // fragment is recreated through the empty constructor.
        if (mEditor == null) {
            mSettings = mActivity.getSharedPreferences(Constants.SHARED_PREFS, Activity.MODE_PRIVATE);
            mEditor = mSettings.edit();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Maps each button id to a panel switch or a dismiss code: later 0, never 1, send feedback
        // 2, leave review 3, and both no-thanks buttons -1.
        if(view.getId() == R.id.rateUs_love_btn){
            mLeavereviewParent.setVisibility(View.VISIBLE);
            mReviewParent.setVisibility(View.GONE);
        }
        else if(view.getId() == R.id.rateUs_better_btn){
            mSuggestionParent.setVisibility(View.VISIBLE);
            mReviewParent.setVisibility(View.GONE);
        }
        else if(view.getId() == R.id.rateUs_later_btn){
            dismissDialog(0);
        }
        else if(view.getId() == R.id.rateUs_never_btn){
            dismissDialog(1);
        }
        else if(view.getId() == R.id.rateUs_leaveReview_btn){
            // Only the leave-review path logs an analytics event.
            mAnalytics.logInteractionEvent("account", "rate app", "5 stars");
            dismissDialog(3);
        }
        else if(view.getId() == R.id.rateUs_noThanksReview_btn){
            dismissDialog(-1);
        }
        else if(view.getId() == R.id.rateUs_noThanksSuggestion_btn){
            dismissDialog(-1);
        }
        else if(view.getId() == R.id.rateUs_sendFeedback_btn){
            dismissDialog(2);
        }
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the https store page for the same package id is opened
     * instead.
     */
    private void openMarket(){
        String name = getContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        }
        catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
        }
    }

    /**
     * Codes 1, 2 and 3 call disable, so the prompt never appears again. Dismissing always triggers
     * onDismiss, which resets the counter, so every path, not only case 0, ends with the count at
     * zero.
     */
    private void dismissDialog(int check){
        switch (check){
            case 1: // rateUs_never_btn
                disable();
                break;
            case 2: // rateUs_sendFeedback_btn
                disable();
                startActivity(new Intent(getContext(), SupportRequestActivity.class));
                break;
            case 3: // rateUs_leaveReview_btn
                disable();
                openMarket();
                break;
            case 0: // rateUs_later_btn reset showing count
                reset();
                break;
            default: // rateUs_noThanksReview_btn rateUs_noThanksSuggestion_btn
                break;
        }
        getDialog().dismiss();
    }

    /**
     * Writes with commit(), so the zeroed count is on disk before the method returns. The null
     * check covers an instance whose editor was never set.
     */
    private void reset(){
        if(mEditor!=null) {
            mEditor.putInt("rate_us_number_intent", 0);
            mEditor.commit();
        }
    }

    /**
     * Expects mEditor to be set by newInstance or onCreateView. It uses apply(), so the write
     * finishes in the background.
     */
    private void disable(){
        mEditor.putBoolean("rate_us_enable", false);
        mEditor.apply();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the counter on every dismissal, whatever button closed the dialog.
        reset();
        super.onDismiss(dialog);
    }

    /**
     * When disabled, returns false without touching the counter. Otherwise it compares the stored
     * count with the limit before incrementing, then commits count+1. For example, a count one
     * below the limit returns false and stores the limit, so the next call returns true. The
     * counter keeps climbing until reset zeroes it.
     */
    public boolean showAfter(){
        int count = mSettings.getInt("rate_us_number_intent", 0);
        boolean isEnable = mSettings.getBoolean("rate_us_enable", true);
        if(!isEnable) return false;

        boolean result = count >= Constants.V_KEY_RATE_US_MAX_INTENT;
        Log.d(TAG, "showAfter: " + count);
        mEditor.putInt("rate_us_number_intent", count+1);
        mEditor.commit();
        return result;
    }

    /**
     * Applies the same test as showAfter but never increments, so it can be called repeatedly
     * without moving the counter.
     */
    public boolean checkShow(){
        int count = mSettings.getInt("rate_us_number_intent", 0);
        boolean isEnable = mSettings.getBoolean("rate_us_enable", true);
        if(!isEnable) return false;

        return count >= Constants.V_KEY_RATE_US_MAX_INTENT;
    }
}
