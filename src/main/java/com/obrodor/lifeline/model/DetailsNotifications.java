/*
 * Holds one notification's details as Gson reads them from JSON, each field tied to its key by
 * @SerializedName and reached through getter and setter pairs. Every value is kept as a string,
 * including verified, anonymous and created_at, except is_geofence, which is read as a boolean.
 * The accessor names keep the field's m prefix, as in getmId or setmUrl; only isGeofence and
 * setGeofence drop it.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class DetailsNotifications {

    @SerializedName("id")
    String mId;
    @SerializedName("type")
    String mType;
    @SerializedName("sub_type")
    String mSubType;
    @SerializedName("address")
    String mAddress;
    @SerializedName("message")
    String mMessage;
    /**
     * Bound to media_detail_url, while mMediaReported below comes from media_reported_url; they
     * are two separate values with separate accessors.
     */
    @SerializedName("media_detail_url")
    String mMediaDetail;
    /**
     * Raw created_at text, returned by getmDate without any date parsing.
     */
    @SerializedName("created_at")
    String mDate;
    @SerializedName("reported_by")
    String mReported;
    @SerializedName("media_reported_url")
    String mMediaReported;
    /**
     * Kept as a JSON string, so callers compare text rather than test a boolean; the same holds
     * for mAnonymous below.
     */
    @SerializedName("verified")
    String mVerified;
    @SerializedName("anonymous")
    String mAnonymous;
    /**
     * A missing is_geofence key leaves this false, which is the Java default for the field.
     */
    @SerializedName("is_geofence")
    boolean isGeofence;

    @SerializedName("url")
    String mUrl;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmSubType() {
        return mSubType;
    }

    public void setmSubType(String mSubType) {
        this.mSubType = mSubType;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmMediaDetail() {
        return mMediaDetail;
    }

    public void setmMediaDetail(String mMediaDetail) {
        this.mMediaDetail = mMediaDetail;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmReported() {
        return mReported;
    }

    public void setmReported(String mReported) {
        this.mReported = mReported;
    }

    public String getmMediaReported() {
        return mMediaReported;
    }

    public void setmMediaReported(String mMediaReported) {
        this.mMediaReported = mMediaReported;
    }

    public String getmVerified() {
        return mVerified;
    }

    public void setmVerified(String mVerified) {
        this.mVerified = mVerified;
    }

    public String getmAnonymous() {
        return mAnonymous;
    }

    public void setmAnonymous(String mAnonymous) {
        this.mAnonymous = mAnonymous;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public boolean isGeofence() {
        return isGeofence;
    }

    public void setGeofence(boolean geofence) {
        isGeofence = geofence;
    }
}
