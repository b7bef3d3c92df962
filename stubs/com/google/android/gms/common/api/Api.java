// Plain stand-in for Google Play services' Api (com.google.android.gms.common.api): the Google Play
// services app is absent on these machines. Names one service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
