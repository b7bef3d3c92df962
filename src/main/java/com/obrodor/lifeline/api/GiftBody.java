/*
 * Gson request body for gifting a subscription: type, years, the giving member id, the recipient's
 * phone, email and name, and a transaction time, all sent under snake_case keys.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GiftBody {

    @SerializedName("type")
    String type;

    @SerializedName("years")
    int years;

    @SerializedName("member_id")
    String member_id;

    @SerializedName("recipient_phone")
    String recipient_phone;

    @SerializedName("recipient_email")
    String recipient_email;

    @SerializedName("recipient_name")
    String recipient_name;

    @SerializedName("transacted_at")
    String transacted_at;

    /**
     * subscriptionYears becomes the years key; transactedAt is sent exactly as the string passed
     * in, with no formatting applied here.
     */
    public GiftBody(String type, int subscriptionYears, String memberId, String recipientPhone, String recipientEmail, String recipientName, String transactedAt) {
        this.type = type;
        this.years = subscriptionYears;
        this.member_id = memberId;
        this.recipient_phone=recipientPhone;
        this.recipient_email=recipientEmail;
        this.recipient_name=recipientName;
        this.transacted_at=transactedAt;
    }
}
