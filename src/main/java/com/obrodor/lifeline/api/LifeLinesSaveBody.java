/*
 * Request body for the lifeline save call. Gson writes the member id and the contact list under
 * the snake_case keys given by SerializedName.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;
import com.obrodor.lifeline.model.ContactSave;

import java.util.List;

public class LifeLinesSaveBody {

    @SerializedName("member_id")
    String mMember_id;
    @SerializedName("lifeline_list")
    List<ContactSave> mLifeLinesList;

    public LifeLinesSaveBody(String member_id, List<ContactSave> lifeLinesList) {
        mMember_id = member_id;
        mLifeLinesList = lifeLinesList;
    }

}
