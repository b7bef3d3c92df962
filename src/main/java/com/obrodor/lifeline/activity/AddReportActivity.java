/*
 * Lets the user pick a report type. Each type, once location permission is granted, opens
 * PickAddressActivity with a "report_type" extra and closes this screen. The instruction text
 * contains one bracketed phrase that becomes a tappable link. Tapping it sets "flag_resume" and
 * returns to MonitoringActivity. A static reference to the current instance lets other classes
 * close the screen through finishActivity.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityAddReportBinding;
import com.obrodor.lifeline.util.PermissionUtil;

public class AddReportActivity extends BaseActivity {

  private ActivityAddReportBinding binding;

  /**
   * Static so finishActivity can close the screen from other classes. It refers to the most
   * recently created instance until that instance is destroyed.
   */
  static Activity mActivity;

  SharedPreferences mSettings;
  SharedPreferences.Editor mEditor;

  public static void finishActivity() {
    if (mActivity != null) {
      mActivity.finish();
    }
  }

  @Override
  public void onDestroy() {
    // The reference is cleared only if it still points to this instance, so destroying an older
    // copy does not drop a newer one that is still showing.
    if (mActivity == this) {
      mActivity = null;
    }
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityAddReportBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
    mEditor = mSettings.edit();

    mActivity = this;

    setSupportActionBar(binding.addReportTb);
    getSupportActionBar().setTitle(null);

    setClickeableText();

    // One intent is shared by all five options. Each tap overwrites "report_type" before starting,
    // so the last tapped option is the one sent.
    Intent intent = new Intent(mActivity, PickAddressActivity.class);

    binding.addReportDisturbanceRl.setOnClickListener(v -> {
      // If permission is not yet granted, nothing happens on this tap and the screen stays open.
      if (PermissionUtil.checkPermissionLocation(mActivity)) {
        intent.putExtra("report_type", "disturbance");
        startActivity(intent);
        finishActivity();
      }
    });

    binding.addReportShadyRl.setOnClickListener(v -> {
      if (PermissionUtil.checkPermissionLocation(mActivity)) {
        intent.putExtra("report_type", "shady-activity");
        startActivity(intent);
        finishActivity();
      }
    });

    binding.addReportRepairRl.setOnClickListener(v -> {
      if (PermissionUtil.checkPermissionLocation(mActivity)) {
        intent.putExtra("report_type", "repair-needed");
        startActivity(intent);
        finishActivity();
      }
    });

    binding.addReportMeetupRl.setOnClickListener(v -> {
      if (PermissionUtil.checkPermissionLocation(mActivity)) {
        intent.putExtra("report_type", "meetup");
        startActivity(intent);
        finishActivity();
      }
    });

    binding.addReportOtherRl.setOnClickListener(v -> {
      if (PermissionUtil.checkPermissionLocation(mActivity)) {
        intent.putExtra("report_type", "other");
        startActivity(intent);
        finishActivity();
      }
    });

    binding.addReportCancelTv.setOnClickListener(v -> finishActivity());
  }

  /**
   * The instruction string must contain '[' before ']'; the brackets are removed and the text
   * between them becomes the link.
   */
  public void setClickeableText() {
    String textReportInstructions = getResources().getString(R.string.add_report_instructions);

    int indexStart = textReportInstructions.indexOf('[');
    // One is subtracted because deleting '[' shifts every later character left by one. For
    // example, in "Tap [here] now" '[' is at 4 and ']' at 9, so indexEnd is 8. After both
    // deletions the text is "Tap here now", and the span 4 to 8 covers exactly "here".
    int indexEnd = textReportInstructions.indexOf(']') - 1;

    StringBuilder builder = new StringBuilder(textReportInstructions);
    builder.deleteCharAt(indexStart);
    builder.deleteCharAt(indexEnd);
    textReportInstructions = builder.toString();

    SpannableString ss = new SpannableString(textReportInstructions);

    ClickableSpan clickableSignUp = new ClickableSpan() {
      @Override
      public void onClick(View textView) {
        mEditor.putString("flag_resume", "true");
        // commit writes synchronously, so the flag is stored before MonitoringActivity starts and
        // reads it.
        mEditor.commit();

        Intent intent = new Intent(mActivity, MonitoringActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes any screens above an existing MonitoringActivity in the
        // task and hands it this intent instead of creating a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finishActivity();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.WHITE);
        ds.setFakeBoldText(true);
      }
    };

    ss.setSpan(clickableSignUp, indexStart, indexEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.addReportInstructionsTv.setText(ss);
    // ClickableSpan only receives taps when the text view uses LinkMovementMethod.
    binding.addReportInstructionsTv.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight stops the link from flashing a background colour when pressed.
    binding.addReportInstructionsTv.setHighlightColor(Color.TRANSPARENT);
  }
}
