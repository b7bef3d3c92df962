/*
 * Request body for the member create call. Gson writes it as a flat JSON object whose keys come
 * from the SerializedName annotations, not from the field names.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class MemberBody {

    @SerializedName("name")
    String mName;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    @SerializedName("carrier")
    String carrier;
    @SerializedName("country_code")
    String country_code;
    @SerializedName("organization_id")
    String organization_id;
    @SerializedName("code")
    String code;
    @SerializedName("model")
    String model;
    @SerializedName("version")
    String version;
    @SerializedName("build_number")
    String build_number;
    /**
     * This is the only field sent as a JSON number; every other field is a string.
     */
    @SerializedName("registration_step")
    int registrationStep;
    @SerializedName("base64")
    String base64;


    /**
     * The parameter order differs from the field order: model is followed by build_number and
     * version, then country_code. Since nearly every argument is a String, passing values in the
     * wrong position compiles and silently swaps fields.
     */
    public MemberBody(String name, String organization_id, String email, String phone, String carrier, String code,
                      String model, String build_number, String version, String country_code, int registrationStep,
                      String base64) {
        mName = name;
        this.organization_id = organization_id;
        this.email = email;
        this.phone = phone;
        this.carrier = carrier;
        this.code = code;
        this.model = model;
        this.build_number = build_number;
        this.version = version;
        this.country_code = country_code;
        this.registrationStep = registrationStep;
        this.base64 = base64;
    }

}
