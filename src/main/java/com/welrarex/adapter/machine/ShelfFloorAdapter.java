/*
 * Shows shelf layers, each as a header with the layer number plus a nested vertical list of that
 * layer's goods. For every bound row, convert builds a new ShelfFloorItemAdapter over the row's
 * distribution list and attaches it to the row's inner RecyclerView.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.model.machine.DistributionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShelfFloorAdapter extends BaseQuickAdapter<DistributionBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds only the inner adapter created for the most recently bound row.
     */
    private ShelfFloorItemAdapter shelfFloorItemAdapter;

    public ShelfFloorAdapter(@Nullable List<DistributionBean> data, Context context) {
        super(R.layout.item_shelf_floor, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionBean item) {
        String depositHierarchy = item.getDepositHierarchy();

        helper.setText(R.id.tv_shelf_depositHierarchy, "第" + depositHierarchy + "层");

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_item_floor);
        // The layout manager and inner adapter are replaced on every bind, so a recycled row never
        // keeps the previous layer's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        shelfFloorItemAdapter = new ShelfFloorItemAdapter(item.getDistributionList(),context);
        recyclerView.setAdapter(shelfFloorItemAdapter);
    }

}
