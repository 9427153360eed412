// Stand-in for the Baidu location SDK's BDLocationListener, written for this project from its callers; not the SDK's code.
package com.baidu.location;

/** Receives the fixes of a started LocationClient. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
