package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer envelope {success, status_code, message, data}. The outcome is in
 * status_code (100 to 113, see each caller), not in the HTTP status.
 */
public class Response<T> {

    @SerializedName("success")
    private boolean mSuccess;

    @SerializedName("status_code")
    private int mStatusCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private T mData;

    public int getStatusCode() {
        return mStatusCode;
    }

    /** Null when the answer has no data. */
    public T getData() {
        return mData;
    }
}
