/*
 * Shows support request topics and makes the hosting activity act as a picker. Tapping a topic
 * puts it, minus one leading space, into a result intent under RESULT_TOPIC, sets RESULT_OK and
 * finishes the activity.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

import java.util.List;

public class SupportRequestTopicsAdapter extends RecyclerView.Adapter<SupportRequestTopicsAdapter.TopicHolder> {

    public static final String RESULT_TOPIC = "topic";
    private final Activity      mContext;
    private final List<String>  mTopics;

    public SupportRequestTopicsAdapter(Activity context, List<String> topics) {
        mContext = context;
        mTopics = topics;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_support_request_topic, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        String topic = mTopics.get(position);
        // Drops only one leading space, so "  Billing" becomes " Billing"; each topic must be
        // non-empty, because substring(0, 1) throws on an empty string.
        if(topic.substring(0,1).equals(" "))
            topic = topic.substring(1);
        holder.getItemSupportRequestTopic().setText(topic);
        // A final copy, so the click handler returns the trimmed text rather than the raw list
        // entry.
        final String item = topic;
        holder.getItemSupportRequestTopic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_TOPIC, item);
                mContext.setResult(Activity.RESULT_OK,intent);
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTopics.size();
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {
        public TopicHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks the text view up again on every call rather than keeping a reference.
         */
        public TextView getItemSupportRequestTopic() {
            return (TextView) itemView.findViewById(R.id.item_support_request_topic_tv);
        }
    }
}
