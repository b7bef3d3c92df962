/*
 * Shows a dialog for one lifeline contact, with a layout chosen by the contact's status: a failed
 * request lets the user pick a country, enter a new number and resend; a pending one offers resend
 * or cancel; a sent one only confirms. Phone checks go through PhoneController, and server updates
 * and resends go through LifeLineController, whose results come back through the response methods
 * below. A successful resend opens a fresh instance of this dialog for the same contact in the
 * sent state and dismisses the current one. The contact and adapter are shared through static
 * fields, and every status change is pushed to the adapter through refresh or remove.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.FindCountryActivity;
import com.obrodor.lifeline.api.LifeLineController;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.custom.AutoCompleteTextView;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.PhoneVerification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the listener for both controllers it creates, so their network results land in this
 * instance's response methods.
 */
public class LifeLinesDialogFragment extends DialogFragment implements LifeLineController.IALifelineController, PhoneController.IAPhoneController {

    /**
     * Values of Contact.status: onCreateView inflates a layout only for -1, 0 and 1, and the
     * handlers here move a contact to 1 or 3.
     */
    private static final int TYPE_RESEND = -1;
    private static final int TYPE_FAILED = 0;
    private static final int TYPE_PENDING = 1;
    private static final int TYPE_ACCEPTED = 2;
    private static final int TYPE_ADD = 3;

    /**
     * Request code for FindCountryActivity; onActivityResult reads the country only when this code
     * comes back with RESULT_OK.
     */
    public static final int COUNTRY_CODE_INTENT = 1002;
    AutoCompleteTextView mobileUser;
    TextView mCountryCodeTv;
    EditText mCountryNameEt;

    /**
     * These are static, so the latest newInstance call decides the contact and adapter that every
     * open instance sees; onDestroyView clears them when the activity finishes.
     */
    static Contact mContact;
    static RefreshAdapter mRefreshAdapter;


    PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    static Activity mActivity;
    String mPhoneNumber;
    LifeLineController mLifeLineController;
    PhoneController mPhoneController;
    View rootView;
    /**
     * Stays empty until a country is picked, and while it is empty the resend button shows a
     * snackbar instead of verifying.
     */
    String mCountryCode = "";

    public static LifeLinesDialogFragment newInstance(Contact contact) {
        LifeLinesDialogFragment fragment = new LifeLinesDialogFragment();
        mContact = contact;
        return fragment;
    }

    public static LifeLinesDialogFragment newInstance(Contact contact, RefreshAdapter refreshAdapter) {
        LifeLinesDialogFragment fragment = new LifeLinesDialogFragment();
        mContact = contact;
        mRefreshAdapter = refreshAdapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A failed request (0) gets the editable resend form, a pending one (1) gets resend and
        // cancel, and -1, set by responseResendRequest, gets the sent confirmation.
        switch (mContact.status) {
            case TYPE_FAILED:
                rootView = inflater.inflate(R.layout.dialog_request_resend, container, false);
                initializeFailed();
                break;
            case TYPE_PENDING:
                rootView = inflater.inflate(R.layout.dialog_request_pending, container, false);
                initializePending();
                break;
            case TYPE_RESEND:
                rootView = inflater.inflate(R.layout.dialog_request_sent, container, false);
                initializeSent();
                break;
        }

        // This runs after the initialize methods, which is fine because their listeners read
        // the activity and the controllers only when the user taps.
        mActivity = getActivity();
        mLifeLineController = new LifeLineController(getActivity(), this);
        mPhoneController = new PhoneController(getActivity(), this);

        // Window.requestFeature only works before the dialog's content is set, which is why the
        // title is removed here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return this.rootView;
    }

    private void initializePending() {
        TextView infoUser = (TextView) rootView.findViewById(R.id.dialogLifeline_pending_infoUser_tv);
        Button btResend = (Button) rootView.findViewById(R.id.dialogLifeline_pending_resend_btn);
        Button btCancel = (Button) rootView.findViewById(R.id.dialogLifeline_pending_cancel_btn);
        TextView btClose = (TextView) rootView.findViewById(R.id.dialogLifeline_pending_close_btn);

        String newTitle = String.format(getResources().getString(R.string.lifelines_pending_contact_information), mContact.name);

        infoUser.setText(newTitle);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of "-1" or "" means the contact has no server record, so cancelling a
                // pending request then does nothing and the dialog stays open.
                if (!mContact.id_server.equals("-1") && !mContact.id_server.equals("")) {
                    deleteLifeLine(mContact.id_server);
                }
            }
        });

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        btResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLifeLineController.resendRequestClient(mContact);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The static contact and adapter are cleared only when the activity is finishing, so a
        // dialog recreated after a configuration change still finds mContact in onCreateView.
        if (getActivity() != null && getActivity().isFinishing()) {
            mContact = null;
            mRefreshAdapter = null;
        }
        mActivity = null;
        super.onDestroyView();
    }

    private void initializeFailed() {
        TextView infoUser = (TextView) rootView.findViewById(R.id.dialogLifeline_infoUser_tv);
        mobileUser = (AutoCompleteTextView) rootView.findViewById(R.id.dialogLifeline_enterPhone_et);
        mCountryCodeTv = (TextView) rootView.findViewById(R.id.dialogLifeline_phoneCode_tv);
        final Button btResend = (Button) rootView.findViewById(R.id.dialogLifeline_failed_resend_btn);
        mCountryNameEt = (EditText) rootView.findViewById(R.id.dialogLifeline_country_code_et);
        TextView btCancel = (TextView) rootView.findViewById(R.id.dialogLifeline_failed_cancel_btn);

        String countries[] = new String[LifeLineApp.mCountriesList.size()];
        for (int i = 0; i < LifeLineApp.mCountriesList.size(); i++) {
            countries[i] = LifeLineApp.mCountriesList.get(i).getName();
        }

        mCountryNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only on ACTION_UP, so one tap starts it once. Returning true
                // consumes every touch, so the field never takes focus or opens the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent countryIntent = new Intent(getActivity(), FindCountryActivity.class);
                    startActivityForResult(countryIntent, COUNTRY_CODE_INTENT);
                }
                return true;
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A contact never saved on the server needs no DELETE, so it is reset to unchecked
                // TYPE_ADD, removed from the adapter and the dialog closes at once.
                if (!mContact.id_server.equals("-1") && !mContact.id_server.equals("")) {
                    deleteLifeLine(mContact.id_server);
                } else {
                    mContact.status = TYPE_ADD;
                    mContact.isChecked = false;
                    if (mRefreshAdapter != null) mRefreshAdapter.remove(mContact);
                    getDialog().dismiss();
                }
            }
        });

        infoUser.setText(Html.fromHtml(String.format(getResources().getString(R.string.lifelines_failed_contact_information), getResources().getColor(R.color.blue_link), mContact.name)));

        mobileUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resend is enabled and fully opaque only while the number field holds at least
                // one character; when it is emptied, the button fades to 0.2 alpha and is
                // disabled.
                if (editable.toString().length() > 0) {
                    btResend.setAlpha(1.0f);
                    btResend.setEnabled(true);
                } else {
                    btResend.setAlpha(0.2f);
                    btResend.setEnabled(false);
                }
            }
        });

        btResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCountryCode.equals("")) {
                    // Formatting characters are stripped before joining, so with country code "1",
                    // "(555) 123-4567" becomes "5551234567" and is verified as "15551234567".
                    mPhoneNumber = mobileUser.getText().toString().replaceAll("\\D", "");
                    mPhoneController.verifyPhone(mCountryCode + mPhoneNumber, true, false);
                } else {
                    LifeLineApp.showSnackBar(rootView, getResources().getString(R.string.choose_country_select), getResources().getColor(R.color.red_alert), 0);
                }
            }
        });

        // Numbers are formatted with US rules until a country is picked, after which formatNumber
        // swaps in the chosen region.
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher("US");
        mobileUser.addTextChangedListener(phoneNumberFormattingTextWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == COUNTRY_CODE_INTENT && resultCode == Activity.RESULT_OK) {
            // The code is stored without a plus sign, since the label adds it from a string
            // resource and the verify call joins the code straight to the digits.
            mCountryCode = data.getStringExtra("countrycode");
            String countryAlpha = data.getStringExtra("countryalpha");
            mCountryCodeTv.setText(getResources().getString(R.string.plus_) + mCountryCode);
            mCountryNameEt.setText(data.getStringExtra("countryname"));
            mobileUser.requestFocus();
            formatNumber(countryAlpha);
        }
    }

    public void formatNumber(String countryAlpha) {
        // The old watcher is removed first so that only one formatter rewrites the text. Calling
        // afterTextChanged by hand reformats digits typed before the country changed, without
        // waiting for the next keystroke.
        mobileUser.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(countryAlpha);
        mobileUser.addTextChangedListener(phoneNumberFormattingTextWatcher);
        phoneNumberFormattingTextWatcher.afterTextChanged(mobileUser.getEditableText());
    }

    private void initializeSent() {
        // Showing the sent confirmation moves the contact to pending, so the next dialog opened
        // for it shows the pending layout.
        mContact.status = TYPE_PENDING;
        Button btClose = (Button) rootView.findViewById(R.id.dialogLifeLine_request_close_btn);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

    }

    @Override
    public void responseResendRequest(Contact mContact) {
        // The parameter hides the static field, so this.mContact is the shared contact, while the
        // new dialog is built from the contact the controller returned.
        if (this.mContact != null) this.mContact.status = TYPE_RESEND;
        if (getFragmentManager() != null) {
            // commitAllowingStateLoss lets the new dialog be added even if the network result
            // arrives after the activity saved its state. The fragment manager check keeps a
            // detached fragment from doing either step.
            getFragmentManager().beginTransaction().add(LifeLinesDialogFragment.newInstance(mContact), "LIFELINES").commitAllowingStateLoss();
            getDialog().dismiss();
        }
    }

    @Override
    public void responseUpdateLifeline(Contact contact) {
        // The adapter is refreshed with the server's updated contact before the request is resent,
        // and that resend ends in responseResendRequest.
        if (mRefreshAdapter != null) mRefreshAdapter.refresh(contact);
        this.mLifeLineController.resendRequestClient(contact);
    }

    @Override
    public void responseVerifyContact(boolean success, Contact contact, int position) {

    }

    @Override
    public void responseGetLifelines(boolean success, List<Contact> lifelineList) {

    }

    @Override
    public void responseSaveLifelines(boolean success) {

    }

    @Override
    public void responseVerifyPhone(boolean iSuccess, String lastPhone, int position, PhoneVerification verification) {
        if (iSuccess) {
            // Only a verified number is copied onto the contact, using the digits and country code
            // captured when resend was tapped.
            mContact.phone = mPhoneNumber;
            mContact.countryCode = mCountryCode;
            // An empty or "-1" server id means the contact was never saved, so it is only marked
            // as added and checked locally, with no server call.
            if (mContact.id_server.equals("") || mContact.id_server.equals("-1")) {
                mContact.status = TYPE_ADD;
                mContact.isChecked = true;
                if (mRefreshAdapter != null) mRefreshAdapter.refresh(mContact);
                getDialog().dismiss();
            } else {
                // A saved contact goes back to pending and is updated on the server;
                // responseUpdateLifeline then resends the request.
                mContact.status = TYPE_PENDING;
                mLifeLineController.updateLifeline(mContact);
            }
        } else {
            // A failed verification leaves the contact unchanged and the dialog open, so the user
            // can correct the number.
            LifeLineApp.showSnackBar(this.rootView, this.getResources().getString(R.string.required_mobile_phone), this.getResources().getColor(R.color.red_alert), 0);
        }
    }

    public interface RefreshAdapter {
        void refresh(Contact contact);

        void remove(Contact contact);
    }

    private void deleteLifeLine(String id) {
        // Sends DELETE to API_URL + "lifeline/" + id with no body. On success the contact becomes
        // unchecked TYPE_ADD, the adapter is refreshed and the dialog closes.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.DELETE, LifeLineApp.API_URL + "lifeline/" + id, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LifeLineApp.get().dismissProgressDialog();
                        mContact.status = TYPE_ADD;
                        mContact.isChecked = false;
                        if (mRefreshAdapter != null) mRefreshAdapter.refresh(mContact);
                        getDialog().dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the progress dialog is closed and the error only logged, so the contact
                // keeps its status and the dialog stays open.
                LifeLineApp.get().dismissProgressDialog();
                Log.d("Error.Response", error.toString() + "");
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The server expects the auth token in this header on every call, and the DELETE
                // has no other credentials.
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }

        };

        // The progress dialog is shown before the request is queued, and both listeners dismiss it
        // whether the call succeeds or fails.
        LifeLineApp.get().setProgressDialog(getActivity(), "Cancel Request...");
        LifeLineApp.get().getRequestQueue().add(request);
    }
}
