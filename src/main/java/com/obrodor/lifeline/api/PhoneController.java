/*
 * Checks phone numbers against the verification endpoint and turns the server's status code into a
 * verified or unverified result. verifyPhone sends the number it is given, while verifyContact
 * first builds the number from a contact's country code and phone. Both create a client from the
 * app's shared rest adapter and report to the IAPhoneController listener passed to the
 * constructor. Results arrive asynchronously, so that listener must still be able to handle a
 * result when the callback runs.
 */
package com.obrodor.lifeline.api;

import android.app.Activity;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.PhoneVerification;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PhoneController {

    /**
     * Receives the outcome of every verify call exactly once, from either success or failure.
     */
    IAPhoneController iaPhoneController;
    Activity mActivity;

    public PhoneController(Activity activity, IAPhoneController iaPhoneController) {
        this.iaPhoneController = iaPhoneController;
        mActivity = activity;
    }

    /**
     * status is the server's code, or 0 when the request itself failed. For a phone check that
     * failure also passes null verification data.
     */
    public interface IAPhoneController {
        void responseVerifyPhone(boolean isVerified, String phoneMember, int status, PhoneVerification phoneVerification);
        void responseVerifyContact(boolean isVerified, Contact contact, int status);
    }


    /**
     * carrier and caller go into the request body unchanged. The phone is also sent as given,
     * without the digit filtering that verifyContact applies.
     */
    public void verifyPhone(final String phone, final boolean carrier, final boolean caller) {
        // A fresh client proxy is created from the shared adapter on every call.
        PhoneVerificationClient phoneVerificationClient = LifeLineApp.getRestAdapter().create(PhoneVerificationClient.class);
        PhoneVerificationBody body = new PhoneVerificationBody(phone, carrier, caller);

        phoneVerificationClient.phoneCheck(LifeLineApp.AUTH_TOKEN, body, new Callback<Response<PhoneVerification>>() {


            @Override
            public void success(Response<PhoneVerification> phoneVerificationResponse, retrofit.client.Response response) {
                // Only the codes listed here are mapped. Any other status code is reported as
                // unverified.
                switch (phoneVerificationResponse.getStatusCode()) {
                    // Mobile, landline, toll free and VoIP numbers count as verified. For example,
                    // a 105 reply gives isVerified true with status 105 and the returned data.
                    case 100: // mobile number
                    case 101: // landline number ,
                    case 104: // toll free
                    case 105: // VoIP
                        iaPhoneController.responseVerifyPhone(true, phone, phoneVerificationResponse.getStatusCode(), phoneVerificationResponse.getData());
                        break;

                    case 102: // SMS unreachable number ,
                    case 103: // invalid number
                        iaPhoneController.responseVerifyPhone(false, phone, phoneVerificationResponse.getStatusCode(), phoneVerificationResponse.getData());
                        break;

                    // Every group below the verified one makes the same unverified call. To change
                    // the outcome for one code, move its case label into its own branch.
                    case 106: // VoIP check failed but should have passed
                    case 107: // VoIP check passed but should have failed
                        iaPhoneController.responseVerifyPhone(false, phone, phoneVerificationResponse.getStatusCode(), phoneVerificationResponse.getData());
                        break;

                    case 113: // Member not found"
                    default:
                        iaPhoneController.responseVerifyPhone(false, phone, phoneVerificationResponse.getStatusCode(), phoneVerificationResponse.getData());
                        break;

                }

            }

            // No server reply exists here, so status 0 and null data are reported.
            @Override
            public void failure(RetrofitError error) {
                iaPhoneController.responseVerifyPhone(false, phone, 0, null);
            }
        });

    }

    /**
     * The contact object is passed back unchanged so the listener can match the result to it. The
     * request always sets carrier to true and caller to false.
     */
    public void verifyContact(final Contact contact) {
        PhoneVerificationClient phoneVerificationClient = LifeLineApp.getRestAdapter().create(PhoneVerificationClient.class);

        // Removing all characters except digits and dots
        String phoneToVerify = contact.countryCode + contact.phone;
        // For example, country code +1 and phone (555) 123-4567 become 15551234567. A null part
        // turns into the text null during concatenation, and its letters are then stripped.
        String phone = phoneToVerify.replaceAll("[^\\d.]","");

        PhoneVerificationBody body = new PhoneVerificationBody(phone, true, false);

        phoneVerificationClient.phoneCheck(LifeLineApp.AUTH_TOKEN, body, new Callback<Response<PhoneVerification>>() {


            @Override
            public void success(Response<PhoneVerification> phoneVerificationResponse, retrofit.client.Response response) {
                // Only codes 100 to 107 are mapped here. Any other code, including 113, is reported
                // as unverified.
                switch (phoneVerificationResponse.getStatusCode()) {
                    // These are the same four verified codes as in verifyPhone.
                    case 100: // mobile number
                    case 101: // landline number ,
                    case 104: // toll free
                    case 105: // VoIP
                        iaPhoneController.responseVerifyContact(true, contact, phoneVerificationResponse.getStatusCode());
                        break;

                    case 102: // SMS unreachable number ,
                    case 103: // invalid number
                        iaPhoneController.responseVerifyContact(false, contact, phoneVerificationResponse.getStatusCode());
                        break;

                    // 106 and 107 fall through to default, so they give the same unverified result
                    // as any unlisted code.
                    case 106: // VoIP check failed but should have passed
                    case 107: // VoIP check passed but should have failed
                    default:
                        iaPhoneController.responseVerifyContact(false, contact, phoneVerificationResponse.getStatusCode());
                        break;

                }

            }

            // Status 0 tells the listener that no server reply arrived.
            @Override
            public void failure(RetrofitError error) {
                iaPhoneController.responseVerifyContact(false, contact, 0);
            }
        });

    }

}
