/*
 * Dialog announcing an unlocked badge. The badge travels as Gson JSON in the arguments and is
 * parsed in onCreate. onCreateView fills in the icon, the title and the HTML description. If a
 * helper was passed, it also unlocks the matching Games achievement, provided the user is signed
 * in and the badge status is true. On dismiss, the host activity is finished when finish_activity
 * was set.
 */
package com.obrodor.lifeline.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.games.Games;
import com.google.gson.Gson;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.Badge;
import com.obrodor.lifeline.util.GoogleApiHelper;

public class AwardCompleteDialogFragment extends DialogFragment {
    TextView mDescription, mTitle;
    ImageView mIcon;
    Badge mBadge;
    GoogleApiHelper mGoogleApiHelper;
    View mRootView;
    boolean finishActivity = false;


    public AwardCompleteDialogFragment() {
    }

    /**
     * Badge and flag go into the arguments, so they are set again after re-creation. The helper is
     * a plain field and is unset then.
     */
    public static AwardCompleteDialogFragment newInstance(Badge item, boolean finishActivity,
                                                          GoogleApiHelper helper) {
        final AwardCompleteDialogFragment fragment = new AwardCompleteDialogFragment();
        Bundle args = new Bundle();
        args.putString("badge", new Gson().toJson(item));
        args.putBoolean("finish_activity", finishActivity);
        fragment.setArguments(args);
        fragment.mGoogleApiHelper = helper;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments that newInstance sets; without them getArguments returns null
        // here.
        mBadge = new Gson().fromJson(getArguments().getString("badge"), Badge.class);
        finishActivity = getArguments().getBoolean("finish_activity");
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog's window exists only after the dialog has been created, and by onStart it has
        // been.
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims whatever is behind the dialog to 90 percent.
        params.dimAmount = 0.9f;
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
        window.setBackgroundDrawableResource(R.color.transparent_70_blue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_award_complete, container, false);
        mIcon = (ImageView) mRootView.findViewById(R.id.awardComplete_icon_iv);
        mTitle = (TextView) mRootView.findViewById(R.id.awardComplete_title_tv);
        mDescription = (TextView) mRootView.findViewById(R.id.awardComplete_description_tv);

        mRootView.findViewById(R.id.awardComplete_ok_btn).setOnClickListener(v -> getDialog().dismiss());

        initializeText();

        return mRootView;
    }

    private void initializeText() {
        // Finds the icon drawable by the name stored in the badge. getIdentifier returns 0 when no
        // drawable has that name.
        final int resID = getResources().getIdentifier(mBadge.getIconName(),
                "drawable", getContext().getPackageName());
        mTitle.setSpacing(5);
        mTitle.setText(mBadge.getUnlockTitle());
        // The description is HTML and is rendered as styled text.
        mDescription.setText(Html.fromHtml(
                mBadge.getFullDescription()));
        mIcon.setImageDrawable(getResources().getDrawable(resID));

        // After re-creation the helper field is null, so no unlock is attempted then.
        if (mGoogleApiHelper != null)
            unlockAchievement();
    }

    public void unlockAchievement() {
        // The badge id is used as the achievement id, and unlocking needs both a signed-in user
        // and a true badge status.
        if (mGoogleApiHelper.isSignedIn() && mBadge.isStatus()) {
            Games.Achievements.unlock(
                    mGoogleApiHelper.getGoogleApiGame(),
                    mBadge.getId());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Checks getActivity because dismissal can happen after the fragment has detached.
        if (finishActivity && getActivity() != null)
            getActivity().finish();
    }
}
