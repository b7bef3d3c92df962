/*
 * Loads FAQ questions through a Retrofit call and shows them in a vertical list. The list is
 * filtered as the user types, by a case- and accent-insensitive substring match on the question or
 * the answer text. questionsList holds the full server result and mCurrentList the filtered
 * subset. Each keystroke rebuilds mCurrentList and installs a new adapter, and a button opens
 * SupportRequestActivity.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.adapter.QuestionsAdapter;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.api.SupportRequestClient;
import com.obrodor.lifeline.databinding.ActivityFaqBinding;
import com.obrodor.lifeline.model.Question;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FAQActivity extends BaseActivity {

    QuestionsAdapter mAdapter;
    /**
     * Full question list from the server; it stays empty until the load succeeds.
     */
    List<Question> questionsList = new ArrayList<>();
    /**
     * Subset matching the last search, rebuilt from questionsList on every text change.
     */
    List<Question> mCurrentList = new ArrayList<>();
    private Activity mActivity;
    private ActivityFaqBinding binding;
    Analytics mAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mActivity = this;

        mAnalytics = new Analytics(mActivity);

        setSupportActionBar(binding.faqTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getQuestions();

        binding.addLifelinesSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateViewBasedOnSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setStatusBarColor(R.color.toolbar_white_llr_help, true);
        binding.faqSupportTicketBtn.setOnClickListener(view -> onSupportBtnPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("faq and support");
    }

    public void onSupportBtnPressed() {
        startActivity(new Intent(this, SupportRequestActivity.class));
    }

    /**
     * An empty search matches every question, because every string contains the empty string.
     * Questions with empty question text are left out of search results, although the unfiltered
     * list shows them.
     */
    public void updateViewBasedOnSearch(String text) {

        mCurrentList = new ArrayList<>();
        // The search text goes through the same lower-casing and accent removal as the questions,
        // so both sides compare in the same form.
        String search = Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        for (Question question : questionsList) {
            if (question.question.equals(""))
                continue;
            // Decomposing and removing non-ASCII characters drops accents, so "¿Qué" becomes "que"
            // and matches the search "que". The search text is folded the same way.
            String normalizeAnswer = Normalizer.normalize(question.answer.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""),
                    normalizeQuestion = Normalizer.normalize(question.question.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

            // The question text is tried first, and the answer only when that fails, so each
            // question is added at most once.
            if (normalizeQuestion.contains(search)) {
                mCurrentList.add(question);
            } else {
                if (normalizeAnswer.contains(search))
                    mCurrentList.add(question);
            }
        }
        mAdapter = new QuestionsAdapter(mActivity, mCurrentList);
        binding.addLifelinesListRv.setAdapter(mAdapter);
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. On failure, questionsList keeps its
     * earlier contents and a red snackbar shows.
     */
    public void getQuestions() {
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.faq_loading_questions));

        LifeLineApp.getRestAdapter().create(SupportRequestClient.class)
                .getQuestionsFAQ(LifeLineApp.AUTH_TOKEN,
                        new Callback<Response<List<Question>>>() {
                            @Override
                            public void success(Response<List<Question>> listQuestionResponse, retrofit.client.Response response) {
                                // Later searches filter this list. The layout manager is set
                                // together with the first adapter here.
                                questionsList = listQuestionResponse.getData();
                                mAdapter = new QuestionsAdapter(mActivity, questionsList);
                                binding.addLifelinesListRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                                binding.addLifelinesListRv.setAdapter(mAdapter);
                                LifeLineApp.get().dismissProgressDialog();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                LifeLineApp.get().dismissProgressDialog();
                                LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.faq_loading_failed), Snackbar.LENGTH_LONG);
                            }
                        });
    }
}
