/*
 * Binds the user's usual shortcut entries as a grid of named icons, with a delete mode switched
 * from outside through setShowDelete. A tap on a delete badge hands the entry id back to the
 * hosting DoMainActivity.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.justdoit.DoMainActivity;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.GlideUtils;

public class ModuleChildItemUsualAdapter extends RecycleViewAdapter {
    private Context context;

    public ModuleChildItemUsualAdapter(Context context) {
        this.context = context;
    }

    private boolean canDelete = false;

    public void setShowDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean getShowDelete() {
        return canDelete;
    }

    @Override
    public void onBindData(final int position, final ItemViewHolder itemViewHolder) {
        ModuleChildResultBean.ChildBean data = (ModuleChildResultBean.ChildBean) getItem(position);
        TextView title = (TextView) itemViewHolder.findViewById(R.id.menber_name_tv);
        title.setText(data.getName());

        ImageView imgDelete = (ImageView) itemViewHolder.findViewById(R.id.unread_msg_number);
        // In delete mode every entry except the last shows the badge; the last position never
        // does, whatever it holds.
        if (canDelete && position != getList().size() - 1) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        // The context is cast on click, so this adapter must be built with a DoMainActivity or the
        // tap throws ClassCastException.
        imgDelete.setOnClickListener(v -> {
            ((DoMainActivity) context).reGetModuleChild(data.getId());
        });

        ImageView headIconIv = (ImageView) itemViewHolder.findViewById(R.id.menber_headimg_iv);
        GlideUtils.loadRoundHeadImage(context, data.getIcon(), headIconIv);
        // Entries keyed usual-native end with the built-in add drawable set on the icon view; all
        // others show their loaded icon.
        if (data.getKey().equals("usual-native")) {
            GlideUtils.loadRoundHeadImage(context, data.getImgId(), headIconIv);
            headIconIv.setImageDrawable(context.getResources().getDrawable(R.drawable.acnv_add_usual));


        } else {
            GlideUtils.loadRoundHeadImage(context, data.getIcon(), headIconIv);
        }
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.list_vp_item2;
    }


}
