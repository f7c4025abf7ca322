/*
 * Recycler adapter for a picture-picker grid. An item with no file path is the add tile, and every
 * other item is a local file with a delete control. Tapping the add tile asks the owning fragment
 * or activity to pick 5 minus the current list size more pictures.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.attendance.LeaveFragment;
import com.welrarex.activity.attendance.OutAttendanceWithOutMapActivity;
import com.welrarex.activity.find.FindDealSub;
import com.welrarex.activity.find.FindSubActivity;
import com.welrarex.activity.find.FindSugSub;
import com.welrarex.activity.imp.SendImprovement;
import com.welrarex.activity.outmodule.OutModuleFragment;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.utils.GlideUtils;

import java.io.File;

public class AttImageAdapter extends RecycleViewAdapter {
    private Context context;
    private LeaveFragment leaveFragment;
    private OutModuleFragment outModuleFragment;

    /**
     * Depending on the constructor, at most one of the fragment fields is set. Otherwise the host
     * is found from the context type.
     */
    public AttImageAdapter(Context context) {
        this.context = context;
    }

    public AttImageAdapter(Context context, LeaveFragment leaveFragment) {
        this.context = context;
        this.leaveFragment = leaveFragment;
    }

    public AttImageAdapter(Context context, OutModuleFragment outModuleFragment) {
        this.context = context;
        this.outModuleFragment = outModuleFragment;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageUpdateBean model = (ImageUpdateBean) getItem(position);
        TextView delete = (TextView) holder.findViewById(R.id.delete);
        ImageView img = (ImageView) holder.findViewById(R.id.image);
        if (model.getFilePath() == null) {
            GlideUtils.loadRoundHeadImage(context, model.getId(), img);
            delete.setVisibility(View.GONE);
            img.setOnClickListener(v -> {
                // The count includes the add tile: with two photos and the tile, 5 - 3 asks for 2
                // more. The leave fragment is called when it is set.
                if (leaveFragment != null)
                    leaveFragment.selectPic(5 - getList().size());
                // The context checks still run after the leave fragment call, unless the
                // out-module fragment is set.
                if (outModuleFragment != null) {
                    outModuleFragment.selectPic(5 - getList().size());
                } else {
                    if (context instanceof SendImprovement) {
                        ((SendImprovement) context).selectPic(5 - getList().size());
                    } else if (context instanceof FindSubActivity) {
                        ((FindSubActivity) context).selectPic(5 - getList().size());
                    } else if (context instanceof FindDealSub) {
                        ((FindDealSub) context).selectPic(5 - getList().size());
                    } else if (context instanceof FindSugSub) {
                        ((FindSugSub) context).selectPic(5 - getList().size());
                    }else if(context instanceof OutAttendanceWithOutMapActivity){
                        ((OutAttendanceWithOutMapActivity) context).selectPic(5 - getList().size());
                    }
                }
            });
        } else {
            GlideUtils.loadRoundHeadImage(context, new File(model.getFilePath()), img);
            delete.setVisibility(View.VISIBLE);
            // Clears the listener that a recycled add tile may have left on this view.
            img.setOnClickListener(null);
        }

        delete.setOnClickListener(v -> {
            // Removes at the position captured at bind time, then refreshes all rows so captured
            // positions are renewed.
            getList().remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.attimageadapter;
    }
}
