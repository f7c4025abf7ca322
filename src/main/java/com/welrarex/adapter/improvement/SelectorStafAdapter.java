/*
 * Lists staff for a single choice. Each row shows a default avatar, the name, the post name and a
 * check icon when the model's selected flag is set. setSelector rewrites those flags from a uid
 * and then refreshes the list so every row re-binds.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.improvement.StaffModel;

import java.util.List;

public class SelectorStafAdapter extends RecycleViewAdapter {

    private Context context;

    public SelectorStafAdapter(Context ac) {
        context = ac;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        StaffModel item = (StaffModel) getItem(position);

        ImageView avatar = (ImageView) holder.findViewById(R.id.item_selector_staf_img_avatar);
        TextView name = (TextView) holder.findViewById(R.id.item_selector_staf_tv_name);
        ImageView icon = (ImageView) holder.findViewById(R.id.item_selector_staf_img_icon);
        TextView department = (TextView) holder.findViewById(R.id.item_selector_staf_tv_department);

        avatar.setImageResource(R.drawable.img_group_default_avatar);
        name.setText(item.getName());
        department.setText(item.getPostName());

        // Both branches are needed so a recycled row does not keep another item's check icon.
        if (item.isSelector()) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

    }

    /**
     * 更改选中项
     *
     * @param uid
     */
    public void setSelector(String uid) {
        // uid must not be null, because equals is called on it. Each item is visited: a matching
        // uid is flagged and all others are cleared, so no match clears every check and duplicate
        // uids check each copy.
        List<StaffModel> mData = getList();

        for (int i = 0; i < mData.size(); i++) {
            if (uid.equals(mData.get(i).getUid())) {
                //显示对钩
                mData.get(i).setSelector(true);
            } else {
                //不显示对钩
                mData.get(i).setSelector(false);
            }
        }


        // This full refresh makes rows already on screen bind the new flags.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.item_selector_staf;
    }


}
