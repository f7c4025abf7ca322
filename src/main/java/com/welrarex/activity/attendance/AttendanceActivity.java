/*
 * Drives the clock-in screen through AttendanceActivityPresenter and its View callbacks. initData
 * starts the clock, the Wi-Fi line, the outing and leave requests and a location fix. The fix,
 * good or failed, calls loadSchedule, and showStaffScheduleInfo stores the answer in scheduleInfo
 * and redraws the timeline and button. attFun reads scheduleInfo to pick the field punch screen,
 * the exam or att, and a successful punch reloads the schedule. lat, lng, address,
 * currentSelectId, ruleId and punchIndex are shared by these steps, so each request sends their
 * latest values.
 */
package com.welrarex.activity.attendance;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.activity.outmodule.OutModuleManagementActivity;
import com.welrarex.adapter.AttLeaveItemAdapter;
import com.welrarex.adapter.AttOutItemAdapter;
import com.welrarex.adapter.AttendanceListAdapter;
import com.welrarex.adapter.DialogAttAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttBean;
import com.welrarex.model.AttListBean;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.StaffScheduleInfoPostBean;
import com.welrarex.model.StaffScheduleInfoResultBean;
import com.welrarex.model.outmodule.SearchOutDate;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Clock-in screen (打卡). It locates the user, asks the server for the day's schedule and punch
 * state with that position and the Wi-Fi name, and shows the punch timeline and the day's outings
 * and leaves. The round button punches the current slot; outside the range it opens the field
 * punch screen when the schedule allows it. A clock-out that needs the exam goes to the Flutter
 * exam first, which answers with a local broadcast that submits the punch.
 */
public class AttendanceActivity extends BaseActivity implements AttendanceActivityContract.View {

    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.att_time_tv)
    TextView att_time_tv;
    @BindView(R.id.location_name)
    TextView location_name;
    @BindView(R.id.refresh_icon)
    ImageView refresh_icon;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.att_time)
    RelativeLayout att_time;
    @BindView(R.id.att_rcy)
    RecyclerView att_rcy;
    @BindView(R.id.att_list)
    RelativeLayout att_list;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.leave_view)
    RelativeLayout leave_view;
    @BindView(R.id.spacerl)
    RelativeLayout spacerl;
    @BindView(R.id.left_btn)
    TextView left_btn;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.appr_view)
    RelativeLayout appr_view;
    @BindView(R.id.l_title)
    RelativeLayout l_title;
    @BindView(R.id.status_icon)
    TextView status_icon;
    @BindView(R.id.att_time_name)
    TextView att_time_name;
    @BindView(R.id.wifiImg)
    ImageView wifiImg;
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.out_rcy)
    RecyclerView out_rcy;
    @BindView(R.id.leave_rcy)
    RecyclerView leave_rcy;
    @BindView(R.id.send_detail)
    TextView send_detail;
    @BindView(R.id.workTime)
    TextView workTime;
    @BindView(R.id.endIcon)
    TextView endIcon;

    /**
     * Assigned directly in initData; setPresenter leaves it untouched.
     */
    private AttendanceActivityContract.Presenter presenter;
    private AttendanceListAdapter attendanceListAdapter;
    private AttOutItemAdapter attOutItemAdapter;
    private AttLeaveItemAdapter attLeaveItemAdapter;
    /**
     * The last schedule answer. Null until the first answer, and then every punch reads its flags.
     */
    private StaffScheduleInfoResultBean scheduleInfo;
    /**
     * Schedule the user picked from the choice dialog; 0 lets the server pick the day's schedule.
     */
    private int currentSelectId;
    /**
     * The rule sent with each punch and field punch. It is set from the schedule answer and
     * overwritten by a pick in the schedule dialog.
     */
    private int ruleId;
    /**
     * Slot sent with the next punch: the current slot for the round button, or the slot of a
     * re-punch row.
     */
    private int punchIndex;
    /**
     * Both stay 0 until the first good fix. A failed fix keeps the previous values, and both the
     * schedule request and the punch send them.
     */
    private double lat, lng;
    /**
     * Starts empty so that a punch before any good fix sends "" rather than null.
     */
    private String address = "";
    /**
     * Set once in initData as yyyy-MM-dd; the date label and every request use this value for the
     * whole life of the screen.
     */
    private String today;
    /**
     * Only one player lives at a time: play releases the previous one before creating the next.
     */
    private MediaPlayer mp;
    private Timer timer;
    private AMapLocationClient mLocationClient;
    /**
     * Registered on the local broadcast manager in initData and unregistered in onDestroy.
     */
    private AttendanceBroadCastReceiver attendanceBroadCastReceiver = new AttendanceBroadCastReceiver();

    /**
     * what 1 refreshes the clock on the round button once a second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                freshTime();
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.attendance_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presenter = new AttendanceActivityPresenter(this);
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        date.setText(today);
        name.setText(LSApplication.getInstance().getUserName());
        GlideUtils.loadRoundHeadImage(this, LSApplication.getInstance().getHeadUrl(), headimg);

        att_rcy.setLayoutManager(new LinearLayoutManager(this));
        att_rcy.setNestedScrollingEnabled(false);
        attendanceListAdapter = new AttendanceListAdapter(this);
        att_rcy.setAdapter(attendanceListAdapter);
        out_rcy.setLayoutManager(new LinearLayoutManager(this));
        attOutItemAdapter = new AttOutItemAdapter(this);
        out_rcy.setAdapter(attOutItemAdapter);
        leave_rcy.setLayoutManager(new LinearLayoutManager(this));
        attLeaveItemAdapter = new AttLeaveItemAdapter(this);
        leave_rcy.setAdapter(attLeaveItemAdapter);

        // The Flutter exam page answers a passed clock-out exam with this broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(attendanceBroadCastReceiver,
                new IntentFilter("com.welrarex.attendance.forflutter"));
        // The clock runs from the start, while the schedule arrives later, once the location
        // listener fires.
        startTime();
        showWifi();
        loadOutAndLeave();
        locate();
    }

    @Override
    protected void addListener() {
        super.addListener();
        att_time.setOnClickListener(this);
        refresh.setOnClickListener(this);
        refresh_icon.setOnClickListener(this);
        workTime.setOnClickListener(this);
        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.att_time:
                // Before the first schedule answer the round button does nothing.
                if (scheduleInfo != null) {
                    attFun(currentPunchIndex());
                }
                break;
            case R.id.refresh:
            case R.id.refresh_icon:
                // Refresh rereads the Wi-Fi name and takes a new fix, which in turn reloads the
                // schedule.
                showWifi();
                locate();
                break;
            case R.id.workTime:
                // Only a day with several schedules to choose from opens the choice.
                if (scheduleInfo != null && scheduleInfo.getCanChoice() == 1
                        && scheduleInfo.getScheduleList() != null && scheduleInfo.getScheduleList().size() > 0) {
                    showScheduleDialog(scheduleInfo.getScheduleList());
                }
                break;
            case R.id.left_btn:
                Intent intent = new Intent(this, LeaveManagementActivity.class);
                intent.putExtra("companyId", LSApplication.getInstance().getOrg_id());
                startActivity(intent);
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, OutModuleManagementActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Punches the given slot. Used by the round button and by the re-punch button of a timeline row
     * (AttendanceListAdapter). Outside the range the field punch screen takes over when the schedule
     * allows it; a clock-out (buttonStatus 2) that needs the exam asks for it first.
     */
    public void attFun(int punchIndex) {
        if (scheduleInfo == null) {
            return;
        }
        // Stored first because att, goOutAttendance and the exam's later broadcast all send this
        // slot.
        this.punchIndex = punchIndex;
        // onOut 1 means outside the range, as the status label shows. canOnOut then decides
        // between the field punch screen and a toast; either way no punch is submitted from here.
        if (scheduleInfo.getOnOut() == 1) {
            if (scheduleInfo.getCanOnOut() == 1) {
                goOutAttendance();
            } else {
                ToastUtil.showShort(this, "当前不在考勤范围内");
            }
            return;
        }
        if (scheduleInfo.getButtonStatus() == 2 && scheduleInfo.getMustExam() == 1) {
            MeetingDialog.setNoticeDialog(AttendanceActivity.this, "下班打卡需要先做测试题\n方可打卡成功", "我想想", "马上做题", R.color.black_item, R.color.acnv_m_color, choice -> {
                // Only choice 2 opens the Flutter exam with the exam amount, and any other choice
                // leaves the punch unsent. The punch itself goes out later, when the broadcast
                // arrives.
                if (choice == 2) {
                    AResultUtil.intopunchOutHomepageFlutter(AttendanceActivity.this, scheduleInfo.getExamAmount(), 1);
                }
            });
        } else {
            // A clock-in (buttonStatus 1), or a clock-out that needs no exam, is submitted at
            // once.
            att();
        }
    }

    /**
     * Slot of the row flagged current, or 0 when no row is.
     */
    private int currentPunchIndex() {
        if (scheduleInfo != null && scheduleInfo.getPunchInList() != null) {
            // Example: with rows for slots 1 and 2 where only the second has isCurrent 1, the
            // result is 2. If several rows are flagged, the first one wins.
            for (StaffScheduleInfoResultBean.PunchInListBean bean : scheduleInfo.getPunchInList()) {
                if (bean.getIsCurrent() == 1) {
                    return bean.getPunchIndex();
                }
            }
        }
        return 0;
    }

    private void goOutAttendance() {
        // The field punch screen gets the same position, date, ids and slot that a normal punch
        // would send, plus the schedule's exam, remark and photo requirements.
        Intent intent = new Intent(this, OutAttendanceWithOutMapActivity.class);
        intent.putExtra("date", today);
        intent.putExtra("companyId", LSApplication.getInstance().getOrg_id());
        intent.putExtra("address", address);
        intent.putExtra("punchIndex", punchIndex);
        intent.putExtra("currentSelectId", currentSelectId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("buttonStatus", scheduleInfo.getButtonStatus());
        intent.putExtra("examAmount", scheduleInfo.getExamAmount());
        intent.putExtra("mustExam", scheduleInfo.getMustExam());
        intent.putExtra("ruleId", ruleId);
        intent.putExtra("remark", scheduleInfo.getOnOutRemarkMust());
        intent.putExtra("photo", scheduleInfo.getOnOutPhotoMust());
        startActivity(intent);
    }

    private void att() {
        AttBean attBean = new AttBean();
        // The Wi-Fi name is sent only while Wi-Fi is on and connected; otherwise "" goes.
        attBean.setNetworkName(isWifiEnabled() ? getSSID() : "");
        attBean.setStoreId(LSApplication.getInstance().getOrg_id());
        attBean.setAddress(address);
        attBean.setAttendanceDate(today);
        attBean.setLatitude(lat);
        attBean.setLongitude(lng);
        attBean.setPunchIndex(punchIndex);
        attBean.setRuleId(ruleId);
        attBean.setScheduleId(currentSelectId);
        // A logged-in user is required here, as for every request on this screen.
        attBean.setToken(UserManager.getInstance().getUser().getToken());
        attBean.setOrgId(LSApplication.getInstance().getOrg_id());
        // Loading is turned off again in attSubmitResult or showErrorMessage.
        enableLoading(true);
        // An explicit null skips the picture upload.
        presenter.attSubmit(attBean, (File[]) null);
    }

    private class AttendanceBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the exam action submits a punch for the slot stored by the last
            // attFun call.
            att();
        }
    }

    /**
     * One position fix; the schedule is asked for with it, also when the fix failed.
     */
    private void locate() {
        enableLoading(true);
        // The client and its listener are made only once; later calls from refresh just start a
        // new fix on the same client.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(aMapLocation -> {
                // On a failed fix the toast shows the detail, and lat, lng and address keep their
                // previous values.
                if (aMapLocation.getErrorCode() != 0) {
                    ToastUtil.showShort(this, aMapLocation.getLocationDetail());
                } else {
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                    address = aMapLocation.getAddress();
                    location_name.setText(address);
                }
                // The schedule loads after every fix, failed or not, so the screen still gets its
                // state without a position.
                loadSchedule();
            });
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // One-shot mode gives one fix per startLocation, and with the cache off that fix is
            // never an earlier stored one.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationCacheEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
    }

    private void loadSchedule() {
        StaffScheduleInfoPostBean postBean = new StaffScheduleInfoPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setScheduleDate(today);
        // 0 before any answer or choice; after that, the id of the shown or chosen schedule is
        // sent.
        postBean.setScheduleId(currentSelectId);
        postBean.setLatitude(lat);
        postBean.setLongitude(lng);
        postBean.setNetworkName(isWifiEnabled() ? getSSID() : "");
        presenter.getStaffScheduleInfo(postBean);
        // Loading is turned on after the request starts, and off again in showStaffScheduleInfo or
        // showErrorMessage.
        enableLoading(true);
    }

    private void loadOutAndLeave() {
        AttListPostBean postBean = new AttListPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setDate(today);
        presenter.getOutDate(postBean);
        // Both lists are asked for with the same date and token, and each answer fills its own
        // section.
        presenter.getLeaveDate(postBean);
    }

    private void showScheduleDialog(List<StaffScheduleInfoResultBean.ScheduleListBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.acnv_dialog_att, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.show();
        RecyclerView rcy = view.findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        DialogAttAdapter dialogAttAdapter = new DialogAttAdapter(this);
        rcy.setAdapter(dialogAttAdapter);
        dialogAttAdapter.setList(list);
        // Picking a schedule sets both ids from that row and reloads with them, so the next answer
        // is for the chosen schedule.
        dialogAttAdapter.setOnItemClickListener((v, position) -> {
            currentSelectId = list.get(position).getScheduleId();
            ruleId = list.get(position).getRuleId();
            dialog.dismiss();
            loadSchedule();
        });
    }

    @Override
    public void showStaffScheduleInfo(StaffScheduleInfoResultBean bean) {
        enableLoading(false);
        // A null answer keeps the previous scheduleInfo, so the button still acts on the last
        // known state.
        if (bean == null) {
            return;
        }
        scheduleInfo = bean;
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            GlideUtils.loadRoundHeadImage(this, bean.getAvatar(), headimg);
        }
        StaffScheduleInfoResultBean.ScheduleInfoBean info = bean.getScheduleInfo();
        // A rest day is checked first, so its label wins even when a schedule exists, and ruleId
        // and currentSelectId then stay as they were. Example for another shift type: name A with
        // 09:00-12:00 and 13:00-18:00 reads "A 09:00-12:00  ; 13:00-18:00".
        if (bean.getIsRestDay() == 1) {
            workTime.setText("今日休息");
        } else if (bean.getHasSchedule() == 0 || info == null) {
            workTime.setText("今日无排班");
        } else {
            // Shift type 1 has one time range; any other type also shows the second one.
            workTime.setText(info.getShiftsType() == 1 ?
                    info.getName() + " " + info.getFirstStartTime() + "-" + info.getFirstEndTime() :
                    info.getName() + " " + info.getFirstStartTime() + "-" + info.getFirstEndTime() + "  ; " + info.getSecondStartTime() + "-" + info.getSecondEndTime());
            // The rule always follows the answer, but the schedule id is filled only while it is
            // 0, so a schedule picked in the dialog stays selected.
            ruleId = info.getRuleId();
            if (currentSelectId == 0) {
                currentSelectId = info.getId();
            }
        }

        List<StaffScheduleInfoResultBean.PunchInListBean> punchInList = bean.getPunchInList();
        // An empty or null list hides the section but leaves the adapter's old rows in place.
        if (punchInList != null && punchInList.size() > 0) {
            attendanceListAdapter.setList(punchInList);
            attendanceListAdapter.notifyDataSetChanged();
            att_list.setVisibility(View.VISIBLE);
        } else {
            att_list.setVisibility(View.GONE);
        }

        // Button status 1 is clock-in and 2 clock-out; any other status has nothing left to punch.
        att_time_name.setText(bean.getButtonStatusDes());
        if (bean.getButtonStatus() == 1 || bean.getButtonStatus() == 2) {
            att_time.setVisibility(View.VISIBLE);
            endIcon.setVisibility(View.GONE);
        } else {
            att_time.setVisibility(View.GONE);
            endIcon.setVisibility(View.VISIBLE);
            // When there is no description, the finished state falls back to the default done
            // text.
            endIcon.setText(TextUtils.isEmpty(bean.getButtonStatusDes()) ? "今日打卡已完成" : bean.getButtonStatusDes());
        }
        // The label follows the same onOut flag that attFun checks, so it matches what the round
        // button will do.
        status_icon.setText(bean.getOnOut() == 1 ? "当前不在考勤范围内" : "已进入考勤范围");
    }

    @Override
    public void showAttendanceList(AttListBean data) {
        // The attendance list is not drawn here; the call only stops the loading state.
        enableLoading(false);
    }

    @Override
    public void showOutDate(List<SearchOutDate> data) {
        // A null or empty list hides the outing section, and the adapter keeps its old rows.
        if (data != null && data.size() > 0) {
            attOutItemAdapter.setList(data);
            attOutItemAdapter.notifyDataSetChanged();
            appr_view.setVisibility(View.VISIBLE);
        } else {
            appr_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLeaveDate(List<SearchOutDate> data) {
        // A null or empty list hides the leave section, and the adapter keeps its old rows.
        if (data != null && data.size() > 0) {
            attLeaveItemAdapter.setList(data);
            attLeaveItemAdapter.notifyDataSetChanged();
            leave_view.setVisibility(View.VISIBLE);
        } else {
            leave_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void attSubmitResult(boolean success) {
        enableLoading(false);
        // A failed submit only stops loading. Success vibrates, plays the sound and reloads the
        // schedule so that the next slot and button state appear.
        if (success) {
            ToastUtil.showShort(AttendanceActivity.this, "打卡成功!");
            shake();
            play();
            loadSchedule();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(AttendanceActivity.this, message);
    }

    /**
     * The presenter is assigned directly in initData, so nothing is stored here.
     */
    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }

    private void showWifi() {
        String ssid = isWifiEnabled() ? getSSID() : "";
        // No connection, or a name without quotes, gives "", which hides both the name and its
        // icon.
        if (!TextUtils.isEmpty(ssid)) {
            wifiName.setText(ssid);
            wifiName.setVisibility(View.VISIBLE);
            wifiImg.setVisibility(View.VISIBLE);
        } else {
            wifiName.setVisibility(View.GONE);
            wifiImg.setVisibility(View.GONE);
        }
    }

    /**
     * True only when Wi-Fi is on and its network is connected.
     */
    public boolean isWifiEnabled() {
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null && wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Having the Wi-Fi radio on is not enough: the Wi-Fi network must also be connected.
            NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mNetworkInfo != null && mNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * The connected network name without its quotes, or "" when it is not a quoted name.
     */
    public String getSSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                String ssid = connectionInfo.getSSID();
                // Example: "\"Office\"" gives Office. A name without surrounding quotes, or just
                // the two quotes, gives "".
                if (ssid != null && ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }

    private void startTime() {
        // The first tick comes after 1 ms, then every 1000 ms at a fixed rate, and each tick posts
        // what 1 to handler.
        timer = new Timer();
        // The task runs on the timer thread, so the view update is posted to handler.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1, 1000);
    }

    private void freshTime() {
        att_time_tv.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    private void play() {
        try {
            // If create fails and returns null, start throws, and the exception is only logged.
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mp = MediaPlayer.create(this, R.raw.att_suc);
            mp.start();
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    private void shake() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 500 ms on each successful punch.
            vibrator.vibrate(500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new ticks, and the removal below drops ticks already queued,
        // so freshTime does not run after destroy.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(attendanceBroadCastReceiver);
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
        // The location client is stopped, destroyed and cleared together with the screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        presenter.onDestroy();
    }
}
