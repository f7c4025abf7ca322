/*
 * Shows one avatar image per ImagePhotoModel in the committee member list, using the
 * item_committee_img row of RecycleViewAdapter.
 */
package com.welrarex.adapter.improvement;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.GlideUtils;

/******************************************
 * 类描述：委员列表适配器
 * 类名称：com.welrarex.adapter.improvement.CommitteeAdapter
 *
 */
public class CommitteeAdapter extends RecycleViewAdapter {
    private Activity mAc;

    public CommitteeAdapter(Activity ac) {
        this.mAc = ac;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_committee_img;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImagePhotoModel imagePhotoModel = (ImagePhotoModel) getItem(position);
        ImageView ivPhoto = (ImageView) holder.findViewById(R.id.iv_photo);
        String imageUrl = imagePhotoModel.getImageUrl();
        // A remote URL is loaded through GlideUtils only when it is non-empty and the resource id
        // is 0, so a model carrying both a URL and a resource id shows the local resource.
        if (!TextUtils.isEmpty(imageUrl) && imagePhotoModel.getImageRes() == 0) {
            GlideUtils.loadAvatarImage(imageUrl, mAc, ivPhoto);
        } else {
            ivPhoto.setImageResource(imagePhotoModel.getImageRes());
        }
    }

    /**
     * Clears the Activity reference; call it when the owning screen ends, because any later bind
     * that loads a URL would hand GlideUtils a null activity.
     */
    public void destoryOperate() {
        mAc = null;
    }
}
