/*
 * Body for saving network details. The constructor takes the ssid and MAC address before the
 * member id, an order that differs from the field declarations.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class WifiInfoBody {

    @SerializedName("member_id")
    String memberId;
    @SerializedName("ssid")
    String ssid;
    @SerializedName("mac_address")
    String macAddress;



    public WifiInfoBody(String ssid, String macAddress, String memberId) {
        this.ssid = ssid;
        this.macAddress = macAddress;
        this.memberId = memberId;
    }
}
