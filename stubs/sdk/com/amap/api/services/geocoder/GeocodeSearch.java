/* Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder), which Maven Central does not serve.
 * There is no AMap search service here: each request answers (main thread) with an empty result and
 * CODE_AMAP_SERVICE_UNAVAILABLE. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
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
            if (l != null) {
                l.onGeocodeSearched(new GeocodeResult(query, null), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onRegeocodeSearched(new RegeocodeResult(query, null), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
            }
        });
    }
}
