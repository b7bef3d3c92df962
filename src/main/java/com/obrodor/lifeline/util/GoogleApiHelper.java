package com.obrodor.lifeline.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a location client that connects on construction and an optional games client; both report
 * to this object's callbacks.
 */
public class GoogleApiHelper implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    public static final String TAG = GoogleApiHelper.class.getSimpleName();

    private GoogleApiClient mGoogleApiLocation;
    private GoogleApiClient mGoogleApiClientGames;
    private Context mContext;
    private Activity mActivityGame;

    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;

    private List<OnConnected> mOnConnectedList = new ArrayList<>();

    public GoogleApiHelper(Context context){
        mContext = context;
        mSettings = mContext.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS",
                Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        mGoogleApiLocation =
                new GoogleApiClient.Builder(mContext)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
        mGoogleApiLocation.connect();
    }

    /**
     * Auto sign-in follows the stored google_game_login flag, which is true when unset.
     * onConnectionFailed clears that flag the first time it tries a resolution, so later starts do
     * not auto-launch it.
     */
    public void starGoogleApiGame(Activity activity){
        mActivityGame = activity;
        sAutoStartSignInFlow =
                mSettings.getBoolean("google_game_login",
                        true);
        // Create the Google Api Client with access to Plus and Games
        mGoogleApiClientGames =  new GoogleApiClient.Builder(mActivityGame)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addApi(Plus.API)
                .addScope(Games.SCOPE_GAMES)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .setViewForPopups(
                        mActivityGame.getWindow()
                                .getDecorView().findViewById(android.R.id.content))
                .build();
        mGoogleApiClientGames.connect();

    }

    /**
     * Returns whether the current user is signed in.
     *
     * @return true if the current user is signed in.
     */
    public boolean isSignedIn() {
        return mGoogleApiClientGames != null && mGoogleApiClientGames.isConnected();
    }

    public GoogleApiClient getGoogleApiLocation(){
        if(mGoogleApiLocation != null){
            return mGoogleApiLocation;
        }

        return null;

    }

    public GoogleApiClient getGoogleApiGame(){

        if(mGoogleApiClientGames != null){
            return mGoogleApiClientGames;
        }

        return null;
    }

    public void addOnConnectedHandle(OnConnected mOnConnected){
        mOnConnectedList.add(mOnConnected);
    }

    public void connect(){
        if(mGoogleApiLocation != null) {
            mGoogleApiLocation.connect();
        }
        if(mGoogleApiClientGames != null){
            mGoogleApiClientGames.connect();
        }
    }

    public void disconnect(){
        if(mGoogleApiLocation != null && mGoogleApiLocation.isConnected()){
            mGoogleApiLocation.disconnect();
        }
        if(mGoogleApiClientGames != null && mGoogleApiClientGames.isConnected()){
            mGoogleApiClientGames.disconnect();
        }

    }

    /**
     * Reports only the location client's state.
     */
    public boolean isConnected(){
        return mGoogleApiLocation.isConnected();
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Both clients share this callback, so queued handlers run when whichever client connects
        // first and are then cleared, each running at most once. Handlers added after that, or by
        // a handler during the loop, wait for the next connection.
        List<OnConnected> handlers = new ArrayList<>(mOnConnectedList);
        mOnConnectedList.clear();
        for (OnConnected mOnConnected : handlers) {
            mOnConnected.handleOnConnected();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection suspended");
        // Reconnects both clients, not only the one that was suspended.
        connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Resolution needs the games client and its activity, so it is only tried once the games
        // client has been started.
        if (result.hasResolution() && mActivityGame != null && mGoogleApiClientGames != null) {
            Log.i(TAG, "Services connection failed with code 2" + result.getErrorCode());
            // Start an Activity that tries to resolve the error
            if (sSignInClicked || sAutoStartSignInFlow) {
                sAutoStartSignInFlow = false;
                sSignInClicked = false;
                sResolvingConnectionFailure = true;
                mEditor.putBoolean("google_game_login", false);
                mEditor.commit();
                // Attempt to resolve the connection failure using BaseGameUtils.
                if (!BaseGameUtils.resolveConnectionFailure(mActivityGame,
                        mGoogleApiClientGames, result,
                        Constants.RC_SIGN_IN, mContext.getString(R.string.signin_other_error))) {
                    // A false result means no resolution was started, so the in-progress flag is
                    // reset.
                    sResolvingConnectionFailure = false;
                }
            }
        } else {
            Log.i(TAG, "Services connection failed with code " + result.getErrorCode());
        }
    }

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    // Track whether the sign-in button has been clicked so that we know to resolve
    // all issues preventing sign-in without waiting.
    public static boolean sSignInClicked = false;

    // Whether the sign in flow starts automatically on connection failure.
    public static boolean sAutoStartSignInFlow = true;

    // Track whether we are in the process of resolving a connection failure.
    public static boolean sResolvingConnectionFailure = false;

    /**
     * Runs once, on the next successful connection of either client.
     */
    public interface OnConnected {
        void handleOnConnected();
    }
}
