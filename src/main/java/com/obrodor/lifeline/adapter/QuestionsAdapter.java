/*
 * Builds a grouped question list. getTopics collects each distinct topic in the order it is first
 * seen, and mergeList then emits, for each topic, a placeholder Question with empty question text
 * followed by every question of that topic. getItemViewType treats the empty text as the marker of
 * a topic row. Topic rows show only the topic, while question rows show the question and toggle
 * their answer open and closed when tapped. The constructor must call getTopics before mergeList,
 * because mergeList walks topicsList.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Question;
import com.obrodor.lifeline.util.AccessibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    private final List<Question> mQuestions;
    /**
     * Distinct topics in the order they are first seen among mQuestions.
     */
    private List<String> topicsList = new ArrayList<>();
    /**
     * The flattened rows the adapter shows: each topic placeholder followed by that topic's
     * questions.
     */
    private List<Question> mList = new ArrayList<>();
    Analytics mAnalytics;

    /**
     * Question rows use type 1.
     */
    public static final int TYPE_TOPIC = 0;

    public QuestionsAdapter(Activity context, List<Question> items) {
        mContext = context;
        mQuestions = items;
        // Must run before mergeList, which reads the topics gathered here.
        getTopics();
        mergeList();
        mAnalytics = new Analytics(mContext);
    }

    /**
     * Adds each topic only if no equal topic is already listed. For example, questions with topics
     * A, B and A give the topic list [A, B].
     */
    public void getTopics() {
        for (Question question : this.mQuestions) {
            boolean found = false;
            for (String topic : topicsList) {
                if (topic.equals(question.topic)) {
                    found = true;
                }
            }
            if (!found) topicsList.add(question.topic);
        }
    }

    /**
     * For example, q1 in A, q2 in B and q3 in A give [A placeholder, q1, q3, B placeholder, q2].
     * The questions keep their original order within each topic.
     */
    public void mergeList() {
        for (String topic : topicsList) {
            Question question = new Question();
            question.topic = topic;
            question.question = "";
            mList.add(question);
            for (Question item : mQuestions) {
                if (item.topic.equals(topic)) {
                    mList.add(item);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any row whose question text is empty is drawn as a topic, so a real question with empty
        // text would also show as a topic row.
        return mList.get(position).question.equals("") ? TYPE_TOPIC : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPIC) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_help_topic, parent, false);
            return new TopicViewHolder(itemView);

        }

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_help_question, parent, false);
        return new QuestionViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, which matches the row at this position
        // because the adapter chose the type from that row.
        if (holder.getItemViewType() == TYPE_TOPIC) {
            TopicViewHolder vh = (TopicViewHolder) holder;
            vh.bindData(mList.get(position));
        } else {
            QuestionViewHolder vh = (QuestionViewHolder) holder;
            vh.bindData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Shows only the topic text of a placeholder row.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView mTopicTv;

        public TopicViewHolder(View itemView) {
            super(itemView);
            mTopicTv = itemView.findViewById(R.id.faq_topic_tv);
        }

        public void bindData(final Question topic) {
            mTopicTv.setText(topic.topic);
        }
    }

    /**
     * An inner, non-static class, so its click handling can log through the adapter's mAnalytics.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        com.obrodor.lifeline.custom.TextView mItemQuestionTv, mItemAnswerNameTv;
        ImageButton mItemQuestionActionIv;
        /**
         * Tracks whether this holder's answer is open. It belongs to the holder, not to the
         * question, which is why bindData resets it.
         */
        boolean pressed = false;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            mItemQuestionTv = itemView.findViewById(R.id.item_question_tv);
            mItemAnswerNameTv = itemView.findViewById(R.id.item_answer_name_tv);
            mItemQuestionActionIv = itemView.findViewById(R.id.item_question_action_iv);

            // Taps on the arrow and on the question text both run the same toggle.
            mItemQuestionActionIv.setOnClickListener(v -> onItemClick());
            mItemQuestionTv.setOnClickListener(v -> onItemClick());
        }

        /**
         * Toggles between open (answer shown, down arrow, event logged) and closed (answer hidden,
         * right arrow); only opening logs an event.
         */
        public void onItemClick() {
            if (!pressed) {
                mAnalytics.logInteractionEvent("ux", "question open");
                mItemAnswerNameTv.setVisibility(View.VISIBLE);
                mItemQuestionActionIv.setImageResource(R.drawable.arrow_down);
                pressed = true;
            } else {
                mItemAnswerNameTv.setVisibility(View.GONE);
                mItemQuestionActionIv.setImageResource(R.drawable.arrow_right);
                pressed = false;
            }
        }

        public void bindData(final Question question) {
            mItemQuestionTv.setText(question.question);
            // Announces the question text as a button to accessibility services, matching its
            // click behaviour.
            AccessibilityUtil.setAccessibilityLabel(mItemQuestionTv, question.question, AccessibilityUtil.ActionType.Button);
            mItemAnswerNameTv.setText(question.answer);
            mItemAnswerNameTv.setVisibility(View.GONE);
            // A recycled holder may still be expanded; reset it to the collapsed state
            mItemQuestionActionIv.setImageResource(R.drawable.arrow_right);
            pressed = false;
        }

    }

}
