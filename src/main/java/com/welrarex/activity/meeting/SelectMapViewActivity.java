/*
 * Lets the user pick a place on a map and returns its coordinates and address to the caller. On
 * start it locates the device once, forward-geocodes that address, and centres the map on the
 * first match with a draggable marker. Picking a suggestion from InputTipsActivity repeats the
 * forward geocode and also reverse-geocodes the chosen point, and dragging the marker triggers a
 * reverse geocode that retitles it. The lat, lng and location fields hold the current choice and
 * are read when the header's right button is tapped, which finishes with result code 10011.
 */
package com.welrarex.activity.meeting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.InputTipsActivity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class SelectMapViewActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.head_right)
    TextView head_right;

    /**
     * Hold the current choice; null until the first geocode result or drag sets them.
     */
    private Double lat;
    private Double lng;
    private GeocodeSearch geocodeSearch;
    AMap aMap;
    private String location;
    /**
     * The latest marker added; onActivityResult removes it before a new search adds another.
     */
    private Marker marker;
    private AMapLocationClient mLocationClient;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.searchView)
    EditText searchView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView must receive the host's lifecycle calls, and the location client created in
        // locationSign is released here too.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 此方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 思路 定位当前位置后按地址查询经纬度
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        showBackBtn();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        locationSign();

        // The search box is not editable here; a tap opens InputTipsActivity with request code
        // 10020 instead.
        searchView.setFocusable(false);
        searchView.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, InputTipsActivity.class), 10020);
        });

    }

    /**
     * 定位当前位置
     */
    private void locationSign() {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(aMapLocation -> {
            enableLoading(false);
            // A failed fix only shows its detail as a toast; the address is still sent for
            // geocoding.
            if (aMapLocation.getErrorCode() != 0) {
                ToastUtil.showShort(this, aMapLocation.getLocationDetail());
            }
            GeocodeQuery query = new GeocodeQuery(aMapLocation.getAddress(), "");// 第一个参数表示名称，第二个参数表示范围
            geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
        });
        AMapLocationClientOption amapLocationOption = new AMapLocationClientOption();
        // Asks for one fix only and no cached location, so the listener runs once per start.
        amapLocationOption.setOnceLocation(true);
        amapLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(amapLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The suggestion screen's result is recognised by its result code 10020, not by the
        // request code.
        if (resultCode == 10020 && data != null) {
            // The old marker is removed because the forward geocode below adds a new one.
            if (marker != null) {
                marker.remove();
            }
            // Missing lat or lng extras default to 0.
            LatLonPoint pt = new LatLonPoint(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
            GeocodeQuery query = new GeocodeQuery(data.getStringExtra("location"), "");// 第一个参数表示名称， 第二个参数表示范围也可以传递市区名如 上海市
            searchView.setHint(data.getStringExtra("location"));
            this.location = data.getStringExtra("location");
            geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求

            // Uses radius 1 with the AMap coordinate type; the answer arrives in
            // onRegeocodeSearched and retitles the marker.
            RegeocodeQuery query1 = new RegeocodeQuery(pt, 1f, "autonavi");
            geocodeSearch.getFromLocationAsyn(query1);
        }
    }

    /**
     * 按Mark的新位置发起逆地理编码请求
     *
     * @param latLng Mark的位置
     */
    private void changeMark(LatLng latLng) {
        LatLonPoint pt = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(pt, 1f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The location text takes the reverse-geocoded address when one comes back. The marker is
        // retitled with the current location text.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            location = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        }
        // No marker exists until a forward geocode has succeeded, so there is nothing to retitle
        // yet.
        if (marker == null) {
            return;
        }
        marker.setTitle(location);
        marker.showInfoWindow();// 将infowindow设置为一直显示
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The confirm button is wired on every callback, even an empty one, so it works once any
        // geocode answer has arrived. It reads the fields at tap time, so it returns the latest
        // drag or search.
        head_right.setOnClickListener(view -> {
            Intent i1 = new Intent();
            i1.putExtra("lat", lat);
            i1.putExtra("lng", lng);
            i1.putExtra("location", location);
            setResult(10011, i1);
            finish();
        });

        // 没有查到地址时不更新地图
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }

        // Only the first match is used.
        lat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
        lng = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
        location = geocodeResult.getGeocodeAddressList().get(0).getFormatAddress();
        LatLng latLng = new LatLng(lat, lng);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Sets zoom 17, tilt 30 degrees and bearing 0, centred on the same first match.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude(), geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude()), 17, 30, 0));
        aMap.moveCamera(update);

        // The marker's first title comes from the launching intent's location extra, not the
        // geocoded address; a later reverse geocode replaces it.
        marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.att_bot_left_icon_checked))).title(getIntent().getStringExtra("location")));

        marker.showInfoWindow();// 将infowindow设置为一直显示

        AMap.OnMarkerDragListener listener = new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker arg0) {
                // Records the position before the drag as the current choice.
                location = arg0.getTitle();
                lat = arg0.getPosition().latitude;
                lng = arg0.getPosition().longitude;
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                LogUtil.log("arg0.getTitle() = " + marker.getTitle());
                // The reverse geocode is asynchronous, so location first takes the marker's old
                // title and is overwritten when onRegeocodeSearched runs.
                changeMark(marker.getPosition());
                location = marker.getTitle();
                lat = marker.getPosition().latitude;
                lng = marker.getPosition().longitude;
                LogUtil.log("lat = " + marker.getPosition().latitude);
                LogUtil.log("lng = " + marker.getPosition().longitude);
            }

            @Override
            public void onMarkerDrag(Marker arg0) {

            }

        };
        // Replaces any earlier drag listener, so only one is active at a time.
        aMap.setOnMarkerDragListener(listener);// 设置Marker拖动的监听

    }

    @Override
    protected int initLayout() {
        return R.layout.select_mapview;
    }
}
