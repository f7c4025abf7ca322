/*
 * Binds each order row of a list. The order's status code picks the title, status icon, price
 * wording and which action buttons show, and the order's goods go into a nested list through
 * ProductBaseAdapter. The action buttons do not act on the order themselves: each posts an Event
 * on RxBus under its own tag, so whichever screen subscribes to those tags carries out payment,
 * the logistics query or receipt confirmation. Every row uses the same layout, and the nested
 * adapter is rebuilt from the order's goods list on every bind.
 */
package com.welrarex.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.OrderModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.utils.shop.UIUtils;
import com.welrarex.view.ProductListview;

import java.util.List;

/**
 * 功能：商城-订单-全部-适配器
 */
public class OrderAllAdapter extends RecycleViewAdapter {

    @Override
    public void onBindData(int position, ItemViewHolder itemViewHolder) {
        // The item is cast to OrderModel without a check, so the data set given to this adapter
        // must hold only OrderModel objects.
        final OrderModel orderModel = (OrderModel) getItem(position);

        TextView itemOrderListTvTitle = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_tv_title);
        TextView itemOrderListTvCode = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_tv_code);
        TextView itemOrderListTotalPrice = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_total_price);
        ProductListview itemOrderListRecyclerView = (ProductListview) itemViewHolder.findViewById(R.id.plv_order_product);
        TextView itemOrderListBtnGotoPay = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_btn_goto_pay);
        TextView itemOrderListBtnCheckLogistics = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_btn_check_logistics);
        TextView itemOrderListRefunding = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_refunding);
        TextView itemOrderListBtnConfirm = (TextView) itemViewHolder.findViewById(R.id.item_orderlist_btn_confirm);
        LinearLayout item_orderlist_layout =(LinearLayout) itemViewHolder.findViewById(R.id.item_orderlist_layout);
        //订单状态图片
        ImageView item_orderlist_img_icon=( ImageView) itemViewHolder.findViewById(R.id.item_orderlist_img_icon);

        // The nested goods list has its clickable, pressed and enabled flags cleared on every
        // bind, so it serves only to display the goods and shows no pressed state of its own.
        itemOrderListRecyclerView.setClickable(false);
        itemOrderListRecyclerView.setPressed(false);
        itemOrderListRecyclerView.setEnabled(false);

        // Switching on a String throws NullPointerException when the status code is null, so every
        // order must carry a status code. Each branch sets the order number, title, icon, total
        // text and goods adapter again, because rows are recycled and would otherwise keep the
        // previous order's values.
        switch (orderModel.getOrder_status_code()){
            case "WAITPAY"://待支付订单
                // Only WAITPAY, WAITRECEIVE and REFUNDING show the button bar, and each of them
                // sets all four of its children explicitly. The other branches hide the whole bar,
                // so child visibility left over from a recycled row is never seen.
                item_orderlist_layout.setVisibility(View.VISIBLE);//状态-按钮总局
                itemOrderListBtnGotoPay.setVisibility(View.VISIBLE);//去付款-按钮
                itemOrderListBtnCheckLogistics.setVisibility(View.GONE);//查询物流
                itemOrderListRefunding.setVisibility(View.GONE);//退款中
                itemOrderListBtnConfirm.setVisibility(View.GONE);//确认收货
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("待支付订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_payment);
                // The total line joins the count and amount as they come from the model. For
                // example, 2 goods and an amount of 59.00 give 共2商品 需付款：¥59.00. Only this branch
                // says 需付款; the others say 实付款.
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"需付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            case "WAITSEND"://待发货订单
                item_orderlist_layout.setVisibility(View.GONE);//状态-按钮总局
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("待发货订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_pendingshipment);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            // An order waiting for receipt shows both the logistics query button and the receipt
            // confirmation button. Their clicks post the order id rather than the whole model.
            case "WAITRECEIVE":
                item_orderlist_layout.setVisibility(View.VISIBLE);//状态-按钮总局
                itemOrderListBtnGotoPay.setVisibility(View.GONE);//去付款-按钮
                itemOrderListBtnCheckLogistics.setVisibility(View.VISIBLE);//查询物流
                itemOrderListRefunding.setVisibility(View.GONE);//退款中
                itemOrderListBtnConfirm.setVisibility(View.VISIBLE);//确认收货
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("待收货订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_shipments);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            case "FINISH"://已完成订单
                item_orderlist_layout.setVisibility(View.GONE);//状态-按钮总局
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("已完成订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_completed);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            case "CANCEL"://已取消订单
                item_orderlist_layout.setVisibility(View.GONE);//状态-按钮总局
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("已取消订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_refunded);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            // A refunding order shows the 退款中 label in the button bar and hides all three buttons.
            case "REFUNDING":
                item_orderlist_layout.setVisibility(View.VISIBLE);//状态-按钮总局
                itemOrderListBtnGotoPay.setVisibility(View.GONE);//去付款-按钮
                itemOrderListBtnCheckLogistics.setVisibility(View.GONE);//查询物流
                itemOrderListRefunding.setVisibility(View.VISIBLE);//退款中
                itemOrderListBtnConfirm.setVisibility(View.GONE);//确认收货
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("退款中订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_shipments);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
            case "REFUNDED"://已退款订单
            // REFUNDED and any status code not matched above land here. They are drawn with the
            // same title and icon as a cancelled order, with the button bar hidden.
            default:
                item_orderlist_layout.setVisibility(View.GONE);//状态-按钮总局
                itemOrderListTvCode.setText(orderModel.getOrder_sn());
                itemOrderListTvTitle.setText("已取消订单");
                item_orderlist_img_icon.setImageResource(R.drawable.img_shop_refunded);
                itemOrderListTotalPrice.setText("共"+orderModel.getGoods_total_count()+"商品 "+"实付款：¥"+orderModel.getOrder_amount());
                itemOrderListRecyclerView.setAdapter(new ProductBaseAdapter(orderModel.getGoods_list()));
                break;
        }
        //待支付点击事件-去支付
        itemOrderListBtnGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Event event = new Event();
                event.obj = orderModel;
                // The pay event carries the whole OrderModel, while the other two events carry
                // only the order id, so the subscriber to pay_order_operate must cast event.obj to
                // OrderModel.
                RxBus.get().post("pay_order_operate", event);
            }
        });
        //待收货点击事件-查询物流
        itemOrderListBtnCheckLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Event event = new Event();
                event.obj = orderModel.getOrder_id();
                RxBus.get().post("query_logistics_operate", event);
            }
        });
        //待收货点击事件-确认收货
        itemOrderListBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Event event = new Event();
                event.obj = orderModel.getOrder_id();
                RxBus.get().post("confirm_receipt_operate", event);
            }
        });
    }

    @Override
    public int getItemLayout(int position) {
        // One layout serves every position whatever the order status; status differences are
        // handled only through visibility in onBindData.
        return R.layout.item_order_list;
    }

    /**
     * A plain BaseAdapter that feeds the nested goods list of one order. It keeps the given list
     * by reference and never modifies it.
     */
    static class ProductBaseAdapter extends BaseAdapter {
        private List<MallclassificationGoodsModel> goodsListBeans;

        public ProductBaseAdapter(List<MallclassificationGoodsModel> myOrdersBean_goodsListBeans) {
            this.goodsListBeans = myOrdersBean_goodsListBeans;
        }

        @Override
        public int getCount() {
            // A null goods list counts as empty, so an order without goods shows no rows. getItem
            // and getView are only reached for positions below this count.
            return goodsListBeans == null ? 0 : goodsListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not stay stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view reuse: a new row is inflated, and its child views cached in a
            // ViewHolder tag, only when convertView is null. A recycled row reuses the cached
            // views, so every field below must be set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_comment_order, parent, false);
                holder = new ViewHolder();
                holder.mImageIcon = (ImageView) convertView.findViewById(R.id.item_comment_img_goods_icon);
                holder.mTvName = (TextView) convertView.findViewById(R.id.item_comment_tv_goods_title);
                holder.mTvDescribe = (TextView) convertView.findViewById(R.id.item_comment_tv_color_size);
                holder.mTvPriect = (TextView) convertView.findViewById(R.id.item_comment_tv_price);
                holder.mTvSum = (TextView) convertView.findViewById(R.id.item_comment_tv_sum);
                holder.mTvPriectBefore = (TextView) convertView.findViewById(R.id.item_comment_tv_price_member);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            GlideUtils.loadImage_shop(goodsListBeans.get(position).getOriginal_img(), LSApplication.getInstance(), holder.mImageIcon);
            holder.mTvName.setText(goodsListBeans.get(position).getGoods_name());
            holder.mTvDescribe.setText(goodsListBeans.get(position).getSpec_key_name());
            // The quantity is prefixed with x, so a goods_num of 3 shows as x3.
            holder.mTvSum.setText("x" + goodsListBeans.get(position).getGoods_num());
            // Both price text views are filled by GoodsUiSettingUtils.setGoodsPrice from the whole
            // goods item rather than from a single field.
            GoodsUiSettingUtils.setGoodsPrice(goodsListBeans.get(position), 12, null, holder.mTvPriect, holder.mTvPriectBefore);
            return convertView;
        }

        /**
         * Caches the six child views of one goods row so that findViewById runs only when the row
         * is first inflated.
         */
        class ViewHolder {
            ImageView mImageIcon;
            TextView mTvName;
            TextView mTvDescribe;
            TextView mTvPriect;
            TextView mTvSum;
            TextView mTvPriectBefore;
        }
    }
}
