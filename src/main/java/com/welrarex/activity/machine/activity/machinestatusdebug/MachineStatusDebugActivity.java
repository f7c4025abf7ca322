/*
 * Debug screen that loads one machine's status through MachineStatusDebugImp and shows each status
 * code as a readable label. initData finds the views, creates the waiting dialog and starts the
 * first request. The refresh button shows the dialog, sets isRefresh and repeats the request. The
 * presenter answers through displayMachineStatus or onError, and both close the dialog. The
 * machine id is set once in initData and reused for every request. onDestroy hands teardown to the
 * presenter after the base class has run.
 */
package com.welrarex.activity.machine.activity.machinestatusdebug;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.machine.MachineStatusBean;
import com.welrarex.utils.WaitDialogUtils;

public class MachineStatusDebugActivity extends BaseActivity implements MachineStatusDebugConstract.MachineStatusDebugView {

    private ImageView ivBack;
    private TextView tvLockStatus,
            tvTempStatus,
            tvCompressorStatus,
            tvLightStatus,
            tvNetStatus,
            tvRefrigerationModeStatus,
            tvMotherboardStatus,
            tvRFIDStatus,
            tvDoorciStatus,
            tvMachineStatusRefresh;
    private MachineStatusDebugImp machineStatusImp;
    private String machineId;
    /**
     * Created in initData but shown only on refresh, so the first load runs without it. Both
     * presenter callbacks call closeDialog on it.
     */
    private Dialog dialog;
    /**
     * Starts false, so the first load shows only the single update toast. After the refresh button
     * is tapped it stays true for every later result.
     */
    private boolean isRefresh = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_machine_status_debug;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dialog = WaitDialogUtils.createLoadingDialog(this, "请等待");
        ivBack = (ImageView) findViewById(R.id.iv_back_machine_status);
        ivBack.setOnClickListener(this);
        tvLockStatus = (TextView) findViewById(R.id.tv_lock_status);
        tvTempStatus = (TextView) findViewById(R.id.tv_temp_status);
        tvCompressorStatus = (TextView) findViewById(R.id.tv_compressor_status);
        tvLightStatus = (TextView) findViewById(R.id.tv_light_status);
        tvNetStatus = (TextView) findViewById(R.id.tv_net_status);
        tvRefrigerationModeStatus = (TextView) findViewById(R.id.tv_refrigeration_mode_status);
        tvMotherboardStatus = (TextView) findViewById(R.id.tv_motherboard_status);
        tvRFIDStatus = (TextView) findViewById(R.id.tv_RFID_status);
        tvDoorciStatus = (TextView) findViewById(R.id.tv_doorci_status);
        tvMachineStatusRefresh = (TextView) findViewById(R.id.tv_machine_status_refresh);
        tvMachineStatusRefresh.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_machine_status_debug_title);
        // Fixed id. The title and every status request use this value.
        machineId = "9483748";
        tvTitle.setText("当前机器：" + machineId);
        machineStatusImp = new MachineStatusDebugImp(this);
        // The first load starts here without showing the waiting dialog.
        machineStatusImp.getMachineStatus(machineId);
    }

    @Override
    public void onClick(View view) {
        // The base class handles each click before the switch below runs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back_machine_status:
                finish();
                break;
            case R.id.tv_machine_status_refresh:
                // The dialog is shown before the request goes out, so it covers the wait until
                // displayMachineStatus or onError closes it.
                dialog.show();
                isRefresh = true;
                machineStatusImp.getMachineStatus(machineId);
                break;
            default:
                break;
        }
    }

    @Override
    public void displayMachineStatus(MachineStatusBean machineStatusBean) {
        // The dialog is closed first, before any field is read.
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(this, "机器状态已更新", Toast.LENGTH_SHORT).show();
        if (isRefresh) {
            Toast.makeText(this, "已获取当前售卖机状态", Toast.LENGTH_SHORT).show();
        }
        // Each status field is a string code, and a null field leaves its label as it was. Lock:
        // "1" shows open, "2" shows closed, and any other code, for example "3", shows unknown.
        if (machineStatusBean.getValue1() != null) {
            if (machineStatusBean.getValue1().equals("1")) {
                tvLockStatus.setText("开");
            } else if (machineStatusBean.getValue1().equals("2")) {
                tvLockStatus.setText("关");
            } else {
                tvLockStatus.setText("未知");
            }

        }

        // Door: only "1" means open. Any other non-null code, such as "0", shows closed.
        if (machineStatusBean.getValue10() != null) {
            if (machineStatusBean.getValue10().equals("1")) {
                tvDoorciStatus.setText("门打开");
            } else {
                tvDoorciStatus.setText("门关闭");
            }
        }
        // The motherboard, network (value5), RFID (value6) and compressor (value7) fields share
        // one rule: "0" is normal, and any other code, for example "2", shows a fault.
        if (machineStatusBean.getValue3() != null) {
            if (machineStatusBean.getValue3().equals("0")) {
                tvMotherboardStatus.setText("正常");
            } else {
                tvMotherboardStatus.setText("故障");
            }
        }
        if (machineStatusBean.getValue4() != null) {
            try {
                // The raw value is not parsed. It is shown with a degree sign and a note that it
                // may be ten times the controller's reading.
                tvTempStatus.setText(machineStatusBean.getValue4() + "℃" + "（如果显示的是温控器的10倍，请以新协议为准）");
            } catch (Exception e) {
            }
        }
        if (machineStatusBean.getValue5() != null) {
            if (machineStatusBean.getValue5().equals("0")) {
                tvNetStatus.setText("正常");
            } else {
                tvNetStatus.setText("故障");
            }
        }
        if (machineStatusBean.getValue6() != null) {
            if (machineStatusBean.getValue6().equals("0")) {
                tvRFIDStatus.setText("正常");
            } else {
                tvRFIDStatus.setText("故障");
            }
        }
        if (machineStatusBean.getValue7() != null) {
            if (machineStatusBean.getValue7().equals("0")) {
                tvCompressorStatus.setText("正常");
            } else {
                tvCompressorStatus.setText("故障");
            }
        }
        // Light uses "1" for on, unlike the fields above where "0" means normal.
        if (machineStatusBean.getValue8() != null) {
            if (machineStatusBean.getValue8().equals("1")) {
                tvLightStatus.setText("开");
            } else {
                tvLightStatus.setText("关");
            }
        }
        // Refrigeration: "0" shows cooling mode, and any other code shows non-cooling mode.
        if (machineStatusBean.getValue9() != null) {
            if (machineStatusBean.getValue9().equals("0")) {
                tvRefrigerationModeStatus.setText("制冷模式");
            } else {
                tvRefrigerationModeStatus.setText("非冷模式");
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The dialog is closed, and the presenter's message is shown exactly as given.
        WaitDialogUtils.closeDialog(dialog);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the base activity's onDestroy has run.
        machineStatusImp.onDestroy();
    }
}
