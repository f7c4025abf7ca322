/*
 * Binds each ChildBean row with its name, a round icon loaded by GlideUtils, and a selector image
 * whose selected state follows isSelset().
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.GlideUtils;

public class UsualAdapter extends RecycleViewAdapter {

    private Context context;
    private boolean showCheckBox;

    public UsualAdapter(Context context) {
        this.context = context;
    }

    public UsualAdapter(Context context, boolean showCheckBox) {
        this.context = context;
        // Only this constructor sets showCheckBox; the one-argument form leaves it false.
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getItemLayout(int type) {
        return R.layout.acnv_usual_search_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ModuleChildResultBean.ChildBean childBean = (ModuleChildResultBean.ChildBean) getItem(position);

        ((TextView) holder.findViewById(R.id.name)).setText(childBean.getName());

        ImageView img = (ImageView) holder.findViewById(R.id.img);

        GlideUtils.loadRoundHeadImage(context, childBean.getIcon(), img);

        ImageView item_vip_img_selsetor = (ImageView) holder.findViewById(R.id.item_vip_img_selsetor);

        item_vip_img_selsetor.setSelected(childBean.isSelset());

        // When showCheckBox is true the selector is removed with GONE, and when it is false the
        // selector is shown. Adapters built with the one-argument constructor therefore show it.
        if (showCheckBox) {
            item_vip_img_selsetor.setVisibility(View.GONE);
        } else {
            item_vip_img_selsetor.setVisibility(View.VISIBLE);
        }
    }
}
