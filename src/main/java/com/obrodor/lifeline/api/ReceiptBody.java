/*
 * Request body for the member receipt call, pairing a member with a purchase record. Every field,
 * including price and expiration date, is sent as a string, so callers must format those values
 * before constructing it.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class ReceiptBody {
    @SerializedName("member_id")
    String mMemberId;
    @SerializedName("receipt_id")
    String mReceiptId;
    @SerializedName("store")
    String mStore;
    @SerializedName("price")
    String mPrice;
    @SerializedName("type")
    String mType;
    @SerializedName("expiration_date")
    String mExpirationDate;

    public ReceiptBody(String member_id, String receipt_id, String store, String price, String type, String expiration_date) {
        mMemberId = member_id;
        mReceiptId = receipt_id;
        mStore = store;
        mPrice = price;
        mType = type;
        mExpirationDate = expiration_date;
    }
}
