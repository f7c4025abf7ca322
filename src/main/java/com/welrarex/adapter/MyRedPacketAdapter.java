/*
 * Fills a list with a header row and one row per red packet record. The header shows the owner's
 * avatar, nickname, point total and packet count from the model passed to setRedPacketRecordModel.
 * Each record row shows a nickname, an avatar, a time and a points amount.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.RedPacketRecordModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.TextViewUtils;

public class MyRedPacketAdapter extends RecyclerViewHeaderAdapter {
    private Context context;
    private RedPacketRecordModel redPacketRecordModel;

    public MyRedPacketAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindItem(int postion, ItemViewHolder itemViewHolder) {
        RedPacketRecordModel.LogBean data = (RedPacketRecordModel.LogBean) getItem(postion);
        TextView tvNickName = (TextView) itemViewHolder.findViewById(R.id.item_redpacket_tv_nickname);
        TextView tvDate = (TextView) itemViewHolder.findViewById(R.id.item_redpacket_tv_date);
        TextView tvRedPacketNumber = (TextView) itemViewHolder.findViewById(R.id.item_redpacket_tv_money);
        ImageView imgAvatar = (ImageView) itemViewHolder.findViewById(R.id.item_redpacketdetails_img_avatar);

        // A null or empty nickname falls back to the fixed label for a lucky-draw red packet.
        if (!TextUtils.isEmpty(data.getNickname())) {
            tvNickName.setText(data.getNickname());
        } else {
            tvNickName.setText("拼手气红包");
        }

        GlideUtils.loadAvatarImage(data.getHeadimg(), context, imgAvatar);

        // The amount gets the points suffix appended, so a money value of 20 reads 20积分.
        tvRedPacketNumber.setText(data.getMoney() + "积分");
        tvDate.setText(data.getTime());
    }

    @Override
    protected void onBindHeader(ItemViewHolder itemViewHolder) {
        ImageView imgAvatar = (ImageView) itemViewHolder.findViewById(R.id.item_head_myredpacket_img_avatar);
        TextView tvNickName = (TextView) itemViewHolder.findViewById(R.id.item_head_myredpacket_tv_nickname);
        TextView tvIntegral = (TextView) itemViewHolder.findViewById(R.id.item_head_myredpacket_tv_intagral_number);
        TextView tvRedPacket = (TextView) itemViewHolder.findViewById(R.id.item_head_myredpacket_tv_redpacket_number);
        // Until a model has been set the header views keep whatever they held, so the caller sets
        // the model before the header is bound or refreshes afterwards.
        if (null != redPacketRecordModel) {
            GlideUtils.loadAvatarImage(redPacketRecordModel.getHeadimg(), context, imgAvatar);
            tvNickName.setText(redPacketRecordModel.getNickname());
            tvIntegral.setText(redPacketRecordModel.getSum());
            TextViewUtils.getInstance().textViewUpdateRedPacketNumberColor(String.valueOf(redPacketRecordModel.getCount()), "个红包", tvRedPacket);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_redpacketdetails;
    }

    /**
     * Only stores the model and redraws nothing, so the header shows it from its next bind.
     */
    public void setRedPacketRecordModel(RedPacketRecordModel model) {
        this.redPacketRecordModel = model;
    }
}
