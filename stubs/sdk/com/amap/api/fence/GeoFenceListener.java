/* Stand-in for AMap's GeoFenceListener (com.amap.api.fence), which Maven Central does not serve. */
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
