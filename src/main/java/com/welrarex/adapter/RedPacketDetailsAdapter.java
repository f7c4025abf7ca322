/*
 * Shows the detail of one red packet. The header row, filled from the model set through
 * setGetRedPacketModel, shows the sender, the description, the claimed count and the amount or a
 * sold-out note. Each following row shows one claim record. addHeader must be called with a layout
 * id for the header row to appear.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.TextViewUtils;

public class RedPacketDetailsAdapter extends RecyclerViewHeaderAdapter {

    public RedPacketDetailsAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    protected void onBindItem(int position, final ItemViewHolder viewHolder) {
        // The position is already shifted past the header, so it indexes the list directly.
        GetRedPacketModel.RecordBean item = (GetRedPacketModel.RecordBean) getItem(position);
        TextView nicknameTv = (TextView) viewHolder.findViewById(R.id.item_redpacket_tv_nickname);
        TextView dateTv = (TextView) viewHolder.findViewById(R.id.item_redpacket_tv_date);
        TextView momeyTv = (TextView) viewHolder.findViewById(R.id.item_redpacket_tv_money);
        ImageView bestImg = (ImageView) viewHolder.findViewById(R.id.item_redpacket_img_best);
        ImageView imageView = (ImageView) viewHolder.findViewById(R.id.item_redpacketdetails_img_avatar);

        GlideUtils.loadAvatarImage(item.getHeadimg(), context, imageView);
        nicknameTv.setText(item.getNickname());
        dateTv.setText(item.getTime());
        // Appends 积分 to the amount, e.g. 5 shows "5积分".
        momeyTv.setText(item.getMoney()+"积分");

        // Only a max of 1 shows the best-claim badge; any other value hides it on recycled rows
        // too.
        if (1 == item.getMax()) {
            bestImg.setVisibility(View.VISIBLE);
        } else {
            bestImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.item_redpacketdetails;
    }

    /**
     * Header data; until it is set, onBindHeader leaves the header views as inflated.
     */
    private GetRedPacketModel getRedPacketModel;

    @Override
    protected void onBindHeader(final ItemViewHolder viewHolder) {
        ImageView avatarImg = (ImageView) viewHolder.findViewById(R.id.item_head_redpacketdetails_img_avatar);
        TextView nicknameTv = (TextView) viewHolder.findViewById(R.id.item_head_redpacketdetails_tv_nickname);
        TextView docTv = (TextView) viewHolder.findViewById(R.id.item_head_redpacketdetails_tv_doc);
        TextView moneyTv = (TextView) viewHolder.findViewById(R.id.item_head_redpacketdetails_tv_money);
        TextView numberTv = (TextView) viewHolder.findViewById(R.id.item_head_redpacketdetails_tv_number);
        TextView integralTv = (TextView) viewHolder.findViewById(R.id.item_head_redpacketdetails_tv_integral);
        // getInfo() must be non-null whenever a model is set.
        if (getRedPacketModel != null) {
            GlideUtils.loadAvatarImage(getRedPacketModel.getInfo().getHeadimg(), context, avatarImg);
            nicknameTv.setText(getRedPacketModel.getInfo().getNickname());
            docTv.setText(getRedPacketModel.getInfo().getDesc());
            // The claimed count is the record list size, or 0 when that list is null. For example,
            // num 10 with 3 records gives "10个红包   已领取3/10".
            TextViewUtils.getInstance().textViewUpdateRedPacketNumberColor(getRedPacketModel.getInfo().getNum(), "个红包" + " " + " " + " " + "已领取" + (getRedPacketModel.getRecord() == null ? 0 : getRedPacketModel.getRecord().size()) + "/" + getRedPacketModel.getInfo().getNum(), numberTv);
            // State 1 shows the money and the integral label; any other state hides the label and
            // shows 红包已抢完.
            if (1 == getRedPacketModel.getState()) {
                moneyTv.setText(getRedPacketModel.getMoney());
                integralTv.setVisibility(View.VISIBLE);
            } else {
                integralTv.setVisibility(View.GONE);
                moneyTv.setText("红包已抢完");
            }

        }
    }

    public void setGetRedPacketModel(GetRedPacketModel getRedPacketModel) {
        this.getRedPacketModel = getRedPacketModel;
    }
}
