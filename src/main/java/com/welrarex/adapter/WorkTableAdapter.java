/*
 * Shows one group of work-table entries, each as an icon and a name. The type fixed at
 * construction chooses the layout: 0 gets the big one and any other value the small one. It also
 * chooses which nested WorkTableBean class each item is cast to.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.WorkTableBean;
import com.bumptech.glide.Glide;

public class WorkTableAdapter extends RecycleViewAdapter {
    private Context context;
    private WorkTableBean workTableBean;


    /**
     * The values 0 to 3 map to TabUrlBean, HrUrlBean, PerformanceBean and EnginemaintenanceBean
     * items. Any other value gets the small layout and its rows are left unbound.
     */
    private int type;

    public WorkTableAdapter(Context context, WorkTableBean workTableBean, int type) {
        this.context = context;
        this.workTableBean = workTableBean;
        this.type = type;
    }

    @Override
    public int getItemLayout(int position) {
        // The argument is ignored; for example, type 2 returns the small layout for every row.
        if (type == 0) {
            return R.layout.list_worktable_item_big;
        } else {
            return R.layout.list_worktable_item_small;
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The tag is set before the switch, so each row carries the adapter type even when the
        // default case skips binding.
        holder.itemView.setTag(type);
        String icon = "";
        String name = "";
        switch (type) {
            case 0:
                WorkTableBean.TabUrlBean tabUrlBean = (WorkTableBean.TabUrlBean) getItem(position);
                icon = tabUrlBean.getIconUrl();
                name = tabUrlBean.getName();
                break;
            case 1:
                WorkTableBean.HrUrlBean hrUrlBean = (WorkTableBean.HrUrlBean) getItem(position);
                icon = hrUrlBean.getIconUrl();
                name = hrUrlBean.getName();
                break;
            case 2:
                WorkTableBean.PerformanceBean performanceBean = (WorkTableBean.PerformanceBean) getItem(position);
                icon = performanceBean.getIconUrl();
                name = performanceBean.getName();
                break;
            case 3:
                WorkTableBean.EnginemaintenanceBean engineinfoBean = (WorkTableBean.EnginemaintenanceBean) getItem(position);
                icon = engineinfoBean.getIconUrl();
                name = engineinfoBean.getName();
                break;
            default:
                // An unknown type returns before touching the views, so a recycled row keeps its
                // earlier name and image.
                return;
        }
        ImageView menber_headimg_iv = (ImageView) holder.findViewById(R.id.menber_headimg_iv);
        TextView menber_name_tv = (TextView) holder.findViewById(R.id.menber_name_tv);
        menber_name_tv.setText(name);
        // Loading through the application context ties the request to the app instead of an
        // activity. The default avatar shows both while loading and when the load fails.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(icon)
                .centerCrop()
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .into(menber_headimg_iv);
    }

}
