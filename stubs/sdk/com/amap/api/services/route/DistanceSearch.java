/* Stand-in for AMap search's DistanceSearch (com.amap.api.services.route), which Maven Central does not serve. No
 * road data is here, so every type is answered with the straight-line (great-circle) distance from each origin to
 * the destination, computed locally; the answer comes on the main thread. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;
    public static final int TYPE_WALK_DISTANCE = 3;

    private static final double EARTH_RADIUS_M = 6378137.0;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    private final Context context;
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
        this.context = context;
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub computes straight-line metres with no network request, and each item's duration,
     * error code and error info stay unset, unlike AMap's service.
     */
    public DistanceResult calculateRouteDistance(DistanceQuery query) throws AMapException {
        if (query == null || query.getDestination() == null || query.getOrigins() == null) {
            throw new AMapException("invalid distance query", AMapException.CODE_AMAP_INVALID_QUERY);
        }
        List<DistanceItem> items = new ArrayList<>();
        LatLonPoint dest = query.getDestination();
        List<LatLonPoint> origins = query.getOrigins();
        for (int i = 0; i < origins.size(); i++) {
            DistanceItem item = new DistanceItem();
            item.setOriginId(i + 1);
            item.setDestId(1);
            item.setDistance((float) metres(origins.get(i), dest));
            items.add(item);
        }
        return new DistanceResult(query, items);
    }

    /**
     * This stub computes the result on the calling thread before the post, whereas AMap's SDK runs
     * the query off the caller's thread.
     */
    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final OnDistanceSearchListener l = listener;
        DistanceResult result;
        int code;
        try {
            result = calculateRouteDistance(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = new DistanceResult(query, null);
            code = e.getErrorCode();
        }
        final DistanceResult r = result;
        final int c = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onDistanceSearched(r, c);
        });
    }

    static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public DistanceQuery() {
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
