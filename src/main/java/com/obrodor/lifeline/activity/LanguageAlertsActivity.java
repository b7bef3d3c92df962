package com.obrodor.lifeline.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityLanguageAlertsBinding;
import com.obrodor.lifeline.databinding.ListItemLanguageAlertBinding;
import com.obrodor.lifeline.model.LanguageAlert;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the language of alert callbacks among the organization's languages. The choice is stored
 * under organization_language_id / organization_language_name, which the settings row shows when
 * this screen returns.
 */
public class LanguageAlertsActivity extends BaseActivity {
    public static final String TAG = LanguageAlertsActivity.class.getSimpleName();
    /**
     * SettingsAdapter passes the languages (ArrayList of LanguageAlert) under this key, which
     * still carries the app's former package name.
     */
    public static final String EXTRA_LANGUAGES = "com.kineticglobal.enterprise.activity.LanguageAlertsActivity";

    private ActivityLanguageAlertsBinding binding;
    SharedPreferences mSettings;
    Analytics mAnalytics;
    List<LanguageAlert> mLanguages = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageAlertsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mAnalytics = new Analytics(this);

        setSupportActionBar(binding.languageAlertsTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list is null when the organization settings have not arrived yet; the screen is
        // then empty and back leaves the stored choice as it was.
        ArrayList<LanguageAlert> languages = (ArrayList<LanguageAlert>) getIntent().getSerializableExtra(EXTRA_LANGUAGES);
        if (languages != null) mLanguages = languages;

        binding.languageAlertListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.languageAlertListRv.setAdapter(new LanguageAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("callback language");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectLanguage(LanguageAlert language) {
        mSettings.edit()
                .putString(Constants.S_KEY_ORGANIZATION_LANGUAGE_ID, String.valueOf(language.getID()))
                .putString(Constants.S_KEY_ORGANIZATION_LANGUAGE_NAME, language.getLanguage())
                .apply();
        mAnalytics.logInteractionEvent("settings", "callback language changed", language.getLanguage());
        setResult(RESULT_OK);
        finish();
    }

    class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LanguageHolder(ListItemLanguageAlertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
            final LanguageAlert language = mLanguages.get(position);
            holder.row.itemLanguageAlertTv.setText(language.getLanguage());
            // The stored choice is ticked; with none stored, English is what the settings row
            // shows, so English is ticked.
            String current = mSettings.getString(Constants.S_KEY_ORGANIZATION_LANGUAGE_NAME, "English");
            holder.row.itemLanguageAlertTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    current.equals(language.getLanguage()) ? R.drawable.check_filled : 0, 0);
            holder.row.containerEnterpriseItem.setOnClickListener(v -> selectLanguage(language));
        }

        @Override
        public int getItemCount() {
            return mLanguages.size();
        }

        class LanguageHolder extends RecyclerView.ViewHolder {
            final ListItemLanguageAlertBinding row;

            LanguageHolder(ListItemLanguageAlertBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
