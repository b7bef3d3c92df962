/*
 * Shows a dialog where a member asks to join an organization, sends that request through Retrofit,
 * and on success replaces itself with a confirmation dialog. newInstance puts the organization id
 * and active flag in the arguments, and onCreateView reads them back and wires the buttons. The
 * request button calls doRequest, which builds the body from the stored name and email and posts
 * it with the app token. The button stays disabled from the tap until a callback runs, so repeated
 * taps cannot send a second request while one is pending.
 */
package com.obrodor.lifeline.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.VerifyConsumerActivity;
import com.obrodor.lifeline.api.AccessRequestBody;
import com.obrodor.lifeline.api.AccessRequestClient;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class RequestAccessDialogFragment extends DialogFragment {

    SharedPreferences mSettings;
    Analytics mAnalytics;
    /**
     * Read from the arguments in onCreateView and sent unchanged as the organization of the access
     * request body.
     */
    int mOrgnanizationId;
    boolean mIsActive;

    Button mRequestBtn, mTryAgainBtn, mTrialBtn;
    TextView mInfoRequestTv;

    /**
     * Organization id and active flag go into the arguments bundle, so a rebuilt dialog keeps
     * them. Settings go into a field, which onCreateView opens again when it is unset.
     */
    public static RequestAccessDialogFragment newInstance(final SharedPreferences settings,
                                                          final int organizationId,
                                                          final boolean isActive) {
        Bundle args = new Bundle();
        args.putInt("organization_id", organizationId);
        args.putBoolean("is_active", isActive);
        RequestAccessDialogFragment fragment = new RequestAccessDialogFragment();
        fragment.setArguments(args);
        fragment.mSettings = settings;

        return fragment;
    }

    public RequestAccessDialogFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog gets its content, so the title is
        // dropped first; the soft input mode keeps the keyboard closed when the dialog opens.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mAnalytics = new Analytics(getActivity());
        mOrgnanizationId = getArguments().getInt("organization_id");
        mIsActive = getArguments().getBoolean("is_active");
        // After the dialog is rebuilt the field set by newInstance is gone, so the preferences are
        // opened again by name.
        if (mSettings == null) {
            mSettings = getActivity().getSharedPreferences(Constants.SHARED_PREFS, Context.MODE_PRIVATE);
        }

        View v = inflater.inflate(R.layout.dialog_request_access, container, false);
        mRequestBtn = (com.obrodor.lifeline.custom.Button) v.findViewById(R.id.requestAccess_request_btn);
        mTryAgainBtn = (com.obrodor.lifeline.custom.Button) v.findViewById(R.id.requestAccess_tryAgain_btn);
        mTrialBtn = (Button) v.findViewById(R.id.requestAccess_trial_btn);
        mInfoRequestTv = (TextView) v.findViewById(R.id.requestAccess_infoRequest_tv);

        // The label fills the format string with FREE_TRIAL_DAYS, and the button is then hidden.
        mTrialBtn.setText(String.format(getResources().getString(R.string.getStarted_freeTrial_d), LifeLineApp.FREE_TRIAL_DAYS));
        mTrialBtn.setVisibility(View.GONE);

        // An active organization gets a visible request button; for an inactive one only the info
        // text is hidden, and the request button keeps the visibility the layout gives it.
        if (mIsActive) {
            mRequestBtn.setVisibility(View.VISIBLE);
        } else {
            mInfoRequestTv.setVisibility(View.GONE);
        }

        mRequestBtn.setOnClickListener(v1 -> {
            // Disabled before the call so further taps send nothing; each callback that finds the
            // fragment still added turns it back on.
            mRequestBtn.setEnabled(false);
            mAnalytics.logInteractionEvent("onboarding", "enterprise add request");
            doRequest();
        });

        mTryAgainBtn.setOnClickListener(v12 -> {
            // Try again only closes the dialog and sends nothing.
            getDialog().dismiss();
        });

        mTrialBtn.setOnClickListener(c -> {
            mAnalytics.logInteractionEvent("from organization partners list", "14-day free trial");
            getActivity().startActivity(new Intent(getActivity(), VerifyConsumerActivity.class));
        });

        return v;
    }

    private void doRequest() {
        // A service proxy is built from the shared adapter on every request.
        RestAdapter restAdapter = LifeLineApp.getRestAdapter();
        AccessRequestClient service = restAdapter.create(AccessRequestClient.class);

        // A stored name or email that is missing is sent as an empty string, and the last field is
        // always the same fixed string.
        AccessRequestBody body = new AccessRequestBody(
                mSettings.getString("name", ""),
                mSettings.getString("email", ""),
                mOrgnanizationId,
                "invalid"
        );

        service.requestAccess(LifeLineApp.AUTH_TOKEN, body, new Callback<Response>() {
            @Override
            public void success(Response response, retrofit.client.Response response2) {
                // A dialog closed or rebuilt while the request ran has no screen to answer on.
                if (!isAdded()) {
                    return;
                }
                // Re-enable the button, show the confirmation under the "RequestAccess" tag,
                // then close this dialog.
                mRequestBtn.setEnabled(true);

                AccessRequestedDialogFragment dialog = AccessRequestedDialogFragment.newInstance();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of losing it on restore; the confirmation is added
                // before this dialog is dismissed.
                getFragmentManager().beginTransaction().add(dialog, "RequestAccess").commitAllowingStateLoss();
                getDialog().dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isAdded()) {
                    return;
                }
                // The dialog stays open with the error, so the user can ask again.
                mRequestBtn.setEnabled(true);
                // The Snackbar is anchored to the request button, so it is placed in this dialog's
                // view hierarchy, and its background is set to the red alert color.
                Snackbar snackbar = Snackbar.make(mRequestBtn,
                        getResources().getString(R.string.handle_error_connection_or_500),
                        Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_alert));
                snackbar.show();
            }
        });
    }
}
