/*
 * One tag entry for the tag store call. It is built with the default constructor and the setters
 * below, and any field left unset stays null.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class MemberTag {

    @SerializedName("member_id")
    String member_id;
    @SerializedName("tag")
    String tag;
    @SerializedName("distance")
    String distance;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }



}
