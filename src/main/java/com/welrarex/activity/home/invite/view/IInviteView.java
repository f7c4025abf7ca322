/*
 * Callbacks that a presenter uses to push results into an invite screen: the QR bitmap, the pager
 * adapter and the red-packet data.
 */
package com.welrarex.activity.home.invite.view;

import android.graphics.Bitmap;

import com.welrarex.adapter.VipPowerAdapter;
import com.welrarex.model.home.ShareUrlEntity;

public interface IInviteView {
    /*设置二维码图片*/
    public void setBitmapCode(Bitmap dst);

    public void setAdapter(VipPowerAdapter adapter);

    /*设置红包数据*/
    public void setDataView(ShareUrlEntity.DataBean data);
}
