/*
 * Timer update body; minutes is sent as a JSON string, not a number.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class TimerModeBody {
    @SerializedName("minutes")
    String minutes;

    public TimerModeBody(String minutes) {
        this.minutes = minutes;
    }
}
