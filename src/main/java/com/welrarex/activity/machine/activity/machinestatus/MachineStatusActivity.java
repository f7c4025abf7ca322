/*
 * Shows one machine's status and lets the user switch its compressor and lighting. initData binds
 * the views, starts a location client and asks MachineStatusImp for the machine info, using the id
 * from the launching intent's "machineId" extra. The info callback closes the loading dialog,
 * requests the goods list, then fills in name, distance, address, temperature, sales, the capacity
 * bar and the fault list. Distance needs both the machine's coordinates and the device's fix.
 * These are held in shared fields where 0.0 means not yet known, so whichever arrives second fills
 * the distance in. Switch changes send hardwarecontrol commands, and a successful return from the
 * price screen reloads the goods list.
 */
package com.welrarex.activity.machine.activity.machinestatus;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.goodspriceset.GoodsPriceSetActivity;
import com.welrarex.activity.machine.activity.qrcode.QrCodeManager;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineStatusGoodsListAdapter;
import com.welrarex.adapter.machine.MachineStoppageAdapter;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.welrarex.utils.BdLocationUtil;
import com.welrarex.utils.WaitDialogUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 机器状态
 */
public class MachineStatusActivity extends BaseActivity implements MachineStatusConstract.MachineStatusView, CompoundButton.OnCheckedChangeListener {
    private ImageView ivBack;
    private TextView tvMachineStatusTitle;//标题
    private TextView tvMachineStatusName;//机器名称
    private TextView tvMachineStatusDistance;//距离
    private TextView tvMachineStatusAddress;//地址
    private TextView tvMachineStatusRestriction;//限制
    private TextView tvMachineStatusTemperature;//温度
    private TextView tvMachineStatusRefrigeration;//制冷
    private TextView tvMachineStatusNet;//网络
    private TextView tvMachineStatusLight;//机器照明
    private TextView tvMachineStatusTodayTurnover;//营业额
    private TextView tvMachineStatusTodaySales;//本日销量
    private RelativeLayout rlPriceManager;//价格管理
    private TextView tvMachinestatuslastReplenishmentTime;//上次补货时间
    private TextView tvTotalCapacity;//总容量
    private TextView tvCurrentCapacity;//当前容量
    private TextView tvStatusLack;
    private TextView tvLackType;
    private RecyclerView recyclerView;
    private ProgressBar pbStatus;
    private TextView tvPbStatusNum;//进度条百分比
    private RecyclerView recyclerViewFault;
    private Switch aSwitchCompressor;
    private Switch aSwitchLight;
    private MachineStatusGoodsListAdapter machineStatusGoodsListAdapter;
    private MachineStatusImp machineStatusImp;
    private String machineId;
    private Dialog dialog;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    /**
     * Machine coordinates parsed in getMachineInfo; they stay 0.0 until then, and the location
     * listener treats 0.0 as not loaded yet.
     */
    private double latitude;//机器Latitude
    private double longitude;//机器Longitude
    /**
     * Device position from the latest location fix; 0.0 means no fix yet, and getMachineInfo skips
     * the distance in that case.
     */
    private double myLatitude = 0.0d;//我的Latitude
    private double myLongitude = 0.0d;//我的Longitude
    /**
     * Mirrors the compressor switch; onCheckedChanged picks the command from this flag, not from
     * the switch's isChecked, and then flips it.
     */
    private boolean isCompressorOpen = true;//是否开启压缩机 true开 false关
    private boolean isLightOpen = true;//是否开启照明 true开 false关
    /**
     * Count of goods entries whose reality value is "0"; recomputed from zero on each goods-list
     * load.
     */
    int lackNum = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_machine_status;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loading dialog that is closed by onError or getMachineInfo, whichever response arrives.
        dialog = WaitDialogUtils.createLoadingDialog(this, "请耐心等待");
        // Initialises the Baidu map SDK before any LatLng or DistanceUtil use in the distance
        // code.
        SDKInitializer.initialize(getApplicationContext());
        ivBack = (ImageView) findViewById(R.id.iv_back_machine_status);
        // The activity itself handles clicks; onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        tvMachineStatusTitle = (TextView) findViewById(R.id.tv_machine_status_title);
        tvMachineStatusName = (TextView) findViewById(R.id.tv_machine_status_name);
        tvMachineStatusDistance = (TextView) findViewById(R.id.tv_machine_status_distance);
        tvMachineStatusAddress = (TextView) findViewById(R.id.tv_machine_status_address);
        tvMachineStatusRestriction = (TextView) findViewById(R.id.tv_machine_status_restriction);
        tvMachineStatusTemperature = (TextView) findViewById(R.id.tv_machine_status_temperature);
        tvMachineStatusRefrigeration = (TextView) findViewById(R.id.tv_machine_status_refrigeration);
        tvMachineStatusNet = (TextView) findViewById(R.id.tv_machine_status_net);
        tvMachineStatusLight = (TextView) findViewById(R.id.tv_machine_status_light);
        tvMachineStatusTodayTurnover = (TextView) findViewById(R.id.tv_machine_status_todayTurnover);
        tvMachineStatusTodaySales = (TextView) findViewById(R.id.tv_machine_status_todaySales);
        rlPriceManager = (RelativeLayout) findViewById(R.id.rl_price_manage);
        rlPriceManager.setOnClickListener(this);
        tvMachinestatuslastReplenishmentTime = (TextView) findViewById(R.id.tv_machine_status_lastReplenishmentTime);
        tvTotalCapacity = (TextView) findViewById(R.id.tv_total_capacity);
        pbStatus = (ProgressBar) findViewById(R.id.pb_status);
        tvStatusLack = (TextView) findViewById(R.id.tv_status_lack);
        tvLackType = (TextView) findViewById(R.id.tv_lack_type);
        recyclerView = (RecyclerView) findViewById(R.id.rv_machine_status_goods_list);
        recyclerViewFault = (RecyclerView) findViewById(R.id.rv_fault);
        tvCurrentCapacity = (TextView) findViewById(R.id.tv_currentCapacity);
        tvPbStatusNum = (TextView) findViewById(R.id.tv_pb_status_num);
        aSwitchCompressor = (Switch) findViewById(R.id.switch_compressor);
        aSwitchLight = (Switch) findViewById(R.id.switch_light);

        // This manager refuses vertical scrolling, so the goods RecyclerView never scrolls on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        //Imp类
        machineStatusImp = new MachineStatusImp(this);
        //初始化获取机器id
        machineId = getIntent().getStringExtra("machineId");
        // Only logged; the distance on screen comes from this activity's own LocationClient, not
        // from BdLocationUtil.
        Log.e("百度定位Latitude", "" + BdLocationUtil.getInstance().getLatitude());
        Log.e("百度定位Long", "" + BdLocationUtil.getInstance().getLongitude());
        // Location starts before the info request; if no fix has arrived by the response, the
        // distance is filled in when a later fix arrives.
        getLocation();
        // The goods list is not requested here; getMachineInfo requests it once the info response
        // arrives.
        machineStatusImp.getMachineInfo(machineId);//初始化网络请求
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs before the screen-specific cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back_machine_status:
                finish();
                break;
            case R.id.rl_price_manage:
                //如果可以修改商品价格权限为false 不做跳转动作
                if (QrCodeManager.getInstance().getQrCode() != null
                        && QrCodeManager.getInstance().getQrCode().getUpdatePrice().equals("0")) {
                    // Request code 1001 is what onActivityResult checks before reloading the goods
                    // list.
                    startActivityForResult(new Intent(this, GoodsPriceSetActivity.class)
                            .putExtra("machineId", machineId), 1001);
                } else {
                    Toast.makeText(this,"您没有修改价格的权限",Toast.LENGTH_LONG).show();
                }

                break;

        }
    }

    @Override
    public void onError(String msg) {
        // Closing the dialog here keeps a failed request from leaving the loading indicator up.
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getMachineInfo(MachineStatusInfoBean machineStatusInfoBean) {

        // The goods-list request below goes out before any field is parsed, so it is made even if
        // parsing this bean throws.
        WaitDialogUtils.closeDialog(dialog);

        //初始化网络请求
        machineStatusImp.getMachineGoodsList(machineId);

        // Any exception in this block, such as parseDouble or parseInt on a missing or non-numeric
        // value, stops it at that point and is swallowed, so views after the failing step keep
        // what they showed before.
        try {
            tvMachineStatusTitle.setText(machineStatusInfoBean.getMachineName());
            tvMachineStatusName.setText(machineStatusInfoBean.getMachineName());
            // Stored in fields so the location listener can compute the distance if the device fix
            // arrives after this response.
            latitude = Double.parseDouble(machineStatusInfoBean.getLatitude());
            longitude = Double.parseDouble(machineStatusInfoBean.getLongitude());

            //根据经纬度 定位距离
            if (myLatitude != 0.0d && myLongitude != 0.0d) {
                LatLng pt1 = new LatLng(myLatitude, myLongitude);
                LatLng pt2 = new LatLng(latitude, longitude);
                double Ddistance = DistanceUtil.getDistance(pt1, pt2);
                String temp;
                // Under 1000 the value stays in metres, otherwise it is divided by 1000: 850.456
                // gives "850.46米", 2345.6 gives "2.35km".
                if (Ddistance < 1000) {
                    temp = String.format("%.2f", Ddistance) + "米";
                } else {
                    temp = String.format("%.2f", Ddistance / 1000) + "km";
                }
                new BigDecimal(Ddistance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Shown with a "<" prefix, e.g. "<2.35km".
                tvMachineStatusDistance.setText("<" + temp);
            }

            tvMachineStatusAddress.setText(machineStatusInfoBean.getAddress());

            // A null or empty restriction shows "暂无".
            if (machineStatusInfoBean.getRestriction() != null && !machineStatusInfoBean.getRestriction().equals(""))
                tvMachineStatusRestriction.setText(machineStatusInfoBean.getRestriction());
            else
                tvMachineStatusRestriction.setText("暂无");

            //机器照明
            if (machineStatusInfoBean.getLighting() != null) {
                Log.e("机器照明", "" + machineStatusInfoBean.getLighting());
                // Lighting "1" means on; any other non-null value sets the switch off.
                if (machineStatusInfoBean.getLighting().equals("1")) {
                    isLightOpen = true;
                    tvMachineStatusLight.setText("机器照明:");
                    aSwitchLight.setChecked(true);
                } else {
                    aSwitchLight.setChecked(false);
                    tvMachineStatusLight.setText("机器照明:");
                    isLightOpen = false;
                }
                // The listener is attached only after setChecked, so setting the initial state
                // does not reach onCheckedChanged and send a hardware command.
                aSwitchLight.setOnCheckedChangeListener(this);
            }

            //机内温度
            if (machineStatusInfoBean.getTemperature() != null) {
                tvMachineStatusTemperature.setText("机内温度:" + machineStatusInfoBean.getTemperature() + "度");
            }

            //机器压缩
            if (machineStatusInfoBean.getCompressor() != null) {
                Log.e("机器压缩", "" + machineStatusInfoBean.getCompressor());
                // For the compressor "0" means on and anything else off, the reverse of the
                // lighting encoding above.
                if (machineStatusInfoBean.getCompressor().equals("0")) {
                    isCompressorOpen = true;
                    tvMachineStatusRefrigeration.setText("压缩机:");
                    aSwitchCompressor.setChecked(true);
                } else {
                    tvMachineStatusRefrigeration.setText("压缩机:");
                    aSwitchCompressor.setChecked(false);
                    isCompressorOpen = false;
                }
                // Attached after setChecked for the same reason as the lighting switch.
                aSwitchCompressor.setOnCheckedChangeListener(this);
            }

            //营业额
            if (machineStatusInfoBean.getTodayTurnover() != null) {
                tvMachineStatusTodayTurnover.setText("营业额:" + machineStatusInfoBean.getTodayTurnover());
            }

            //本日销量
            if (machineStatusInfoBean.getTodaySales() != null) {
                tvMachineStatusTodaySales.setText("本日销量:" + machineStatusInfoBean.getTodaySales());
            }

            //上次补货时间
            if (machineStatusInfoBean.getLastReplenishmentTime() != null) {
                tvMachinestatuslastReplenishmentTime.setText(machineStatusInfoBean.getLastReplenishmentTime() + "");
            }

            //总容量
            if (machineStatusInfoBean.getTotalCapacity() != null) {
                tvTotalCapacity.setText("总容量:" + machineStatusInfoBean.getTotalCapacity());
            }

            //当前容量
            if (machineStatusInfoBean.getCurrentCapacity() != null) {
                tvCurrentCapacity.setText("当前容量:" + machineStatusInfoBean.getCurrentCapacity());
            }

            //总量和当前容量不为空时 计算空缺数
            if (machineStatusInfoBean.getTotalCapacity() != null && machineStatusInfoBean.getCurrentCapacity() != null) {
                // Both capacities are parsed as integers: total "20" and current "7" give 空缺:13.
                int dLack = Integer.parseInt(machineStatusInfoBean.getTotalCapacity()) - Integer.parseInt(machineStatusInfoBean.getCurrentCapacity());
                tvStatusLack.setText("空缺:" + dLack);
                //计算进度条
                if (!machineStatusInfoBean.getTotalCapacity().equals("0")) {
                    Double dPer = Double.parseDouble(machineStatusInfoBean.getCurrentCapacity()) / Double.parseDouble(machineStatusInfoBean.getTotalCapacity());
                    // Rounded to two decimals, then ×100 and rounded: 7/20 → 0.35 → 35; 1/3 → 0.33 →
                    // 33. Rounding brings products like 0.29×100 = 28.999… back to 29.
                    int dIntPer = (int) Math.round((new BigDecimal(dPer).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) * 100);
                    // Bands: up to 30 is red, 31 to 80 yellow, above 80 the default bar; 35 from
                    // 7/20 falls in yellow.
                    if (dIntPer <= 30) {
                        pbStatus.setProgressDrawable(getResources().getDrawable(R.drawable.machine_my_pbar_red));
                    } else if (30 < dIntPer && dIntPer<=80) {
                        pbStatus.setProgressDrawable(getResources().getDrawable(R.drawable.machine_my_pbar_yellow));
                    } else {
                        pbStatus.setProgressDrawable(getResources().getDrawable(R.drawable.machine_my_pbar));
                    }
                    // The same rounded percentage drives both the bar and the text label.
                    pbStatus.setProgress(dIntPer);
                    pbStatus.setIndeterminateDrawable(getResources().getDrawable(R.drawable.bg_color_what));
                    tvPbStatusNum.setText(dIntPer + "%");
                }
            }

            //故障
            if (machineStatusInfoBean.getFault() != null && machineStatusInfoBean.getFault().size() > 0) {
                // Any fault of type "5" shows 异常 and ends the scan; otherwise the label shows
                // 正常.
                for (int i = 0; i < machineStatusInfoBean.getFault().size(); i++) {
                    if (machineStatusInfoBean.getFault().get(i).getFaultType().equals("5")) {
                        tvMachineStatusNet.setText("异常");
                        tvMachineStatusNet.setTextColor(getResources().getColor(R.color.light_red));
                        break;
                    } else {
                        tvMachineStatusNet.setText("正常");
                        tvMachineStatusNet.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // The fault list shows every fault entry, not only the type "5" ones that set 异常.
                recyclerViewFault.setLayoutManager(new LinearLayoutManager(this));
                recyclerViewFault.setAdapter(new MachineStoppageAdapter(machineStatusInfoBean.getFault()));
            } else {
                // A null or empty fault list shows 正常 without creating the fault adapter.
                tvMachineStatusNet.setText("正常");
                tvMachineStatusNet.setTextColor(getResources().getColor(R.color.black));
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void getMachineGoodsList(ArrayList<MachineGoodsListBean> listBeans) {
        // A new adapter is built on each load, including the reload after the price screen
        // returns.
        machineStatusGoodsListAdapter = new MachineStatusGoodsListAdapter(this, listBeans);
        recyclerView.setAdapter(machineStatusGoodsListAdapter);
        // Reset before counting so a reload does not add to the previous total; reality values
        // "0", "3", "0", null give 缺品:2.
        lackNum = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getReality() != null && listBeans.get(i).getReality().equals("0"))
                lackNum += 1;
        }
        tvLackType.setText("缺品:" + lackNum);
        machineStatusGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Creates a new LocationClient with this activity's listener; onDestroy stops it and
     * unregisters the listener.
     */
    public void getLocation() {
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式 高精度，仅设备..省电模式，仅网络
        option.setCoorType("bd09ll");//坐标系类型
        // A scan span of 5000 ms asks for repeated fixes about every five seconds, so the distance
        // can update while the screen is open.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //内部类 定位
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored and leaves the previous fix in place.
            if (location != null) {
                myLatitude = location.getLatitude();
                myLongitude = location.getLongitude();
                String address = location.getAddrStr();
                Log.e("获取当前经纬度", "address:" + address + " latitude:" + myLatitude + " longitude:" + myLongitude + "---");
                // Needs both the machine's coordinates from getMachineInfo and this fix, and uses
                // the same metre/km formatting as getMachineInfo.
                if (latitude != 0.0d && longitude != 0.0d && myLatitude != 0.0d && myLongitude != 0.0d) {
                    double d = DistanceUtil.getDistance(new LatLng(myLatitude, myLongitude), new LatLng(latitude, longitude));
                    tvMachineStatusDistance.setText("<" + (d < 1000 ? String.format("%.2f", d) + "米" : String.format("%.2f", d / 1000) + "km"));
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch flips the stored flag and sends a command at once, without waiting for a
        // reply: if the flag was true, cmdCode "0" is sent, otherwise "1"; ctrlType "1" is used
        // for the compressor and "2" for the lighting.
        switch (buttonView.getId()) {
            case R.id.switch_compressor://压缩机
                if (isCompressorOpen) {
                    isCompressorOpen = false;
                    machineStatusImp.hardwarecontrol(machineId, "0", "1");
                } else {
                    machineStatusImp.hardwarecontrol(machineId, "1", "1");
                    isCompressorOpen = true;
                }
                break;
            case R.id.switch_light://机器照明
                if (isLightOpen) {
                    isLightOpen = false;
                    machineStatusImp.hardwarecontrol(machineId, "0", "2");
                } else {
                    isLightOpen = true;
                    machineStatusImp.hardwarecontrol(machineId, "1", "2");
                }
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK reloads the goods list; a cancelled price screen
        // changes nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            machineStatusImp.getMachineGoodsList(machineId);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, then stops the location client and unregisters its listener so
        // no more fixes reach the activity after it is destroyed.
        super.onDestroy();
        machineStatusImp.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
    }
}
