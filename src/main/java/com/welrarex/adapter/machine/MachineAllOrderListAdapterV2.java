/*
 * Builds the same order card as MachineAllOrderListAdapter, from MachineAllOrderBean and with
 * nested MachineAllListAdapterV2 tiles. States 5 and 6 get their own status texts and also set the
 * button label. Tapping a tile starts MachineOrderDetailsActivity for a result. A null or empty
 * goods list removes the strip's adapter instead of hiding the strip.
 */
package com.welrarex.adapter.machine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineOrderDetailsActivity;
import com.welrarex.model.machine.MachineAllOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAllOrderListAdapterV2 extends BaseQuickAdapter<MachineAllOrderBean, BaseViewHolder> {
    /**
     * Typed as Activity because the tile listener calls startActivityForResult on it.
     */
    private Activity context;
    private List<MachineAllOrderBean> data;
    private TextView textView;
    private MachineAllListAdapterV2 machineAllListAdapter;
    private RecyclerView rvAllOrder;

    public MachineAllOrderListAdapterV2(@Nullable List<MachineAllOrderBean> data, Activity context) {
        super(R.layout.layout_all_order_item, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MachineAllOrderBean item) {
        // When the name is null, the recycled row keeps the name it showed before.
        if (item.getMachineName() != null) {
            helper.setText(R.id.tv_all_order_item_name, item.getMachineName() + "");
        }
        if (item.getIsCk() != null) {//是否超市
            // The crown and the struck-through original price appear only for "1". Any other
            // value, null included, hides both.
            if (item.getIsCk().equals("1")) {
                helper.setVisible(R.id.iv_list_crown, true);
                if (item.getGoodsPrice() != null) {
                    Log.e("原价", item.getGoodsPrice() + "");
                    textView = helper.getView(R.id.tv_allorder_original_pay);
                    // Adds strike-through while keeping the existing paint flags.
                    textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText("¥" + format(item.getGoodsPrice()));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // setGone hides with GONE and frees the space. setVisible(false), used for the
                    // savings label and button, gives INVISIBLE, which keeps the space.
                    helper.setGone(R.id.tv_allorder_original_pay, false);
                }
            } else {
                helper.setGone(R.id.iv_list_crown, false);
                helper.setGone(R.id.tv_allorder_original_pay, false);
            }
        } else {
            helper.setGone(R.id.iv_list_crown, false);
            helper.setGone(R.id.tv_allorder_original_pay, false);
        }

        if (item.getPayAmount() != null) {
            // parseDouble trims the appended space, so "8 " still gives "8.00". A non-numeric
            // amount falls back to "0.0", while a null amount shows "0.00".
            helper.setText(R.id.tv_allorder_pay, "实付款:¥" + format(item.getPayAmount() + " "));
        } else {
            helper.setText(R.id.tv_allorder_pay, "实付款:¥0.00");
        }
        //7：完成，4：待支付，5：支付失败,6：扣款失败
        if (item.getOrderState().equals("7")) {
            helper.setText(R.id.tv_all_order_state, "已完成");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.machine_color_theme));
            helper.setVisible(R.id.tv_order_item_btn, false);
        } else if (item.getOrderState().equals("6")) {
            helper.setText(R.id.tv_all_order_state, "扣款失败");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.light_red));
            helper.setVisible(R.id.tv_order_item_btn, true);
            // Every state that shows the button also sets its label, so a recycled row never
            // carries over a label from another state.
            helper.setText(R.id.tv_order_item_btn, "再次支付");
        } else if (item.getOrderState().equals("5")) {
            helper.setText(R.id.tv_all_order_state, "支付失败");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.light_red));
            helper.setVisible(R.id.tv_order_item_btn, true);
            helper.setText(R.id.tv_order_item_btn, "再次支付");
        } else if (item.getOrderState().equals("4")) {
            helper.setText(R.id.tv_all_order_state, "待支付");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.light_red));
            helper.setText(R.id.tv_order_item_btn, "去支付");
            helper.setVisible(R.id.tv_order_item_btn, true);
        }
        // Registered for every order, including completed ones whose button is INVISIBLE.
        helper.addOnClickListener(R.id.tv_order_item_btn);
        helper.setText(R.id.tv_consumption_code, "订单编号:" + item.getOrderNo());
        helper.setText(R.id.tv_consumption_time, "下单时间:" + item.getOrderTime());
        helper.setText(R.id.tv_order_num, "共" + item.getGoodsNum() + "件商品");

        // Savings show only when memberReduce is non-null and isCk is "1". Otherwise the label is
        // INVISIBLE.
        if (item.getMemberReduce() != null) {
            //会员价不为空
            if (item.getIsCk() != null && item.getIsCk().equals("1")) {
                //是超市
                helper.setText(R.id.tv_vip_price, "会员已节省¥" + format(item.getMemberReduce() + "") + "元");
                helper.setVisible(R.id.tv_vip_price, true);
            } else {
                helper.setVisible(R.id.tv_vip_price, false);
            }
        } else {
            helper.setVisible(R.id.tv_vip_price, false);
        }
        // A new horizontal manager and a new tile adapter are created on every bind, so the strip
        // always reflects this order's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAllOrder = helper.getView(R.id.rv_all_order);
        rvAllOrder.setLayoutManager(linearLayoutManager);
        // An empty list is treated like null. The strip's visibility is left as it is, but its
        // adapter is removed, so no tiles from a recycled card remain.
        if (item.getMachineIndentCountList() != null&& item.getMachineIndentCountList().size()>0) {
            machineAllListAdapter = new MachineAllListAdapterV2(item.getMachineIndentCountList(), context);
            rvAllOrder.setAdapter(machineAllListAdapter);
            machineAllListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The details screen's result comes back to the hosting Activity's
                    // onActivityResult with request code 111. The tile position is ignored.
                    context.startActivityForResult(new Intent(context, MachineOrderDetailsActivity.class).putExtra("orderNo", item.getOrderNo() + "")
                            .putExtra("type", "1"),111);
                }
            });
        } else {
            rvAllOrder.setAdapter(null);
        }
    }

    /**
     * Formats the parsed double with two decimals in the default locale. For example, "3.456"
     * gives "3.46". Null or non-numeric input makes parseDouble throw, and the method returns
     * "0.0".
     */
    public static String format(String price) {
        String s;
        s = "0.0";
        try {
            Double d = Double.parseDouble(price);
            s = String.format("%.2f", d).toString();

        } catch (Exception ex) {
            //价格未知
        }
        return s;
    }
}
