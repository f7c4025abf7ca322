/*
 * Shows a map fixed on one coordinate pair, asks the AMap geofence client to search for places by
 * keyword around that point and build fences there, and draws a circle overlay on the same center.
 * The fence receiver is built in the constructor, registered in initData for both the fence action
 * and connectivity changes, and unregistered in onDestroy, so initData must have run before the
 * activity is destroyed. Each activity lifecycle callback is forwarded to the MapView. Fence
 * creation results and fence status broadcasts are reported only as toasts.
 */
package com.welrarex.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.ToastUtil;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.List;

public class OutAttendanceActivity extends BaseActivity {
    //周边检索半径
    private static final float EXPECTED_RADIUS = 300;
    /**
     * The same string goes to createPendingIntent and into the receiver's IntentFilter; if the two
     * differed, fence events would never reach mGeoFenceReceiver.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    private BroadcastReceiver mGeoFenceReceiver;
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    @BindView(R.id.map)
    MapView mMapView;
    AMap aMap;
    /**
     * The receiver is built here rather than in initData so the one instance registered there is
     * the same one unregistered in onDestroy.
     */
    public OutAttendanceActivity() {
        super();
        //接收触发围栏后的广播
        mGeoFenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //拿到Bundle后可以通过参数设置去取得相应的值
                String action = intent.getAction();
                // The filter also admits connectivity broadcasts; this check drops them so only
                // fence events have their extras read.
                if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                    Bundle bundle = intent.getExtras();
                    //status标识的是当前的围栏状态，不是围栏行为
                    int status = bundle.getInt("event");
                    ToastUtil.showShort(OutAttendanceActivity.this, "status = " + status);

                    //获取自定义的围栏标识
                    String customId = bundle.getString("customId");
                    //获取围栏ID
                    String fenceId = bundle.getString("fenceid");
                    //获取围栏实体类GeoFence
                    GeoFence fence = bundle.getParcelable("fence");
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fence receiver registered in initData goes with the screen.
        unregisterReceiver(mGeoFenceReceiver);
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView receives the saved state before getMap is called, so a recreated screen
        // restores its map.
        mMapView.onCreate(savedInstanceState);
        // The null check limits the camera move and location styling to one run per activity
        // instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            // Target coordinates, zoom 17, tilt 30 degrees and bearing 0.
            CameraPosition cameraPosition = new CameraPosition(new LatLng(
                    39.913633, 116.49804), 17, 30, 0);
            CameraUpdate mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(cameraPosition);
            aMap.moveCamera(mCameraUpdate);
            setUpMap();
        }
        //创建一个GeoFenceClient实例
        GeoFenceClient fenceClient = new GeoFenceClient(getApplicationContext());
        //设置围栏触发行为
        fenceClient.setActivateAction(7);
        //按关键字在中心点周边检索并添加围栏
        DPoint pointCollege = new DPoint();
        pointCollege.setLatitude(39.913633);
        pointCollege.setLongitude(116.49804);
        // Searches around pointCollege for places matching the keyword and type within
        // EXPECTED_RADIUS (300 m) and creates up to 10 fences; the last argument is the customId
        // handed back in onGeoFenceCreateFinished.
        fenceClient.addGeoFence("北京莱锦", "产业园", pointCollege, EXPECTED_RADIUS, 10, "B000A8W09X(考勤打卡)");
        GeoFenceListener geoFenceListener = new GeoFenceListener() {
            //在创建围栏完成后会回调
            @Override
            public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList,
                                                 int errorCode, String customId) {
                if (errorCode == 0) {//判断围栏是否创建成功
                    ToastUtil.showShort(OutAttendanceActivity.this, "添加围栏成功!!");
                } else {
                    ToastUtil.showShort(OutAttendanceActivity.this, "添加围栏失败!!");
                }
            }
        };
        //设置创建围栏的结果回调监听
        fenceClient.setGeoFenceListener(geoFenceListener);
        //调用创建围栏的接口，PendingIntent里的Intent action必须要和Manifest里要接收围栏的广播的Action一致
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        //注册围栏需要的广播Receiver
        IntentFilter fenceFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Fence events arrive as ordinary broadcasts on the custom action, registered here
        // alongside the connectivity action.
        fenceFilter.addAction(GEOFENCE_BROADCAST_ACTION);
        registerReceiver(mGeoFenceReceiver, fenceFilter);
        //取得视图边界
        LatLngBounds bounds = boundsBuilder.build();
        //经纬度矩阵+视图边框150个像素
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        //画一个圆形的区域
        drawCircle();
    }

    /**
     * Draws a 200 m circle on the same center as the fence search, smaller than the 300 m search
     * radius; fill alpha 40 and stroke alpha 60 give the same dark blue at two opacities.
     */
    private void drawCircle() {
        CircleOptions options = new CircleOptions();
        LatLng latlng = new LatLng(39.913633,116.49804);
        options.center(latlng).radius(200).fillColor(Color.argb(40, 1, 1, 130)).strokeColor(Color.argb(60, 1, 1, 130)).strokeWidth(1);
        aMap.addCircle(options);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位图标
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.acnv_default));
        // 圆圈边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 圆圈边框的宽度
        myLocationStyle.strokeWidth(0);
        // 自定义精度范围的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // Stroke and fill are fully transparent and the stroke width is 0, so the accuracy circle
        // is hidden and only the custom icon marks the user's position.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // 设置定位点
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        //设置定位模式
        aMap.setMyLocationType(1);
    }


    @Override
    protected int initLayout() {
        // The layout must contain the R.id.map view that is bound to mMapView, since every
        // lifecycle method dereferences it.
        return R.layout.outattendance_layout;
    }
}
