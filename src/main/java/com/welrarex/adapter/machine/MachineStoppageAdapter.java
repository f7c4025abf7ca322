/*
 * Binds each fault record from a machine's status into one list row, showing a type label, a level
 * label and an occurrence time. The adapter calls convert once per bound row. It maps the record's
 * string codes to fixed Chinese text and formats the time, so nothing is kept between rows.
 */
package com.welrarex.adapter.machine;

import androidx.annotation.Nullable;
import android.util.Log;

import com.welrarex.R;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row layout, item_machine_stoppage, serves every fault record; the list passed in becomes the
 * adapter's data.
 */
public class MachineStoppageAdapter extends BaseQuickAdapter<MachineStatusInfoBean.FaultBean, BaseViewHolder> {

    public MachineStoppageAdapter(@Nullable List<MachineStatusInfoBean.FaultBean> data) {
        super(R.layout.item_machine_stoppage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineStatusInfoBean.FaultBean item) {

        // Codes "1" to "7" each select their own fixed label. Any other code falls through to a
        // generic prefix followed by the raw code, so an unlisted code such as "9" still shows, as
        // the prefix plus 9.
        String faultType = item.getFaultType();
        if (faultType.equals("1")) {
            helper.setText(R.id.tv_stoppage_machineid, "门锁故障");
        } else if (faultType.equals("2")) {
            helper.setText(R.id.tv_stoppage_machineid, "温控故障");
        } else if (faultType.equals("3")) {
            helper.setText(R.id.tv_stoppage_machineid, "下位机故障");
        } else if (faultType.equals("4")) {
            helper.setText(R.id.tv_stoppage_machineid, "温度异常");
        } else if (faultType.equals("5")) {
            helper.setText(R.id.tv_stoppage_machineid, "网络故障");
        } else if (faultType.equals("6")) {
            helper.setText(R.id.tv_stoppage_machineid, "射频主机异常");
        } else if (faultType.equals("7")) {
            helper.setText(R.id.tv_stoppage_machineid, "断电故障");
        } else {
            helper.setText(R.id.tv_stoppage_machineid, "故障类型:" + item.getFaultType());
        }
        // Only "1" and "2" get their own level labels; every other value shows the ordinary-level
        // label.
        String faultLevel = item.getFaultLevel();
        if (faultLevel.equals("1")) {
            helper.setText(R.id.tv_stoppage_level, "极高");
        } else if (faultLevel.equals("2")) {
            helper.setText(R.id.tv_stoppage_level, "很高");
        } else {
            helper.setText(R.id.tv_stoppage_level, "普通");
        }
        // A null time shows the placeholder text instead of a time.
        if (item.getCTime() != null) {
            Log.e("故障时间", item.getCTime());
            try {
                // Only type "5" has its time reformatted, read as a compact 14-digit stamp. For
                // example, 12345678901234 becomes 1234-56-78 90:12:34. Other types show the stored
                // string unchanged.
                if (faultType.equals("5")) {
                    String time = item.getCTime();
                    // A time shorter than 14 characters makes substring throw; the catch then
                    // skips setting the time text for this row.
                    String newTime = time.substring(0, 4) + "-"
                            + time.substring(4, 6) + "-"
                            + time.substring(6, 8) + " "
                            + time.substring(8, 10) + ":"
                            + time.substring(10, 12) + ":"
                            + time.substring(12, 14);
                    Log.e("故障时间", item.getCTime() + "-->" + newTime);
                    helper.setText(R.id.tv_stoppage_time, "发生时间:" + newTime);
                } else {
                    helper.setText(R.id.tv_stoppage_time, "发生时间:" + item.getCTime());
                }
            } catch (Exception e) {

            }
        } else {
            helper.setText(R.id.tv_stoppage_time, "发生时间:暂无");
        }
    }
}
