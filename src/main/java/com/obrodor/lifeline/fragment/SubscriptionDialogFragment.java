/*
 * Shows the full-screen subscription info dialog in one of two modes, chosen by the
 * "purchase_required" argument. When a purchase is required, the subscribe button (which opens
 * RenewalActivity) is shown, the close icon is hidden, and the back key is consumed without
 * leaving. Otherwise the close icon dismisses it and the back key calls the activity's
 * onBackPressed. Each resume reads the stored member_type, and in required mode a paid plan also
 * triggers onBackPressed. The show override adds the dialog to the back stack.
 */
package com.obrodor.lifeline.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.PrivacyPolicyActivity;
import com.obrodor.lifeline.activity.RenewalActivity;
import com.obrodor.lifeline.activity.TermsOfServiceActivity;
import com.obrodor.lifeline.custom.Button;

public class SubscriptionDialogFragment extends DialogFragment {
    Button mSubscriptionButton;
    ImageView mCloseSubscription;
    /**
     * Set from the arguments in onCreateView through purchaseSubscriptionMode, before onResume
     * reads it.
     */
    private boolean mPurchaseRequired;

    public static SubscriptionDialogFragment newInstance(){
        return newInstance(false);
    }

    public static SubscriptionDialogFragment newInstance(boolean purchaseRequired){
        SubscriptionDialogFragment f = new SubscriptionDialogFragment();
        Bundle args = new Bundle();
        // Stored in arguments, unlike plain fields, so the mode survives the system recreating the
        // fragment.
        args.putBoolean("purchase_required", purchaseRequired);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // Adding to the back stack lets the host's onBackPressed pop this dialog, which the resume
        // check and the key listener rely on.
        ft.add(this, tag).addToBackStack(tag);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getActivity().getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        // Missing or unknown values such as "free" fall through the switch and change nothing.
        String plan = preferences.getString("member_type", "free");
        switch (plan){
            case "yearly":
            case "monthly":
            case "enterprise":
            case "premium":
                // In required mode a paid plan closes the dialog; with an optional purchase it
                // stays open even for paying members.
                if(mPurchaseRequired){
                    getActivity().onBackPressed();
                }
                break;
        }

        // The root view must be focusable and focused to receive key events through this listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts on key release only; returning true consumes the back key, so in required
                // mode it does nothing.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(!mPurchaseRequired){
                        getActivity().onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Strong dim plus a black window background gives the full-screen dark backdrop.
        params.dimAmount = 0.85f;
        window.setAttributes(params);

        window.setBackgroundDrawableResource(R.color.black);
    }

    private void purchaseSubscriptionMode(boolean purchaseRequired){
        mPurchaseRequired = purchaseRequired;
        if(mPurchaseRequired){
            mSubscriptionButton.setVisibility(View.VISIBLE);
            mCloseSubscription.setVisibility(View.GONE);
        }
        else{
            mSubscriptionButton.setVisibility(View.GONE);
            mCloseSubscription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_subscription_info_dialog, container, false);

        mSubscriptionButton = view.findViewById(R.id.subscription_btn);
        mCloseSubscription = view.findViewById(R.id.close_info_subscription);

        view.findViewById(R.id.pp_tv).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), PrivacyPolicyActivity.class)));
        view.findViewById(R.id.tos_tv).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), TermsOfServiceActivity.class)));
        view.findViewById(R.id.subscription_btn).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), RenewalActivity.class)));
        // Only dismisses the dialog; the back stack entry added in show is not popped here.
        view.findViewById(R.id.close_info_subscription).setOnClickListener(v -> getDialog().dismiss());

        // Runs after both views are bound, since purchaseSubscriptionMode changes their
        // visibility.
        purchaseSubscriptionMode(getArguments().getBoolean("purchase_required"));

        return view;
    }
}
