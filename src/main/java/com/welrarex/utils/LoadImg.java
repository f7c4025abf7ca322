package com.welrarex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrarex.R;
import com.welrarex.model.community.UserInfo;

/**
 * Loads a user's head image for the ranking and personal-home lists.
 */
public class LoadImg {
    private UserInfo userInfo;
    private ImageView mImagePortrait, img_canvas_bg;
    private Context context;

    public LoadImg(UserInfo userInfo, ImageView mImagePortrait, ImageView img_canvas_bg, Context context) {
        this.userInfo = userInfo;
        this.mImagePortrait = mImagePortrait;
        this.img_canvas_bg = img_canvas_bg;
        this.context = context;
    }

    /**
     * The head image URL goes into img_canvas_bg, centre-cropped, with the default cover while it
     * loads or when it fails. A user without a head image gets the default avatar.
     */
    public void loadImgFromNetWork() {
        if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
            img_canvas_bg.setImageResource(0);
            img_canvas_bg.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext())
                    .load(userInfo.getHeadimg())
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.img_group_default_cover)
                    .error(R.drawable.img_group_default_cover)
                    .into(img_canvas_bg);
        } else {
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.img_group_default_avatar)
                    .into(img_canvas_bg);
        }
    }
}
