/*
 * Shows a dialog after a successful thumb test that cannot be cancelled, sized to 85% of the
 * screen width and centred. The three flags from newInstance travel in the fragment arguments and
 * are read back in onCreate, so a rebuilt dialog keeps them. Done either opens ProfileActivity
 * with the registering extra or just finishes the host. Retry reopens ThumbTestActivity with the
 * registering and from_accounts extras. The host activity sits in a static field that onCreate
 * sets, the click handlers use, and onDestroy clears.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;
import com.obrodor.lifeline.custom.TextView;

public class TestThumbSuccessDialog extends DialogFragment {
	
		TextView mInformationTv;
	    boolean mRegistering = false;
	    boolean mTime = false;
	    boolean mFromAccounts = false;
	    /**
	     * Static, so every instance shares it; onDestroy clears it only while it still points at
	     * this fragment's host, so a newer dialog's activity is not wiped.
	     */
	    static Activity mActivity;
	    SharedPreferences mSettings;
	    SharedPreferences.Editor mEditor;
	    
    public TestThumbSuccessDialog() {
        // Empty constructor required for DialogFragment
    }
	
	/**
	 * The three flags are kept in the fragment arguments and copied to plain fields in onCreate.
	 * They pick the screen Done opens, the extras Retry
	 * passes on, and whether the information text stays visible.
	 */
	public static TestThumbSuccessDialog newInstance(boolean register, boolean time, boolean fromAccounts) {
		TestThumbSuccessDialog fragment = new TestThumbSuccessDialog();
		// These direct assignments are overwritten in onCreate from the same values in the
		// arguments, which are what survive a rebuild.
		fragment.mRegistering = register;
	    fragment.mTime = time;
	    fragment.mFromAccounts = fromAccounts;
        Bundle args = new Bundle();
        args.putBoolean("registering", register);
        args.putBoolean("time", time);
        args.putBoolean("from_accounts", fromAccounts);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are null only when the empty constructor is used without newInstance; the
        // flags then keep their false defaults.
        if (args != null) {
            mRegistering = args.getBoolean("registering", false);
            mTime = args.getBoolean("time", false);
            mFromAccounts = args.getBoolean("from_accounts", false);
        }
        mActivity = getActivity();
        
    }
	
	@Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();

        int width = LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The 85% width is taken from the display size, so a 1080 px wide display gives a 918 px
        // dialog; the height follows the content.
        width = (int) (size.x * 0.85);
        window.setLayout(width, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
	
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.dialog_test_thumb_success, container, false);
	        mInformationTv = (TextView) rootView.findViewById(R.id.dialog_test_thumb_information_tv);
	        
	        rootView.findViewById(R.id.dialog_test_thumb_done).setOnClickListener(view -> {
                if(mRegistering) {
                    Intent i = new Intent(mActivity, ProfileActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing ProfileActivity in the back
                    // stack to the front instead of stacking a second one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("registering", mRegistering);
                    startActivity(i);
                    mActivity.finish();
                    getDialog().dismiss();
                }
                else {
                    mActivity.finish();
                    getDialog().dismiss();
                }
            });
	        rootView.findViewById(R.id.dialog_test_thumb_retry).setOnClickListener(view -> {
                Intent i = new Intent(mActivity, ThumbTestActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("registering", mRegistering);
                i.putExtra("from_accounts", mFromAccounts);
                startActivity(i);
                mActivity.finish();
                getDialog().dismiss();
            });
	        // A window feature has to be requested before the dialog's content is set, which
	        // happens after onCreateView, so this cannot move to onStart.
	        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        // With cancel off, back presses and outside taps do nothing, and only Done or Retry
	        // close the dialog.
	        setCancelable(false);
	        
	        mSettings = mActivity.getSharedPreferences(
                    "com.obrodor.lifeline.SHARED_PREFS", Activity.MODE_PRIVATE);
            mEditor = mSettings.edit();
            Log.d("TAG", "onCreateView: "+mSettings.getString("country_alpha", "US"));
            // A missing key counts as "US". The text stays only for "US" with mTime true: "GB"
            // hides it, and so does "US" with mTime false.
            if(!mSettings.getString("country_alpha", "US").equals("US") || mSettings.getString("country_alpha", "US").equals("null") || !mTime) {
                mInformationTv.setVisibility(View.GONE);
            }
	        return rootView;
	 }

    @Override
    public void onDestroy() {
        // Checked by identity so that only the activity this fragment saw is released.
        if (mActivity == getActivity())
            mActivity = null;
        super.onDestroy();
    }
	}
