/*
 * Defines the brand presenter: paged shop loading, location start and stop, receiving location
 * fixes, and broadcast registration and unregistration.
 */
package com.welrarex.fragment.home.brands.presenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public interface IBrandPresenter {
    void downData(String page);
    void onReceiveLocation(BDLocation location);
    void initLocation();             //注册广播
    void setLocation(BDLocationListener listener); //启动定位
    void stopLocation();             //停止定位
    void unregisterReceiver();      //注销广播
}
