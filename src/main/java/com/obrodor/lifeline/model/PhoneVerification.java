/*
 * Holds a phone lookup result and rebuilds a display string from it. getPhoneFormat looks up the
 * dialing code for the stored country letters, strips the plus sign and that code from the full
 * number, and then finds those digits in order inside the national format.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;
import com.obrodor.lifeline.LifeLineApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneVerification {

    @SerializedName("country_code")
    String countryAlpha;
    @SerializedName("phone_number")
    String phoneNumber;
    @SerializedName("national_format")
    String nationalPhoneNumber;

    public String getCountryCode() {
        return countryAlpha;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }

    public String getNationalPhoneNumber() {return nationalPhoneNumber;}

    public String getPhoneFormat() {
        // Stays empty when no country in LifeLineApp.mCountriesList matches. In that case only the
        // plus sign is stripped below, so the list must be loaded before this is called.
        String countryCode = "";

        for(Country country : LifeLineApp.mCountriesList) {
            if(country.getAlpha2().equals(countryAlpha)) {
                countryCode = country.getCode();
                break;
            }
        }

        // Strip the leading "+" and the dialing code
        String phoneNumber = this.phoneNumber.substring(countryCode.length() + 1);
        // Match the digits in order, allowing one separator character after each
        String reg =  "";
        for (int i = 0; i < phoneNumber.length(); i++) {
            reg += phoneNumber.charAt(i) + ".?";
        }

        Matcher matcher = Pattern.compile(reg).matcher(nationalPhoneNumber);

        // Example: code 1, number +15551234567 and national 555-123-4567 give +1 555-123-4567.
        // When nothing matches, the stripped digits come back instead, here 5551234567.
        if(matcher.find()) {
            return "+" + countryCode + " " + matcher.group(0);
        }

        return phoneNumber;
    }

    @Override
    public String toString() {
        return "PhoneVerification{" +
                "countryAlpha='" + countryAlpha + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", nationalPhoneNumber='" + nationalPhoneNumber + '\'' +
                '}';
    }
}
