/*
 * Fragment that shows a single alert bar with a title, an optional badge count and a shadow that
 * can be toggled, using a layout chosen by an int type. newInstance packs the arguments into a
 * Bundle, and onCreateView reads them back, inflates the view and wires a click. The click reports
 * the type, id and title to whatever NotificationMapIA was registered. The shadow flag outlives
 * the view and is applied each time the view is built.
 */
package com.obrodor.lifeline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public class NotificationMap extends BaseFragment {

    View mRoot;
    TextView mNotificationBar;
    TextView mTotalNotificationBadgeIcon;
    View mShadow;
    /**
     * Stored apart from the view so hideShadow or showShadow can be called before the view exists;
     * onCreateView applies it.
     */
    boolean mHideShadow = false;
    NotificationMapIA notificationMapIA;
    /**
     * Points to this fragment so the anonymous click listener can pass it to the callback.
     */
    NotificationMap notificationMap;


    /**
     * Arguments go into the fragment's Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static NotificationMap newInstance(int type,
                                              String id,
                                              String title,
                                              int totalBadgeNotifications) {
        Bundle args = new Bundle();
        NotificationMap fragment = new NotificationMap();

        args.putInt("type", type);
        args.putString("title", title);
        args.putString("id", id);
        args.putInt("totalBadgeNotifications", totalBadgeNotifications);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults used when no arguments were set: type 0 (mass alert layout), empty id and
        // title, and no badge.
        int type = 0;
        String id = "";
        String title = "";
        int totalBadgeNotifications = 0;


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            title = bundle.getString("title");
            id = bundle.getString("id");
            totalBadgeNotifications = bundle.getInt("totalBadgeNotifications");
        }

        notificationMap = NotificationMap.this;
        // Inflated up front so that a type other than 0 or 1 still gets a view; the switch
        // replaces it for the known types.
        mRoot = inflater.inflate(R.layout.fragment_mass_alert, container, false);

        switch (type) {
            case 0: //Mass Alert
                mRoot = inflater.inflate(R.layout.fragment_mass_alert, container, false);
                break;

            case 1: //Notification map
                mRoot = inflater.inflate(R.layout.fragment_notification_map, container, false);
                break;

            default:
                break;
        }

        // Both layouts must contain these ids, since the text and the badge lookups are used
        // without null checks.
        mNotificationBar = mRoot.findViewById(R.id.notification_bar_message_tv);
        mShadow = mRoot.findViewById(R.id.notification_bar_shadow);
        mNotificationBar.setText(title);

        mTotalNotificationBadgeIcon = mRoot.findViewById(R.id.massNotificationBadgeIcon);
        // A count of zero or less leaves the badge with whatever visibility the layout gives it.
        if ( totalBadgeNotifications > 0) {
            mTotalNotificationBadgeIcon.setText(String.valueOf(totalBadgeNotifications));
            mTotalNotificationBadgeIcon.setVisibility(View.VISIBLE);
        }


        // Copied into final locals so the anonymous listener can capture them.
        final String finalId = id;
        final String finalTitle = title;
        final int finalType = type;
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before setInterface has been called does nothing.
                if (notificationMapIA != null) {
                    notificationMapIA.onClickAlert(notificationMap,
                            finalType,
                            finalId,
                            finalTitle);
                }
            }
        });


        if (mHideShadow) {
            hideShadow();
        } else {
            showShadow();
        }

        return mRoot;
    }

    public void hideShadow() {
        mHideShadow = true;
        setShadowVisibility(View.GONE);
    }

    public void showShadow() {
        mHideShadow = false;
        setShadowVisibility(View.VISIBLE);
    }

    /**
     * mShadow is null until the first onCreateView, so calls made earlier only update the flag.
     */
    private void setShadowVisibility(int visibility) {
        if (mShadow != null) {
            mShadow.setVisibility(visibility);
        }
    }

    public void setInterface(NotificationMapIA notificationMapIA) {
        this.notificationMapIA = notificationMapIA;
    }


    /**
     * Callback the host registers through setInterface to learn which alert was tapped.
     */
    public interface NotificationMapIA {
        void onClickAlert(NotificationMap notificationMap,
                          int type,
                          String id,
                          String title);
    }
}
