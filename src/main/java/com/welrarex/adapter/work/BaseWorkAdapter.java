/*
 * Binds each work-order row into the item_work_base layout. The item at a position is cast to
 * WorkListModel.ListBean, and its title, steps text and opened date are written into the row. The
 * type and status codes are turned into labels, and the status also sets a text color. Subclasses
 * call onBindData here first and then adjust the status view.
 */
package com.welrarex.adapter.work;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

public class BaseWorkAdapter extends RecycleViewAdapter {

    /**
     * Kept so the avatar load and the color resource lookups have a Context.
     */
    private Context context;

    public BaseWorkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_work_base;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        WorkListModel.ListBean model = (WorkListModel.ListBean) getItem(position);

        TextView tv_issue = (TextView) holder.findViewById(R.id.item_work_base_tv_issue);
        TextView tv_status = (TextView) holder.findViewById(R.id.item_work_base_tv_status);
        ImageView img_avatar = (ImageView) holder.findViewById(R.id.item_work_base_img_avatar);
        TextView tv_title = (TextView) holder.findViewById(R.id.item_work_base_tv_title);
        TextView tv_content = (TextView) holder.findViewById(R.id.item_work_base_tv_content);
        TextView tv_time = (TextView) holder.findViewById(R.id.item_work_base_tv_time);
        // The avatar comes from the current user's head image in UserManager, not from the model,
        // so every row shows the same picture.
        GlideUtils.loadAvatarImage(UserManager.getInstance().getHeadImg(), context, img_avatar);
        tv_title.setText(model.getTitle());
        tv_content.setText(model.getSteps());
        tv_time.setText(model.getOpenedDate());
        // Only type 0 gets the first label; any other value, such as 1 or -1, gets the second.
        if (model.getType() == 0) {
            tv_issue.setText("问题反馈");
        } else {
            tv_issue.setText("需求反馈");
        }
        // Statuses 0 to 2 share workItemTextColor, 3 uses imp_status2_color and 4 uses
        // color_theme.
        switch (model.getStatus()){
            case 0:
                tv_status.setText("待接单");
                tv_status.setTextColor(context.getResources().getColor(R.color.workItemTextColor));
                break;
            case 1:
                tv_status.setText("已接单，待完成");
                tv_status.setTextColor(context.getResources().getColor(R.color.workItemTextColor));
                break;
            case 2:
                tv_status.setText("待评价");
                tv_status.setTextColor(context.getResources().getColor(R.color.workItemTextColor));
                break;
            case 3:
                tv_status.setText("驳回");
                tv_status.setTextColor(context.getResources().getColor(R.color.imp_status2_color));
                break;
            case 4:
                tv_status.setText("已完成");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_theme));
                break;
            // This branch sets only the text, so a recycled row keeps the color from its previous
            // binding.
            default:
                tv_status.setText("未知工单");
                break;
        }
    }
}
