/*
 * Shows one list of directory items passed in as a JSON string in the "DirectoryItems" extra. The
 * list is drawn by AccentureDirectoryItemsFragment, and the "DirectoryItemsLabel" extra becomes
 * the toolbar text. Without the "DirectoryItems" extra, no fragment is added and the toolbar label
 * is left unset. Both toolbar buttons simply finish the screen.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityAccentureDirectoryItemsBinding;
import com.obrodor.lifeline.fragment.AccentureDirectoryItemsFragment;

public class AccentureDirectoryItemsActivity extends BaseActivity {

  private ActivityAccentureDirectoryItemsBinding binding;

  Activity mActivity;

  Analytics mAnalytics;

  SharedPreferences mSettings;
  SharedPreferences.Editor mEditor;

  String directoryItems;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityAccentureDirectoryItemsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // The default title is cleared so only the custom toolbar text view shows a title.
    setSupportActionBar(binding.accentureDirectoryItemsToolbar);
    getSupportActionBar().setTitle(null);

    mActivity = this;

    mAnalytics = new Analytics(mActivity);
    if (getIntent().hasExtra("DirectoryItems")) {
      Bundle bundle = getIntent().getExtras();

      directoryItems = bundle.getString("DirectoryItems");

      AccentureDirectoryItemsFragment fragment =
          AccentureDirectoryItemsFragment.newInstance(directoryItems);

      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(R.id.accentureDirectoryItems_container_fr, fragment);
      transaction.commit();

      binding.accentureDirectoryTextItemsToolbar.setText(bundle.getString("DirectoryItemsLabel"));
    }

    // On close tapped
    binding.accentureDirectoryImageButtonItemsToolbar.setOnClickListener(v -> finish());

    // The back button does the same as the close button: it finishes this screen and returns to
    // the caller.
    binding.accentureDirectoryItemsImageButtonBackToolbar.setOnClickListener(v -> finish());
  }
}
