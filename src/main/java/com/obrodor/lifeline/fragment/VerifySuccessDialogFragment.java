/*
 * Shows a dialog after verification that sends the user to monitoring or to a thumb test,
 * depending on stored login state and registration step. The activity comes from newInstance or,
 * after a rebuild, from getActivity(), and supplies the shared preferences and analytics. When
 * isLogin is set, the information text is hidden and the button reads Done. A tap with isLogin and
 * registration_step "4" marks registration done, clears isLogin, opens MonitoringActivity and
 * finishes the onboarding screens. Any other tap opens ThumbTestActivity and finishes only the
 * host. Both paths log the same event and pass registering=true.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FindCountryActivity;
import com.obrodor.lifeline.activity.FindEnterpriseActivity;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.OrganizationCheck;
import com.obrodor.lifeline.activity.SignInActivity;
import com.obrodor.lifeline.activity.SupportRequestActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.activity.VerifyEnterpriseActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public class VerifySuccessDialogFragment extends DialogFragment {

    /**
     * Preference key that holds the registration progress; the monitoring path stores "Done" under
     * it.
     */
    public static final String REGISTRATION_PROGRESS = "registration_progress";

    Activity mActivity;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    Analytics mAnalytics;

    TextView mInformationTv;
    Button mTestWorksBtn;

    /**
     * The activity passed here is used for preferences, analytics and finish() instead of
     * getActivity().
     */
    public static VerifySuccessDialogFragment newInstance(Activity activity) {
        VerifySuccessDialogFragment fragment = new VerifySuccessDialogFragment();
        fragment.mActivity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked here; cancelable is left unchanged, so the back button can
        // still close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        View rootView = inflater.inflate(R.layout.dialogfragment_verify_success, container, false);

        // A dialog the system rebuilt through the empty constructor takes its host activity.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        mAnalytics = new Analytics(mActivity);

        mInformationTv = (TextView) rootView.findViewById(R.id.verifySuccess_information_tv);
        mTestWorksBtn = (Button)rootView.findViewById(R.id.verifySuccess_testWorks_btn);

        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Activity.MODE_PRIVATE);
        mEditor = mSettings.edit();

        // The same isLogin check decides the label here and the branch on tap, so a logged-in user
        // sees Done.
        if(mSettings.getBoolean("isLogin", false)) {
            mInformationTv.setVisibility(View.GONE);
            mTestWorksBtn.setText(getResources().getString(R.string.done));
        }

        mTestWorksBtn.setOnClickListener(view -> {
            // registration_step defaults to "1", so only a stored value of exactly "4" together
            // with isLogin leads to monitoring.
            if (mSettings.getBoolean("isLogin", false) && mSettings.getString("registration_step", "1").equals("4")) {
                mAnalytics.logInteractionEvent("onboarding", "test how it works");
                Intent intent = new Intent(getActivity(), MonitoringActivity.class);
                intent.putExtra("registering", true);

                // commit() writes "Done" at once; the removal of isLogin is queued on the same
                // editor and written by the apply() that follows.
                mEditor.putString(REGISTRATION_PROGRESS, "Done").commit();
                mEditor.remove("isLogin");
                mEditor.apply();

                startActivity(intent);
                mActivity.finish();
                // After the host finishes, each onboarding screen class has its static
                // finishActivity called, one after another.
                SignInActivity.finishActivity();
                GetStartedActivityLegacy.finishActivity();
                VerifyEnterpriseActivity.finishActivity();
                VerifyConsumerActivity.finishActivity();
                WalkthroughActivity.finishActivity();
                OrganizationCheck.finishActivity();
                FindCountryActivity.finishActivity();
                FindEnterpriseActivity.finishActivity();
                SupportRequestActivity.finishActivity();
            } else {
                mAnalytics.logInteractionEvent("onboarding", "test how it works");
                // The intent is built from getActivity() while finish() goes to mActivity; after a
                // rebuild these are the same activity.
                Intent intent = new Intent(getActivity(), ThumbTestActivity.class);
                intent.putExtra("registering", true);
                startActivity(intent);
                mActivity.finish();
            }
        });



        return rootView;
    }
}
