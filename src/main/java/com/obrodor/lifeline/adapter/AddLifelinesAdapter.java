/*
 * Backs a RecyclerView list for choosing lifelines. Row 0 is a search box. Every other row shows a
 * Contact whose status picks its layout: failed, pending, accepted, or an add row for any other
 * value. The constructor inserts a blank Contact at index 0 of the caller's list to hold the
 * search row. onBindViewHolder records each contact's position in its index field so dialog
 * callbacks can later replace it in place. User actions go out through the IAddLifelines callback.
 * Adding a contact with a phone number first goes through PhoneController.verifyContact, whose
 * answer returns later to responseVerifyContact, which then calls addAsNew.
 */
package com.obrodor.lifeline.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.CreateLifelineActivity;
import com.obrodor.lifeline.api.PhoneController;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.fragment.LifeLinesDialogFragment;
import com.obrodor.lifeline.model.Contact;
import com.obrodor.lifeline.model.PhoneVerification;
import com.obrodor.lifeline.util.AccessibilityUtil;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

/**
 * Add Lifeline List Adapter
 */
public class AddLifelinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PhoneController.IAPhoneController {

    /**
     * View type constants. The values 0, 1 and 2 match Contact.status directly, because
     * getItemViewType returns the status unchanged for every row after the first.
     */
    private final static int    TYPE_SEARCH        = -1;
    /**
     * Shares -1 with TYPE_SEARCH, so a check against either constant matches the search row.
     */
    private final static int    TYPE_CREATE        = -1;
    private final static int    TYPE_FAILED       = 0;
    private final static int    TYPE_PENDING       = 1;
    private final static int    TYPE_ACCEPTED      = 2;
    /**
     * Not returned by getItemViewType as such. Any status other than 0, 1 or 2, this one included,
     * falls to the default branch and gets the add row.
     */
    private final static int    TYPE_ADD           = 3;

    /**
     * Kept as an Activity because it is used for inflation, resources, the window decor view for
     * snackbars and starting activities.
     */
    private final Activity               mContext;
    /**
     * This is the caller's list itself, since the constructor and setList change it.
     * getItemViewType draws position 0 as the search row whatever it holds, so after setList the
     * first element of the given list takes that slot.
     */
    private final List<Contact>          mContacts;
    /**
     * Receives every user action and is used without a null check in the click, text and
     * verification handlers, so setCallback must run before the list can be interacted with.
     */
    private IAddLifelines       mCallback;
    /**
     * Seeds the search field when a search row holder is created; typing in that field does not
     * update it here.
     */
    private String              mCurrentText= "";

    Analytics mAnalytics;
    FragmentManager             mFragmentManager;

    public PhoneController mPhoneController;

    /**
     * Implemented by the host screen. The adapter only reports events through it and does not
     * change mContacts itself when adding, removing or editing.
     */
    public interface IAddLifelines {
        public void searchContact(String value);
        public void addAsNew(Contact contact);
        public void removeAsNew(Contact contact);
        public void editContact(Contact contact);
        public void createNew();
    }

    /**
     * The list must be mutable, because a blank Contact is inserted at its head and stays in the
     * caller's list.
     */
    public AddLifelinesAdapter(Activity context, List<Contact> contacts, FragmentManager mFragmentManager) {
        mContext = context;
        mContacts = contacts;
        this.mFragmentManager = mFragmentManager;
        // position 0 is reserved for the search row
        mContacts.add(0, new Contact());
        mAnalytics = new Analytics(context);
        // Registers this adapter as the controller's listener, so verifyContact results come back
        // through responseVerifyContact.
        mPhoneController = new PhoneController(context, this);
    }

    /**
     * Replaces the contents in place without notifying the RecyclerView, so refreshData or another
     * notify call is needed before the change shows.
     */
    public void setList(List<Contact> contacts) {
        mContacts.clear();
        mContacts.addAll(contacts);
    }

    public String getCurrentText() {
        return mCurrentText;
    }

    public void setCurrentText(String currentText) {
        this.mCurrentText = currentText;
    }

    public void setCallback(IAddLifelines callback) {
        this.mCallback = callback;
    }

    /**
     * Position 0 always maps to TYPE_SEARCH, and any other row uses its Contact.status as the view
     * type. For example, status 1 gives TYPE_PENDING, and status 5 falls to the add layout in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Logs the name, server id and status of the row on every call, including the placeholder
        // at position 0.
        Log.d("LIFELINES", "getItemViewType: " + mContacts.get(position).name + ":" + mContacts.get(position).id_server + ":" + mContacts.get(position).status);
        if (position==0) return TYPE_SEARCH;
        else return mContacts.get(position).status;
    }

    /**
     * Search is checked before the switch. The switch's default covers TYPE_ADD and any unknown
     * status, inflating the add row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_SEARCH) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_search, parent, false);
            return new SearchLifelineViewHolder(view);
        }

        switch (viewType){
            case TYPE_FAILED:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_failed, parent, false);
                return new FailedViewHolder(view);

            case TYPE_PENDING:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_pending, parent, false);
                return new PendingViewHolder(view);

            case TYPE_ACCEPTED:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_accept, parent, false);
                return new AcceptedViewHolder(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_lifeline_add, parent, false);
                return new AddLifelineViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_CREATE equals TYPE_SEARCH, so this early return is what skips binding for the
        // search row, and the TYPE_SEARCH case below is not reached.
        if (holder.getItemViewType()==TYPE_CREATE) {
            return;
        }

        // Stores the current position on the contact; PendingViewHolder and FailedViewHolder read
        // it in refresh to replace this same slot.
        mContacts.get(position).index = position;
        switch (holder.getItemViewType()) {
            case TYPE_FAILED:
                ((FailedViewHolder) holder).bindData(mContacts.get(position));
                break;
            case TYPE_PENDING:
                ((PendingViewHolder) holder).bindData(mContacts.get(position));
                break;
            case TYPE_ACCEPTED:
                ((AcceptedViewHolder) holder).bindData(mContacts.get(position));
                break;
            case TYPE_SEARCH: break;
            default:
                ((AddLifelineViewHolder) holder).bindData(mContacts.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    /**
     * Row for a contact not yet added as a lifeline. The action button toggles the contact between
     * added and not added, and tapping the details opens editing.
     */
    public class AddLifelineViewHolder extends RecyclerView.ViewHolder {

        ImageButton  mLifelineItemAction;
        LinearLayout mContactField;
        android.widget.TextView     mLifelineItemName;
        android.widget.TextView     mLifelineItemPhone;
        android.widget.TextView     mLifelineItemEmail;
        CircularProgressBar     mProgressBarLifeline;

        public AddLifelineViewHolder(View itemView) {
            super(itemView);
            mContactField = (LinearLayout) itemView.findViewById(R.id.item_contact_ll);
            mLifelineItemName = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemPhone = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_phone_tv);
            mLifelineItemEmail = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_email_tv);
            mLifelineItemAction = (ImageButton) itemView.findViewById(R.id.item_lifeline_action_iv);
            mProgressBarLifeline = (CircularProgressBar) itemView.findViewById(R.id.item_lifeline_progress_cpb);
        }

        /**
         * Every visibility and text is set on each branch because holders are recycled. Otherwise
         * a row could keep a hidden or filled view left over from the contact it showed before.
         */
        public void bindData(Contact contact) {
            mLifelineItemName.setText(contact.name);
            // isChecked picks the filled check icon; otherwise the plus icon is shown.
            mLifelineItemAction.setImageDrawable(((contact.isChecked) ?
                    mContext.getResources().getDrawable(R.drawable.check_filled) :
                    mContext.getResources().getDrawable(R.drawable.plus_circle)));

            // With a country code, the code and number both go into the international format
            // string; otherwise only the number is used. An empty phone hides the line and clears
            // its text, so the accessibility label below gets no stale number.
            if (!contact.phone.equals("")) {
                mLifelineItemPhone.setVisibility(View.VISIBLE);
                if (!contact.countryCode.equals("")) {
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_international_format),contact.countryCode, contact.phone));
                } else{
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_format),contact.phone));
                }
            } else {
                mLifelineItemPhone.setVisibility(View.GONE);
                mLifelineItemPhone.setText("");
            }
            if (!contact.email.equals("")){
                mLifelineItemEmail.setVisibility(View.VISIBLE);
                mLifelineItemEmail.setText(String.format(mContext.getResources().getString(R.string.lifeline_email_format), contact.email));
            }else {
                mLifelineItemEmail.setVisibility(View.GONE);
                mLifelineItemEmail.setText("");
            }

            // Restores the button and hides the spinner, undoing the state that a verification tap
            // left on whatever contact this holder showed before.
            mLifelineItemAction.setVisibility(View.VISIBLE);
            mProgressBarLifeline.setVisibility(View.GONE);

            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the contact is unchecked, one with a phone is verified first, with the
                    // spinner replacing the button until the next bind. One with only an email is
                    // added at once, and one with neither only logs the event. If the contact is
                    // checked, it is removed.
                    if (!contact.isChecked) {
                        mAnalytics.logInteractionEvent("lifeline", "contact add request");
                        if (!contact.phone.equals("")) {
                            mProgressBarLifeline.setVisibility(View.VISIBLE);
                            mLifelineItemAction.setVisibility(View.GONE);
                            // Returns before the answer arrives; the result comes to
                            // responseVerifyContact, which calls addAsNew on both success and
                            // failure.
                            mPhoneController.verifyContact(contact);
                        } else if (!contact.email.equals("")) {
                            mCallback.addAsNew(contact);
                        }
                    } else {
                        mCallback.removeAsNew(contact);
                    }
                }
            });

            mContactField.setOnClickListener(new AddLifelinesAdapter.onClickEdit(contact));
            // The phone and email views are hidden from accessibility and their text is folded
            // into the name's label, so a screen reader reads name, phone and email as one item.
            // This must follow the setText calls above to pick up the current values.
            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemPhone);
            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemEmail);
            AccessibilityUtil.setAccessibilityLabel(mLifelineItemName, mLifelineItemName.getText()
                    .toString() + " " + mLifelineItemPhone.getText().toString() + " " + mLifelineItemEmail.getText().toString());
        }
    }

    @Override
    public void responseVerifyPhone(boolean success, String message, int code, PhoneVerification phoneVerification) {

    }

    /**
     * Called by PhoneController after verifyContact. On failure the contact is still passed to
     * addAsNew, but with status 0 so it is drawn as a failed row.
     */
    @Override
    public void responseVerifyContact(boolean success, Contact contact, int code) {
        if (success) {
            mCallback.addAsNew(contact);
        } else {
            contact.status = 0;
            mCallback.addAsNew(contact);

            // Codes 106 and 107 also show a short red snackbar with the required-mobile-phone
            // message, anchored to the activity's content view.
            if (code == 107 || code == 106) {
                Snackbar snackbar = Snackbar
                        .make(mContext.getWindow().getDecorView().findViewById(android.R.id.content), mContext.getResources().getString(R.string.required_mobile_phone), Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(mContext.getResources().getColor(R.color.red_alert));
                snackbar.show();
            }
        }
    }

    /**
     * Row for an accepted lifeline. It has no action button, and editing is offered only when the
     * contact is editable.
     */
    public class AcceptedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContactField;
        TextView     mLifelineItemName;
        ColorStateList mDefaultNameColor;
        android.widget.TextView mLifelineItemPhone;
        android.widget.TextView mLifelineItemEmail;

        public AcceptedViewHolder(View itemView) {
            super(itemView);
            mContactField = (LinearLayout) itemView.findViewById(R.id.item_contact_ll);
            mLifelineItemName = (TextView) itemView.findViewById(R.id.item_lifeline_name_tv);
            // Captured once while the view still has its layout colors, so a recycled holder that
            // was greyed for a non-editable contact can be reset.
            mDefaultNameColor = mLifelineItemName.getTextColors();
            mLifelineItemPhone = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_phone_tv);
            mLifelineItemEmail = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_email_tv);
        }

        public void bindData(Contact contact) {
            mLifelineItemName.setText(contact.name);
            if (!contact.phone.equals("")) {
                mLifelineItemPhone.setVisibility(View.VISIBLE);
                if (!contact.countryCode.equals("")) {
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_international_format),contact.countryCode, contact.phone));
                }else{
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_format), contact.phone));
                }
            }else {
                mLifelineItemPhone.setVisibility(View.GONE);
                mLifelineItemPhone.setText("");
            }
            if (!contact.email.equals("")){
                mLifelineItemEmail.setVisibility(View.VISIBLE);
                mLifelineItemEmail.setText(String.format(mContext.getResources().getString(R.string.lifeline_email_format), contact.email));
            }else {
                mLifelineItemEmail.setVisibility(View.GONE);
                mLifelineItemEmail.setText("");
            }

            // Both branches set the color and the click listener, because the holder may last have
            // shown a contact of the other kind.
            if(contact.editable) {
                mLifelineItemName.setTextColor(mDefaultNameColor);
                mContactField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnalytics.logInteractionEvent("lifeline", "lifeline click", "lifeline accepted");
                        mCallback.editContact(contact);
                    }
                });
            } else {
                mContactField.setOnClickListener(null);
                mLifelineItemName.setTextColor(mContext.getResources().getColor(R.color.font_black2));
            }

            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemPhone);
            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemEmail);
            AccessibilityUtil.setAccessibilityLabel(mLifelineItemName, mLifelineItemName.getText()
                    .toString() + " " + mLifelineItemPhone.getText().toString() + " " + mLifelineItemEmail.getText().toString());
        }
    }

    /**
     * Holds the search field at position 0. It is set up once here, not in onBindViewHolder, which
     * skips this row.
     */
    public class SearchLifelineViewHolder extends RecyclerView.ViewHolder {

        EditText mSearchContact;

        public SearchLifelineViewHolder(View itemView) {
            super(itemView);
            mSearchContact = (EditText) itemView.findViewById(R.id.add_lifelines_search_et);
            // The text is restored before the watcher is attached, so seeding it does not send a
            // searchContact call.
            mSearchContact.setText(getCurrentText());
            mSearchContact.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change sends the whole current text, not just the edited part, to
                    // searchContact.
                    mCallback.searchContact(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Focus is requested each time a new holder is made for this row.
            mSearchContact.requestFocus();
        }
    }

    /**
     * Same setup as SearchLifelineViewHolder, over the same search field id.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        EditText mSearchContact;

        public SearchViewHolder(View itemView) {
            super(itemView);
            mSearchContact = (EditText) itemView.findViewById(R.id.add_lifelines_search_et);
            mSearchContact.setText(getCurrentText());
            mSearchContact.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mCallback.searchContact(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mSearchContact.requestFocus();
        }
    }

    /**
     * Redraws every row; the dialog refresh callbacks call it after a contact is replaced.
     */
    public void refreshData(){
        notifyDataSetChanged();
    }

    /**
     * Row for a pending lifeline. Its action opens LifeLinesDialogFragment with this holder as the
     * callback that updates the list.
     */
    public class PendingViewHolder extends RecyclerView.ViewHolder implements LifeLinesDialogFragment.RefreshAdapter {

        LifeLinesDialogFragment lifeLinesDialogFragment;
        android.widget.TextView     mLifelineItemName;
        android.widget.TextView mLifelineItemPhone;
        android.widget.TextView mLifelineItemEmail;
        LinearLayout mLifelineItemAction;
        LinearLayout mContactField;

        public PendingViewHolder(View itemView) {
            super(itemView);
            mContactField = (LinearLayout) itemView.findViewById(R.id.item_contact_ll);
            mLifelineItemName = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemPhone = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_phone_tv);
            mLifelineItemEmail = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_email_tv);
            mLifelineItemAction = (LinearLayout) itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        public void bindData(Contact contact) {
            mLifelineItemName.setText(contact.name);
            if (!contact.phone.equals("")) {
                mLifelineItemPhone.setVisibility(View.VISIBLE);
                if (!contact.countryCode.equals("")) {
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_international_format),contact.countryCode, contact.phone));
                }else{
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_format), contact.phone));
                }
            }else {
                mLifelineItemPhone.setVisibility(View.GONE);
                mLifelineItemPhone.setText("");
            }

            if (!contact.email.equals("")){
                mLifelineItemEmail.setVisibility(View.VISIBLE);
                mLifelineItemEmail.setText(String.format(mContext.getResources().getString(R.string.lifeline_email_format), contact.email));
            }else {
                mLifelineItemEmail.setVisibility(View.GONE);
                mLifelineItemEmail.setText("");
            }

            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is created on each tap, and the latest one is kept in
                    // lifeLinesDialogFragment.
                    lifeLinesDialogFragment = LifeLinesDialogFragment.newInstance(contact, PendingViewHolder.this);
                    mAnalytics.logInteractionEvent("lifeline", "lifeline click", "lifeline pending");
                    lifeLinesDialogFragment.show(mFragmentManager,"");
                }
            });

            mContactField.setOnClickListener(new AddLifelinesAdapter.onClickEdit(contact));

            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemPhone);
            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemEmail);
            AccessibilityUtil.setAccessibilityLabel(mLifelineItemName, mLifelineItemName.getText()
                    .toString() + " " + mLifelineItemPhone.getText().toString() + " " + mLifelineItemEmail.getText().toString());
        }

        /**
         * Overwrites the slot recorded in contact.index during the last bind, then redraws all
         * rows. The contact passed in must carry that index, or a different row is replaced.
         */
        @Override
        public void refresh(Contact contact) {
            mContacts.set(contact.index, contact);
            refreshData();
        }

        @Override
        public void remove(Contact contact) {

        }

    }

    /**
     * Row for a failed lifeline. Like the pending row it opens LifeLinesDialogFragment, and its
     * remove callback also hands the contact to removeAsNew.
     */
    public class FailedViewHolder  extends RecyclerView.ViewHolder implements LifeLinesDialogFragment.RefreshAdapter {

        LifeLinesDialogFragment lifeLinesDialogFragment;
        android.widget.TextView     mLifelineItemName;
        android.widget.TextView mLifelineItemPhone;
        android.widget.TextView mLifelineItemEmail;
        LinearLayout mLifelineItemAction;
        LinearLayout mContactField;

        public FailedViewHolder(View itemView) {
            super(itemView);
            mContactField = (LinearLayout) itemView.findViewById(R.id.item_contact_ll);
            mLifelineItemName = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_name_tv);
            mLifelineItemPhone = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_phone_tv);
            mLifelineItemEmail = (android.widget.TextView) itemView.findViewById(R.id.item_lifeline_email_tv);
            mLifelineItemAction = (LinearLayout) itemView.findViewById(R.id.item_lifeline_action_iv);
        }

        public void bindData(Contact contact) {
            mLifelineItemName.setText(contact.name);
            if (!contact.phone.equals("")) {
                mLifelineItemPhone.setVisibility(View.VISIBLE);
                if (!contact.countryCode.equals("")) {
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_international_format),contact.countryCode, contact.phone));
                }else{
                    mLifelineItemPhone.setText(String.format(mContext.getResources().getString(R.string.lifeline_phone_format), contact.phone));
                }
            }else {
                mLifelineItemPhone.setVisibility(View.GONE);
                mLifelineItemPhone.setText("");
            }

            if (!contact.email.equals("")){
                mLifelineItemEmail.setVisibility(View.VISIBLE);
                mLifelineItemEmail.setText(String.format(mContext.getResources().getString(R.string.lifeline_email_format), contact.email));
            }else {
                mLifelineItemEmail.setVisibility(View.GONE);
                mLifelineItemEmail.setText("");
            }
            mLifelineItemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lifeLinesDialogFragment = LifeLinesDialogFragment.newInstance(contact, FailedViewHolder.this);
                    mAnalytics.logInteractionEvent("lifeline", "lifeline click", "lifeline failed");
                    lifeLinesDialogFragment.show(mFragmentManager,"");
                }
            });

            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemPhone);
            AccessibilityUtil.disableAccessibilityLabel(mLifelineItemEmail);
            AccessibilityUtil.setAccessibilityLabel(mLifelineItemName, mLifelineItemName.getText()
                    .toString() + " " + mLifelineItemPhone.getText().toString() + " " + mLifelineItemEmail.getText().toString());

            mContactField.setOnClickListener(new AddLifelinesAdapter.onClickEdit(contact));
        }

        @Override
        public void refresh(Contact p_contact) {
            mContacts.set(p_contact.index, p_contact);
            refreshData();
        }

        /**
         * Forwards to the host; the adapter's own list is not changed here.
         */
        @Override
        public void remove(Contact contact) {
            mCallback.removeAsNew(contact);
        }
    }

    /**
     * Click listener that captures one contact at bind time and passes it to editContact. Each
     * bind installs a new instance, so a recycled row edits the contact it now shows.
     */
    private class onClickEdit implements View.OnClickListener {

        Contact pContact;

        onClickEdit(Contact p_contact) {
            pContact = p_contact;
        }

        @Override
        public void onClick(View v) {
            mCallback.editContact(pContact);
        }
    }

    /**
     * A click anywhere on the row asks the host to create a new lifeline through createNew.
     */
    public class CreateLifelineViewHolder extends RecyclerView.ViewHolder {

        public CreateLifelineViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.createNew();
                }
            });
        }
    }

    /**
     * A click anywhere on the row opens CreateLifelineActivity straight from the adapter's
     * activity, without going through the callback.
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

}
