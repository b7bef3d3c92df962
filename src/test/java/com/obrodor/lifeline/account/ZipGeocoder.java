package com.obrodor.lifeline.account;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Reverse geocoding for a run: every Geocoder the app makes answers with the addresses set here. */
@Implements(Geocoder.class)
public class ZipGeocoder {

    static List<Address> sAddresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // null stands for a device without a geocoder backend.
        if (sAddresses == null) return null;
        return new ArrayList<>(sAddresses.subList(0, Math.min(maxResults, sAddresses.size())));
    }
}
