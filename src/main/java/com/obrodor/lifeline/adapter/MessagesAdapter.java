/*
 * Shows a list of alerts, each row with its title and message text, and opens
 * MessageDetailActivity with the tapped alert's title, date and message. Each holder stores the
 * alert it was last bound to in mAlert. The click listener is attached once in the constructor and
 * reads that field at tap time, so a recycled row opens the alert it currently shows.
 */
package com.obrodor.lifeline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MessageDetailActivity;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Alert_old;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {

    private final Context mContext;
    /**
     * The list is held by reference and read on each bind and count.
     */
    private final ArrayList<Alert_old> mAlerts;

    public MessagesAdapter(Context context, ArrayList<Alert_old> feeds2) {
        mContext = context;
        mAlerts = feeds2;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {

        holder.bindData(mAlerts.get(position));
    }

    @Override
    public int getItemCount() {
        return mAlerts.size();
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        View itemMessageReadV;
        TextView itemMessageTitleTv;
        TextView itemMessageSubtitleTv;
        /**
         * This is null until bindData first runs. Binding happens before a row is shown, so a
         * click sees a value.
         */
        Alert_old mAlert;

        public MessageHolder(View view) {
            super(view);
            itemMessageReadV = view.findViewById(R.id.item_message_read_v);
            itemMessageTitleTv = view.findViewById(R.id.item_message_title_tv);
            itemMessageSubtitleTv = view.findViewById(R.id.item_message_subtitle_tv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    // The receiving activity must look these keys up exactly as written here,
                    // leading space included.
                    intent.putExtra(" title", mAlert.title);
                    intent.putExtra(" date", mAlert.date);
                    intent.putExtra(" message", mAlert.message);

                    mContext.startActivity(intent);
                }
            });
        }

        public void bindData(Alert_old alert) {

            mAlert = alert;
            itemMessageTitleTv.setText(mAlert.title);
            itemMessageSubtitleTv.setText(mAlert.message);
            // The read marker is set visible on every bind, whatever the alert holds.
            itemMessageReadV.setVisibility(View.VISIBLE);
        }

    }
}
