/*
 * Runs the code-entry step of onboarding. When a member first reaches this screen, it asks the
 * server through the view model to send a verification code. It shows the stored phone number
 * formatted for its country, and lets the user resend a limited number of times before a 60-second
 * lockout. A watcher on one full-code field is given the four digit fields; when the fourth field
 * gains text, the four are joined and sent for checking. Status codes in each response choose a
 * snackbar or the next screen. Shared preferences carry the member id, phone, country and progress
 * flags, and the static mActivity lets other screens close this one.
 */
package com.obrodor.lifeline.ui.verifycode

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.appbar.AppBarLayout
import com.obrodor.lifeline.Analytics
import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.R
import com.obrodor.lifeline.activity.BaseActivity
import com.obrodor.lifeline.activity.DisarmCreateActivity
import com.obrodor.lifeline.activity.FindCountryActivity
import com.obrodor.lifeline.activity.FindEnterpriseActivity
import com.obrodor.lifeline.activity.GetStartedActivityLegacy
import com.obrodor.lifeline.activity.OrganizationCheck
import com.obrodor.lifeline.activity.SignInActivity
import com.obrodor.lifeline.activity.SupportRequestActivity
import com.obrodor.lifeline.activity.VerifyConsumerActivity
import com.obrodor.lifeline.activity.VerifyEnterpriseActivity
import com.obrodor.lifeline.activity.WalkthroughActivity
import com.obrodor.lifeline.api.MembersClient
import com.obrodor.lifeline.api.Response
import com.obrodor.lifeline.api.VerifyCodeClient
import com.obrodor.lifeline.databinding.ActivityVerifyCodeKtxBinding
import com.obrodor.lifeline.fragment.VerifySuccessDialogFragment
import com.obrodor.lifeline.util.OnTouchCodeVerifyUtil
import com.obrodor.lifeline.util.TextWatcherFullCodeVerifyUtil
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import retrofit.Callback
import retrofit.RetrofitError

class VerifyCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityVerifyCodeKtxBinding

    /**
     * Lazy because getSharedPreferences needs an attached context; the first read happens inside
     * onCreate, after attach.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE)
    }

    private val analytics: Analytics by lazy {
        Analytics(this)
    }

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * such as rotation.
     */
    private val viewModel: VerifyCodeViewModel by viewModels()

    /**
     * Both animations are created once and reused; their duration and fillAfter are set again just
     * before each start.
     */
    private val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
    private val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
    /**
     * True while the help block is faded in. It keeps each app bar offset callback from restarting
     * the same fade.
     */
    private var visible = true
    /**
     * Counts taps that led to a resend, starting at 0. The automatic first send is not counted,
     * and countDown resets it to 0.
     */
    private var intentResendCode = 0
    private var codeVerify = ""
    //
    //  onCreate
    //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "VerifyCodeActivity OnCreate")
        binding = ActivityVerifyCodeKtxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stored so the static finishActivity(), and isValidate, can close this instance.
        mActivity = this
        codeText()
        getSirenLights()
        updateUserInfo()

        // The offset is 0 when the app bar is fully expanded and grows negative as it collapses.
        // With the limit of -25, an offset of -30 fades the help out and -10 fades it back in. An
        // offset of exactly -25 changes nothing.
        binding.verifyCodeAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset < VERTICAL_LIMIT_OFFSET) {
                if (visible) {
                    binding.verifyCodeHelpRl.animation = fadeOutAnimation
                    fadeOutAnimation.duration = 1200
                    // fillAfter keeps alpha at 0 after the fade ends, so the block stays hidden
                    // instead of snapping back.
                    fadeOutAnimation.fillAfter = true
                    binding.verifyCodeHelpRl.startAnimation(fadeOutAnimation)
                    visible = false
                }
            } else if (verticalOffset > VERTICAL_LIMIT_OFFSET) {
                if (!visible) {
                    binding.verifyCodeHelpRl.animation = fadeInAnimation
                    fadeInAnimation.duration = 1200
                    fadeInAnimation.fillAfter = true
                    binding.verifyCodeHelpRl.startAnimation(fadeInAnimation)
                    visible = true;
                }
            }
        })

        // Skipped when the activity is recreated from saved state, so rotation does not send
        // another code.
        if (savedInstanceState == null) {
            val memberId = sharedPrefs.getString("member_id", "")
            // The marker holds the member id that last got an automatic send. A code goes out once
            // per member id, even across later visits. For example, a marker of "42" and a member
            // of "42" skip the send.
            if (sharedPrefs.getString("verification_code_first_send", null) != memberId) {
                Log.d(TAG, "VerifyCodeActivity getCode")
                getCode()
                // The marker is written right after the request is started, not on success. A
                // failed first send is therefore not retried on return; the user must tap resend.
                sharedPrefs.edit().putString("verification_code_first_send", memberId).apply()
            }
        }
        val info: String?
        // The stored country_alpha picks the formatting rules. The device locale's country is used
        // when none is stored. With no phone stored (the sign-in by name) the line stays empty.
        info = PhoneNumberUtils.formatNumber(
            sharedPrefs.getString("phone", ""),
            sharedPrefs.getString("country_alpha", Locale.getDefault().country)
        )
        // formatNumber returns null when it cannot format the number, and then the information
        // text keeps its layout value.
        if (info != null) binding.verifyCodeInformationTv.text = String.format(getString(R.string.verifyCode_information_tv), info)

        // Records that onboarding has reached the verify step, for any code that reads
        // registration_progress.
        sharedPrefs.edit().putString("registration_progress", "Verify").apply()

        binding.verifyCodeResendCodeBtn.setOnClickListener {

            // Taps one to four each send a code while raising the counter from 0 to 4. The fifth
            // tap disables the button and opens the limit dialog instead.
            if (intentResendCode < 4) {
                getCode()
                intentResendCode += 1
            } else {
                // Stays disabled until the countdown's onFinish enables it again.
                binding.verifyCodeResendCodeBtn.isEnabled = false
                resendDialog()
            }
        }
    }

    //
    //  onResume
    //
    override fun onResume() {
        super.onResume()
        analytics.logScreenView("verify number")
        // Every resume closes the earlier onboarding screens through their static finishActivity
        // calls, so Back does not lead into them.
        SignInActivity.finishActivity()
        GetStartedActivityLegacy.finishActivity()
        VerifyEnterpriseActivity.finishActivity()
        VerifyConsumerActivity.finishActivity()
        WalkthroughActivity.finishActivity()
        OrganizationCheck.finishActivity()
        FindCountryActivity.finishActivity()
        FindEnterpriseActivity.finishActivity()
        SupportRequestActivity.finishActivity()
        Log.d(TAG, "VerifyCodeActivity OnResume")
    }

//
//  Toolbar menu button
//
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item is handled here; everything goes to the base class.
        return super.onOptionsItemSelected(item)
    }

//
//  codeText setting four EditText and VerifyCodeSetting
//
    private fun codeText() {
        addOnTouchListenerToDigitField(binding.verifyCodeCode1Et)
        addOnTouchListenerToDigitField(binding.verifyCodeCode2Et)
        addOnTouchListenerToDigitField(binding.verifyCodeCode3Et)
        addOnTouchListenerToDigitField(binding.verifyCodeCode4Et)

        // Only the fourth field is watched, as the last one filled. Text appearing there triggers
        // the check, and clearing it (empty text) does not.
        binding.verifyCodeCode4Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            //
            //  After 4 digit filling the field
            //
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        stringGetCode()
                    }
                }
            }
        })

        // Focus starts on the full-code field so typed digits reach its watcher first.
        binding.verifyCodeFullCode.requestFocus()
        binding.verifyCodeFullCode.addTextChangedListener(
            TextWatcherFullCodeVerifyUtil(
                this,
                binding.verifyCodeFullCode,
                binding.verifyCodeCode1Et,
                binding.verifyCodeCode2Et,
                binding.verifyCodeCode3Et,
                binding.verifyCodeCode4Et
            )
        )
    }

    private fun addOnTouchListenerToDigitField(editText: EditText) {
        editText.setOnTouchListener(OnTouchCodeVerifyUtil(this, binding.verifyCodeFullCode))
    }

//
//  Dialog shown when the resend attempts are used up
//
    private fun resendDialog() {
        // Not cancelable, so OK is the only way out. OK starts the countdown; a dismissal without
        // it would leave the button disabled with no timer to enable it.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.verifyCode_maxNumberIntents))
            .setMessage(getString(R.string.verifyCode_maxNumberIntentsMessage))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.OK)) { dialog, which ->
                countDown()
                dialog.dismiss()
            }
            .show()
    }

    //
//  countDown for resend code (60 sec.)
//
    private fun countDown() {
        // Runs 60000 ms, ticking each 1000 ms. A tick at 59400 ms left gives 59400 / 1000 = 59,
        // and 59 % 60 = 59, so the label reads 59 followed by the seconds text.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.verifyCodeResendCodeBtn.text =
                    (((millisUntilFinished / 1000) % 60).toString() + " " + getString(
                        R.string.verifyCode_resend_seconds
                    ))
            }

            override fun onFinish() {
                binding.verifyCodeResendCodeBtn.run {
                    isEnabled = true
                    text = getString(R.string.verifyCode_resend_code)
                }
                // After the lockout the user again gets four resend taps.
                intentResendCode = 0
            }
        }.start()
    }

    //
//  Get code
//
    private fun getCode() {
        val verifyClient = LifeLineApp.getRestAdapter().create(VerifyCodeClient::class.java)

        // A missing member id is sent as an empty string. Status 102 and 103 mean the send failed,
        // and 105 means it was sent; any other code shows nothing. mGoogleTest hides only the red
        // failure snackbars. The second lambda handles a request that failed outright.
        viewModel.requestCode(sharedPrefs.getString("member_id", "") ?: "", {
            when (it.statusCode) {
                102 -> {
                    if (!LifeLineApp.mGoogleTest)
                        LifeLineApp.showRedSnackBar(this, getString(R.string.verifyCode_snackbar_messageFailed), Toast.LENGTH_SHORT)
                }
                103 -> {
                    if (!LifeLineApp.mGoogleTest)
                        LifeLineApp.showRedSnackBar(this, getString(R.string.verifyCode_snackbar_messageFailed), Toast.LENGTH_SHORT)
                }
                105 -> {
                    LifeLineApp.showBlueSnackBar(this, getString(R.string.verifyCode_snackbar_messageSend), Toast.LENGTH_SHORT)
                }
            }
        }, {
            if (!LifeLineApp.mGoogleTest)
                LifeLineApp.showRedSnackBar(this, getString(R.string.verifyCode_snackbar_messageFailed), Toast.LENGTH_SHORT)
        })
    }

//
//  creates a string from the code fields
//
    private fun stringGetCode() {
        codeVerify = ""
        Log.d(TAG, "getCode: 1, 2, 3, 4")
        // Fields holding 1, 2, 3 and 4 give "1234". An empty field just makes the code shorter.
        codeVerify = "" + binding.verifyCodeCode1Et.text + binding.verifyCodeCode2Et.text +
                binding.verifyCodeCode3Et.text + binding.verifyCodeCode4Et.text
        // The keyboard is hidden before checkCode puts up its progress dialog.
        hideSoftKeyboard()
        checkCode(codeVerify)
        // Cleared after the call, so the field does not keep the last entered code.
        codeVerify = ""
    }

    //
//  Check verification code
//
    private fun checkCode(codeVerify: String) {
        // An organization_id other than "1" is logged as enterprise. A missing id defaults to "1"
        // and is logged as consumer.
        if (sharedPrefs.getString("organization_id", "1") != "1") {
            analytics.logInteractionEvent("onboarding","verify number clicked", "enterprise")
        } else {
            analytics.logInteractionEvent("onboarding","verify number clicked", "consumer")
        }
        // Every response path and the failure path dismiss this dialog. On 100, 101 and 105 it is
        // dismissed twice, once in the helper and once below.
        LifeLineApp.get().setProgressDialog(this, getString(R.string.verifyCode_validate_code))

        viewModel.checkCode(sharedPrefs.getString("member_id", "") ?: "", codeVerify, {
            when (it.statusCode) {
                // 100 and 101 are both treated as a wrong code; only 105 counts as valid.
                100 -> {
                    codeNotValidate()
                }
                101 -> {
                    codeNotValidate()
                }
                105 -> {
                    isValidate()
                }
            }
            LifeLineApp.get().dismissProgressDialog()
        }, {
            Log.d(TAG, "failure: 5")

            LifeLineApp.get().dismissProgressDialog()
            LifeLineApp.showRedSnackBar(this, getString(R.string.verifyCode_snackbar_validateFailed), Toast.LENGTH_SHORT)
            // Emptying the full-code field and refocusing it lets the user type the code again.
            clearFullCodeField()
        })
    }

    //
//  Not valid code
//
    private fun codeNotValidate() {
        LifeLineApp.get().dismissProgressDialog()
        LifeLineApp.showRedSnackBar(this, getString(R.string.verifyCode_snackbar_invalidCode), Toast.LENGTH_SHORT)

        clearFullCodeField()
    }

    //
//  clear full code field
//
    private fun clearFullCodeField() {
        binding.verifyCodeFullCode.setText("")
        binding.verifyCodeFullCode.requestFocus()
    }

    //
//  Call for user siren value
//
    private fun getSirenLights() {
        val memberService = LifeLineApp.getRestAdapter().create(MembersClient::class.java)
        memberService.getSiren(sharedPrefs.getString("member_id", ""), LifeLineApp.AUTH_TOKEN,
            object : Callback<Response<*>> {
                override fun success(args: Response<*>, response: retrofit.client.Response) {
                    // Only status 100 is used, with data as the string "0" or "1". Any other
                    // number, and a failed request, leave the stored siren_lights value unchanged.
                    if (args.statusCode == 100) {
                        when (Integer.parseInt(args.data as String)) {
                            0 -> {
                                sharedPrefs.edit().putBoolean("siren_lights", false).apply()
                            }
                            1 -> {
                                sharedPrefs.edit().putBoolean("siren_lights", true).apply()
                            }
                        }
                    }
                }

                override fun failure(error: RetrofitError)  {
                }
            })
    }

    //
//  If code valid go to DisarmCreateActivity
//
    private fun isValidate() {
        analytics.logInteractionEvent("onboarding","verify success")
        LifeLineApp.get().dismissProgressDialog()
        // The success dialog appears only when isLogin is true and registration_step is "4".
        // Missing values default to false and "1", which leads to DisarmCreateActivity.
        // commitAllowingStateLoss lets the add go through even if the response arrives after the
        // state was saved.
        if (sharedPrefs.getBoolean("isLogin", false) && sharedPrefs.getString("registration_step", "1") == "4") {
            supportFragmentManager.beginTransaction()
                .add(VerifySuccessDialogFragment.newInstance(this), VERIFY_SUCCESS).commitAllowingStateLoss()
        } else {
            // The next screen is started before this one and the earlier onboarding screens are
            // finished, so the task never empties in between.
            startActivity(Intent(this, DisarmCreateActivity::class.java))
            SignInActivity.finishActivity()
            GetStartedActivityLegacy.finishActivity()
            VerifyEnterpriseActivity.finishActivity()
            VerifyConsumerActivity.finishActivity()
            WalkthroughActivity.finishActivity()
            OrganizationCheck.finishActivity()
            FindCountryActivity.finishActivity()
            FindEnterpriseActivity.finishActivity()
            SupportRequestActivity.finishActivity()
            // mActivity was set to this instance in onCreate.
            mActivity!!.finish()
        }
    }

    //
//  PUT Update user mobile device info
//
    private fun updateUserInfo() {
        try {
            val obj = JSONObject()
            // Volley sends this as a POST, while the body names put as the method.
            obj.put("_method", "put")
            obj.put("build_number", LifeLineApp.get().buildVersion)
            obj.put("version", LifeLineApp.get().androidVersion)
            obj.put("model", LifeLineApp.get().deviceModel)
            obj.put("carrier", sharedPrefs.getString("mobileCarrier", ""))
            val url =
                LifeLineApp.API_URL + "member/" + sharedPrefs.getString("member_id", "")
            val userInfoRequest = object : JsonObjectRequest(Request.Method.POST, url, obj, com.android.volley.Response.Listener {
                Log.d("response", it.toString())
            }, com.android.volley.Response.ErrorListener {
                // On error, any open progress dialog is closed and the error is logged; success
                // only logs the response.
                LifeLineApp.get().dismissProgressDialog()
                Log.d("Error.Response", "" + it)
            }) {}
            val requestQueue = LifeLineApp.get().requestQueue
            requestQueue.add(userInfoRequest)
        } catch (e: JSONException) {
            Log.e("JSONException", e.toString())
        }
    }

    //
//  Companion object
//
    companion object {
        // Static like the Java screens' mActivity, so callers can close this screen by class.
        var mActivity: Activity? = null

        @JvmStatic
        fun finishActivity() {
            mActivity?.finish()
        }

        private const val TAG = "VerifyCodeActivity"
        private const val VERIFY_SUCCESS = "VerifySuccess"
        /**
         * Pixel threshold on the app bar's vertical offset where the help block fades out or back
         * in.
         */
        private const val VERTICAL_LIMIT_OFFSET = -25
    }
}
