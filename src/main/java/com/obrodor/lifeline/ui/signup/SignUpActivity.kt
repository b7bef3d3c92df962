/*
 * Runs the sign-up screen, which collects name, country, phone, email and employee ID and passes
 * them to SignUpViewModel when the button is tapped. The click handler disables the button. The
 * internal methods then show field errors, a progress dialog, an alert, or navigation, and
 * re-enable the button when errors are shown or a request ends. While the screen is resumed,
 * observeSignUp is called with this activity. The country picker's result fills the country
 * fields, stores the country in shared preferences and sets countryAlpha, which signUp reads. The
 * phone field gets a number-formatting watcher chosen from the network country, which
 * setCountryDefault can replace.
 */
package com.obrodor.lifeline.ui.signup

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import com.obrodor.lifeline.Analytics
import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.R
import com.obrodor.lifeline.activity.BaseActivity
import com.obrodor.lifeline.activity.FindCountryActivity
import com.obrodor.lifeline.activity.SupportRequestActivity
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity
import com.obrodor.lifeline.custom.EditText
import com.obrodor.lifeline.custom.TextView
import com.obrodor.lifeline.custom.TintHelper
import com.obrodor.lifeline.databinding.ActivitySignUpBinding
import com.obrodor.lifeline.util.PermissionUtil
import com.obrodor.lifeline.util.setHintNormal
import java.util.Locale
import kotlinx.coroutines.launch

class SignUpActivity : BaseActivity() {

    private lateinit var binding: ActivitySignUpBinding

    private val analytics by lazy { Analytics(this) }
    /**
     * One private preferences file is shared by the view model factory, the country picker result
     * and the carrier lookup.
     */
    private val sharedPreferences: SharedPreferences by lazy { getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE) }
    /**
     * The viewModels delegate builds the view model lazily on first access, passing the factory
     * the same preferences instance.
     */
    internal val viewModel: SignUpViewModel by viewModels {
        SignUpViewModel.provideFactory(sharedPreferences)
    }

    /**
     * Set to false once the user picks a country through the picker.
     */
    private var usesDefaultCountry: Boolean = true

    /**
     * Holds only the watcher installed by setCountryDefault, so that one can be removed before the
     * next is added.
     */
    private var phoneNumberFormattingTextWatcher: PhoneNumberFormattingTextWatcher? = null

    /**
     * Alpha code from the country picker, passed as is to signUp, so it is null until a country
     * has been picked.
     */
    private var countryAlpha: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //decorative UI settings
        setupDecorativeUI()

        //edittext fields
        setupFullNameField()
        setupCountryCodeField()
        setupPhoneNumberField()
        setupEmailField()
        setupEmployeeIdField()

        //ui actions
        setupSignUpAction()

        // repeatOnLifecycle restarts the block on each resume and cancels it on pause, so
        // observation runs only while the screen is in front.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeSignUp(this@SignUpActivity)
            }
        }
    }

    /**
     * Ends a request by re-enabling the button the click disabled, dismissing the app-wide
     * progress dialog and asking the view model to reset its state.
     */
    internal fun onRequestFinished() {
        binding.signupButton.isEnabled = true
        LifeLineApp.get().dismissProgressDialog()
        viewModel.resetState()
    }

    internal fun onInvalidCredentials() {
        // Skipped while finishing, because a dialog cannot be attached to a window that is being
        // torn down.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.label_verify_credentials_and_try_again))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    internal fun showProgressDialog() {
        LifeLineApp.get().setProgressDialog(this, getString(R.string.please_wait_label))
    }

    internal fun showErrors(errors: List<SignUpErrorState>) {
        // Failed validation sends no request, so the button disabled by the click is freed here.
        binding.signupButton.isEnabled = true
        errors.forEach {
            // Maps each error's field to its input and error label; since this when is an
            // expression, it must cover every SignUpField value to compile.
            val (field, errorView) = when (it.field) {
                SignUpField.Name -> Pair(binding.fullNameField, binding.fullNameError)
                SignUpField.Phone -> Pair(binding.phoneNumberField, binding.phoneNumberError)
                SignUpField.Email -> Pair(binding.emailField, binding.emailError)
                SignUpField.EmployeeId -> Pair(binding.employeeIdField, binding.employeeIdError)
                SignUpField.CountryCode -> Pair(binding.countryField, binding.countryError)
            }
            updateFieldAfterError(field, errorView, it)
        }
    }

    internal fun navigateToVerifyActivity() {
        startActivity(Intent(this, VerifyCodeActivity::class.java))
    }

    /**
     * Activity Result fired when a user selects/updates their country code
     */
    private val getCountryResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The picker returns the country code, name and alpha code as string extras.
            val countryCode: String? = result.data?.getStringExtra("countrycode")
            val countryLabel: String? = result.data?.getStringExtra("countryname")
            countryAlpha = result.data?.getStringExtra("countryalpha")
            usesDefaultCountry = false

            binding.phoneCode.setText("+" + countryCode)
            binding.countryField.setText(countryLabel)
            // The chosen country is saved under the sign-in keys, so it persists past this screen.
            sharedPreferences.edit()
                .putString("CountryNameSignIn", countryLabel)
                .putString("CountryCodeSignIn", countryCode)
                .apply()
        }
        // Runs even when the picker is cancelled, and hides the country error once the field no
        // longer shows the literal placeholder text.
        if (binding.countryField.text.toString() != "Select Country") {
            binding.countryError.visibility = View.GONE
        }
    }

    private fun updateFieldAfterError(editText: EditText, textView: TextView, error: SignUpErrorState) {
        // The clear drawable is optional, and null is passed through when the error defines none.
        TintHelper.setHintError(this, editText, textView, getString(error.errorString), AppCompatResources.getDrawable(this, error.fieldDrawable), error.clearDrawable?.let { getDrawable(it) })
    }

    private fun setupSignUpAction() {
        with(binding) {
            signupButton.setOnClickListener {

                val fullNameFieldText = fullNameField.text.toString()
                val phoneCodeFieldText = phoneCode.text.toString()
                val phoneFieldText = phoneNumberField.text.toString()
                val emailFieldText = emailField.text.toString()
                val employeeIdFieldText = employeeIdField.text.toString()

                // Disabled before the request to stop repeated taps; showErrors or
                // onRequestFinished turns it back on.
                signupButton.isEnabled = false

                // Arguments go in the order name, country alpha, phone, employee ID, email, which
                // differs from the order of the fields read above.
                viewModel.signUp(
                    fullNameFieldText,
                    countryAlpha,
                    phoneFieldText,
                    employeeIdFieldText,
                    emailFieldText
                )
            }
        }
    }

    private fun setupDecorativeUI() {
        // Alpha 0 and zero elevation make the toolbar blend into the background image.
        binding.signupToolbar.background.alpha = 0
        binding.signupBarLayout.elevation = 0f

        setSupportActionBar(binding.signupToolbar)
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(false)
            it.setHomeAsUpIndicator(R.drawable.back_arrow_white)
            it.setDisplayHomeAsUpEnabled(true)
        }
        LifeLineApp.sTwilight_shore_gif?.into(binding.signupBackground)

        binding.oneOfTheFollowingLabel.also { textView ->
            SpannableStringBuilder().also { builder ->
                val boldSpan = StyleSpan(Typeface.BOLD).also { span ->
                    builder.setSpan(span, builder.length, builder.append(getString(R.string.getStarted_and_label)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                builder.append(" ${getString(R.string.getStarted_one_of_the_following_label)}")
                textView.setText(builder)
            }
        }

        // Logs the help interaction first, then opens the support screen and hides the keyboard.
        binding.contactSupportLabel.setOnClickListener {
            analytics.logInteractionEvent("ux", "account", "sign in help")
            startActivity(Intent(this, SupportRequestActivity::class.java))
            hideSoftKeyboard()
        }
    }

    private fun setupFullNameField() {
        binding.fullNameField.also { editText ->
            editText.setOnFocusChangeListener { _: View?, _: Boolean ->
                setHintNormal(editText, binding.fullNameError, R.drawable.name)
            }
            // Returning false lets the EditText still handle the touch for focus and cursor, while
            // performClick on ACTION_UP keeps click semantics for accessibility; the error state
            // is cleared on every touch event.
            editText.setOnTouchListener { v: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                setHintNormal(editText, binding.fullNameError, R.drawable.name)
                false
            }
        }
    }

    private fun setupCountryCodeField() {
        // Returning true consumes all touches, so the field never takes text input, and launching
        // only on ACTION_UP gives one picker per tap.
        binding.countryField.setOnTouchListener { v, event ->
            v.performClick()
            if (event.action == MotionEvent.ACTION_UP) getCountryResult.launch(Intent(this, FindCountryActivity::class.java))
            true
        }
    }

    private fun setupPhoneNumberField() {
        binding.phoneNumberField.let { editText ->
            editText.setOnTouchListener { v: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                setHintNormal(editText, binding.phoneNumberError, R.drawable.phone_blue)
                // Each touch event and the clear_x drawable are passed to the shared EditText
                // helpers.
                EditText.buttonClear(v, event, getDrawable(R.drawable.clear_x))
                EditText.disableButtonClear()
                false
            }
            editText.setOnFocusChangeListener { _: View?, _: Boolean ->
                TintHelper.setHintNormal(binding.phoneNumberField, binding.phoneNumberError, getDrawable(R.drawable.phone_blue), null)
            }
        }

        // The network country ISO is uppercased before use, for example "us" becomes "US", to
        // choose the formatting rules.
        val manager: TelephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCode: String? = manager.networkCountryIso
        binding.phoneNumberField.addTextChangedListener(PhoneNumberFormattingTextWatcher(countryCode?.uppercase(Locale.getDefault())))
    }

    private fun setupEmailField() {
        binding.emailField.also { editText ->
            editText.setOnFocusChangeListener { _: View?, _: Boolean ->
                setHintNormal(editText, binding.emailError, R.drawable.email_blue)
            }
            editText.setOnTouchListener { v: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                setHintNormal(editText, binding.emailError, R.drawable.email_blue)
                EditText.buttonClear(v, event, getDrawable(R.drawable.clear_x))
                false
            }
        }
    }

    private fun setupEmployeeIdField() {
        binding.employeeIdField.also { editText ->
            editText.setOnFocusChangeListener { _: View?, _: Boolean ->
                setHintNormal(editText, binding.employeeIdError, R.drawable.name)
            }
            editText.setOnTouchListener { v: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                setHintNormal(editText, binding.employeeIdError, R.drawable.name)
                EditText.buttonClear(v, event, getDrawable(R.drawable.clear_x))
                false
            }
        }
    }

    private fun requestPhonePermissions() {
        val permissions = arrayOf(
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE
        )
        // All requested permissions go in one request under request code 0.
        ActivityCompat.requestPermissions(this, permissions, 0)
    }

    /**
     * Permissions are requested only when all three are denied; if any one is granted, or when
     * PermissionUtil.isM() is false, the number is read straight away.
     */
    private fun checkPermissionPhone() {
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPhonePermissions()
            } else getPhoneNumber()
        } else getPhoneNumber()
    }

    private fun getPhoneNumber() {
        // Store the mobile carrier name
        val manager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The carrier name is stored before any permission check, so it is saved even when reading
        // the number is not allowed.
        val carrierName = manager.networkOperatorName
        sharedPreferences.edit().putString("mobileCarrier", carrierName).apply()

        val countryCode = manager.networkCountryIso

        // Mirrors the request check: it returns only when all three permissions are denied.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        var phoneNumber = manager.line1Number
        if (phoneNumber != null) {
            if (phoneNumber.isNotEmpty()) {
                // Remove the country code
                if (phoneNumber.startsWith("1")) {
                    phoneNumber = phoneNumber.substring(1)
                }

                // Set values to edittext
                binding.phoneNumberField.setText(phoneNumber)
            }
        }
        // After a number has been read, the network country is used to replace the phone
        // formatting watcher.
        if (countryCode != null) {
            setCountryDefault(countryCode)
        }
    }

    /**
     * Removing the previous stored watcher first keeps two formatters from both rewriting the
     * phone text on each change.
     */
    private fun setCountryDefault(alphaCode: String) {
        // Remove text changed listener
        phoneNumberFormattingTextWatcher?.also { textWatcher ->
            binding.phoneNumberField.removeTextChangedListener(textWatcher)
        }

        // Add a formatting watcher for the given country
        phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(alphaCode.uppercase(Locale.getDefault()))
        binding.phoneNumberField.addTextChangedListener(phoneNumberFormattingTextWatcher)
    }
}
