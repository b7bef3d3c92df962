/*
 * Reads a single url string from JSON and exposes it through a getter only.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Media {

    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
