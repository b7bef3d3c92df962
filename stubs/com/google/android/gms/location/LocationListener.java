// Plain stand-in for Google Play services' location LocationListener: the Google Play services app
// is absent on these machines.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
