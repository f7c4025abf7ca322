/*
 * Opens the ImagePreview full-screen viewer for chat pictures, and builds a bottom menu that can
 * send one image or save it to local storage. The first showBigImg takes ImageInfo items and an
 * anchor view and shows a download button. It also wires the gallery listener, so the viewer can
 * open the chat's picture list or hand the current image to NewSearchActivity for sending. The
 * second overload takes plain URL strings, hides the download button and has no gallery hooks.
 * showBottomDialog keeps its dialog in a static field, so only one menu is open at a time. In both
 * viewers the click, long-press, page-change and progress callbacks do nothing.
 */
package com.welrarex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOpenGalleryListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.welrarex.R;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.activity.util.ChatPicturesActivity;
import com.welrarex.model.ChatGalleryDataBean;
import com.welrarex.view.bulrredview.BitmapUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class BigImageView {

    /**
     * circle_id and class_type are only forwarded, as the chatId and chatType extras of
     * ChatPicturesActivity, and only when openDetail is true. index is the zero-based page to open
     * first within mList, and view goes to setView.
     */
    public static void showBigImg(final Activity activity, int index, List<ImageInfo> mList, final String circle_id, final int class_type, final boolean openDetail, View view) {
        // The chain configures the object returned by getInstance, and start() at the end opens
        // the viewer, so every setting has to be chained before start().
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(activity)
                .setView(view)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setImageInfoList(mList)
                // 设置文件夹名
                .setFolderName("BigImageView")
                // 设置预览的动画时长
                .setZoomTransitionDuration(300)
                // 设置加载失败时候的提示
                .setShowErrorToast(true)
                // 设置是否点击图片会关闭预览
                .setEnableClickClose(false)
                // 设置是否开启下拉图片退出功能
                .setEnableDragClose(true)
                // 设置是否展示关闭按钮
                .setShowCloseButton(true)
                // 设置关闭按钮的图标
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否展示下载按钮功能
                .setShowDownButton(true)
                // 设置下载按钮的图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否展示图片索引指示器
                .setShowIndicator(true)
                // 设置加载图片失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 点击图片、长按图片、滑动预览图片的监听
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {

                    }
                })
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        // Returning false reports the long press as not handled by this listener.
                        return false;
                    }
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int pos) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                //进度条
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View view, int originProgress) {

                    }

                    @Override
                    public void finish(View view) {

                    }
                })
                // 打开聊天图片集，或把当前图片发送出去
                .setOnOpenGalleryListener(new OnOpenGalleryListener() {
                    @Override
                    public void openGallery() {
                        // With openDetail false the gallery action does nothing, and the chat id
                        // and type are never used.
                        if (openDetail) {
                            Intent intent = new Intent(activity, ChatPicturesActivity.class);
                            intent.putExtra("chatId", circle_id);
                            intent.putExtra("chatType", class_type);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void clickMore(int index, String imgLink) {
                        // The tapped image link is wrapped in a one-item list, so
                        // NewSearchActivity receives a list under "sendList", marked by msg
                        // "list", even for a single picture.
                        Intent intent = new Intent();
                        intent.setClass(activity, NewSearchActivity.class);
                        intent.putExtra("msg", "list");
                        List<ChatGalleryDataBean> mList = new ArrayList<>();
                        ChatGalleryDataBean bean = new ChatGalleryDataBean();
                        bean.setLocalUrl(imgLink);
                        mList.add(bean);
                        // The cast picks putExtra(String, Serializable); ArrayList is
                        // Serializable, and each ChatGalleryDataBean has to be too, or writing the
                        // extra fails when the activity is started.
                        intent.putExtra("sendList", (Serializable) mList);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void savePic(int index) {
                    }
                })
                // 开启预览
                .start();
    }

    /**
     * Static so that a later call can see whether a menu is already on screen; it holds the last
     * dialog built, and through it the context used, until a new one replaces it.
     */
    private static Dialog dialog;

    private static void showBottomDialog(final Context context, final String url) {
        // A second call while the menu is showing returns at once, so repeated taps cannot stack
        // two menus.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // 创建底部菜单
        dialog = new Dialog(context, R.style.DialogTheme);
        // 获得dialog的view
        @SuppressLint("InflateParams")
        View con = View.inflate(context,
                R.layout.acnv_chat_menu_bottom_dialog, null);
        // The window's gravity, animation and size are set after the content view and before
        // show(); -1 in setLayout is MATCH_PARENT, so the sheet spans the full width and wraps its
        // height.
        dialog.setContentView(con);
        // 获得window窗口
        Window window = dialog.getWindow();
        // 设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // 宽度铺满屏幕，高度自适应
        window.setLayout(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示dialog
        dialog.show();
        // The four buttons are looked up in the inflated menu layout after show(), and every one
        // of their handlers dismisses the dialog.
        TextView sendView = dialog.findViewById(R.id.send);
        TextView savePic = dialog.findViewById(R.id.save_pic);
        TextView selectPic = dialog.findViewById(R.id.select_pic);
        TextView cancel = dialog.findViewById(R.id.cancel);
        // Same send path as clickMore: the url becomes the local url of a single
        // ChatGalleryDataBean, sent as a one-item list under "sendList" with msg "list".
        sendView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, NewSearchActivity.class);
            intent.putExtra("msg", "list");
            List<ChatGalleryDataBean> mList = new ArrayList<>();
            ChatGalleryDataBean bean = new ChatGalleryDataBean();
            bean.setLocalUrl(url);
            mList.add(bean);
            intent.putExtra("sendList", (Serializable) mList);
            context.startActivity(intent);
            dialog.dismiss();
        });
        savePic.setOnClickListener(v -> {
            //下载原图保存到本地
            dialog.dismiss();
            // The menu closes first, then Glide fetches the bitmap at full size (SIZE_ORIGINAL
            // turns off downscaling) with all disk caching. submit() starts the load without a
            // view target, and the listener below does the saving.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide finish its normal failure handling;
                            // nothing is written in this case.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The file name is the URL-encoded url, so the same address always
                            // gives the same name; for example "a b/c" becomes "a+b%2Fc".
                            BitmapUtil.saveBitmap(resource, URLEncoder.encode(url), context);
                            // Returning false lets the loaded bitmap still be delivered to the
                            // target after it is saved.
                            return false;
                        }
                    }).submit();
        });
        // Choosing a picture here only closes the menu.
        selectPic.setOnClickListener(v -> dialog.dismiss());
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Variant for a list of original-image URLs: NetworkAuto load strategy, download button
     * hidden, no anchor view and no gallery listener, so the send and chat-gallery actions of the
     * other overload are not available.
     */
    public static void showBigImg(Activity context, int index, List<String> mList) {
        ImagePreview.getInstance()
                // 上下文，必须是activity
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                // 图片集合，里面装的是原图的URL
                .setImageList(mList)
                // 设置加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                // 设置文件夹名
                .setFolderName("BigImageView")
                // 是否设置点击图片关闭预览
                .setEnableClickClose(false)
                // 设置预览的动画时长
                .setZoomTransitionDuration(300)
                // 设置加载失败时候的提示
                .setShowErrorToast(true)
                // 设置是否开启下拉图片退出功能
                .setEnableDragClose(true)
                // 设置是否展示关闭按钮
                .setShowCloseButton(true)
                // 设置关闭按钮的图标
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否展示下载按钮功能
                .setShowDownButton(false)
                // 设置下载按钮的图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否展示图片索引指示器
                .setShowIndicator(true)
                // 设置加载图片失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 点击图片、长按图片、滑动预览图片的监听
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                    }
                }).setBigImageLongClickListener(new OnBigImageLongClickListener() {
            @Override
            public boolean onLongClick(Activity activity, View view, int position) {
                return false;
            }
        }).setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        })
                //进度条
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View view, int originProgress) {
                    }

                    @Override
                    public void finish(View view) {
                    }
                })
                // 开启预览
                .start();
    }

}
