/*
 * Shows each LineListBean's name as one text line in item_one_text and logs the name on every
 * bind.
 */
package com.welrarex.adapter.machine;

import androidx.annotation.Nullable;
import android.util.Log;

import com.welrarex.R;
import com.welrarex.model.machine.LineListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineLineSelectedAdapter extends BaseQuickAdapter<LineListBean, BaseViewHolder> {
    private double myLatitude;
    private double myLongitude;
    private double latitude;
    private double longitude;

    public MachineLineSelectedAdapter(@Nullable List<LineListBean> data) {
        super(R.layout.item_one_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineListBean item) {
        Log.e("线路ad", item.getName() + "");
        // A null name leaves the row blank, while the log line above prints "null" for it.
        helper.setText(R.id.tv_selected_name, item.getName());
    }

}
