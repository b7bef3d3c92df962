package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

/**
 * One global-alert feed of the member's organization. The feed name's slug is the preference key of
 * its notification radius; a status of -1 means the feed is switched off.
 */
public class OrganizationFeeds {

    @SerializedName("name")
    String mName;
    @SerializedName("status")
    public int mStatus;

    public String getmName() {
        return mName;
    }

    public int getmStatus() {
        return mStatus;
    }
}
