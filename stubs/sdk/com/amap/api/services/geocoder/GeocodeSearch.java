/* Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder), which Maven Central does not serve.
 * There is no AMap search service here: each request answers (main thread) with an empty result and
 * CODE_AMAP_SERVICE_UNAVAILABLE, unless a test named places with setPlaceForTests: then a name search answers the
 * places whose name holds the query (or that the query holds), and a point search the nearest place within 500 m. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final Map<String, LatLonPoint> placesForTests = new LinkedHashMap<>();

    /** Test switch: a place the search knows (none by default). */
    public static synchronized void setPlaceForTests(String name, double latitude, double longitude) {
        placesForTests.put(name, new LatLonPoint(latitude, longitude));
    }

    public static synchronized void clearPlacesForTests() {
        placesForTests.clear();
    }

    /** The places a test named, by name (also read by Inputtips). */
    public static synchronized Map<String, LatLonPoint> placesForTests() {
        return new LinkedHashMap<>(placesForTests);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        main.post(() -> {
            if (l == null) {
                return;
            }
            Map<String, LatLonPoint> places = placesForTests();
            if (places.isEmpty()) {
                l.onGeocodeSearched(new GeocodeResult(query, null), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
                return;
            }
            String name = query.getLocationName() == null ? "" : query.getLocationName();
            List<GeocodeAddress> found = new ArrayList<>();
            for (Map.Entry<String, LatLonPoint> place : places.entrySet()) {
                if (!name.isEmpty() && (place.getKey().contains(name) || name.contains(place.getKey()))) {
                    // A match carries only its name as formatAddress and its point, so province,
                    // city and district stay null where the real search fills them in. A null or
                    // empty query name matches no place and gives an empty list with
                    // CODE_AMAP_SUCCESS.
                    GeocodeAddress address = new GeocodeAddress();
                    address.setFormatAddress(place.getKey());
                    address.setLatLonPoint(place.getValue());
                    found.add(address);
                }
            }
            l.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        main.post(() -> {
            if (l == null) {
                return;
            }
            Map<String, LatLonPoint> places = placesForTests();
            if (places.isEmpty()) {
                l.onRegeocodeSearched(new RegeocodeResult(query, null), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
                return;
            }
            String nearest = null;
            // The 500 m limit is fixed here, whatever radius the real search would take from the
            // query. Because the test is <=, a later place at the same distance replaces an
            // earlier one.
            double best = 500;
            for (Map.Entry<String, LatLonPoint> place : places.entrySet()) {
                double metres = metres(query.getPoint(), place.getValue());
                if (metres <= best) {
                    best = metres;
                    nearest = place.getKey();
                }
            }
            RegeocodeAddress address = null;
            if (nearest != null) {
                address = new RegeocodeAddress();
                address.setFormatAddress(nearest);
            }
            l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static double metres(LatLonPoint a, LatLonPoint b) {
        if (a == null || b == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
