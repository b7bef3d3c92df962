/*
 * Shows the privacy policy page in a WebView with JavaScript and zoom enabled, logs a screen view
 * on each resume, and closes when the dismiss button is pressed.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityPrivacyPolicyBinding;

/**
 * Class for showing application's Privacy Policy document
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyPolicyBinding binding;

    Activity mActivity;
    Analytics mAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mActivity = this;
        mAnalytics = new Analytics(this);
        setSupportActionBar(binding.privacyTb);
        // Clearing the title leaves the toolbar without text.
        getSupportActionBar().setTitle(null);

        binding.privacyWv.getSettings().setJavaScriptEnabled(true);
        binding.privacyWv.getSettings().setSupportZoom(true);

        binding.privacyWv.loadUrl("https://policy-site.example/privacy_html/");

        setStatusBarColor(R.color.toolbar_white_llr_help, true);

        binding.privacyDismissIb.setOnClickListener(v->{
            // Finishing returns to the screen that opened this one.
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("privacy policy");
    }
}
