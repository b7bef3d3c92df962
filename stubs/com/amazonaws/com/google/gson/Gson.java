// Plain stand-in for the Gson copy the AWS SDK once shipped as com.amazonaws.com.google.gson (no
// served AWS jar holds it). Hands each call on to com.google.gson.Gson.
package com.amazonaws.com.google.gson;

public final class Gson {

    private final com.google.gson.Gson mGson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }
}
