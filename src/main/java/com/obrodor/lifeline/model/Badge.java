/*
 * Describes one badge as Gson fills it from JSON, each package-private field bound to a key by
 * @SerializedName and reached through getter and setter pairs. Several Java names differ from
 * their keys, so trace data by key as well as by name: name fills mAwardName and
 * unlockFullDescription fills mFullDescription. The status flag is a boolean read through
 * isStatus, and a missing key leaves it false.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Badge {

    /**
     * Kept apart from mIconName below, because badgeIconName and iconName are two separate JSON
     * values.
     */
    @SerializedName("badgeIconName")
    String mBadgeIconName;

    @SerializedName("id")
    String mId;

    @SerializedName("iconName")
    String mIconName;

    @SerializedName("name")
    String mAwardName;

    @SerializedName("status")
    boolean mStatus;

    @SerializedName("unlockDescription")
    String mUnlockDescription;

    /**
     * lockDescription is a separate key from unlockDescription, and each has its own accessors.
     */
    @SerializedName("lockDescription")
    String mLockDescription;

    @SerializedName("unlockTitle")
    String mUnlockTitle;

    /**
     * The accessors drop the Unlock part of the key name, so getFullDescription returns this
     * value.
     */
    @SerializedName("unlockFullDescription")
    String mFullDescription;

    public String getBadgeIconName() {
        return mBadgeIconName;
    }

    public void setBadgeIconName(String BadgeIconName) {
        this.mBadgeIconName = BadgeIconName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }


    public String getIconName() {
        return mIconName;
    }

    public void setIconName(String IconName) {
        this.mIconName = IconName;
    }

    public String getAwardName() {
        return mAwardName;
    }

    public void setAwardName(String mAwardName) {
        this.mAwardName = mAwardName;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean mStatus) {
        this.mStatus = mStatus;
    }

    public String getUnlockDescription() {
        return mUnlockDescription;
    }

    public void setUnlockDescription(String mUnlockDescription) {
        this.mUnlockDescription = mUnlockDescription;
    }

    public String getLockDescription() {
        return mLockDescription;
    }

    public void setLockDescription(String mLockDescription) {
        this.mLockDescription = mLockDescription;
    }

    public String getUnlockTitle() {
        return mUnlockTitle;
    }

    public void setUnlockTitle(String mUnlockTitle) {
        this.mUnlockTitle = mUnlockTitle;
    }

    public String getFullDescription() {
        return mFullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.mFullDescription = fullDescription;
    }
}
