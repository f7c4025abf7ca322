/*
 * Binds a list of picked photos for a post; each row shows either a remote image or a drawable
 * resource, plus a delete button. getView picks the image source for each item and sets delete
 * visibility from the item's position and resource. It then attaches a click listener that passes
 * the position, the item and the whole list to the host's OnReleaseDynamicAdapterListenter. The
 * host must register that listener before any delete view is tapped, because onClick calls it
 * without a null check.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class ReleaseDyanamicAdapter extends BaseListAdapter {
    OnReleaseDynamicAdapterListenter onReleaseDynamicAdapterListenter;

    public ReleaseDyanamicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewHolder holder) {
        final ImageView img_addpic = (ImageView) holder.findViewById(R.id.item_img_addpic);
        final ImageView img_del = (ImageView) holder.findViewById(R.id.item_img_del);
        final ImagePhotoModel imagePhotoModel = (ImagePhotoModel) getItem(position);
        // The full backing list is used to detect the last row and is handed to the delete
        // callback so the host can edit it.
        final List<ImagePhotoModel> models = getList();

        String imageUrl = imagePhotoModel.getImageUrl();
        // A URL is loaded only when the item has no resource id, so a non-zero resource wins over
        // a URL. With neither set, setImageResource(0) clears the view.
        if (!TextUtils.isEmpty(imageUrl) && imagePhotoModel.getImageRes() == 0) {
            GlideUtils.loadAvatarImage(imageUrl, context, img_addpic);
        }else {
            img_addpic.setImageResource(imagePhotoModel.getImageRes());
        }
        // Only the last row can hide its delete button: it shows there for a resource id of 0 and
        // hides otherwise. For example, with 4 items and position 3 holding a non-zero resource,
        // that last row has no delete.
        if (position == models.size() - 1) {
            if (imagePhotoModel.getImageRes() == 0) {
                img_del.setVisibility(View.VISIBLE);
            }else{
                img_del.setVisibility(View.GONE);
            }
        }else {
            img_del.setVisibility(View.VISIBLE);
        }
        // A new listener is made on every bind and captures this bind's position and item, so a
        // recycled view reports the row it was last bound to.
        img_del.setOnClickListener(new ReleaseDynamicAdapterClickListenst(position, imagePhotoModel, models));
        // Returns the convertView it was given; the child views found through the holder are
        // updated in place.
        return convertView;
    }

    public void setOnReleaseDynamicAdapterListenter(OnReleaseDynamicAdapterListenter onReleaseDynamicAdapterListenter) {
        this.onReleaseDynamicAdapterListenter = onReleaseDynamicAdapterListenter;
    }

    /**
     * 按钮监听
     */
    private class ReleaseDynamicAdapterClickListenst implements View.OnClickListener {
        int position;
        ImagePhotoModel imagePhotoModel;
        List<ImagePhotoModel> imagePhotoModelList;

        public ReleaseDynamicAdapterClickListenst(int position, ImagePhotoModel imagePhotoModel, List<ImagePhotoModel> imagePhotoModelList) {
            this.position = position;
            this.imagePhotoModel = imagePhotoModel;
            this.imagePhotoModelList = imagePhotoModelList;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_img_del: {
                    onReleaseDynamicAdapterListenter.onClickDel(position, imagePhotoModel, imagePhotoModelList);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_imagephoto;
    }

    /**
     * Callback for delete taps; it receives the list that getList returned when the row was bound.
     */
    public interface OnReleaseDynamicAdapterListenter {
        void onClickDel(int position, ImagePhotoModel imagePhotoModel, List<ImagePhotoModel> imagePhotoModels);
    }
}
