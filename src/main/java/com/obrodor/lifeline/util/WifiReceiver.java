/*
 * On each connectivity broadcast, checks whether the active network is Wi-Fi that is connected or
 * connecting. If so, it sends the SSID, the MAC address and the stored member_id to the server
 * through a Retrofit client. The request is asynchronous, and its callback only logs status codes
 * 100 and 102 or a failure, so nothing is stored locally or retried.
 */
package com.obrodor.lifeline.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.api.WifiInfoBody;
import com.obrodor.lifeline.api.WifiInfoClient;

import retrofit.Callback;
import retrofit.RetrofitError;

public class WifiReceiver extends BroadcastReceiver {

    public static final String TAG = "WifiReceiver";

    SharedPreferences  mSettings;

    @Override
    public void onReceive(Context context, Intent intent) {
        mSettings  = context.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);

        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which ends handling here.
        if(info != null && info.isConnectedOrConnecting()){
            boolean isWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            if(isWifi){
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wm.getConnectionInfo();
                // Android usually reports the SSID wrapped in double quotes, and that form is sent
                // as is.
                String name = wInfo.getSSID();
                String mac = wInfo.getMacAddress();
                Log.d("WIFI_llr", "onReceive: " + name);
                // An empty string is sent as member_id when none has been saved.
                saveWifi(name,mac,mSettings.getString("member_id", ""));
            }
        }
    }

    public void saveWifi(final String wifi_name, String mac, String member_id) {

        WifiInfoClient wifiInfoClient = LifeLineApp.getRestAdapter().create(WifiInfoClient.class);
        WifiInfoBody wifiInfo = new WifiInfoBody(wifi_name, mac, member_id);
        // The callback runs after onReceive has already returned.
        wifiInfoClient.wifiInfoSave(LifeLineApp.AUTH_TOKEN, wifiInfo, new Callback<Response>() {

            @Override
            public void success(Response response, retrofit.client.Response response2) {

                int statusCode = response.getStatusCode();
                // Any other status code falls through the switch without being logged.
                switch (statusCode) {
                    case 100:
                       Log.d("WIFI_LLR", "success: 100 ");
                        break;
                    case 102:
                        Log.d("WIFI_LLR", "success: 102");
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
               Log.d("WIFI_LLR", "error");
            }
        });
    }
}
