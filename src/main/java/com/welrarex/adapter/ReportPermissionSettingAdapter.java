/*
 * Lists permission options, each with a title and content line. One option is marked selected by
 * showing its icon, and a back arrow appears only on options whose id is "3" or "4". setSelector
 * walks the backing list, sets the selected flag on the matching option and clears it on every
 * other one. It then redraws the whole list so onBindData picks up the new flags.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.ReportPermissionSettingModel;

import java.util.List;

public class ReportPermissionSettingAdapter extends RecycleViewAdapter {
    private Context context;

    public ReportPermissionSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_report_premission_setting;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ReportPermissionSettingModel permissionSettingModel = (ReportPermissionSettingModel) getItem(position);
        ImageView ic = holder.findViewById(R.id.item_report_premission_setting_img_icon);
        ImageView icBack = holder.findViewById(R.id.item_report_premission_setting_img_back);
        TextView title = holder.findViewById(R.id.item_report_premission_setting_tv_title);
        TextView content = holder.findViewById(R.id.item_report_premission_setting_tv_content);
        title.setText(permissionSettingModel.getTitle());
        content.setText(permissionSettingModel.getContent());
        // INVISIBLE rather than GONE keeps the icon's space, so the title and content do not shift
        // when the selection moves.
        if (permissionSettingModel.isSelector()) {
            ic.setVisibility(View.VISIBLE);
        } else {
            ic.setVisibility(View.INVISIBLE);
        }

        // Calling equals on the literal makes a null id simply fall into the branch that hides the
        // arrow.
        if ("3".equals(permissionSettingModel.getId())
                ||"4".equals(permissionSettingModel.getId())){
            icBack.setVisibility(View.VISIBLE);
        } else {
            icBack.setVisibility(View.GONE);
        }
    }

    /**
     * id must not be null, because id.equals is called on it. An id matching no option clears
     * every selection, and if several options share the id, all of them become selected.
     */
    public void setSelector(String id) {
        List<ReportPermissionSettingModel> list = getList();
        for (int i = 0; i< list.size(); i++){
            if (id.equals(list.get(i).getId())){
                list.get(i).setSelector(true);
            } else {
                list.get(i).setSelector(false);
            }
        }
        notifyDataSetChanged();
    }
}
