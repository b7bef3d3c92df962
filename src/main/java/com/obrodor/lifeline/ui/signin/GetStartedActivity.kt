/*
 * Collects a full name, email and employee id, saves them to private shared preferences and passes
 * them to GetStartedViewModel.signIn. While the activity is resumed, it watches the view model's
 * state through observeGetStartedState. showErrors, showProgressDialog, onInvalidCredentials and
 * navigateToVerifyActivity are internal and are not called inside this class, so other code in the
 * module can use them. onCreate writes default preference values before wiring listeners, and
 * onResume later refills empty fields from those preferences. Focus and touch listeners clear each
 * field's error styling, and a hidden touch area opens an environment selector.
 */
package com.obrodor.lifeline.ui.signin

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obrodor.lifeline.Analytics
import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.R
import com.obrodor.lifeline.activity.BaseActivity
import com.obrodor.lifeline.activity.SupportRequestActivity
import com.obrodor.lifeline.activity.TermsOfServiceActivity
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity
import com.obrodor.lifeline.custom.EditText
import com.obrodor.lifeline.custom.TextView
import com.obrodor.lifeline.custom.TintHelper
import com.obrodor.lifeline.databinding.ActivityGetStartedBinding
import com.obrodor.lifeline.ui.environmentselector.EnvironmentSelectorBottomSheet
import com.obrodor.lifeline.ui.signup.SignUpActivity
import com.obrodor.lifeline.util.setHintNormal
import com.onesignal.OneSignal
import kotlinx.coroutines.launch

class GetStartedActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is wired; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityGetStartedBinding
    /**
     * Null until onCreate sets it to this activity; finishActivity goes through it, so that call
     * does nothing before onCreate.
     */
    var mActivity: Activity? = null

    /**
     * Counts ACTION_DOWN events inside the current five-second window of the environment selector
     * gesture.
     */
    private var tapCount = 0
    /**
     * Time the current tap window began; 0L means no window has started yet.
     */
    private var tapCounterStartMillis = 0L

    /**
     * Opened on first use and shared by the view model factory, initialConfiguration, the sign-in
     * click and onResume, so all of them read and write the same file.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(
            "com.obrodor.lifeline.SHARED_PREFS",
            Context.MODE_PRIVATE
        )
    }

    private val analytics: Analytics by lazy {
        Analytics(this)
    }

    /**
     * The factory hands the view model the same preferences, so creating the view model also opens
     * the lazy preferences.
     */
    internal val viewModel: GetStartedViewModel by viewModels {
        GetStartedViewModel.provideFactory(sharedPreferences)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mActivity = this

        // Runs on every onCreate, including recreation after a configuration change, so the
        // defaults it writes replace any earlier values each time.
        initialConfiguration()
        setupFullNameField()
        setupEmailField()
        setupEmployeeIdField()
        setupTermsOfService()
        setupChangeEnvironmentArea()
        setupSecondaryUIItems()
        setupSignInButton()

        // Collection starts each time the activity reaches RESUMED and is cancelled when it
        // pauses, so state changes made while paused are handled only after the next resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeGetStartedState(this@GetStartedActivity)
            }
        }
    }

    /**
     * Each error picks its input and error label through an exhaustive when over the three fields;
     * an empty list changes nothing, and a repeated field is simply restyled again.
     */
    internal fun showErrors(errors: List<GetStartedErrorState>) {
        errors.forEach { error ->
            val (editText, textView) = when (error.field) {
                GetStartedField.Name ->
                    binding.getStartedFullName to binding.getStartedErrorFullName
                GetStartedField.Email ->
                    binding.getStartedEmailAddress to binding.getStartedErrorEmail
                GetStartedField.EmployeeId ->
                    binding.getStartedEmployeeId to binding.getStartedErrorEmployeeId
            }
            updateFieldAfterError(editText, textView, error)
        }
    }

    internal fun showProgressDialog() {
        // Shown through the app singleton with the verify-account message; this class never
        // dismisses it.
        LifeLineApp.get().setProgressDialog(
            this@GetStartedActivity,
            getString(R.string.progress_verifyAccount)
        )
    }

    internal fun onInvalidCredentials() {
        // Skips the dialog while the activity is finishing, because its window is going away. The
        // dialog cannot be cancelled, so only the OK button closes it.
        if (!isFinishing) {
            AlertDialog.Builder(this@GetStartedActivity)
                .setMessage(getString(R.string.label_verify_credentials_and_try_again))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    internal fun navigateToVerifyActivity() {
        // This activity is not finished here, so pressing back on the verify screen returns to
        // this form.
        Intent(this, VerifyCodeActivity::class.java)
            .let(::startActivity)
    }

    private fun updateFieldAfterError(
        editText: EditText,
        textView: TextView,
        error: GetStartedErrorState
    ) {
        // Both drawables come from resource ids on the error state; a null clearDrawable passes
        // null through.
        TintHelper.setHintError(
            this,
            editText,
            textView,
            getString(error.errorString),
            AppCompatResources.getDrawable(this, error.fieldDrawable),
            error.clearDrawable?.let(::getDrawable)
        )
    }

    private fun initialConfiguration() {
        // Sets registration_time to now, all five notification counts to 10 and monitoring_push to
        // false. apply writes to disk later, but the in-memory values change at once, so the read
        // in the callback below already sees false.
        sharedPreferences
            .edit()
            .putLong("registration_time", System.currentTimeMillis())
            .putInt("notification_disturbance", 10)
            .putInt("notification_shady", 10)
            .putInt("notification_other", 10)
            .putInt("notification_repair", 10)
            .putInt("notification_meet", 10)
            .putBoolean("monitoring_push", false)
            .apply()

        // The tags argument is unused. Because monitoring_push was just set to false, deleteTags
        // runs unless something sets the flag back to true before the callback fires.
        OneSignal.getTags { tags ->
            if (!sharedPreferences.getBoolean("monitoring_push", false))
                LifeLineApp.deleteTags()
        }
    }

    private fun setupEmployeeIdField() {
        // Gaining or losing focus both reset the field to its normal look and clear any shown
        // error.
        binding.getStartedEmployeeId.setOnFocusChangeListener { v, hasFocus ->
            setHintNormal(
                this,
                binding.getStartedEmployeeId,
                binding.getStartedErrorEmployeeId,
                R.drawable.name
            )
        }

        // Calls performClick on ACTION_UP for accessibility and resets the styling on every event.
        // It lets buttonClear react to taps on the clear icon, then returns false so the EditText
        // still handles focus and cursor placement.
        binding.getStartedEmployeeId.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            setHintNormal(
                this,
                binding.getStartedEmployeeId,
                binding.getStartedErrorEmployeeId,
                R.drawable.name
            )
            EditText.buttonClear(
                v,
                event,
                getDrawable(R.drawable.clear_x)
            )
            false
        }
    }

    private fun setupSignInButton() {
        binding.getStartedSignInBtn.setOnClickListener {
            // All three fields go back to normal before the request, so errors from a previous
            // attempt disappear; new ones arrive only through showErrors.
            setHintNormal(
                this,
                binding.getStartedFullName,
                binding.getStartedErrorFullName,
                R.drawable.name
            )
            setHintNormal(
                this,
                binding.getStartedEmployeeId,
                binding.getStartedErrorEmployeeId,
                R.drawable.name
            )
            setHintNormal(
                this,
                binding.getStartedEmailAddress,
                binding.getStartedErrorEmail,
                R.drawable.email_blue
            )

            val fullName: String = binding.getStartedFullName.text.toString()
            val email: String = binding.getStartedEmailAddress.text.toString()
            val employeeId: String = binding.getStartedEmployeeId.text.toString()

            analytics.logInteractionEvent("ux", "sign in")

            // Saved before the result is known, so onResume can refill these values even if
            // sign-in fails.
            sharedPreferences
                .edit()
                .putString("name", fullName)
                .putString("email", email)
                .putString("employee_id", employeeId)
                .apply()

            // Blocks repeat submissions while the request runs; no code in this class enables the
            // button again.
            binding.getStartedSignInBtn.isEnabled = false

            viewModel.signIn(fullName, email, employeeId)
        }
    }

    private fun setupSecondaryUIItems() {
        // Loads the app-wide animated background into the header view only when the app has
        // prepared it.
        if (LifeLineApp.sTnight_shore_gif != null) {
            LifeLineApp.sTnight_shore_gif
                .into(binding.getStartedBack)
        }

        binding.getStartedOneOfTheFollowing.text = SpannableStringBuilder().apply {
            val style: StyleSpan = StyleSpan(Typeface.BOLD)
            // boldIndex is taken while the builder is empty, so it is 0. With a three-character
            // first string the bold span covers [0,3). Its exclusive end keeps the text appended
            // next from turning bold.
            val boldIndex: Int = length

            append(getString(R.string.getStarted_and_label))
            setSpan(style, boldIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            append(" ${getString(R.string.getStarted_one_of_the_following_label)}")
        }

        // Logs the help event, opens the support screen, then hides the keyboard that was left
        // open on this form.
        binding.getStartedContactSupport.setOnClickListener {
            analytics.logInteractionEvent("ux", "account", "sign in help")
            startActivity(Intent(this, SupportRequestActivity::class.java))
            hideSoftKeyboard()
        }

        binding.getStartedSignUp.setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
    }

    // Five taps within five seconds open the hidden environment selector
    private fun setupChangeEnvironmentArea() {
        binding.changeEnvironmentArea.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP)
                v.performClick()
            if (event.action == MotionEvent.ACTION_DOWN) {
                val currentMillis = System.currentTimeMillis()
                // Trace: DOWN events at 0, 1, 2, 3 and 4 seconds bring the count to 5 and open the
                // selector. A tap at 5.5 seconds falls outside the window and restarts the count
                // at 1. Taps after the fifth inside the same window push the count past 5, so the
                // sheet does not open again until a new window starts.
                if (tapCounterStartMillis == 0L || currentMillis - tapCounterStartMillis > 5_000L) {
                    tapCounterStartMillis = currentMillis
                    tapCount = 1
                } else {
                    tapCount++
                    if (tapCount == 5)
                        showBottomSheetEnvironmentSelectionDialog()
                }
                // Consuming ACTION_DOWN makes the view receive the rest of the gesture, including
                // the ACTION_UP that triggers performClick.
                return@setOnTouchListener true
            }
            false
        }
    }

    private fun setupTermsOfService() {
        binding.getStartedTermsService.text = SpannableStringBuilder().apply {
            append(getString(R.string.getStarted_you_accept))

            val style = StyleSpan(Typeface.BOLD)
            // boldIndex and linkIndex both equal the length after the first append, so the bold
            // and link-color spans cover exactly the same range, including the spaces around the
            // terms label.
            val boldIndex = length
            val prefix = getString(R.string.getStarted_terms_of_service)
            val color = ForegroundColorSpan(getColor(R.color.blue_link))
            val linkIndex = length
            append(" $prefix ")
            setSpan(color, linkIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(style, boldIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Appended after both spans are set, so this closing text stays plain and unbolded.
            append(getString(R.string.getStarted_by_creating_account))
        }
        // The whole text view opens the terms screen, not only the colored span.
        binding.getStartedTermsService.setOnClickListener {
            startActivity(Intent(this, TermsOfServiceActivity::class.java))
        }
    }

    private fun setupEmailField() {
        binding.getStartedEmailAddress.setOnFocusChangeListener { v, hasFocus ->
            setHintNormal(
                this,
                binding.getStartedEmailAddress,
                binding.getStartedErrorEmail,
                R.drawable.email_blue
            )
        }

        // Follows the employee id field's pattern, but restores the email icon.
        binding.getStartedEmailAddress.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            setHintNormal(
                this,
                binding.getStartedEmailAddress,
                binding.getStartedErrorEmail,
                R.drawable.email_blue
            )

            EditText.buttonClear(
                v,
                event,
                getDrawable(R.drawable.clear_x)
            )
            false
        }
    }

    private fun setupFullNameField() {
        binding.getStartedFullName.setOnFocusChangeListener { v, hasFocus ->
            setHintNormal(
                this,
                binding.getStartedFullName,
                binding.getStartedErrorFullName,
                R.drawable.name
            )
        }

        // Unlike the other two fields, this listener does not call EditText.buttonClear, so no
        // clear-icon tap is handled here.
        binding.getStartedFullName.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            setHintNormal(
                this,
                binding.getStartedFullName,
                binding.getStartedErrorFullName,
                R.drawable.name
            )
            false
        }
    }

    private fun showBottomSheetEnvironmentSelectionDialog() {
        // A new sheet is created on every trigger and added under TAG.
        val dialog = EnvironmentSelectorBottomSheet.newInstance()
        dialog.show(supportFragmentManager, TAG)
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenView("get started")
        // Removes any stored promoCode each time the screen resumes, so it never outlives a visit
        // to this screen.
        if (sharedPreferences.contains("promoCode")) {
            sharedPreferences.edit().remove("promoCode").apply()
        }
        // Refills each empty field on resume from stored values, keeping any text already typed.
        // An absent key leaves the field empty.
        if (binding.getStartedEmailAddress.text.isNullOrEmpty())
            binding.getStartedEmailAddress.setText(sharedPreferences.getString("email", ""))
        if (binding.getStartedFullName.text.isNullOrEmpty())
            binding.getStartedFullName.setText(sharedPreferences.getString("name", ""))
        if (binding.getStartedEmployeeId.text.isNullOrEmpty())
            binding.getStartedEmployeeId.setText(sharedPreferences.getString("employee_id", ""))
    }

    fun finishActivity() {
        mActivity?.finish()
    }

    companion object {
        private const val REFERRAL_CODE = "Referral_Fragment"
        /**
         * Fragment tag used when the environment selector sheet is shown.
         */
        internal const val TAG = "GetStartedActivity"
    }
}
