/* Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which Maven Central does not serve.
 * There is no location service here: each start() and requestLocation() answers once, on the main thread, with a
 * "no fix" BDLocation in the option's coordinate system. A test may give a fix with setLocationForTests. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static volatile BDLocation locationForTests;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Test switch: the fix every client reports (null: no fix, the default). */
    public static void setLocationForTests(BDLocation location) {
        locationForTests = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more answer while started. */
    public int requestLocation() {
        if (!started) return 1;
        deliver();
        return 0;
    }

    private void deliver() {
        main.post(() -> {
            if (!started) return;
            BDLocation location = answer();
            List<BDLocationListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (BDLocationListener l : copy) {
                l.onReceiveLocation(location);
            }
        });
    }

    private BDLocation answer() {
        BDLocation given = locationForTests;
        BDLocation l = new BDLocation();
        if (given != null) {
            l.setLocType(BDLocation.TYPE_FIX);
            l.setLatitude(given.getLatitude());
            l.setLongitude(given.getLongitude());
            if (option.isNeedAddress()) {
                l.setAddrStr(given.getAddrStr());
                l.setProvince(given.getProvince());
                l.setCity(given.getCity());
                l.setDistrict(given.getDistrict());
                l.setStreet(given.getStreet());
                l.setStreetNumber(given.getStreetNumber());
            }
        }
        l.setCoorType(option.getCoorType());
        l.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return l;
    }
}
