/*
 * Reads a country from JSON: name is a nested object whose common value getName returns,
 * callingCode is a list of which only the first entry is used, and cca2 is returned as is.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Country {

    @SerializedName("name")
    private NameCountry mName;

    @SerializedName("callingCode")
    private List<String> mCode;

    @SerializedName("cca2")
    private String mAlpha2;

    public Country(NameCountry name, List code, String alpha2) {
        this.mName = name;
        this.mCode = code;
        this.mAlpha2 = alpha2;
    }

    public String getName() {
        return mName.getCommon();
    }

    /**
     * An empty list gives null; a missing callingCode key leaves mCode null, and size then throws.
     */
    public String getCode() {
        if (mCode.size() > 0)
            return mCode.get(0);
        else return null;
    }

    public String getAlpha2() {
        return mAlpha2;
    }

    class NameCountry {
        @SerializedName("common")
        String common;

        public String getCommon() {
            return common;
        }
    }
}
