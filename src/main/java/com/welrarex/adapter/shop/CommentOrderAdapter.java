/*
 * Binds goods rows for an order-comment list into the same item layout that
 * CommentGoodsOrderAdapter uses. Each row gets the original image, name, spec text and quantity,
 * shown as "x" plus the count (2 becomes "x2"). Price text comes from the five-argument
 * GoodsUiSettingUtils.setGoodsPrice overload.
 */
package com.welrarex.adapter.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

public class CommentOrderAdapter extends RecycleViewAdapter {

    private Context context;

    /**
     * The context is kept for the adapter's whole lifetime and passed to every image load.
     */
    public CommentOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The item is used directly, so each position must hold a non-null
        // MallclassificationGoodsModel. This adapter binds no off-sale label.
        MallclassificationGoodsModel model = (MallclassificationGoodsModel) getItem(position);
        ImageView imgGoodsIcon = (ImageView) holder.findViewById(R.id.item_comment_img_goods_icon);
        TextView tvGoodsTitle = (TextView) holder.findViewById(R.id.item_comment_tv_goods_title);
        TextView tvColorStorage = (TextView) holder.findViewById(R.id.item_comment_tv_color_size);
        TextView tvPrice = (TextView) holder.findViewById(R.id.item_comment_tv_price);
        TextView tvSum = (TextView) holder.findViewById(R.id.item_comment_tv_sum);
        TextView tvPriceMember = (TextView) holder.findViewById(R.id.item_comment_tv_price_member);//会员战斗力价

        //商品图标
        GlideUtils.loadImage(model.getOriginal_img(),context,imgGoodsIcon,R.drawable.img_shop_defalult_icon,R.drawable.img_shop_defalult_icon);
        //标题
        tvGoodsTitle.setText(model.getGoods_name());
        //详细信息
        tvColorStorage.setText(model.getSpec_key_name());
        //数量
        tvSum.setText("x"+model.getGoods_num());

        //价格
        GoodsUiSettingUtils.setGoodsPrice(model, 12, null, tvPrice, tvPriceMember);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_comment_order;
    }
}
