/* Stand-in for AMap location's AMapLocationClient (com.amap.api.location), which Maven Central does not serve.
 * There is no location service here: each startLocation() answers once, on the main thread, with a "no fix"
 * AMapLocation (errorCode ERROR_CODE_NO_FIX, latitude/longitude 0). A test may give a fix with
 * setLocationForTests. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static volatile AMapLocation locationForTests;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Test switch: the fix every client reports (null: no fix, the default). */
    public static void setLocationForTests(AMapLocation location) {
        locationForTests = location;
    }

    public synchronized void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    /**
     * With onceLocation off, the real client keeps reporting every interval until it is stopped;
     * this stub posts one answer per call, and after it started stays true but no further answer
     * comes.
     */
    public void startLocation() {
        started = true;
        main.post(() -> {
            if (!started) return;
            AMapLocation answer = answer();
            last = answer;
            if (option.isOnceLocation()) started = false;
            List<AMapLocationListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (AMapLocationListener l : copy) {
                l.onLocationChanged(answer);
            }
        });
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    public void onDestroy() {
        stopLocation();
        synchronized (this) {
            listeners.clear();
        }
    }

    private AMapLocation answer() {
        AMapLocation given = locationForTests;
        if (given != null) {
            AMapLocation copy = new AMapLocation(given);
            copy.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            copy.setErrorInfo("success");
            copy.setLocationDetail(given.getLocationDetail());
            copy.setAddress(option.isNeedAddress() ? given.getAddress() : null);
            copy.setAoiName(given.getAoiName());
            copy.setPoiName(given.getPoiName());
            copy.setCountry(given.getCountry());
            copy.setProvince(given.getProvince());
            copy.setCity(given.getCity());
            copy.setDistrict(given.getDistrict());
            copy.setStreet(given.getStreet());
            copy.setCityCode(given.getCityCode());
            copy.setAdCode(given.getAdCode());
            return copy;
        }
        AMapLocation none = new AMapLocation("lbs");
        none.setErrorCode(AMapLocation.ERROR_CODE_NO_FIX);
        none.setErrorInfo("no location service");
        none.setLocationDetail("定位失败：没有定位服务");
        none.setTime(System.currentTimeMillis());
        return none;
    }
}
