/*
 * Shows one titled group per row and nests a four-column grid of that group's child entries inside
 * it, each grid driven by its own ModuleChildItemAdapter.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.model.ModuleChildResultBean;

public class ModuleChildAdapter extends RecycleViewAdapter {
    private Context context;

    public ModuleChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, final ItemViewHolder itemViewHolder) {
        ModuleChildResultBean data = (ModuleChildResultBean) getItem(position);
        TextView title = (TextView) itemViewHolder.findViewById(R.id.item_title);
        title.setText(data.getName());
        RecyclerView recyclerView = (RecyclerView) itemViewHolder.findViewById(R.id.itemRcy);
        // A fresh child adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's children; the list is set after the adapter is attached
        // and is then announced with notifyDataSetChanged.
        ModuleChildItemAdapter moduleChildItemAdapter = new ModuleChildItemAdapter(context);
        recyclerView.setAdapter(moduleChildItemAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        moduleChildItemAdapter.setList(data.getChild());
        moduleChildItemAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.modulechilditem;
    }

}
