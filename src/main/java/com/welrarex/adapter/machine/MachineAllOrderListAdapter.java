/*
 * Renders each order as a card showing machine name, crown and original price for isCk "1", amount
 * paid, status and action button, order number and time, goods count, member savings and a
 * horizontal strip of goods tiles. The strip is a nested RecyclerView that gets a new
 * LinearLayoutManager and a new MachineAllListAdapter on every bind. Tapping any tile opens
 * MachineOrderDetailsActivity with that order's number and type "1". Action-button clicks reach
 * BaseQuickAdapter's item-child-click listener, which the adapter's owner sets.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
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
import com.welrarex.model.machine.MachineAllOrderModer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAllOrderListAdapter extends BaseQuickAdapter<MachineAllOrderModer.DataBean, BaseViewHolder> {
    private Context context;
    private List<MachineAllOrderModer.DataBean> data;
    private TextView textView;
    private MachineAllListAdapter machineAllListAdapter;
    private RecyclerView rvAllOrder;

    public MachineAllOrderListAdapter(@Nullable List<MachineAllOrderModer.DataBean> data, Context context) {
        super(R.layout.layout_all_order_item, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MachineAllOrderModer.DataBean item) {
        // When the name is null the text is left unset, so a recycled row keeps its earlier value.
        if (item.getMachineName() != null) {
            helper.setText(R.id.tv_all_order_item_name, item.getMachineName() + "");
        }
        // Only "1" shows the crown and the struck-through original price. Any other value, null
        // included, hides both views.
        if (item.getIsCk() != null) {//是否超市
            if (item.getIsCk().equals("1")) {
                helper.setVisible(R.id.iv_list_crown, true);
                if (item.getGoodsPrice() != null) {
                    Log.e("原价", item.getGoodsPrice() + "");
                    textView = helper.getView(R.id.tv_allorder_original_pay);
                    // Strike-through is added to the paint's existing flags.
                    textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.setText("¥" + format(item.getGoodsPrice()));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // setGone(id, false) makes the view GONE, so it takes no space. setVisible(id,
                    // false) makes it INVISIBLE, which keeps its space.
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
            // The appended space does no harm because parseDouble trims whitespace, so "12.5 "
            // formats as "12.50". An unparseable amount shows format's fallback "0.0", not the
            // "0.00" used for null.
            helper.setText(R.id.tv_allorder_pay, "实付款:¥" + format(item.getPayAmount() + " "));
        } else {
            helper.setText(R.id.tv_allorder_pay, "实付款:¥0.00");
        }
        //7：完成，4：待支付，5、6：扣款异常
        if (item.getOrderState().equals("7")) {
            helper.setText(R.id.tv_all_order_state, "已完成");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.machine_color_theme));
            helper.setVisible(R.id.tv_order_item_btn, false);
        } else if (item.getOrderState().equals("6")) {
            helper.setText(R.id.tv_all_order_state, "扣款异常");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.light_red));
            // States 6 and 5 show the same text, colour and button. The button label is not set
            // here, so it keeps the layout text or a label from an earlier bind.
            helper.setVisible(R.id.tv_order_item_btn, true);
        } else if (item.getOrderState().equals("5")) {
            helper.setText(R.id.tv_all_order_state, "扣款异常");
            helper.setTextColor(R.id.tv_all_order_state, context.getResources().getColor(R.color.light_red));
            helper.setVisible(R.id.tv_order_item_btn, true);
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

        // Savings appear only when memberReduce is non-null and isCk is "1". Otherwise the label
        // turns INVISIBLE.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAllOrder = helper.getView(R.id.rv_all_order);
        rvAllOrder.setLayoutManager(linearLayoutManager);
        // A null list hides the strip with GONE. An empty non-null list keeps the strip visible
        // with no tiles.
        if (item.getMachineIndentCountList() != null) {
            machineAllListAdapter = new MachineAllListAdapter(item.getMachineIndentCountList(), context);
            rvAllOrder.setAdapter(machineAllListAdapter);
            rvAllOrder.setVisibility(View.VISIBLE);
            machineAllListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each listener captures its own card's item, so every tile of a card opens
                    // that card's order. The tile position is ignored.
                    context.startActivity(new Intent(context, MachineOrderDetailsActivity.class).putExtra("orderNo", item.getOrderNo() + "").putExtra("type", "1"));
                }
            });
        } else {
            rvAllOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the string as a double and prints it with two decimals in the default locale. For
     * example, "3.456" gives "3.46". Null or non-numeric input makes parseDouble throw, and the
     * method returns "0.0".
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
