/* Stand-in for AMap's GeoFenceClient (com.amap.api.fence), which Maven Central does not serve. Fences found by
 * keyword need AMap's place search, which is not here: such an add answers the listener (main thread) with no
 * fences and ERROR_CODE_NO_SEARCH. A round fence around a given point is made at once. No location service runs, so
 * no fence ever fires its broadcast. */
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private PendingIntent pendingIntent;
    private int activateAction = GEOFENCE_IN;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Which crossings fire the broadcast: GEOFENCE_IN | GEOFENCE_OUT | GEOFENCE_STAYED. */
    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** The broadcast a fence would send when crossed. */
    public PendingIntent createPendingIntent(String action) {
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /** Fences around places matching keyword and type near the point: answered with ERROR_CODE_NO_SEARCH. */
    public void addGeoFence(String keyword, String poiType, DPoint point, float aroundRadius, int size, String customId) {
        finish(Collections.<GeoFence>emptyList(), GeoFence.ERROR_CODE_NO_SEARCH, customId);
    }

    /** A round fence of radius metres around the point. */
    public void addGeoFence(DPoint point, float radius, String customId) {
        GeoFence f = new GeoFence();
        f.setFenceId(String.valueOf(nextId++));
        f.setCustomId(customId);
        f.setCenter(point);
        f.setRadius(radius);
        fences.add(f);
        List<GeoFence> made = new ArrayList<>();
        made.add(f);
        finish(made, GeoFence.ADDGEOFENCE_SUCCESS, customId);
    }

    private void finish(final List<GeoFence> list, final int code, final String customId) {
        main.post(() -> {
            if (listener != null) listener.onGeoFenceCreateFinished(list, code, customId);
        });
    }
}
