/*
 * Binds each goods entry of a failed replenishment into an item_order_fail_inherent_item row,
 * filling the name and the counts before and after replenishment straight from the bean's fields.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.model.machine.ReplenOrderDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineRepOrderFailItemAdapter extends BaseQuickAdapter<ReplenOrderDetailModel.DataBean.FailBean.GoodsListBean, BaseViewHolder> {
    private Context context;

    public MachineRepOrderFailItemAdapter(@Nullable List<ReplenOrderDetailModel.DataBean.FailBean.GoodsListBean> data, Context context) {
        super(R.layout.item_order_fail_inherent_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailModel.DataBean.FailBean.GoodsListBean item) {
        helper.setText(R.id.tv_fail_inherent_name, item.goodsName);
        // The counts are passed as they are, with no "0" put in for a missing value, so what the
        // view shows depends only on the field's contents.
        helper.setText(R.id.tv_fail_inherent_beforeground_num, item.beforeReplenishment);
        helper.setText(R.id.tv_fail_inherent_afterground_num, item.afterReplenishment);
    }
}
