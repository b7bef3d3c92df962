/*
 * Shows a list of contacts to pick from, where each row has the name and, when present, a phone
 * line and an email line, and hands the picked contact back to whatever started the hosting
 * activity. Tapping a row puts the contact's name, email, phone and country code into an Intent,
 * sets it as an OK result on the activity and finishes it. The list passed in is kept by reference
 * and read at bind time, so changes made to it show only after the adapter is notified.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Contact;

import java.util.List;

public class LifeLinesSelectAdapter extends RecyclerView.Adapter<LifeLinesSelectAdapter.LifeLineHolder> {

    /**
     * Serves two roles: it supplies the format strings, and it receives setResult and finish on a
     * tap. Its result reaches a caller only when it was started for a result.
     */
    private final Activity mActivity;
    private final List<Contact> mList;

    public LifeLinesSelectAdapter(Activity activity, List<Contact> list) {
        mActivity = activity;
        mList = list;
    }

    @NonNull
    @Override
    public LifeLineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lifeline_select, parent, false);

        return new LifeLineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LifeLineHolder holder, int position) {

        // The listener below captures this final reference, so a tap returns the contact bound
        // most recently rather than an earlier one.
        final Contact lifeLine = mList.get(position);

        holder.lifeline_name.setText(lifeLine.name);

        // An empty phone hides the line. The comparison calls equals on the field, so phone,
        // countryCode and email must be non-null or binding throws NullPointerException.
        if (!lifeLine.phone.equals("")) {
            holder.lifeline_phone.setVisibility(View.VISIBLE);

            // With a country code, the international format takes two arguments, country code
            // first and number second. Without one, the plain format takes the number alone.
            if (!lifeLine.countryCode.equals("")) {
                String phone = String.format(mActivity.getResources().getString(R.string.lifeline_phone_international_format), lifeLine.countryCode, lifeLine.phone);
                holder.lifeline_phone.setText(phone);
            } else {
                String phone = String.format(mActivity.getResources().getString(R.string.lifeline_phone_format), lifeLine.phone);
                holder.lifeline_phone.setText(phone);
            }

        } else {
            // Visibility and text are both reset because holders are recycled, and a row bound
            // earlier to a contact with a phone would otherwise keep its old number.
            holder.lifeline_phone.setVisibility(View.GONE);
            holder.lifeline_phone.setText("");
        }

        if (!lifeLine.email.equals("")) {
            holder.lifeline_email.setVisibility(View.VISIBLE);
            String email = String.format(mActivity.getResources().getString(R.string.lifeline_email_format), lifeLine.email);
            holder.lifeline_email.setText(email);
        } else {
            holder.lifeline_email.setVisibility(View.GONE);
            holder.lifeline_email.setText("");
        }

        // A new listener is set on every bind and replaces the previous one on this recycled view.
        holder.mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent output = new Intent();

                // These keys are what the caller reads back, and all four are sent even when a
                // field is empty.
                output.putExtra("lifeline_name", lifeLine.name);
                output.putExtra("lifeline_email", lifeLine.email);
                output.putExtra("lifeline_phone", lifeLine.phone);
                output.putExtra("lifeline_country_code", lifeLine.countryCode);

                // The result is set before finish so that it is delivered when the activity
                // closes.
                mActivity.setResult(Activity.RESULT_OK, output);

                mActivity.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class LifeLineHolder extends RecyclerView.ViewHolder {

        TextView lifeline_name;
        TextView lifeline_phone;
        TextView lifeline_email;
        RelativeLayout mLifelineItemAction;

        public LifeLineHolder(View view) {
            super(view);

            lifeline_name = view.findViewById(R.id.item_lifeline_name_tv);
            lifeline_phone = view.findViewById(R.id.item_lifeline_phone_tv);
            lifeline_email = view.findViewById(R.id.item_lifeline_email_tv);
            mLifelineItemAction = view.findViewById(R.id.item_lifeline_action_rl);
        }

        @Override
        public String toString() {
            // Appends the bound name after a quote to the default holder text, which helps
            // identify the row in logs.
            return super.toString() + " '" + lifeline_name.getText();
        }
    }
}
