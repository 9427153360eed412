// Stand-in for the Baidu location SDK's BDLocation, written for this project from its callers; not the SDK's code.
package com.baidu.location;

/** One position fix, in degrees. */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
