/*
 * Shows a directory screen built from two JSON strings saved in shared preferences. The directory
 * JSON goes unparsed to AccentureDirectoryItemsFragment, which fills the container. The
 * quick-button JSON is parsed with Gson into an array whose entries fill up to four fixed slots.
 * Each slot gets a label, an image loaded by downloadImage, and a tap action. The number of
 * entries also decides how the two layout blocks holding the slots are arranged.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazonaws.com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityAccentureDirectoryBinding;
import com.obrodor.lifeline.fragment.AccentureDirectoryItemsFragment;
import com.obrodor.lifeline.model.OrganizationSettings;

public class AccentureDirectoryActivity extends BaseActivity {

  private ActivityAccentureDirectoryBinding binding;

  Activity mActivity;

  String url;

  Analytics mAnalytics;

  SharedPreferences mSettings;
  SharedPreferences.Editor mEditor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityAccentureDirectoryBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mActivity = this;

    mAnalytics = new Analytics(mActivity);

    url = LifeLineApp.API_URL.substring(0, LifeLineApp.API_URL.length() - 4);

    mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);

    mEditor = mSettings.edit();

    Gson gson = new Gson();

    String jsonQuickButtons =
        mSettings.getString("OrganizationSettingsDataQuickButtons", "");
    String jsonDirectory = mSettings.getString("OrganizationSettingsDataDirectory", "");

    // Gson maps the stored JSON array straight onto an array of quick-button objects; its length
    // drives the layout choice and the slot loop below.
    final OrganizationSettings.OrganizationSettingsData.OrganizationSettingsQuickButtons[] objQuickButtons =
        gson.fromJson(jsonQuickButtons,
            OrganizationSettings.OrganizationSettingsData.OrganizationSettingsQuickButtons[].class);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    AccentureDirectoryItemsFragment fragment =
        AccentureDirectoryItemsFragment.newInstance(jsonDirectory);
    transaction.replace(R.id.accentureDirectory_container_fr, fragment);
    transaction.commit();

    // With more than three buttons, the second block is made full width and placed below the
    // first, giving two rows. With exactly three, both blocks wrap their content and the second
    // sits to the right of the first, giving one row. Fewer than three leaves the layout as
    // inflated.
    if (objQuickButtons.length > 3) {
      RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      relParams.addRule(RelativeLayout.BELOW,R.id.mLBlock1);

      findViewById(R.id.mLBlock2).setLayoutParams(relParams);

    } else if (objQuickButtons.length == 3) {
      RelativeLayout.LayoutParams relParamsRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      relParamsRight.addRule(RelativeLayout.RIGHT_OF,R.id.mLBlock1);

      findViewById(R.id.mLBlock2).setLayoutParams(relParamsRight);

      RelativeLayout.LayoutParams relParamsLeft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // The first block gets fresh wrap-content params with no rules, replacing whatever sizing it
      // was inflated with, so the two blocks can share one row.
      findViewById(R.id.mLBlock1).setLayoutParams(relParamsLeft);
    }

    // Only indexes 0 to 3 match a branch, so a fifth or later entry is silently ignored. Slots
    // with no entry stay in their inflated visibility.
    for (int i = 0; i < objQuickButtons.length; i++) {

      final OrganizationSettings.OrganizationSettingsData.OrganizationSettingsQuickButtons objQuickButton =
          objQuickButtons[i];

      // Each branch does the same three steps for its own views: reveal the slot, set its label,
      // and load its image. It then wires the image tap according to link_type.
      if (i == 0) {
        binding.mLQuickView1.setVisibility(View.VISIBLE);
        binding.accentureDirectoryImageOneTv.setText(objQuickButton.label);
        downloadImage(objQuickButton.image, binding.accentureDirectoryImageOneIv);

        // Only the exact string "web" opens the link in WebViewActivity, which receives it in the
        // "UriDirectoryItems" extra. Any other link_type treats the link as a phone number.
        if (objQuickButton.link_type.equals("web")) {
          binding.accentureDirectoryImageOneIv.setOnClickListener(v -> {
            Intent in = new Intent(mActivity, WebViewActivity.class);
            in.putExtra("UriDirectoryItems", objQuickButton.link);
            mActivity.startActivity(in);
          });
        } else {
          binding.accentureDirectoryImageOneIv.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is required.
            Uri number = Uri.parse("tel://" + objQuickButton.link);
            Intent in = new Intent(Intent.ACTION_DIAL, number);
            mActivity.startActivity(in);
          });
        }
      } else if (i == 1) {
        binding.mLQuickView2.setVisibility(View.VISIBLE);
        binding.accentureDirectoryImageTwoTv.setText(objQuickButton.label);
        downloadImage(objQuickButton.image, binding.accentureDirectoryImageTwoIv);

        if (objQuickButton.link_type.equals("web")) {
          binding.accentureDirectoryImageTwoIv.setOnClickListener(v -> {
            Intent in = new Intent(mActivity, WebViewActivity.class);
            in.putExtra("UriDirectoryItems", objQuickButton.link);
            mActivity.startActivity(in);
          });
        } else {
          binding.accentureDirectoryImageTwoIv.setOnClickListener(v -> {
            Uri number = Uri.parse("tel://" + objQuickButton.link);
            Intent in = new Intent(Intent.ACTION_DIAL, number);
            mActivity.startActivity(in);
          });
        }
      } else if (i == 2) {
        binding.mLQuickView3.setVisibility(View.VISIBLE);
        binding.accentureDirectoryImageThreeTv.setText(objQuickButton.label);
        downloadImage(objQuickButton.image, binding.accentureDirectoryImageThreeIv);

        if (objQuickButton.link_type.equals("web")) {
          binding.accentureDirectoryImageThreeIv.setOnClickListener(v -> {
            Intent in = new Intent(mActivity, WebViewActivity.class);
            in.putExtra("UriDirectoryItems", objQuickButton.link);
            mActivity.startActivity(in);
          });
        } else {
          binding.accentureDirectoryImageThreeIv.setOnClickListener(v -> {
            Uri number = Uri.parse("tel://" + objQuickButton.link);
            Intent in = new Intent(Intent.ACTION_DIAL, number);
            mActivity.startActivity(in);
          });
        }
      } else if (i == 3) {
        binding.mLQuickView4.setVisibility(View.VISIBLE);
        binding.accentureDirectoryImageFourTv.setText(objQuickButton.label);
        downloadImage(objQuickButton.image, binding.accentureDirectoryImageFourIv);

        if (objQuickButton.link_type.equals("web")) {
          binding.accentureDirectoryImageFourIv.setOnClickListener(v -> {
            Intent in = new Intent(mActivity, WebViewActivity.class);
            in.putExtra("UriDirectoryItems", objQuickButton.link);
            mActivity.startActivity(in);
          });
        } else {
          binding.accentureDirectoryImageFourIv.setOnClickListener(v -> {
            Uri number = Uri.parse("tel://" + objQuickButton.link);
            Intent in = new Intent(Intent.ACTION_DIAL, number);
            mActivity.startActivity(in);
          });
        }
      }
    }

    // The toolbar button only closes this screen.
    binding.accentureDirectoryImageButtonToolbar.setOnClickListener(v -> finish());
  }

  /**
   * Glide ties the load to this activity's lifecycle and scales the image with fitCenter so it
   * fits inside the view without cropping.
   */
  private void downloadImage(String image, ImageView imageView) {
    Glide.with(this).load(image).
        fitCenter().
        into(imageView);
  }
}
