/*
 * Carries a contact's name, phone, email and a response string in the JSON shape Gson uses; phone,
 * email and response start empty, while name starts null.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class ContactSave {

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone = "";

    @SerializedName("email")
    public String email = "";

    @SerializedName("response")
    public String response = "";

    public ContactSave() {
    }

    public ContactSave(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
}
