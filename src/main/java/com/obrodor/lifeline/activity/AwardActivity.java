package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.MembersClient;
import com.obrodor.lifeline.databinding.ActivityAwardBinding;
import com.obrodor.lifeline.databinding.ListHeaderBadgeBinding;
import com.obrodor.lifeline.databinding.ListItemBadgeBinding;
import com.obrodor.lifeline.fragment.AwardCompleteDialogFragment;
import com.obrodor.lifeline.fragment.CoverageExtendedDialogFragment;
import com.obrodor.lifeline.fragment.ReferFriendDialogFragment;
import com.obrodor.lifeline.model.Badge;
import com.obrodor.lifeline.util.GoogleGameUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Awards screen: a header with the referral offer (free months earned by referring friends, and
 * redeeming them) above the list of badges from badge.json. Tapping an earned badge shows it in
 * AwardCompleteDialogFragment.
 */
public class AwardActivity extends BaseActivity {
    public static final String TAG = AwardActivity.class.getSimpleName();
    // Status code of the free-months calls that carries an answer in data.
    static final int STATUS_FREE_MONTHS_OK = 100;

    private ActivityAwardBinding binding;
    Activity mActivity;
    SharedPreferences mSettings;
    Analytics mAnalytics;
    BadgeAdapter mAdapter;
    List<Badge> mBadges = new ArrayList<>();
    // Free months earned and not yet applied; -1 until the server has answered.
    int mFreeMonths = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAwardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mActivity = this;
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        mAnalytics = new Analytics(mActivity);

        setSupportActionBar(binding.awardTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Badges come from GoogleGameUtil, which also signs in to the games service so earned
        // badges can be unlocked there; the list shows them again once the sign-in's badges are saved.
        startGoogleApiHelper(mActivity);
        mGoogleGameUtil = new GoogleGameUtil(mActivity, mGoogleApiHelper, getSupportFragmentManager()) {
            @Override
            public void updateFileBadge() {
                super.updateFileBadge();
                List<Badge> badges = getBadges();
                if (badges != null) mBadges = badges;
                mAdapter.notifyDataSetChanged();
            }
        };
        List<Badge> badges = mGoogleGameUtil.getBadges();
        if (badges != null) mBadges = badges;

        mAdapter = new BadgeAdapter();
        binding.awardListBadgeRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.awardListBadgeRv.setAdapter(mAdapter);

        // Organization members are covered by their organization, so only consumers earn months.
        if (isConsumer()) getFreeMonths();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("awards");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The games sign-in result.
        mGoogleGameUtil.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isConsumer() {
        return mSettings.getString("organization_id", "1").equals("1");
    }

    private void getFreeMonths() {
        LifeLineApp.getRestAdapter().create(MembersClient.class).getFreeMonths(
                mSettings.getString("member_id", ""), LifeLineApp.AUTH_TOKEN,
                new Callback<com.obrodor.lifeline.api.Response>() {
                    @Override
                    public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {
                        // Any other status, or data that is not a number, leaves the plain
                        // referral offer in place.
                        if (response.getStatusCode() == STATUS_FREE_MONTHS_OK && response.getData() != null) {
                            try {
                                mFreeMonths = (int) Double.parseDouble(String.valueOf(response.getData()));
                            } catch (NumberFormatException e) {
                                mFreeMonths = 0;
                            }
                            mAdapter.notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mFreeMonths = -1;
                    }
                });
    }

    /** Adds the earned months to the subscription; the server answers with the new expiry. */
    private void applyFreeMonths() {
        LifeLineApp.get().setProgressDialog(mActivity, getResources().getString(R.string.renewal_updating_subscription));
        LifeLineApp.getRestAdapter().create(MembersClient.class).applyFreeMonths(
                mSettings.getString("member_id", ""), LifeLineApp.AUTH_TOKEN,
                new Callback<com.obrodor.lifeline.api.Response>() {
                    @Override
                    public void success(com.obrodor.lifeline.api.Response response, retrofit.client.Response response2) {
                        LifeLineApp.get().dismissProgressDialog();
                        if (response.getStatusCode() == STATUS_FREE_MONTHS_OK && response.getData() instanceof String) {
                            String expirationDate = (String) response.getData();
                            mAnalytics.logInteractionEvent("awards", "free months applied", String.valueOf(mFreeMonths));
                            // As after a renewal, the stored expiry is the one the server sent.
                            mSettings.edit().putString("expiration_date", expirationDate).apply();
                            mFreeMonths = 0;
                            mAdapter.notifyItemChanged(0);
                            CoverageExtendedDialogFragment.newInstance(expirationDate).show(getSupportFragmentManager(), "COVERAGE");
                        } else {
                            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.handle_error_connection_or_500), Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LifeLineApp.get().dismissProgressDialog();
                        LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.handle_error_connection_or_500), Snackbar.LENGTH_LONG);
                    }
                });
    }

    private void bindHeader(ListHeaderBadgeBinding header) {
        if (mFreeMonths > 0) {
            header.awardIconDiamonIv.setImageResource(R.drawable.diamond_badge);
            header.awardEarnFreeTv.setText(R.string.award_refer_friend);
            header.awardInformationEarnTv.setText(String.format(getResources().getString(R.string.award_refer_friend_information), mFreeMonths));
            header.awardRewardActionBtn.setText(R.string.award_referral_friend_button_redeem_code);
            header.awardRewardActionBtn.setOnClickListener(v -> applyFreeMonths());
            return;
        }
        header.awardIconDiamonIv.setImageResource(R.drawable.diamond_empty);
        boolean consumer = isConsumer();
        header.awardEarnFreeTv.setText(consumer ? R.string.award_referral_friend_empty : R.string.award_referral_friend_empty_enterprise);
        header.awardInformationEarnTv.setText(consumer ? R.string.award_referral_friend_information_empty : R.string.award_referral_friend_information_empty_enterprise);
        header.awardRewardActionBtn.setText(R.string.award_referral_friend_button_empty);
        header.awardRewardActionBtn.setOnClickListener(v -> {
            mAnalytics.logInteractionEvent("awards", "refer a friend");
            ReferFriendDialogFragment.newInstance().show(getSupportFragmentManager(), "REFER");
        });
    }

    private void bindBadge(ListItemBadgeBinding row, final Badge badge) {
        row.badgeTitleTv.setText(badge.getAwardName());
        row.badgeDescriptionTv.setText(badge.isStatus() ? badge.getUnlockDescription() : badge.getLockDescription());
        // Icons are named in badge.json; a badge not yet earned shows the empty frame.
        int icon = badge.isStatus() ? getResources().getIdentifier(badge.getBadgeIconName(), "drawable", getPackageName()) : 0;
        row.badgeIconIv.setImageResource(icon != 0 ? icon : R.drawable.award_empty);
        row.badgeItemLl.setOnClickListener(badge.isStatus() ? v -> {
            mAnalytics.logInteractionEvent("awards", "badge click", badge.getAwardName());
            AwardCompleteDialogFragment.newInstance(badge, false, mGoogleApiHelper).show(getSupportFragmentManager(), "BadgeComplete");
        } : null);
    }

    class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_HEADER = 0;
        static final int TYPE_BADGE = 1;

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_BADGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new HeaderHolder(ListHeaderBadgeBinding.inflate(inflater, parent, false));
            }
            return new BadgeHolder(ListItemBadgeBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
                bindHeader(((HeaderHolder) holder).header);
            } else {
                bindBadge(((BadgeHolder) holder).row, mBadges.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return mBadges.size() + 1;
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            final ListHeaderBadgeBinding header;

            HeaderHolder(ListHeaderBadgeBinding header) {
                super(header.getRoot());
                this.header = header;
            }
        }

        class BadgeHolder extends RecyclerView.ViewHolder {
            final ListItemBadgeBinding row;

            BadgeHolder(ListItemBadgeBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
