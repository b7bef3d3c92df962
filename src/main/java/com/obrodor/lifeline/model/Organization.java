/*
 * Holds an organization's id, name and active flag, read from JSON by Gson or built by the
 * constructors; active starts false unless the three-argument constructor sets it.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Organization {

    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;

    @SerializedName("active")
    public boolean mActive = false;

    public Organization() {
    }

    public Organization(String strOrganizationName, String strOrganizationId) {
        mName = strOrganizationName;
        mId = strOrganizationId;
    }

    public Organization(String strOrganizationName, String strOrganizationId, boolean isActive) {
        mName = strOrganizationName;
        mId = strOrganizationId;
        mActive = isActive;
    }

    /**
     * Prints name and id only, as in Organization{mName='North', mId='7'}; mActive is left out.
     */
    @Override
    public String toString() {
        return "Organization{" +
                "mName='" + mName + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
