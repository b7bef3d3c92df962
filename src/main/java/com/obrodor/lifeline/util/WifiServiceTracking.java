package com.obrodor.lifeline.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.api.WifiInfoBody;
import com.obrodor.lifeline.api.WifiInfoClient;

import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Service written to add wifi info into LifeLine server
 */

public class WifiServiceTracking extends Service {

    public static final String TAG = "WifiServiceTracking";

    SharedPreferences mSettings;


    /**
     * Returns null, so the service cannot be bound and runs only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int time_wifi;


        if (intent != null) {
            if (intent.hasExtra("time_wifi")) {
                time_wifi = intent.getExtras().getInt("time_wifi");
                // Reports only when the caller's "time_wifi" hour equals the current hour.
                if (hour == time_wifi && hour == time_wifi && hour == time_wifi && hour == time_wifi) {

                    // Runs only in the first ten minutes of hours 6, 12, 17 and 20. For example,
                    // at 12:07 with time_wifi 12 it reports, but at 12:10, or with time_wifi 13,
                    // it does nothing.
                    if (hour == 6 || hour == 12 || hour == 17 || hour == 20) {
                        if (minute < 10) {
                            Log.d(TAG, "onStartCommand: " + startId + ";" + flags);

                            mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);


                            WifiInfo wifiInfo;
                            final ConnectivityManager manager = (ConnectivityManager) getSystemService
                                    (Context.CONNECTIVITY_SERVICE);
                            final NetworkInfo info = manager.getActiveNetworkInfo();
                            // The active network info is null when there is no network, so the
                            // null check must come first.
                            final boolean connected = info != null && info.isConnectedOrConnecting();

                            if (connected) {
                                // Only Wi-Fi connections are reported; mobile data is skipped.
                                boolean isWifiConn = info.getType() == ConnectivityManager.TYPE_WIFI;
                                if (isWifiConn) {

                                    WifiManager manager_wifi = (WifiManager) getSystemService
                                            (Context.WIFI_SERVICE);
                                    wifiInfo = manager_wifi.getConnectionInfo();
                                    String bssid = wifiInfo.getSSID();
                                    String macadresse = wifiInfo.getMacAddress();
                                    Log.d("WIFI_llr", "onReceive: " + bssid);

                                    saveWifi(bssid, macadresse, mSettings.getString("member_id", ""));
                                }
                            }
                        }
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }
        }
        // This is reached when the intent is null, has no "time_wifi" extra, or the hour does not
        // match.
        return 0;
    }

    /**
     * Sends the record asynchronously and does not wait for the result.
     */
    public void saveWifi(String wifiname, String alarmResponse, String memberId) {

        final WifiInfoClient wifiInfoClient = LifeLineApp.getRestAdapter()
                .create(WifiInfoClient.class);

        WifiInfoBody wifiInfoBody = new WifiInfoBody(wifiname, alarmResponse, memberId);
        wifiInfoClient.wifiInfoSave(LifeLineApp.AUTH_TOKEN, wifiInfoBody, new Callback<Response>() {
            @Override
            public void success(Response response, retrofit.client.Response response2) {

                // Status codes other than 100 and 102 are silently ignored.
                switch (response.getStatusCode()) {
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
                // A failed request is only logged and is not retried.
                Log.d("WIFI_LLR", "error");
            }
        });
    }
}
