/*
 * Wraps a list of tag entries so the whole list is sent under the single JSON key tags.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberTags {

    @SerializedName("tags")
    List<MemberTag> tag;

    public MemberTags(List<MemberTag> tag) {
        this.tag = tag;
    }
}
