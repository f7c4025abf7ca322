/*
 * Lets the user pick a line and see the machines on it. initData initializes the map SDK, wires
 * the back and line-selector clicks, starts a location request and asks the presenter for all
 * lines. When the lines arrive, the first is shown and its machines are requested; picking another
 * line in the drop-down calls selectedLine, which requests that line's machines instead. Each
 * machine list gets a fresh adapter built with the latest known coordinates, and tapping an item
 * opens the machine status screen.
 */
package com.welrarex.activity.machine.activity.linemachine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.machinestatus.MachineStatusActivity;
import com.welrarex.activity.machine.view.PopWinLine;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineLineAdapter;
import com.welrarex.model.machine.LineListBean;
import com.welrarex.model.machine.LineMachineListBean;
import com.welrarex.utils.WaitDialogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路分拣主页面
 * show 商品信息，商品售卖机信息
 */
public class LineMachineActivity extends BaseActivity implements LineMachineConstract.LineMachineView, LineSelectCallback {
    private ImageView ivBack;
    private TextView tvReplenPlan;
    private TextView tvReplenLine;
    private RecyclerView recyclerView;
    /**
     * Obtained from PopWinLine on each selector click and kept so an item tap can close it.
     */
    protected PopWinLine popWinLine;
    private LineMachineImp lineMachineImp;
    private MachineLineAdapter machineLineAdapter;
    private boolean isSelected = false;
    /**
     * Starts empty so the selector click can test its size before any response arrives;
     * getLineList replaces it with the server list.
     */
    List<LineListBean> lineListBeans = new ArrayList<>();
    private Dialog dialog;
    /**
     * Stays 0 until the first location fix arrives, so adapters built before then receive 0,0.
     */
    private double myLatitude=0;
    private double myLongitude=0;
    private LocationClient mLocationClient;//声明LocationClient类
    private BDLocationListener mBDLocationListener;//创建BDLocationListener监听器

    @Override
    protected int initLayout() {
        return R.layout.activity_line_machine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //使用定位功能之前必须先初始化SDK
        SDKInitializer.initialize(getApplicationContext());
        // Closed by getLineList or getLineListError, whichever the presenter calls.
        dialog = WaitDialogUtils.createLoadingDialog(this, "请等待");
        ivBack = findViewById(R.id.iv_back_line_machine);
        ivBack.setOnClickListener(this);
        tvReplenPlan = findViewById(R.id.tv_replen_plan);
        tvReplenPlan.setOnClickListener(this);
        tvReplenLine = findViewById(R.id.tv_replen_line);
        tvReplenLine.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_line_machine);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Location is requested before the line list but is not awaited; whichever finishes first
        // decides whether the first adapter gets real coordinates or 0,0.
        getLocation();



        lineMachineImp = new LineMachineImp(this);
        lineMachineImp.getLineList();

    }

    @Override
    public void onClick(View v) {
        // Calls the base activity's handler first, then handles the ids wired in initData.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_line_machine:
                finish();
                break;
            case R.id.tv_replen_line:
                isSelected = true;
                // With no lines yet (request pending or failed, or an empty response), the click
                // does nothing.
                if (lineListBeans.size() > 0) {
                    // The popup is rebuilt from the current list, and the callback is pointed at
                    // this activity on every click before the popup is shown.
                    popWinLine = PopWinLine.getInstance().makePopupWindow(this, lineListBeans);
                    PopWinLine.setCallBack(this);
                    // If the returned popup is already showing, the click closes it; otherwise it
                    // drops below the selector at offset -50, 30.
                    if (popWinLine.isShowing()) {
                        popWinLine.dismiss();
                    } else {
                        popWinLine.showAsDropDown(tvReplenLine, -50, 30);
                    }
                }
                break;


        }

    }

    @Override
    public void getMachineLineGoodsList(List<LineMachineListBean> lineMachineListBeans) {
        // The coordinates are copied in when the adapter is built, so a later fix only reaches the
        // list when the next machine list arrives.
        machineLineAdapter = new MachineLineAdapter(lineMachineListBeans,myLatitude,myLongitude);
        recyclerView.setAdapter(machineLineAdapter);
        machineLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LineListBean lineListBean = (LineListBean) adapter.getData().get(position);
                // Closes an open line popup before leaving, then passes the tapped item's code as
                // a string extra named machineId.
                if (popWinLine != null && popWinLine.isShowing()) {
                    popWinLine.dismiss();
                }
                startActivity(new Intent(LineMachineActivity.this, MachineStatusActivity.class)
                        .putExtra("machineId", "" + lineListBean.getCode()));
            }
        });
    }

    @Override
    public void getLineList(List<LineListBean> lineListBeans) {
        WaitDialogUtils.closeDialog(dialog);
        this.lineListBeans = lineListBeans;
        // An empty list leaves the selector text and the machine list untouched.
        if (lineListBeans.size() > 0) {
            tvReplenLine.setText(lineListBeans.get(0).getName());
            // The id is sent as a string: a first line with id 7 requests "7".
            lineMachineImp.getMachineLineGoodsList("" + lineListBeans.get(0).getId());  //默认加载第一条线路
        }
    }

    @Override
    public void getLineListError(String msg) {
        // The presenter calls this for failures of both its requests, so a failed machine list
        // also closes the dialog and shows a toast; "" + msg shows a null message as "null"
        // instead of failing.
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown comes first; the null check covers a destroy that happens before
        // getLocation has run.
        lineMachineImp.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }

    /**
     * 选择指定线路
     *
     * @param lineListBean
     */
    @Override
    public void selectedLine(LineListBean lineListBean) {
        // Follows the same path as the default first line: the label is updated, then that line's
        // machines are requested, and their list replaces the adapter when it arrives.
        tvReplenLine.setText(lineListBean.getName());
        lineMachineImp.getMachineLineGoodsList("" + lineListBean.getId());
    }

    /**
     * 获取当前的经纬度
     */
    public void getLocation(){
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位监听
        mBDLocationListener=new MyBDLocationListener();
        // The listener is registered before the options are set and start is called, so callbacks
        // are in place when locating begins.
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        //设置定位模式为高精度
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型为百度经纬度坐标
        locationClientOption.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        locationClientOption.setScanSpan(5000);
        //设置需要地址信息
        locationClientOption.setIsNeedAddress(true);
        //设置需要设备方向
        locationClientOption.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(locationClientOption);
        //开始定位
        mLocationClient.start();
    }

    /**
     * An inner class, so it can write the activity's coordinate fields directly.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                myLatitude = bdLocation.getLatitude();
                myLongitude = bdLocation.getLongitude();
                String province = bdLocation.getAddrStr();
                Log.e("获取当前经纬度","address:"+province+" latitude:"+myLatitude+" longitude:"+myLongitude+"---");
                // Stopping here ends the periodic scans once usable coordinates are stored.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            }
        }
    }

}
