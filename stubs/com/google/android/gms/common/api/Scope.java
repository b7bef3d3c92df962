// Plain stand-in for Google Play services' Scope: the Google Play services app is absent on these
// machines. An OAuth scope URI that a client asks for.
package com.google.android.gms.common.api;

public final class Scope {

    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return mScopeUri;
    }
}
