/*
 * Shows a dialog where the user enters a referral code, sends it with the stored member id to a
 * verification endpoint, and reacts to the status code that comes back. onCreateView binds the
 * views, preferences and click handlers, and the Redeem click hands the text to checkReferralCode.
 * checkReferralCode shows a progress dialog and makes an asynchronous Retrofit call. Accepting
 * statuses save the code to shared preferences and open VerifyConsumerActivity; rejecting statuses
 * show a red snackbar. The host activity is kept in a static field that onDestroy clears.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.api.VerifyCodeClient;
import com.obrodor.lifeline.api.VerifyReferralBody;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class ReferralCodeDialogFragment extends DialogFragment {

    /**
     * Static, so every instance of this dialog shares it; it is set in onCreateView and cleared in
     * onDestroy only when it still refers to this fragment's activity.
     */
    static Activity mActivity;
    EditText mReferralCode;
    Button mRedeemBtn;
    TextView mCancel;
    Analytics mAnalytics;
    ScrollView mParentLayout;

    /**
     * Taken once from mSettings in onCreateView and reused in the callback to store an accepted
     * code.
     */
    SharedPreferences.Editor mEditor;
    SharedPreferences mSettings;

    public static final ReferralCodeDialogFragment newInstance() {
        return new ReferralCodeDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialogfragment_referral_code, container, false);

        mReferralCode = (EditText) rootView.findViewById(R.id.referralCode_code_et);
        mRedeemBtn = (Button) rootView.findViewById(R.id.referralCode_redeem_btn);
        mCancel = (TextView) rootView.findViewById(R.id.referralCode_cancel_btn);
        mParentLayout = (ScrollView) rootView.findViewById(R.id.referralCode_parent_sv);

        // Window features must be requested before the dialog's content is added, which is why
        // this runs while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);

        // Private preferences file; checkReferralCode reads member_id from it and the success path
        // writes promoCode to it.
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();


        mRedeemBtn.setOnClickListener(view -> {
            // The check is on the raw text, so a code of only spaces counts as filled in and is
            // sent. The button stays disabled until the callback re-enables it, so a second tap
            // cannot send a duplicate request.
            if (!mReferralCode.getText().toString().isEmpty()) {
                mRedeemBtn.setEnabled(false);
                checkReferralCode(mReferralCode.getText().toString());
            } else {
                Snackbar snackbar = Snackbar.make(mParentLayout,
                        getResources().getString(R.string.referralCode_snackbar_required),
                        Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                snackbar.show();
            }
        });

        mCancel.setOnClickListener(view -> getDialog().dismiss());

        return rootView;
    }


    /**
     * Sends promoCode and the stored member_id with the app's auth token, and Retrofit calls back
     * when the request ends. Both the success and failure paths dismiss the progress dialog and
     * re-enable Redeem.
     */
    private void checkReferralCode(final String promoCode) {

        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.renewal_check_referral));

        RestAdapter adapter = LifeLineApp.getRestAdapter();
        VerifyCodeClient client = adapter.create(VerifyCodeClient.class);

        VerifyReferralBody verifyReferralBody = new VerifyReferralBody(mSettings.getString("member_id", ""), promoCode);

        client.validateReferralCode(LifeLineApp.AUTH_TOKEN, verifyReferralBody, new Callback<com.obrodor.lifeline.api.Response>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response operationResponse, retrofit.client.Response response) {
                // These run before the isAdded check, so the progress dialog closes and the button
                // is freed even when the dialog is gone.
                LifeLineApp.get().dismissProgressDialog();

                mRedeemBtn.setEnabled(true);
                // A dialog closed or rebuilt while the request ran has no screen to answer on.
                if (!isAdded()) {
                    return;
                }

                // Any status other than the four handled here falls through with no message, and
                // only the progress dialog and button state change.
                switch (operationResponse.getStatusCode()) {
                    case 100:
                    case 101:
                        //redirect to verify consumer activity
                        mAnalytics.logInteractionEvent(
                                "onboarding",
                                "referral code",
                                "redeem");

                        // commit writes synchronously, so the code is stored before the next
                        // activity starts.
                        mEditor.putString("promoCode", promoCode);
                        mEditor.commit();

                        Intent verifyConsumerActivity = new Intent(getActivity(), VerifyConsumerActivity.class);
                        startActivity(verifyConsumerActivity);

                        break;
                    case 102:
                        //show snackbar - invalid code
                        Snackbar snackbar = Snackbar.make(mParentLayout,
                                getResources().getString(R.string.referralCode_snackbar_invalid),
                                Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackbar.show();
                        break;
                    // Handled exactly like 102, with the same invalid-code message.
                    case 105:
                        //show snackbar - invalid code
                        Snackbar snackbar2 = Snackbar.make(mParentLayout,
                                getResources().getString(R.string.referralCode_snackbar_invalid),
                                Snackbar.LENGTH_SHORT);
                        View snackBarView2 = snackbar2.getView();
                        snackBarView2.setBackgroundColor(getResources().getColor(R.color.red_alert));
                        snackbar2.show();

                        break;

                }
            }

            @Override
            public void failure(RetrofitError error) {
                mRedeemBtn.setEnabled(true);
                LifeLineApp.get().dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Another instance may have replaced the shared static activity, and clearing it only on a
        // match keeps that newer reference.
        if (mActivity == getActivity())
            mActivity = null;
        super.onDestroy();
    }
}
