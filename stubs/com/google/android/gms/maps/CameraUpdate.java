// Plain stand-in for Google Maps' CameraUpdate (play-services-maps): the Google Play services app
// that draws real maps is absent on these machines. The camera a move goes to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }

    CameraPosition getPosition() {
        return mPosition;
    }
}
