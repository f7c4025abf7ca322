/*
 * Fills a grid of chat images and videos. Each cell shows a thumbnail, a duration label for
 * videos, and a checkbox shown only in selection mode. Checkbox changes update the bean and are
 * reported through the activity's listener. A tap opens a video in the video player, or passes an
 * image's path back through that listener.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.util.ChatPicturesActivity;
import com.welrarex.model.ChatGalleryDataBean;
import com.welrarex.utils.GlideUtils;
import com.hyphenate.easeui.ui.EaseShowVideoActivity;

import java.util.List;

/**
 * Package Name : com.welrarex.adapter
 */
public class ChatGalleryAdapter extends RecycleViewAdapter {
    private Context context;
    private boolean showCheck;
    private ChatPicturesActivity.CheckChangeLinstener checkChangeLinstener;

    public ChatGalleryAdapter(Context context, ChatPicturesActivity.CheckChangeLinstener checkChangeLinstener) {
        this.context = context;
        this.checkChangeLinstener = checkChangeLinstener;
    }

    /**
     * 根据数值转换为时间
     */
    private String getDuring(int dur) {
        String min = "";
        if (dur < 10) {
            min = "0:0" + dur;
        } else if (dur < 60) {
            min = "0:" + dur;
        } else {
            String sec;
            sec = dur % 60 >= 10 ? (dur % 60) + "" : "0" + dur % 60;
            min = (dur / 60) + ":" + sec;
        }
        return min;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ChatGalleryDataBean dataBean = (ChatGalleryDataBean) getItem(position);
        ImageView img = (ImageView) holder.findViewById(R.id.img);
        TextView videoSign = (TextView) holder.findViewById(R.id.video_sign);
        if (dataBean.isVideo()) {
            videoSign.setVisibility(View.VISIBLE);
            videoSign.setText(getDuring(dataBean.getDur()));
        } else {
            videoSign.setVisibility(View.GONE);
        }
        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.ck);
        if (!showCheck) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        // Removing the old listener first stops setChecked from firing the previous row's
        // listener, which would otherwise flip that row's bean during a rebind.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(dataBean.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dataBean.setChecked(isChecked);
            checkChangeLinstener.checkChanged();
        });
        // Every bind replaces the single adapter-wide click listener. It looks up the tapped item
        // by the position it is given, not by the position being bound.
        setOnItemClickListener((view, position1) -> {
            ChatGalleryDataBean clicked = (ChatGalleryDataBean) getItem(position1);
            if (!TextUtils.isEmpty(clicked.getVideoUrl())) {
                Intent intent = new Intent(context, EaseShowVideoActivity.class);
                intent.putExtra("localpath", clicked.getVideoUrl());
                intent.putExtra("secret", clicked.getSecret());
                intent.putExtra("remotepath", clicked.getRemoteUrl());
                context.startActivity(intent);
            } else {
                checkChangeLinstener.itemClick(view, TextUtils.isEmpty(clicked.getLocalUrl()) ? clicked.getThumbUrl() : clicked.getLocalUrl());
            }
        });
        // A local file is preferred, and the thumbnail URL is used only when there is no local
        // path.
        GlideUtils.loadImage(TextUtils.isEmpty(dataBean.getLocalUrl()) ? dataBean.getThumbUrl() : dataBean.getLocalUrl(), context, img);
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    /**
     * Leaving selection mode clears the checked flag of every item. The adapter is not notified
     * here, so the checkboxes change only when the rows are bound again.
     */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        if (!showCheck) {
            List childrenList = getList();
            for (int i = 0; i < childrenList.size(); i++) {
                ((ChatGalleryDataBean) childrenList.get(i)).setChecked(false);
            }
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_chat_img;
    }
}
