package com.welrarex.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welrarex.global.LSApplication;

/**
 * The app-wide current position for requests that send the user's coordinates (store list,
 * delivery address check). The first getInstance() starts a Baidu location client that keeps
 * updating every 10 s in bd09ll; until the first fix both coordinates are 0.0.
 */
public class BdLocationUtil implements BDLocationListener {

    private static volatile BdLocationUtil instance;

    private volatile double latitude;
    private volatile double longitude;
    private final LocationClient locationClient;

    private BdLocationUtil() {
        locationClient = new LocationClient(LSApplication.getInstance().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    public static BdLocationUtil getInstance() {
        if (instance == null) {
            synchronized (BdLocationUtil.class) {
                if (instance == null) {
                    instance = new BdLocationUtil();
                }
            }
        }
        return instance;
    }

    /** A null fix is ignored and the last coordinates stay. */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
