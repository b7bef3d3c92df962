/*
 * Asks for an email in a dialog and checks that it is non-empty and passes
 * LifeLineApp.isEmailValid. A valid email is stored under "email" in shared preferences, and the
 * host activity is then asked to verify it. Invalid input turns the field red and shows an error
 * message. The focus and touch listeners undo that error styling as soon as the user returns to
 * the field. Continue and Cancel act on the host only when it is OrganizationCheck or
 * FindEnterpriseActivity. With any other host, Continue just saves the email and Cancel just
 * dismisses the dialog.
 */
package com.obrodor.lifeline.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FindEnterpriseActivity;
import com.obrodor.lifeline.activity.OrganizationCheck;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.custom.TintHelper;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class OrganizationEmailDialogFragment extends DialogFragment {

    /**
     * The view fields are bound in onCreateView and stay null until it runs, so the listeners and
     * isValidateInformation depend on that call having happened first.
     */
    EditText mEmail;
    TextView mCancel;
    Button mContinue;
    TextView mErrorEmail;
    /**
     * Both are opened in onCreateView with mode 0 (private); the editor is kept for the single
     * write Continue makes.
     */
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;

    public OrganizationEmailDialogFragment() {
    }

    public static OrganizationEmailDialogFragment newInstance() {
        return new OrganizationEmailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_organization_email, container, false);
        mEmail          = (EditText)    view.findViewById(R.id.organizationEmail_email_et);
        mContinue       = (Button)      view.findViewById(R.id.organizationEmail_continue_btn);
        mCancel         = (TextView)    view.findViewById(R.id.organizationEmail_cancel_btn);
        mErrorEmail     = (TextView)    view.findViewById(R.id.organizationCheck_errorEmail_tv);

        // The no-title feature has to be requested before the dialog's content is installed, and
        // DialogFragment installs the returned view only after onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard from popping up when the dialog first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created here because onResume uses it, and onCreateView always runs before onResume.
        mAnalytics = new Analytics(getActivity());

        mSettings = getActivity().getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mEditor = mSettings.edit();

        // Runs on both gaining and losing focus (the flag b is ignored), so any red error state is
        // cleared either way.
        mEmail.setOnFocusChangeListener((view1, b) -> {
            mEmail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_blue),null, null,null);
            mErrorEmail.setVisibility(View.GONE);
            TintHelper.setDefaultTint(mEmail);
            EditText.disableButtonClear();
        });

        // Clears the error styling like the focus listener, and also passes the touch and the
        // clear-x drawable to EditText.buttonClear. Returning false leaves the event unconsumed,
        // so the field still gets its normal cursor and focus handling.
        mEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEmail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_blue),null, null,null);
                mErrorEmail.setVisibility(View.GONE);
                TintHelper.setDefaultTint(mEmail);
                EditText.buttonClear(view, motionEvent, getResources().getDrawable(R.drawable.clear_x));
                EditText.disableButtonClear();
                return false;
            }
        });

        // Does nothing on invalid input, because isValidateInformation has already shown the
        // error. On valid input, the email is queued with apply() before verifyEmail(false) is
        // called on the host.
        mContinue.setOnClickListener(view1 -> {
            if(isValidateInformation()){
                mEditor.putString("email", mEmail.getText().toString());
                mEditor.apply();
                if(getActivity() instanceof OrganizationCheck){
                    ((OrganizationCheck) getActivity()).verifyEmail(false);
                }
                else if(getActivity() instanceof FindEnterpriseActivity){
                    ((FindEnterpriseActivity)getActivity()).verifyEmail(false);
                }
            }
        });

        // Clears the host's mAdminRequest flag before closing, so the host no longer treats an
        // admin request as pending.
        mCancel.setOnClickListener(view1 -> {
            if(getActivity() instanceof OrganizationCheck){
                ((OrganizationCheck) getActivity()).mAdminRequest = false;
            }
            else if(getActivity() instanceof FindEnterpriseActivity){
                ((FindEnterpriseActivity)getActivity()).mAdminRequest = false;
            }
            getDialog().dismiss();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalytics.logScreenView("validate email");
    }

    /**
     * Returns true only for text that is non-empty and accepted by isEmailValid. Both failures add
     * the red icon, the clear-x right drawable, the orange tint and an error message; only the
     * message differs. A value of " " is not empty here, so it goes to the isEmailValid check
     * instead of the "required" branch.
     */
    private boolean isValidateInformation(){
        String email = mEmail.getText().toString();
        if(email.equals(""))
        {
            mEmail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_red),null, getResources().getDrawable(R.drawable.clear_x),null);
            TintHelper.setTint(mEmail, getResources().getColor(R.color.orange_llr));
            mErrorEmail.setText(getString(R.string.required));
            mErrorEmail.setVisibility(View.VISIBLE);
            EditText.enableButtonClear();
        }
        else if(!LifeLineApp.isEmailValid(email))
        {
            mEmail.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.email_red),null, getResources().getDrawable(R.drawable.clear_x),null);
            TintHelper.setTint(mEmail, getResources().getColor(R.color.orange_llr));
            mErrorEmail.setText(getString(R.string.invalid_email));
            mErrorEmail.setVisibility(View.VISIBLE);
            EditText.enableButtonClear();
        }
        else{
            // No styling is changed on success, so any earlier error look stays until a focus or
            // touch event resets it.
            return true;
        }
        return false;
    }
}
