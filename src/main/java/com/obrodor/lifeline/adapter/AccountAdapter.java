/*
 * Builds the account screen list, with a header row at position 0 and one row per entry of the
 * account_items string array after it. The header shows the name, email, zip code, phone and
 * profile picture read from the app's SharedPreferences, and it passes edit and camera clicks to
 * an AccountAdapterListener. A null entry at index 0 of the backing list reserves the header's
 * slot, so list indexes match adapter positions. Each item row matches its title against string
 * resources to pick an icon, a subtitle and a target activity. onBindViewHolder keeps the bound
 * header holder so that setAccountPicture can update the picture later.
 */
package com.obrodor.lifeline.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AddLifelinesActivityV2;
import com.obrodor.lifeline.activity.AwardActivity;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.activity.RenewalActivity;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.lazyloader.ImageLoader;
import com.obrodor.lifeline.util.AccessibilityUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the account screen.
 */
public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returns the backing list itself, not a copy, including the null header slot at index 0.
     */
    public ArrayList<String> getmAccountItems() {
        return mAccountItems;
    }

    /**
     * Replaces the backing list; getItemCount and binding read whatever list was set most
     * recently.
     */
    public void setmAccountItems(ArrayList<String> mAccountItems) {
        this.mAccountItems = mAccountItems;
    }

    private static final String TAG = AccountAdapter.class.getSimpleName();
    /**
     * View type for position 0 only; getItemViewType and onCreateViewHolder rely on this value.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private ArrayList<String> mAccountItems;
    /**
     * Set by setAccountPicture whether or not the header has been bound yet.
     */
    String mBase64 = "";

    private final Activity mActivity;
    private final Fragment mFragment;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Analytics mAnalytics;
    AccountAdapterListener mListener;

    /**
     * Null until the header row has been bound once; after that it points at the last holder bound
     * to position 0.
     */
    HeaderViewHolder headerViewHolder;

    public AccountAdapter(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;

        mAccountItems = new ArrayList<>();
        // The null entry fills position 0 so that the string items start at index 1, the same
        // index as their adapter positions; the header holder never reads this entry.
        mAccountItems.add(0, null);
        mSettings = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Activity.MODE_PRIVATE);
        mEditor = mSettings.edit();
        mAnalytics = new Analytics(activity);
        String[] accountItems = activity.getResources().getStringArray(R.array.account_items);
        Collections.addAll(mAccountItems, accountItems);
    }

    public void setListener(AccountAdapterListener listener) {
        this.mListener = listener;
    }

    public void clearListener() {
        this.mListener = null;
    }

    /**
     * Removes an item from the list.
     *
     * @param item The item to remove.
     */
    public void removeItemFromArray(String item) {
        // The list is rebuilt rather than edited in place. Every entry equal to the item is
        // dropped, including duplicates, and the null header slot is skipped and then added back
        // at index 0. For example, [null, A, B, A] with item A becomes [null, B].
        ArrayList<String> newAccountItems = new ArrayList<>();
        for (String i : getmAccountItems()) {
            if (i != null && !i.equals(item)) {
                newAccountItems.add(i);
            }
        }
        newAccountItems.add(0, null);
        setmAccountItems(newAccountItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.list_item_account_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.list_item_account, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Matches getItemViewType, so the holder at position 0 is always a HeaderViewHolder and
        // the casts hold.
        if (position == 0) {
            // Keeping this reference lets setAccountPicture change the header picture without
            // rebinding the whole row.
            headerViewHolder = ((HeaderViewHolder) holder);
            ((HeaderViewHolder) holder).bindData();
        } else {
            ((ItemViewHolder) holder).bindData(mAccountItems.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return mAccountItems.size();
    }

    /**
     * Updates the profile picture in the header.
     *
     * @param bitmap The profile picture to show.
     * @param base64 The base 64 of profile picture to show.
     */
    public void setAccountPicture(Bitmap bitmap, String base64) {
        // The holder check comes after the assignment, so the base64 value is stored even when no
        // header has been bound yet.
        mBase64 = base64;
        // Verify that the holder is not null.
        if (headerViewHolder == null) {
            // Before the header is first bound there is no view to update, so the bitmap is
            // discarded and only the base64 value is kept.
            return;
        }
        headerViewHolder.mAccountPicIv.setImageBitmap(bitmap);
        headerViewHolder.mAccountPicIv.setVisibility(View.VISIBLE);
        // The placeholder becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        headerViewHolder.mAccountPicPlaceHolderIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Listener for the header actions.
     */
    public interface AccountAdapterListener {
        /**
         * Opens the account info editor.
         */
        void goToEditAccountInfo();

        /**
         * Open camera.
         */
        void openCamera();
    }

    /**
     * View holder for the header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView mAccountPicPlaceHolderIv;
        ImageView mAccountPicIv;
        TextView mAccountNameTv;
        TextView mAccountEmailTv;
        TextView mAccountLocationTv;
        TextView mAccountPhoneTv;
        Button accountEditBtn;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mAccountPicPlaceHolderIv = itemView.findViewById(R.id.account_pic_placeholder_iv);
            mAccountPicIv = itemView.findViewById(R.id.account_pic_iv);
            mAccountNameTv = itemView.findViewById(R.id.account_name_tv);
            mAccountEmailTv = itemView.findViewById(R.id.account_email_tv);
            mAccountLocationTv = itemView.findViewById(R.id.account_location_tv);
            mAccountPhoneTv = itemView.findViewById(R.id.account_phone_tv);

            // Each header click handler checks for a listener first, so clicks after
            // clearListener, or before setListener, do nothing.
            itemView.findViewById(R.id.account_edit_btn).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.goToEditAccountInfo();
                }
            });

            mAccountPicIv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.openCamera();
                }
            });
            mAccountPicPlaceHolderIv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.openCamera();
                }
            });
        }

        /**
         * Changes the content of the header dynamically and use to update the data.
         */
        public void bindData() {
            // Each missing preference reads as an empty string, so a user with no saved profile
            // gets blank text views rather than null text.
            String name = mSettings.getString("name", "");
            String email = mSettings.getString("email", "");
            String zip = mSettings.getString("zip", "");
            String phone = mSettings.getString("phone", "");

            // An empty zip hides the location row completely (GONE), so the layout closes the gap.
            if (zip.equals("")) {
                mAccountLocationTv.setVisibility(View.GONE);
            } else {
                mAccountLocationTv.setVisibility(View.VISIBLE);
                mAccountLocationTv.setText(zip);
                AccessibilityUtil.setAccessibilityLabel(mAccountLocationTv, R.string.zip_code, zip);
            }

            String base64 = mSettings.getString("base64", "");
            String imageUrl = mSettings.getString("profile_url_image", "");

            // Check permission to read external storage.
            if (PermissionUtil.isM()) {
                // When PermissionUtil.isM() is true, the picture loads only if
                // READ_EXTERNAL_STORAGE is already granted; without the grant the picture views
                // are left as they are. When isM() is false, the picture loads with no check.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    loadImage(base64, imageUrl);
                }
            } else {
                loadImage(base64, imageUrl);
            }

            mAccountNameTv.setText(name);
            mAccountEmailTv.setText(email);
            mAccountPhoneTv.setText(phone);

            AccessibilityUtil.setAccessibilityLabel(mAccountNameTv, name);
            AccessibilityUtil.setAccessibilityLabel(mAccountEmailTv, R.string.email, email);
            AccessibilityUtil.setAccessibilityLabel(mAccountPhoneTv, R.string.phone_number, phone);
        }

        /**
         * Tries to load the image if 'base64' or 'imageUrl' is set.
         *
         * @param base64   The base 64 encoded profile picture, or empty.
         * @param imageUrl The profile picture url, or empty.
         */
        private void loadImage(String base64, String imageUrl) {
            // Load the image if it is available.
            if (!base64.equals("")) {
                // A stored base64 image wins over the URL. It is decoded to a bitmap and passed
                // through LifeLineApp.getCircleBitmap before it is shown.
                Bitmap bitmap = LifeLineApp.getCircleBitmap(decodeBase64(base64));
                mAccountPicIv.setImageBitmap(bitmap);
                mAccountPicIv.setVisibility(View.VISIBLE);
                mAccountPicPlaceHolderIv.setVisibility(View.INVISIBLE);
            } else if (!imageUrl.equals("")) {
                // The URL path shows the picture only when getBitmap returns a bitmap; otherwise
                // the placeholder stays visible. With neither value set, neither view is changed.
                ImageLoader imageLoader = new ImageLoader(mActivity);
                Bitmap b = imageLoader.getBitmap(imageUrl);
                if (b != null) {
                    mAccountPicIv.setVisibility(View.VISIBLE);
                    imageLoader.DisplayImage(imageUrl, mAccountPicIv, true);
                    mAccountPicPlaceHolderIv.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Decode the image string into a bitmap.
         * @param input The base 64 encoded image.
         * @return The decoded bitmap.
         */
        public Bitmap decodeBase64(String input) {
            // Flag 0 is Base64.DEFAULT. BitmapFactory.decodeByteArray returns null when the bytes
            // are not a supported image format.
            byte[] decodedBytes = Base64.decode(input, 0);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }

        /**
         * Reverse geocodes the location and shows its postal code.
         *
         * @param location A location near the address.
         */
        private void geocodeAddress(Location location) {
            try {
                Geocoder geolocator = new Geocoder(mActivity);
                // Only one result is requested, and the postal code of the first address becomes
                // the location text. An empty result is logged, and a geocoder IOException is
                // printed, with the text unchanged in both cases.
                List<Address> addresses = geolocator.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses.size() == 0) {
                    Log.e(TAG, "geocodeAddress: error reverse geocoding", null);
                } else {
                    Address address = addresses.get(0);
                    Log.i(TAG, "geocodeAddress: " + address.getPostalCode());
                    mAccountLocationTv.setText(address.getPostalCode());
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        public boolean isEmailValid(String email) {
            String regExpn =
                    "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

            CharSequence inputStr = email;

            Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(inputStr);

            return matcher.matches();
        }
    }

    /**
     * View holder for an account item (except for the header item).
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemAccountTitleTv;
        TextView itemAccountSubtitleTv;
        ImageView itemAccountIv;
        ImageView itemAccountAwardIv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemAccountIv = itemView.findViewById(R.id.item_account_iv);
            itemAccountTitleTv = itemView.findViewById(R.id.item_account_title_tv);
            itemAccountSubtitleTv = itemView.findViewById(R.id.item_account_subtitle_tv);
            itemAccountAwardIv = itemView.findViewById(R.id.item_account_award_iv);
        }

        /**
         * Binds the account item with the given title.
         */
        public void bindData(String title) {
            // Rows are told apart by comparing the title with localized string resources, so the
            // titles in the account_items array must equal these strings exactly.
            if (title.equals(mActivity.getString(R.string.account_profile))) {
                itemAccountIv.setImageResource(R.drawable.profile);
                itemAccountAwardIv.setVisibility(View.VISIBLE);
                itemAccountTitleTv.setText(title);
                itemAccountSubtitleTv.setVisibility(View.GONE);

                ((View) itemAccountIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: " + title);
                        Intent intent = new Intent(mActivity, ProfileActivity.class);
                        intent.putExtra("edit", true);
                        mActivity.startActivity(intent);
                    }
                });
            } else if (title.equals(mActivity.getString(R.string.account_lifelines))) {
                itemAccountIv.setImageResource(R.drawable.lifelines_icon);
                itemAccountAwardIv.setVisibility(View.VISIBLE);
                itemAccountTitleTv.setText(title);
                itemAccountSubtitleTv.setVisibility(View.GONE);

                ((View) itemAccountIv.getParent()).setOnClickListener(v -> {
                    Intent intent = new Intent(mActivity, AddLifelinesActivityV2.class);
                    intent.putExtra("from_accounts", true);
                    mActivity.startActivity(intent);
                });
            } else if (title.equals(mActivity.getString(R.string.account_subscription))) {
                itemAccountIv.setImageResource(R.drawable.subscription_renewal_icon);
                itemAccountAwardIv.setVisibility(View.VISIBLE);

                // Trial users get the free trial title, others their member type
                String trialTitle = String.format(title, mActivity.getString(R.string.account_free_trial));
                // A missing member_type counts as "trial".
                String mSubscriptionTitle = mSettings.getString("member_type", "trial");
                String formattedTitle;

                // Check if it is not a trial user
                if (!mSubscriptionTitle.equals("trial")) {
                    // Transform the first character to a uppercase
                    mSubscriptionTitle = mSubscriptionTitle.substring(0, 1).toUpperCase() +
                            mSubscriptionTitle.substring(1);
                    formattedTitle = String.format(title, mSubscriptionTitle);

                } else {
                    formattedTitle = trialTitle;
                }

                itemAccountTitleTv.setText(formattedTitle);

                itemAccountSubtitleTv.setVisibility(View.VISIBLE);
                // The subtitle pattern is filled with the whole days left from getRemainingDays,
                // which is 0 when the expiration date is past or cannot be parsed.
                String expirationText = String.format(mActivity.getString(R.string.account_subscription_left),
                        getRemainingDays());
                itemAccountSubtitleTv.setText(expirationText);

                ((View) itemAccountIv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnalytics.logInteractionEvent("ux", "nav click", "renewal");
                        Intent intent = new Intent(mActivity, RenewalActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                // The awards row is set up only when organization_awards_switch is "1". Otherwise
                // the row is cleared.
                if (title.equals(mActivity.getString(R.string.account_awards))) {
                    if (mSettings.getString("organization_awards_switch", "")
                            .equals("1")) {
                        itemAccountIv.setImageResource(R.drawable.awards_badges);
                        itemAccountAwardIv.setVisibility(View.VISIBLE);
                        itemAccountTitleTv.setText(title);
                        itemAccountSubtitleTv.setVisibility(View.GONE);

                        ((View) itemAccountIv.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, AwardActivity.class);
                                mActivity.startActivity(intent);
                            }
                        });
                    } else {
                        // Each view is blanked and the click listener removed, because a recycled
                        // holder may still show content and a handler from another row.
                        itemAccountIv.setImageDrawable(null);
                        itemAccountAwardIv.setVisibility(View.GONE);
                        itemAccountTitleTv.setText("");
                        itemAccountSubtitleTv.setVisibility(View.GONE);
                        ((View) itemAccountIv.getParent()).setOnClickListener(null);
                    }
                }
            }
            // Update the title and subtitle accessibility labels.
            String cdTitle = itemAccountTitleTv.getText().toString() + " " +
                    (itemAccountSubtitleTv.getVisibility() == View.VISIBLE
                            ? itemAccountSubtitleTv.getText().toString() : "");
            AccessibilityUtil.setAccessibilityLabel(itemAccountTitleTv, cdTitle, AccessibilityUtil.ActionType.Button);
            AccessibilityUtil.disableAccessibilityLabel(itemAccountSubtitleTv);
            AccessibilityUtil.disableAccessibilityLabel(itemAccountIv);
        }

        private int getRemainingDays() {
            String expirationDateStr = mSettings.getString("expiration_date", "");
            Date currentDate = new Date();
            // The pattern uses hh, the 1 to 12 hour field, and parsing uses the device's default
            // time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            int daysLeft = 0;
            try {
                // Difference between the whole days of the expiration date and today.
                int diff = (int) (formatter.parse(expirationDateStr).getTime() / (1000 * 60 * 60 * 24)
                        - (int) (currentDate.getTime() / (1000 * 60 * 60 * 24)));
                if (diff >= 0) {
                    daysLeft = diff;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return daysLeft;
        }
    }
}
