/*
 * Describes a circular region plus display and message data. It is built through the nested
 * Builder and converted by toGeofence into the Google Play services location Geofence. Each
 * Builder setter stores one value and returns the builder, so calls chain, and build copies every
 * value into a new Geofence that has only getters afterwards. toGeofence passes on only id,
 * transition types, centre, radius and expiration; title, subtitle, phone number and SMS text stay
 * only in this object.
 */
package com.obrodor.lifeline.model;

public class Geofence {

    private String mId;
    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private long mExpirationDuration;
    private int mTransitionType;
    private String mTitle;
    private String mSubtitle;
    private String mPhoneNumber;
    private String mSmsText;

    /**
     * Copies each builder field; values never set on the builder arrive as Java defaults, which
     * are null for strings and 0 for numbers.
     */
    public Geofence(Builder builder) {
        mId = builder.mId;
        mLatitude = builder.mLatitude;
        mLongitude = builder.mLongitude;
        mRadius = builder.mRadius;
        mExpirationDuration = builder.mExpirationDuration;
        mTransitionType = builder.mTransitionType;
        mTitle = builder.mTitle;
        mSubtitle = builder.mSubtitle;
        mPhoneNumber = builder.mPhoneNumber;
        mSmsText = builder.mSmsText;
    }

    public String getId() {
        return mId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public long getExpirationDuration() {
        return mExpirationDuration;
    }

    public int getTransitionType() {
        return mTransitionType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getSmsText() {
        return mSmsText;
    }


    /**
     * Values go straight to the Play services builder, whose build throws IllegalArgumentException
     * when required values such as the request id or region are missing or invalid. Expiration is
     * in milliseconds, so 3600000 means one hour.
     */
    public com.google.android.gms.location.Geofence toGeofence()  {
        return new com.google.android.gms.location.Geofence.Builder()
                .setRequestId(mId)
                .setTransitionTypes(mTransitionType)
                .setCircularRegion(mLatitude, mLongitude, mRadius)
                .setExpirationDuration(mExpirationDuration)
                .build();
    }

    /**
     * Mutable and reusable: build may be called repeatedly, and each call yields a separate
     * Geofence holding the builder's values at that moment, so later setter calls do not change
     * Geofences already built.
     */
    public static class Builder {
        private String mId;
        private double mLatitude;
        private double mLongitude;
        private float mRadius;
        private long mExpirationDuration;
        private int mTransitionType;
        private String mTitle;
        private String mSubtitle;
        private String mPhoneNumber;
        private String mSmsText;

        public Builder setId(String id) {
            mId = id;
            return this;
        }

        public Builder setLatitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public Builder setRadius(float radius) {
            mRadius = radius;
            return this;
        }

        public Builder setExpirationDuration(long expirationDuration) {
            mExpirationDuration = expirationDuration;
            return this;
        }

        public Builder setTransitionType(int transitionType) {
            mTransitionType = transitionType;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            mSubtitle = subtitle;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            mPhoneNumber = phoneNumber;
            return this;
        }

        public Builder setSmsText(String smsText) {
            mSmsText = smsText;
            return this;
        }

        public Geofence build() {
            return new Geofence(this);
        }
    }
}
