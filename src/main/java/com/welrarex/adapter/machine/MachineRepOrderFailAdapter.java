/*
 * Shows each goods entry of a failed replenishment as its name plus its count before and after
 * replenishing, in the item_order_fail_detail layout.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.model.machine.ReplenOrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineRepOrderFailAdapter extends BaseQuickAdapter<ReplenOrderDetailBean.FailBean.GoodsListBean, BaseViewHolder> {
    private Context context;

    public MachineRepOrderFailAdapter(@Nullable List<ReplenOrderDetailBean.FailBean.GoodsListBean> data, Context context) {
        super(R.layout.item_order_fail_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenOrderDetailBean.FailBean.GoodsListBean item) {
        helper.setText(R.id.tv_fail_inherent_name, item.getGoodsName());
        // A null before-count is shown as "0", so the view never keeps a recycled row's text; any
        // other value is turned into text by string concatenation.
        if (item.getBeforeReplenishment() != null) {
            helper.setText(R.id.tv_fail_inherent_beforeground_num, "" + item.getBeforeReplenishment());
        } else {
            helper.setText(R.id.tv_fail_inherent_beforeground_num, "0");
        }
        // The after-count follows the same rule: null shows "0", anything else its string form.
        if (item.getAfterReplenishment() != null) {
            helper.setText(R.id.tv_fail_inherent_afterground_num, "" + item.getAfterReplenishment());
        } else {
            helper.setText(R.id.tv_fail_inherent_afterground_num, "0");
        }
    }
}
