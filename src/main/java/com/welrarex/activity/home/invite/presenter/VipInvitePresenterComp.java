/*
 * Overrides the inherited share entry point to send the invite's title, description, link and
 * image to one social platform through ShareSDK. The platform is chosen by the integer shareType:
 * 2 is WeChat Moments, 3 is a WeChat friend, 4 is QQ, 5 is Sina Weibo and 6 is QZone. It relies on
 * three inherited fields: shareEntity, context and paListener. Each branch checks that the
 * platform's client is installed, fills that platform's ShareParams, attaches paListener and calls
 * share. Share results come back only through paListener.
 */
package com.welrarex.activity.home.invite.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welrarex.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VipInvitePresenterComp extends InvitePrensenterComp {

    /**
     * Passes both arguments straight to the parent presenter and adds no state of its own.
     */
    public VipInvitePresenterComp(Context context, String path) {
        super(context, path);
    }

    /*
    分享
    * */
    @Override
    public void shareToo(String path, int shareType) {
        // A null shareEntity means the share content never arrived, so the user sees a toast and
        // nothing is shared.
        if (shareEntity == null) {
            ToastUtil.showShort(context, "网络异常");
            return;
        }
        // All four client checks run before the switch on every call, whatever the chosen
        // platform.
        Platform wechat=ShareSDK.getPlatform(Wechat.NAME);
        boolean weixinClientValid=wechat.isClientValid();//判断微信是否存在

        Platform qq= ShareSDK.getPlatform(QQ.NAME);
        boolean qqClientValid=qq.isClientValid();

        Platform qzone=ShareSDK.getPlatform(QZone.NAME);
        boolean qzoneClientValid=qzone.isClientValid();

        Platform sina=ShareSDK.getPlatform(SinaWeibo.NAME);
        boolean sinaClientValid=sina.isClientValid();

        // Any shareType other than 2 to 6 matches no case and returns without sharing or showing a
        // toast.
        switch (shareType) {
            case 2:
                //微信朋友圈
                if (!weixinClientValid){
                    ToastUtil.showShort(context,"请安装微信客户端");
                    return;
                }
                WechatMoments.ShareParams timeLine = new WechatMoments.ShareParams();
                timeLine.setShareType(Platform.SHARE_WEBPAGE);
                timeLine.setTitle(shareEntity.getTitle());
                timeLine.setText(shareEntity.getDesc());
                timeLine.setImageUrl(shareEntity.getImgUrl());
                // The image URL is already set, so a non-empty local path adds an image path next
                // to it; a null or empty path leaves only the URL.
                if (TextUtils.isEmpty(path)){
                    timeLine.setImageUrl(shareEntity.getImgUrl());
                }else {
                    timeLine.setImagePath(path);
                }
                timeLine.setUrl(shareEntity.getLink());
                // Moments uses its own platform object, while the friend branch reuses the Wechat
                // platform fetched above for the install check.
                Platform timeLinePlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                timeLinePlatform.setPlatformActionListener(paListener); // 设置分享事件回调
                timeLinePlatform.share(timeLine);
                break;
            case 3:
                //微信朋友
                if (!weixinClientValid){
                    ToastUtil.showShort(context,"请安装微信客户端");
                    return;
                }
                Wechat.ShareParams friend = new Wechat.ShareParams();
                friend.setShareType(Platform.SHARE_WEBPAGE);
                friend.setTitle(shareEntity.getTitle());
                friend.setText(shareEntity.getDesc());
                friend.setImageUrl(shareEntity.getImgUrl());
                if (TextUtils.isEmpty(path)){
                    friend.setImageUrl(shareEntity.getImgUrl());
                }else {
                    friend.setImagePath(path);
                }
                friend.setUrl(shareEntity.getLink());
                wechat.setPlatformActionListener(paListener); // 设置分享事件回调
                // 执行图文分享
                wechat.share(friend);
                break;
            case 4:
                //QQ
                if (!qqClientValid){
                    ToastUtil.showShort(context,"请安装QQ客户端");
                    return;
                }
                QQ.ShareParams qqShareParams = new QQ.ShareParams();
                qqShareParams.setTitle(shareEntity.getTitle());
                qqShareParams.setText(shareEntity.getDesc());
                // QQ takes the invite link through setTitleUrl, not setUrl.
                qqShareParams.setTitleUrl(shareEntity.getLink());
                qqShareParams.setImageUrl(shareEntity.getImgUrl());
                if (TextUtils.isEmpty(path)){
                    qqShareParams.setImageUrl(shareEntity.getImgUrl());
                }else {
                    qqShareParams.setImagePath(path);
                }
                qq.setPlatformActionListener(paListener); //设置分享事件回调
                // Removes any account data ShareSDK holds for QQ before the share starts.
                qq.removeAccount(true);
                // 执行图文分享
                qq.share(qqShareParams);
                break;
            case 5:
                //新浪微博
                if (!sinaClientValid){
                    ToastUtil.showShort(context,"请安装微博客户端");
                    return;
                }
                SinaWeibo.ShareParams sinaShareParams = new SinaWeibo.ShareParams();
                sinaShareParams.setTitle(shareEntity.getTitle());
                // Weibo has no URL field set here, so the link is appended to the text after the
                // description.
                String link = shareEntity.getLink();
                // Only a link containing '=' with a later '&' has its first parameter value
                // encoded; any other link is used as is.
                int i1 = link.indexOf("=");
                int i2 = link.indexOf("&");
                String substring = (i1 >= 0 && i2 > i1) ? link.substring(i1 + 1, i2) : null;
                try {
                    // For example, with the link "a?x=1 2&y=3", i1 is 3 and i2 is 7, so the value
                    // "1 2" is encoded to "1+2" and the text ends in "a?x=1+2&y=3".
                    sinaShareParams.setText(shareEntity.getDesc() + " " + (substring == null ? link : link.subSequence(0, i1 + 1) + URLEncoder.encode(substring, "UTF-8") + link.subSequence(i2, link.length())));
                    sinaShareParams.setImageUrl(shareEntity.getImgUrl());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(path)){
                    sinaShareParams.setImageUrl(shareEntity.getImgUrl());
                }else {
                    sinaShareParams.setImagePath(path);
                }
                sina.setPlatformActionListener(paListener);
                sina.removeAccount(true);
                sina.share(sinaShareParams);
                break;
            case 6:
                //QQ空间
                if (!qzoneClientValid){
                    ToastUtil.showShort(context,"请安装QQ空间客户端");
                    return;
                }
                QZone.ShareParams qZoneParams = new QZone.ShareParams();
                qZoneParams.setTitle(shareEntity.getTitle());
                qZoneParams.setTitleUrl(shareEntity.getLink());
                qZoneParams.setText(shareEntity.getDesc());
                qZoneParams.setImageUrl(shareEntity.getImgUrl());
                if (TextUtils.isEmpty(path)){
                    qZoneParams.setImageUrl(shareEntity.getImgUrl());
                }else {
                    qZoneParams.setImagePath(path);
                }
                // The comment and site name are fixed strings, and the site URL is the same invite
                // link used as the title URL.
                qZoneParams.setComment("xxxxx");
                qZoneParams.setSite("发布分享的网站名称");
                qZoneParams.setSiteUrl(shareEntity.getLink());
                // 设置分享事件回调
                qzone.setPlatformActionListener(paListener);
                // 执行图文分享
                qzone.removeAccount(true);
                qzone.share(qZoneParams);
                break;
        }
    }
}
