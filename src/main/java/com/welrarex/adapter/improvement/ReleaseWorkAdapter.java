/*
 * Binds the image grid for a work release item, using the item_work_img layout. A row shows a URL
 * image through GlideUtils or a local drawable. Its delete icon reports the row position to the
 * listener given to setOnMyclickListener.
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

public class ReleaseWorkAdapter extends RecycleViewAdapter {

    private OnMyclickListener mListener;
    private Activity mAc;

    public ReleaseWorkAdapter(Activity ac) {
        mAc = ac;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        final ImagePhotoModel item = (ImagePhotoModel) getItem(position);
        ImageView photo = (ImageView) holder.findViewById(R.id.iv_photo);
        ImageView del_photo = (ImageView) holder.findViewById(R.id.item_img_del);

        String imageUrl = item.getImageUrl();
        // A non-zero resource id wins over any URL. An empty or null URL with resource 0 falls to
        // setImageResource(0).
        if (!TextUtils.isEmpty(imageUrl) && item.getImageRes() == 0) {
            GlideUtils.loadAvatarImage(imageUrl, mAc, photo);

        } else {
            photo.setImageResource(item.getImageRes());
        }

        // Only the last row can lose its delete icon, and only when it holds a drawable resource.
        // Setting visibility in every branch stops recycled rows from keeping a stale icon.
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
                // A null listener, such as after destoryOperate, makes the tap a no-op.
                if (mListener != null) {
                    mListener.DeleteOperate(position);
                }

            }
        });
    }


    @Override
    public int getItemLayout(int i) {
        return R.layout.item_work_img;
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
