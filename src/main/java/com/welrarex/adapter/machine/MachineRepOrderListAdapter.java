/*
 * Binds one replenishment record per layout_replen_item row: machine name, a status label with its
 * colour, shelf-on and shelf-off counts, the replenisher's name with the time, and two horizontal
 * nested goods lists. Each nested list gets a fresh adapter over the record's goods, and tapping
 * an entry opens ReplenishmentOrderActivity for that entry's replenishment id. The RecyclerView
 * and adapter fields are overwritten on every bind, while each click listener reads the item of
 * the bind that created it.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.model.machine.RelpenListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineRepOrderListAdapter extends BaseQuickAdapter<RelpenListModel.DataBean, BaseViewHolder> {
    /**
     * Point at the nested lists of the row bound last; convert reassigns them before each use.
     */
    private RecyclerView rvUpReplen, rvDowmReplen;
    private MachineReplenDownAdapter machineReplenDownAdapter;
    private MachineReplenListUpAdapter machineReplenListUpAdapter;
    private List<RelpenListModel.DataBean> data;
    private Context context;
    /**
     * The list goes both to the base adapter and to the data field.
     */
    public MachineRepOrderListAdapter(@Nullable List<RelpenListModel.DataBean> data,Context context){
        super(R.layout.layout_replen_item, data);
        this.context=context;
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, RelpenListModel.DataBean item) {
        helper.setText(R.id.tv_replen_item_name, "" + item.getMachineName());

        // getStatus must not be null; only "7" counts as success, and every other value shows the
        // anomaly label in the light_red colour.
        if (item.getStatus().equals("7")) {//补货成功
            helper.setText(R.id.tv_replen_state,"补货成功");
            helper.setTextColor(R.id.tv_replen_state,context.getResources().getColor(R.color.color_tab_item_fous));
        } else {//补货异常
            helper.setText(R.id.tv_replen_state,"补货异常");
            helper.setTextColor(R.id.tv_replen_state,context.getResources().getColor(R.color.light_red));
        }
        // A null or empty count shows 0, so a recycled row never keeps the previous record's
        // number.
        if (item.getGroundingNumber()!=null && !item.getGroundingNumber().equals("")){
            helper.setText(R.id.tv_upreplen_num,"上架("+item.getGroundingNumber()+")");
        }else {
            helper.setText(R.id.tv_upreplen_num,"上架（0）");
        }
        if (item.getUndercarriageNumber()!=null && !item.getUndercarriageNumber().equals("")){
            helper.setText(R.id.tv_down_num,"下架("+item.getUndercarriageNumber()+")");
        }else {
            helper.setText(R.id.tv_down_num,"下架(0)");
        }
        helper.setText(R.id.tv_name_and_time,item.getName()+" "+item.getReplenishmentTime());

        // A LayoutManager can serve only one RecyclerView, so each nested list gets its own
        // horizontal manager, created anew on each bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUpReplen = helper.getView(R.id.rv_upreplen);
        rvUpReplen.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDowmReplen = helper.getView(R.id.rv_down);
        rvDowmReplen.setLayoutManager(linearLayoutManager1);

        // With a null goods list, the up list's adapter is cleared for this row.
        if (item.getGroundingGoods()!=null){
            Log.e("货物数量",""+item.getGroundingGoods().size());
            // A new adapter per bind makes the nested list show this record's goods, not those of
            // the row the view was recycled from.
            machineReplenListUpAdapter = new MachineReplenListUpAdapter(item.getGroundingGoods(), context);
            rvUpReplen.setAdapter(machineReplenListUpAdapter);
            machineReplenListUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes this record's shelf-on goods; the entry's id is turned
                    // into a string for the orderNo extra, and a fixed fromList extra is added.
                    context.startActivity((new Intent(context, ReplenishmentOrderActivity.class))
                            .putExtra("orderNo",""+item.getGroundingGoods().get(position).getReplenishmentId())
                            .putExtra("fromList","fromList"));
                }
            });
        } else {
            rvUpReplen.setAdapter(null);
        }
        // A null shelf-off list clears the down list's adapter on this bind.
        if (item.getUndercarriageGoods()!=null){
            Log.e("货物数量",""+item.getUndercarriageGoods().size());
            machineReplenDownAdapter = new MachineReplenDownAdapter(item.getUndercarriageGoods(), context);
            rvDowmReplen.setAdapter(machineReplenDownAdapter);
            machineReplenDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same pattern for the shelf-off list: the tapped entry's replenishment id, as
                    // a string, becomes orderNo.
                    context.startActivity((new Intent(context, ReplenishmentOrderActivity.class))
                            .putExtra("orderNo",""+item.getUndercarriageGoods().get(position).getReplenishmentId())
                            .putExtra("fromList","fromList"));
                }
            });
        } else {
            rvDowmReplen.setAdapter(null);
        }
    }
}
