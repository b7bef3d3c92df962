/*
 * Shows the end-user license agreement in a WebView under a title-less toolbar, with a dismiss
 * button that closes the screen and a screen-view event logged each time it resumes.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityTermsOfServiceBinding;

public class TermsOfServiceActivity extends BaseActivity {

    private ActivityTermsOfServiceBinding binding;

    Activity mActivity;
    Analytics mAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsOfServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mActivity = TermsOfServiceActivity.this;
        mAnalytics = new Analytics(mActivity);

        // The toolbar has to be set as the support action bar before getSupportActionBar() is
        // called, or that call has no bar to clear the title on.
        setSupportActionBar(binding.eulaTb);
        //no app name on title bar
        getSupportActionBar().setTitle(null);

        binding.eulaWv.getSettings().setJavaScriptEnabled(true);
        //enable zooming on WebView
        binding.eulaWv.getSettings().setSupportZoom(true);
        binding.eulaWv.loadUrl("https://terms.example/eula");

        setStatusBarColor(R.color.toolbar_white_llr_help, true);

        binding.eulaDismissIb.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging in onResume rather than onCreate counts every return to this screen as another
        // view.
        mAnalytics.logScreenView("license agreement");
    }
}
