/*
 * Handles phone country codes. It reads a default code from the app's shared preferences, formats
 * a number with that code, and splits a '+'-prefixed number into its code digits and the rest.
 * ContactsUtilv2 uses getCountryCode for numbers without '+', and findCountryCode with findPhone
 * for numbers with '+'.
 */
package com.obrodor.lifeline.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.obrodor.lifeline.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountryCodeUtill {

    /**
     * Formats with R.string.phone_number_format, passing the stored code ("1" when none is saved)
     * and then the number.
     */
    public static String setCountryCode(@NonNull Context context, String phoneNumber) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        String countryCode = sharedPreferences.getString("country_code","1");
        return String.format(context.getResources().getString(R.string.phone_number_format),
                countryCode,phoneNumber);
    }

    public static String getCountryCode(@NonNull Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("country_code","1");
    }

    /**
     * Finds the first '+' followed by digits and returns those digits without the '+'. It returns
     * an empty string when nothing matches or the match covers the whole value, so "+44 2071234"
     * gives "44" and "+442071234" gives "".
     */
    public static String findCountryCode(@NonNull Context context,String value) {

        String digitsOnly = "";
        Pattern p = Pattern.compile("\\+\\d+");
        Matcher m = p.matcher(value);
        if (m.find()) {
            if (m.group(0).length() >= value.length()) {
                digitsOnly = "";
            } else {
                digitsOnly = m.group(0).replaceAll("\\D+", "");
            }
        }
        return digitsOnly;
    }

    /**
     * Returns the text after the matched '+digits' and one more character, so "+44 2071234" gives
     * "2071234". A match spanning the whole value returns the value unchanged, and no match
     * returns an empty string.
     */
    public static String findPhone(String value) {

        String digitsOnly = "";
        Pattern p = Pattern.compile("\\+\\d+");
        Matcher m = p.matcher(value);
        if (m.find()) {
            if (m.group(0).length() >= value.length()) {
                digitsOnly = value;
            } else {
                digitsOnly = value.substring(m.group(0).length() + 1);
            }
        }
        return digitsOnly;
    }
}
