package com.obrodor.lifeline.activity;

import android.app.NotificationChannel;

/**
 * Creates {@link NotificationChannel} instances.
 */
public final class NotificationChannelFactory {

    /**
     * Creates a notification channel.
     *
     * @param channelId   channel id
     * @param channelName channel name
     * @param importance  channel importance
     * @return created notification channel
     */
    public static NotificationChannel create(String channelId,
                                             CharSequence channelName,
                                             int importance) {
        // NotificationChannel exists only from API 26, so callers must check the SDK level first.
        return new NotificationChannel(channelId, channelName, importance);
    }
}
