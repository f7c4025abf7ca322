/*
 * Lets the user submit an out-of-office attendance punch without a map, using location, date and
 * rule values from the launching intent plus a typed remark and chosen photos. A Timer on a
 * background thread posts message 1 to the handler every second to refresh the button's clock
 * text, and attSubmitResult posts message 2 to close the screen. att builds an AttBean and hands
 * it to the presenter, which answers through attSubmitResult or showErrorMessage. att runs on a
 * button click, which first goes through an exam dialog for one button status, or on a local
 * broadcast. Photos live in the adapter list, whose last item is an add-picture placeholder.
 */
package com.welrarex.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.outmodule.SearchOutDate;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OutAttendanceWithOutMapActivity extends BaseActivity implements AttendanceActivityContract.View {
    private String date, address;
    private long companyId;
    /**
     * All four come from int extras in initData and are 0 when an extra is absent.
     */
    private int punchIndex, currentSelectId, examAmount, mustExam;

    private AttImageAdapter attImageAdapter;
    private List<ImageUpdateBean> list;
    private ArrayList<String> mListStr;
    private MediaPlayer mp;
    private double lat, lng;
    /**
     * Value 2 together with mustExam 1 makes the button open the exam dialog instead of
     * submitting.
     */
    private int buttonStatus;
    private AttendanceActivityContract.Presenter presenter;
    /**
     * Registered with LocalBroadcastManager in initData and unregistered in onDestroy, so only
     * in-process broadcasts reach it.
     */
    private AttendanceBroadCastReceiver attendanceBroadCastReceiver = new AttendanceBroadCastReceiver();
    @BindView(R.id.other_sub)
    TextView other_sub;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    @BindView(R.id.myLocation_value)
    TextView myLocation_value;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;

    /**
     * 播放音乐
     */
    private void play() {
        try {
            // The player is kept in mp so onDestroy can stop and release it; if create fails it
            // returns null and the exception from start is caught below.
            mp = MediaPlayer.create(this, R.raw.att_suc);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description：判断wifi连接是否可用
     */
    public boolean isWifiEnabled() {
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiMgr.getWifiState();
        // Only state 3 goes on to ask ConnectivityManager whether the Wi-Fi network is connected;
        // every other state returns false without that check.
        if (wifiState == 3) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mNetworkInfo.isConnected();
        }
        return false;
    }


    public String getSSID() {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();
                // A named SSID is reported wrapped in double quotes, so abc with its quote marks
                // becomes abc; a value without both quotes, or of two characters or fewer, falls
                // through to the empty string.
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    /**
     * Created on the activity's thread, so timer ticks and the delayed close reach the views and
     * finish() through it; what 1 refreshes the clock and what 2 closes the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    freshTime();
                    break;
                case 2:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    private Timer timer;
    private TimerTask timerTask;

    private void stopTime() {
        // timer stays null until initData has started it.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(attendanceBroadCastReceiver);
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
    }

    private void statTime() {
        // A new Timer per call; the task only posts a message because TimerTask.run executes off
        // the UI thread, where views must not be touched.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //需要做的事:发送消息
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        if (timer != null) {
            //延时1毫秒后执行，每隔1秒执行1次task
            timer.scheduleAtFixedRate(timerTask, 1, 1000);
        }

    }

    private void freshTime() {
        // Example: at 9:05:07 the button reads 外勤打卡09:05:07.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = sdf.format(curDate);
        other_sub.setText("外勤打卡" + str);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statTime();
        showBackBtn();
        // Any local broadcast on this action calls att with the values this activity already
        // holds.
        LocalBroadcastManager.getInstance(this).registerReceiver(attendanceBroadCastReceiver,
                new IntentFilter("com.welrarex.outsideattendance.forflutter"));
        presenter = new AttendanceActivityPresenter(this);
        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(manager);
        attImageAdapter = new AttImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        // The list starts with one placeholder holding the add-picture drawable and no file path;
        // att and onActivityResult treat a size above 1 as meaning photos exist.
        list = new ArrayList<>();
        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
        imageUpdateBean.setId(R.drawable.att_addpic);
        list.add(imageUpdateBean);
        attImageAdapter.setList(list);
        // Missing string extras leave date and address null; numeric extras default to 0.
        date = getIntent().getStringExtra("date");
        companyId = getIntent().getLongExtra("companyId", 0);
        address = getIntent().getStringExtra("address");
        punchIndex = getIntent().getIntExtra("punchIndex", 0);
        myLocation_value.setText(address);
        currentSelectId = getIntent().getIntExtra("currentSelectId", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        buttonStatus = getIntent().getIntExtra("buttonStatus", 0);
        examAmount = getIntent().getIntExtra("examAmount", 0);
        mustExam = getIntent().getIntExtra("mustExam", 0);
        other_sub.setOnClickListener((View view) -> {
            // Choice 2 opens the exam page through AResultUtil with examAmount; any other choice
            // does nothing here, and no punch is sent from this branch.
            if (buttonStatus == 2 && mustExam == 1) {//下班打卡
                MeetingDialog.setNoticeDialog(OutAttendanceWithOutMapActivity.this, "下班打卡需要先做测试题\n方可打卡成功", "我想想", "马上做题", R.color.black_item, R.color.acnv_m_color, choice -> {
                    if (choice == 2) {
                        AResultUtil.intopunchOutHomepageFlutter(OutAttendanceWithOutMapActivity.this, examAmount, 2);
                    }
                });
            } else {
                att();
            }
        });
    }

    /**
     * Runs att for every broadcast matching its filter, ignoring the intent's extras.
     */
    private class AttendanceBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            att();
        }
    }

    private void att() {
        AttBean attBean = new AttBean();
        // The network name is the stripped SSID only when Wi-Fi is enabled and connected,
        // otherwise an empty string.
        if (isWifiEnabled()) {
            attBean.setNetworkName(getSSID());
        } else {
            attBean.setNetworkName("");
        }
        attBean.setStoreId(companyId);
        attBean.setAddress(address);
        attBean.setAttendanceDate(date);
        attBean.setLatitude(lat);
        attBean.setLongitude(lng);
        attBean.setPunchIndex(punchIndex);
        // ruleId and the remark and photo flags are read from the intent on every call rather than
        // cached in fields.
        attBean.setRuleId(getIntent().getIntExtra("ruleId", 0));
        attBean.setScheduleId(currentSelectId);
        attBean.setToken(UserManager.getInstance().getUser().getToken());
        attBean.setOrgId(LSApplication.getInstance().getOrg_id());
        // With the remark flag 1, a blank or whitespace-only remark stops here before any loading
        // indicator or request.
        if (getIntent().getIntExtra("remark", 0) == 1) {
            if (TextUtils.isEmpty(remarkEt.getText().toString().trim())) {
                ToastUtil.showShort(OutAttendanceWithOutMapActivity.this, "外出备注为必填");
                return;
            }
        }
        attBean.setRemark(remarkEt.getText().toString().trim());
        File[] files = null;
        // The array length excludes the placeholder, which stays last. Example: [p2, p1,
        // placeholder] gives size 3 and an array of 2; i = 0 and 1 fill it, and at i = 2 the
        // placeholder's null path skips the write. A placeholder ahead of a photo would push a
        // write past the array end.
        if (attImageAdapter.getList() != null && attImageAdapter.getList().size() > 1) {
            files = new File[attImageAdapter.getList().size() - 1];
            for (int i = 0; i < attImageAdapter.getList().size(); i++) {
                if (((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath() != null) {
                    files[i] = new File(((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath());
                }
            }
        }

        // With the photo flag 1, files must be non-null, meaning at least one photo besides the
        // placeholder, or a toast is shown and nothing is sent. Loading turned on here is turned
        // off in attSubmitResult or showErrorMessage.
        if (getIntent().getIntExtra("photo", 0) == 1) {//必需上传图片
            if (files != null) {
                enableLoading(true);
                presenter.attSubmit(attBean, files);
            } else {
                ToastUtil.showShort(OutAttendanceWithOutMapActivity.this, "外出图片为必填");
            }
        } else {
            enableLoading(true);
            presenter.attSubmit(attBean, files);
        }
    }

    public void selectPic(int canSelect) {
        // canSelect is the number of photos still allowed; 0 means the four-photo limit named in
        // the toast is reached.
        if (canSelect == 0) {
            ToastUtil.showShort(this, "已选4张不能再选了");
            return;
        }
        // maxSelectable caps the picker at canSelect, and the request code 0 given to forResult
        // matches case 0 in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(canSelect)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case 0:
                    // New paths go first. If the adapter already holds photos, its whole list,
                    // placeholder last, is appended, so [p1, placeholder] plus p2 gives [p2, p1,
                    // placeholder]; otherwise a fresh placeholder is appended after the new paths.
                    mListStr = intent.getStringArrayListExtra("select_result");
                    LogUtil.log(mListStr.toString());
                    list = new ArrayList<>();
                    for (int i = 0; i < mListStr.size(); i++) {
                        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                        imageUpdateBean.setFilePath(mListStr.get(i));
                        list.add(imageUpdateBean);
                    }
                    if (attImageAdapter.getList().size() > 1) {
                        list.addAll(attImageAdapter.getList());
                        attImageAdapter.setList(list);
                        attImageAdapter.notifyDataSetChanged();
                    } else {
                        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                        imageUpdateBean.setId(R.drawable.att_addpic);
                        list.add(imageUpdateBean);
                        attImageAdapter.setList(list);
                        attImageAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This screen only submits punches, so the contract's list, date and schedule callbacks are
     * left empty.
     */
    @Override
    public void showAttendanceList(AttListBean attListBean) {

    }

    @Override
    public void showLeaveDate(List<SearchOutDate> outDateList) {

    }

    @Override
    public void showOutDate(List<SearchOutDate> outDateList) {

    }

    @Override
    public void showStaffScheduleInfo(StaffScheduleInfoResultBean bean) {

    }

    @Override
    public void attSubmitResult(boolean isSuccess) {
        // Success adds a toast, a vibration and a sound; in both outcomes loading stops and
        // message 2 closes the screen 500 ms later.
        if (isSuccess) {
            ToastUtil.showShort(OutAttendanceWithOutMapActivity.this, "外勤打卡成功!");
            shake();
            play();
        }
        enableLoading(false);
        Message message = new Message();
        message.what = 2;
        handler.sendMessageDelayed(message, 500);
    }

    private void shake() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 500 ms, the same span as the delay before the screen closes.
        vibrator.vibrate(500);
    }

    @Override
    public void showErrorMessage(String message) {
        // Unlike attSubmitResult, an error leaves the screen open, so the user can change the
        // input and submit again.
        ToastUtil.showShort(OutAttendanceWithOutMapActivity.this, message);
        enableLoading(false);
    }

    @Override
    protected int initLayout() {
        return R.layout.outattendancewom_layoyt;
    }

    /**
     * Left empty because initData creates the presenter itself and keeps it in the presenter
     * field.
     */
    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }
}
