/*
 * Binds goods rows for a comment-order list from MallclassificationGoodsModel items. Each row gets
 * a thumbnail, name, spec text, quantity, price and an off-sale label. Quantity is shown as "x"
 * plus the count, so 3 becomes "x3". Price text is built by the seven-argument
 * GoodsUiSettingUtils.setGoodsPrice overload. The stored context used for image loading can be
 * dropped through destoryOperate.
 */
package com.welrarex.adapter.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

public class CommentGoodsOrderAdapter extends RecycleViewAdapter {

    private Context context;

    public CommentGoodsOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        MallclassificationGoodsModel model = (MallclassificationGoodsModel)getItem(position);
        // A null item returns before any view lookup, so that row's views keep whatever they
        // already showed.
        if(model == null){
            return;
        }
        ImageView imgGoodsIcon = (ImageView) holder.findViewById(R.id.item_comment_img_goods_icon);
        TextView tvGoodsTitle = (TextView) holder.findViewById(R.id.item_comment_tv_goods_title);
        TextView tvColorStorage = (TextView) holder.findViewById(R.id.item_comment_tv_color_size);
        TextView tvPrice = (TextView) holder.findViewById(R.id.item_comment_tv_price);
        TextView tvSum = (TextView) holder.findViewById(R.id.item_comment_tv_sum);
        TextView tvPriceMember = (TextView) holder.findViewById(R.id.item_comment_tv_price_member);//会员战斗力价
        TextView tvGoodsIsSale = (TextView) holder.findViewById(R.id.tv_goods_is_sale);//是否已下架

        // Only goods_is_sale equal to 1 hides the off-sale label; 0 or any other value shows it.
        tvGoodsIsSale.setVisibility(model.getGoods_is_sale() == 1 ? View.GONE : View.VISIBLE);

        //商品图标
        GlideUtils.loadImage(model.getGoods_thumbnail(), context, imgGoodsIcon, R.drawable.img_shop_defalult_icon, R.drawable.img_shop_defalult_icon);

        //标题
        tvGoodsTitle.setText(model.getGoods_name());
        //详细信息
        tvColorStorage.setText(model.getSpec_key_name());
        //数量
        tvSum.setText("x" + model.getGoods_num());

        //价格
        GoodsUiSettingUtils.setGoodsPrice(model,
                12,
                null,
                "",
                tvPrice,
                tvPriceMember,
                true);

    }

    /**
     * Clears the stored context. Call it only once rows will no longer bind, because onBindData
     * passes this field to image loading.
     */
    public void destoryOperate() {
        context = null;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_comment_order;
    }
}
