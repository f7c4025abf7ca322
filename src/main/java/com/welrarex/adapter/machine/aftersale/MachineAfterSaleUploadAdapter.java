/*
 * Shows the photo grid for an after-sale upload. An entry with an image URL shows that image and a
 * delete icon. An entry without one shows a local drawable and hides the icon. Taps on the delete
 * icon, and on the photo of local-image rows, reach the host through the child-click listener.
 */
package com.welrarex.adapter.machine.aftersale;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAfterSaleUploadAdapter extends BaseQuickAdapter<ImagePhotoModel, BaseViewHolder> {
    public MachineAfterSaleUploadAdapter(@Nullable List<ImagePhotoModel> data) {
        super(R.layout.item_question_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePhotoModel item) {
        ImageView view = helper.getView(R.id.iv_photo);
        ImageView imageView = helper.getView(R.id.item_img_del);
        // Delete clicks are registered for every row, including rows where the icon is hidden.
        helper.addOnClickListener(R.id.item_img_del);

        // A null or empty URL selects the local resource branch.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            //显示网络图片
            GlideUtils.loadAvatarImage(item.getImageUrl(), LSApplication.getInstance(), view);
            imageView.setVisibility(View.VISIBLE);
        }else {
            //显示本地资源图片
            view.setImageResource(item.getImageRes());
            imageView.setVisibility(View.GONE);
            // Only local-image rows report taps on the photo itself.
            helper.addOnClickListener(R.id.iv_photo);
        }
        int layoutPosition = helper.getLayoutPosition();


    }
}
