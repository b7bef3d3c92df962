// Plain stand-in for Google Play services' ResultCallback: the Google Play services app is absent
// on these machines.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
