/*
 * Binds one replenishment record per layout_replen_item row: machine name, status label and
 * colour, shelf-on and shelf-off counts, replenisher name with time, and two horizontal nested
 * goods lists. Tapping a nested entry opens ReplenishmentOrderActivity for that entry's
 * replenishment id. Tapping the whole row opens it for the record's own id and waits for a result.
 * The RecyclerView and nested-adapter fields are replaced on every bind, while the click listeners
 * capture the item of their own bind.
 */
package com.welrarex.adapter.machine;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.model.machine.RelpenListModelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 补货列表适配器
 */
public class MachineRepOrderListAdapterV2 extends BaseQuickAdapter<RelpenListModelBean, BaseViewHolder> {
    private RecyclerView rvUpReplen, rvDowmReplen;
    private MachineReplenDownAdapterV2 machineReplenDownAdapter;
    private MachineReplenListUpAdapterV2 machineReplenListUpAdapter;
    private List<RelpenListModelBean> data;
    /**
     * An Activity rather than a plain Context, because the row click calls startActivityForResult.
     */
    private Activity context;

    public MachineRepOrderListAdapterV2(@Nullable List<RelpenListModelBean> data, Activity context) {
        // The base adapter starts with an empty list; the list passed in is kept only in the data
        // field, so rows appear once data reaches the base adapter through its own methods.
        super(R.layout.layout_replen_item);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelpenListModelBean item) {
        helper.setText(R.id.tv_replen_item_name, "" + item.getMachineName());
        Log.e("订单号", "" + item.getReplenishmentId());

        // Three outcomes by status: "7" success, "8" anomaly, and any other value labelled
        // complete in the theme colour; a null status throws.
        if (item.getStatus().equals("7")) {//补货成功
            helper.setText(R.id.tv_replen_state, "补货成功");
            helper.setTextColor(R.id.tv_replen_state, context.getResources().getColor(R.color.machine_color_theme));
        } else if (item.getStatus().equals("8")) {//补货异常
            helper.setText(R.id.tv_replen_state, "补货异常");
            helper.setTextColor(R.id.tv_replen_state, context.getResources().getColor(R.color.light_red));
        }else {
            helper.setText(R.id.tv_replen_state, "补货完成");
            helper.setTextColor(R.id.tv_replen_state, context.getResources().getColor(R.color.machine_color_theme));
        }
        // Null or empty counts display 0, overwriting any number left from a recycled row.
        if (item.getGroundingNumber() != null && !item.getGroundingNumber().equals("")) {
            helper.setText(R.id.tv_upreplen_num, "上架(" + item.getGroundingNumber() + ")");
        } else {
            helper.setText(R.id.tv_upreplen_num, "上架(0)");

        }
        if (item.getUndercarriageNumber() != null && !item.getUndercarriageNumber().equals("")) {
            helper.setText(R.id.tv_down_num, "下架(" + item.getUndercarriageNumber() + ")");
        } else {
            helper.setText(R.id.tv_down_num, "下架(0)");
        }
        helper.setText(R.id.tv_name_and_time, item.getName() + " " + item.getReplenishmentTime());


        // Each nested RecyclerView needs its own LayoutManager, since one manager cannot be
        // attached to two lists; both are rebuilt on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUpReplen = helper.getView(R.id.rv_upreplen);
        rvUpReplen.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDowmReplen = helper.getView(R.id.rv_down);
        rvDowmReplen.setLayoutManager(linearLayoutManager1);

        // With a null shelf-on list, the up list's adapter is cleared on this bind.
        if (item.getGroundingGoods() != null) {
            Log.e("货物数量", "" + item.getGroundingGoods().size());
            // A fresh adapter over this record's shelf-on goods replaces whatever the recycled
            // view showed.
            machineReplenListUpAdapter = new MachineReplenListUpAdapterV2(item.getGroundingGoods(), context);

            rvUpReplen.setAdapter(machineReplenListUpAdapter);
            machineReplenListUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes this record's shelf-on goods; the entry's id is turned into
                    // a string for the orderNo extra.
                    context.startActivity((new Intent(context, ReplenishmentOrderActivity.class))
                            .putExtra("orderNo", "" + item.getGroundingGoods().get(position).getReplenishmentId())
                            .putExtra("fromList", "fromList"));
                }
            });
        } else {
            rvUpReplen.setAdapter(null);
        }
        // Set on every bind, so the listener always refers to the item now shown in this row; the
        // click is handled in NoDoubleClickListener's onNoDoubleClick.
        helper.setOnClickListener(R.id.ll_replen_item, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Request code 100 identifies this launch when the result comes back to the
                // Activity; orderNo is put with the id's own type, not converted to a string.
                context.startActivityForResult((new Intent(context, ReplenishmentOrderActivity.class))
                        .putExtra("orderNo", item.getReplenishmentId())
                        .putExtra("fromList", "fromList"),100);
            }
        });
        // With a null shelf-off list, the down list's adapter is cleared on this bind.
        if (item.getUndercarriageGoods() != null) {
            Log.e("货物数量", "" + item.getUndercarriageGoods().size());
            // Shelf-off goods are handled like the shelf-on list: a new adapter, and a click opens
            // the tapped entry's replenishment.
            machineReplenDownAdapter = new MachineReplenDownAdapterV2(item.getUndercarriageGoods(), context);
            rvDowmReplen.setAdapter(machineReplenDownAdapter);
            machineReplenDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    context.startActivity((new Intent(context, ReplenishmentOrderActivity.class))
                            .putExtra("orderNo", "" + item.getUndercarriageGoods().get(position).getReplenishmentId())
                            .putExtra("fromList", "fromList"));
                }
            });
        } else {
            rvDowmReplen.setAdapter(null);
        }
    }
}
