/*
 * Backs a list of lifeline contacts that can use several row layouts, one per view type: a create
 * row that opens CreateLifelineActivity, and accepted, pending, failed and add rows, each showing
 * a contact's name. getItemViewType picks the type for each position, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the holder back by that type and
 * binds the contact at the same position. getItemViewType returns only the create and accepted
 * types, so the other holders are reached only when it returns their constants. Add rows flip
 * isChecked on the contact object itself, so the selection lives in the shared list.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.CreateLifelineActivity;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Contact;

import java.util.List;

public class LifelinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type values must stay distinct, because both the switch in onCreateViewHolder and
     * the one in onBindViewHolder key on them.
     */
    private static final int TYPE_CREATE = 0;
    private static final int TYPE_ACCEPTED = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_PENDING = 3;
    private static final int TYPE_FAILED = 4;

    private final Activity mContext;
    private final List<Contact> mContacts;
    /**
     * This is optional and stays null until setCallback is called.
     */
    private IAddLifelines mCallback;

    public LifelinesAdapter(Activity context, List<Contact> contacts) {
        mContext = context;
        mContacts = contacts;
    }

    public void setCallback(IAddLifelines callback) {
        mCallback = callback;
    }

    /**
     * Lets the host react when a contact is edited, added to or removed from the new selection, or
     * when a new lifeline is requested.
     */
    public interface IAddLifelines {
        void editContact(Contact contact);

        void removeAsNew(Contact contact);

        void addAsNew(Contact contact);

        void createNew();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Any value without its own case, TYPE_ADD (2) included, falls to default and gets the add
        // layout.
        switch (viewType) {

            case TYPE_CREATE:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_create, parent, false);
                return new CreateViewHolder(view);

            case TYPE_ACCEPTED:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_accept, parent, false);
                return new AcceptedViewHolder(view);

            case TYPE_PENDING:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_pending, parent, false);
                return new PendingViewHolder(view);

            case TYPE_FAILED:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_failed, parent, false);
                return new FailedViewHolder(view);

            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_add, parent, false);
                return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own type, not the position, so each cast matches the class
        // that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {

            // The create row has nothing to bind, because its click is wired once in the holder
            // constructor.
            case TYPE_CREATE:

                break;

            case TYPE_ACCEPTED:
                AcceptedViewHolder acceptedViewHolder = (AcceptedViewHolder) holder;
                acceptedViewHolder.bindData(mContacts.get(position));
                break;

            case TYPE_PENDING:
                PendingViewHolder pendingViewHolder = (PendingViewHolder) holder;
                pendingViewHolder.bindData(mContacts.get(position));
                break;

            case TYPE_FAILED:
                FailedViewHolder addViewHolder = (FailedViewHolder) holder;
                addViewHolder.bindData(mContacts.get(position));
                break;

            // Default mirrors default in onCreateViewHolder, so the cast to AddViewHolder holds
            // for TYPE_ADD and any other unmatched value.
            default:
                AddViewHolder failedViewHolder = (AddViewHolder) holder;
                failedViewHolder.bindData(mContacts.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Row 0 is still counted here. For example, three contacts give a create row and then
        // accepted rows for the contacts at indexes 1 and 2.
        return mContacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is the "create lifeline" entry, all others are accepted lifelines
        if (position == 0) {
            return TYPE_CREATE;
        }

        return TYPE_ACCEPTED;
    }

    /**
     * It is a non-static inner class so that its listener can use the adapter's mContext to start
     * the activity.
     */
    public class CreateViewHolder extends RecyclerView.ViewHolder {

        public CreateViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CreateLifelineActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * The name view is typed as the project's custom TextView, so in the accepted layout that view
     * must be of that class or a subclass, or the assignment throws ClassCastException.
     */
    public class AcceptedViewHolder extends RecyclerView.ViewHolder {
        TextView mLifelineItemName;
        LinearLayout mLifelineItemAction;

        public AcceptedViewHolder(View itemView) {
            super(itemView);
            mLifelineItemName = itemView.findViewById(R.id.item_lifeline_name_tv);
            // The same id maps to a LinearLayout here and to an ImageButton in the add layout, so
            // each layout must use the widget type its holder expects.
            mLifelineItemAction = itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        public void bindData(final Contact contact) {
            mLifelineItemName.setText(contact.name);
        }
    }

    public class PendingViewHolder extends RecyclerView.ViewHolder {
        android.widget.TextView mLifelineItemName;
        LinearLayout mLifelineItemAction;

        public PendingViewHolder(View itemView) {
            super(itemView);
            mLifelineItemName = itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemAction = itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        public void bindData(final Contact contact) {
            mLifelineItemName.setText(contact.name);
            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public class FailedViewHolder extends RecyclerView.ViewHolder {
        android.widget.TextView mLifelineItemName;
        LinearLayout mLifelineItemAction;

        public FailedViewHolder(View itemView) {
            super(itemView);
            mLifelineItemName = itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemAction = itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        public void bindData(final Contact contact) {
            mLifelineItemName.setText(contact.name);
            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        android.widget.TextView mLifelineItemName;
        ImageButton mLifelineItemAction;

        public AddViewHolder(View itemView) {
            super(itemView);
            mLifelineItemName = itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemAction = itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        /**
         * The icon is not set from isChecked here. It changes only inside the click handler below.
         */
        public void bindData(final Contact contact) {
            mLifelineItemName.setText(contact.name);
            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first and the icon follows its new value. An unchecked
                    // contact becomes checked and shows check_filled, and a tap on a checked one
                    // shows plus_circle again.
                    contact.isChecked = !contact.isChecked;

                    if (contact.isChecked) {
                        mLifelineItemAction.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_filled));
                    } else {
                        mLifelineItemAction.setImageDrawable(mContext.getResources().getDrawable(R.drawable.plus_circle));
                    }
                }
            });
        }
    }
}
