/*
 * Binds shopping-cart rows, each showing a goods model's image, name, spec, quantity and price.
 * Each row is in one of two modes: an edit mode with plus and minus quantity controls, or a
 * settlement mode that shows the count as "x" plus the number. The mode is one flag for the whole
 * adapter, set through setEidtState. Quantity taps change the bound model in place and rebind the
 * whole list. Selection taps flip the model's selected flag and report the row position to the
 * registered OnMyClickListener.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.DecimalUtils;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

public class ShoppingChatAdapter extends RecycleViewAdapter {
    /**
     * Defaults to false, so rows start in settlement mode until setEidtState(true) is called;
     * every bind reads it.
     */
    private boolean isEditState;

    private Context context;

    public ShoppingChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Switches the mode for the whole list and rebinds every row, because each bind decides from
     * this flag which quantity and price views are visible.
     */
    public void setEidtState(boolean isEditState) {
        this.isEditState = isEditState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int type) {
        // Every row uses the same layout whatever the view type.
        return R.layout.item_shoppingchat;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be MallclassificationGoodsModel instances; the bean is final so the click
        // listeners below change this exact model.
        final MallclassificationGoodsModel bean = (MallclassificationGoodsModel) getItem(position);
        ImageView shoppingchat_img_icon = (ImageView) holder.findViewById(R.id.item_shoppingchat_img_icon);
        TextView item_shoppingchat_tv_name = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_name);
        TextView item_shoppingchat_tv_money = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_money);
        TextView item_comment_tv_price_member =  (TextView) holder.findViewById(R.id.item_comment_tv_price_member);
        TextView item_comment_tv_price_member_bottom = (TextView) holder.findViewById(R.id.item_comment_tv_price_member_bottom);
        TextView item_shoppingchat_tv_color_size = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_color_size);
        TextView item_shoppingchat_tv_number = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_number);
        ImageView item_shoppingchat_img_add = (ImageView) holder.findViewById(R.id.item_shoppingchat_img_add);
        ImageView item_shoppingchat_img_subtract = (ImageView) holder.findViewById(R.id.item_shoppingchat_img_subtract);
        ImageView item_shoppingchat_img_selected = (ImageView) holder.findViewById(R.id.item_shoppingchat_img_selected);
        LinearLayout item_shoppingchat_layout_update = (LinearLayout) holder.findViewById(R.id.item_shoppingchat_layout_update);
        TextView item_shoppingchat_tv_settlenumber = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_settlenumber);

        GlideUtils.loadImage_shop(bean.getGoods_thumbnail(), context, shoppingchat_img_icon);
        item_shoppingchat_tv_name.setText(bean.getGoods_name());


        // The same goods_num feeds both the editable counter and the settlement label, e.g. 3
        // shows "3" and "x3".
        item_shoppingchat_tv_number.setText(String.valueOf(bean.getGoods_num()));
        item_shoppingchat_tv_settlenumber.setText("x" + String.valueOf(bean.getGoods_num()));
        item_shoppingchat_tv_color_size.setText(bean.getSpec_key_name());

        //表示默认选中状态
        if (1 == bean.getSelected()) {
            item_shoppingchat_img_selected.setSelected(true);
        } else {
            item_shoppingchat_img_selected.setSelected(false);
        }

        // A quantity of 1 disables and greys the minus button, so the count cannot be lowered
        // below 1 from the row. Tapping minus at 2 stores 1, and the rebind that follows reaches
        // this branch and disables the button. Both branches set enabled, clickable and the image,
        // because a recycled row keeps the state left by its previous item.
        if (1 == bean.getGoods_num()) {
            item_shoppingchat_img_subtract.setEnabled(false);
            item_shoppingchat_img_subtract.setClickable(false);
            item_shoppingchat_img_subtract.setImageResource(R.drawable.subtract_pre);
        } else {
            item_shoppingchat_img_subtract.setClickable(true);
            item_shoppingchat_img_subtract.setEnabled(true);
            item_shoppingchat_img_subtract.setImageResource(R.drawable.pressed_item_shoppingchat_img_subtract);
        }

        // The original price is formatted through DecimalUtils.round2 first; in edit mode this
        // same view is also handed to the price helper below.
        item_shoppingchat_tv_money.setText("原    价：¥" + DecimalUtils.round2(bean.getShop_price()));

        //编辑状态显示数量修改栏，否则显示结算数量
        if (isEditState) {
            // Edit mode shows the quantity controls and the plain price line, and hides the "x"
            // count and the member price.
            item_shoppingchat_layout_update.setVisibility(View.VISIBLE);
            item_shoppingchat_tv_settlenumber.setVisibility(View.GONE);
            item_comment_tv_price_member.setVisibility(View.GONE);
            item_shoppingchat_tv_money.setVisibility(View.VISIBLE);
            GoodsUiSettingUtils.setGoodsPrice(bean,11,null,null, item_shoppingchat_tv_money,item_comment_tv_price_member_bottom);
        } else {
            item_shoppingchat_layout_update.setVisibility(View.GONE);
            item_shoppingchat_tv_settlenumber.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the price line's space in settlement mode while the
            // member price is shown instead.
            item_shoppingchat_tv_money.setVisibility(View.INVISIBLE);
            item_comment_tv_price_member.setVisibility(View.VISIBLE);
            // In settlement mode the helper gets the bottom member view, the member price view and
            // an extra true flag, instead of the price line used in edit mode.
            GoodsUiSettingUtils.setGoodsPrice(bean,11,null,null, item_comment_tv_price_member_bottom,item_comment_tv_price_member,true);
        }

        item_shoppingchat_img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one to the bound model in place, with no upper limit in this code, then
                // rebinds all rows so the counter, the "x" label and the minus state all follow.
                int number = bean.getGoods_num() + 1;
                bean.setGoods_num(number);
                notifyDataSetChanged();
            }
        });
        item_shoppingchat_img_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reachable while minus is enabled, that is while goods_num is above 1, so
                // the stored count stays at least 1.
                int number = bean.getGoods_num() - 1;
                bean.setGoods_num(number);
                notifyDataSetChanged();
            }
        });
        item_shoppingchat_img_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 1 and 0, and any value other than 1 counts as unselected and
                // becomes 1. Nothing is rebound here, so the icon shows the new flag only once the
                // row is bound again.
                if (1 == bean.getSelected()) {
                    bean.setSelected(0);
                } else {
                    bean.setSelected(1);
                }

                if (mListener != null) {
                    // Passes the position this row had when it was bound; nothing is called if no
                    // listener is registered.
                    mListener.onClickSelectGoods(position);
                }
            }
        });


    }


    /*******************************************************************************
     * 选中状态变化后的回调
     ******************************************************************************/

    private OnMyClickListener mListener;

    /**
     * Receives the position of a row whose selected flag was just toggled.
     */
    public interface OnMyClickListener {
        void onClickSelectGoods(int position);
    }

    /**
     * 创建回调
     */
    public void setOnClickCallBackListening(OnMyClickListener listoner) {
        // Replaces any earlier listener; passing null stops selection callbacks.
        this.mListener = listoner;
    }
}
