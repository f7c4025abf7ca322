/*
 * Binds a grid of question images and forwards delete taps on any row to a listener set by
 * setOnMyclickListener. Each ImagePhotoModel shows either a remote image loaded by GlideUtils or a
 * local drawable. destoryOperate drops the Activity and listener references.
 */
package com.welrarex.adapter.improvement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.GlideUtils;

public class QuestionAdapter extends RecycleViewAdapter {

    private OnMyclickListener mListener;
    private Activity mAc;

    public QuestionAdapter(Activity ac) {
        mAc = ac;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        final ImagePhotoModel item = (ImagePhotoModel) getItem(position);
        ImageView photo = (ImageView) holder.findViewById(R.id.iv_photo);
        ImageView del_photo = (ImageView) holder.findViewById(R.id.item_img_del);

        String imageUrl = item.getImageUrl();
        // A URL is used only when the resource id is 0, so an item with a non-zero drawable shows
        // that drawable even if it also has a URL.
        if (!TextUtils.isEmpty(imageUrl) && item.getImageRes() == 0) {
            GlideUtils.loadAvatarImage(imageUrl, mAc, photo);

        } else {
            photo.setImageResource(item.getImageRes());
        }

        //不是最后一个或者是最后一个但是不是删除点击
        if (position == getList().size() - 1) {
            if (item.getImageRes() == 0) {
                del_photo.setVisibility(View.VISIBLE);
            } else {
                del_photo.setVisibility(View.GONE);
            }
        } else {
            del_photo.setVisibility(View.VISIBLE);
        }

        del_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or after destoryOperate, a tap does nothing. The position sent
                // is the one captured at bind time.
                if (mListener != null) {
                    mListener.DeleteOperate(position);
                }

            }
        });
    }


    @Override
    public int getItemLayout(int i) {
        return R.layout.item_question_img;
    }

    /**
     * 删除点击
     */
    public interface OnMyclickListener {

        void DeleteOperate(int pos);

    }

    public void setOnMyclickListener(OnMyclickListener mTemp) {
        mListener = mTemp;
    }

    public void destoryOperate(){
        mAc=null;
        mListener=null;
    }
}
