/*
 * Binds machine fault records to stoppage rows, one row per fault with machine code, fault level
 * and the time the fault occurred, each behind a fixed label.
 */
package com.welrarex.adapter.machine;

import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 机器状态  停机 适配器
 */
public class MachineStatusStoppageAdapter extends BaseQuickAdapter<MachineStatusInfoBean.FaultBean, BaseViewHolder> {
    public MachineStatusStoppageAdapter(@Nullable List<MachineStatusInfoBean.FaultBean> data) {
        super(R.layout.item_machine_stoppage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineStatusInfoBean.FaultBean item) {
        // Values are appended as received, without formatting or null checks.
        helper.setText(R.id.tv_stoppage_machineid, "机器号:" + item.getVmCode());
        helper.setText(R.id.tv_stoppage_level, "错误等级:" + item.getFaultLevel());
        helper.setText(R.id.tv_stoppage_time, "错误发生时间:" + item.getCTime());
    }
}
