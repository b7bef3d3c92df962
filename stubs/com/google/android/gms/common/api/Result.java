// Plain stand-in for Google Play services' Result: the Google Play services app is absent on these
// machines. Anything a PendingResult delivers carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
