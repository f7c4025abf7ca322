/*
 * Binds each order row in an order list, showing the store name, member savings, a status label
 * with an optional action button, the trade code, eat mode, order time, paid total, goods count
 * and a nested list of the order's goods. The nested list uses OrderRecyclerViewAdapterThree as a
 * horizontal strip when the order has more than one goods line, and OrderRecyclerViewAdapterTwo
 * when it has exactly one. Tapping the action button either opens ShoppingCartActivity to add
 * dishes or hands the order to the static pay listener, and tapping the whole row goes to the
 * static item listener. Every bind casts the context to MealOrederActivity to switch loading off,
 * so the adapter only works inside that activity.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.MealOrederActivity;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

public class OrderRecyclerViewAdapterOne extends RecyclerView.Adapter<OrderRecyclerViewAdapterOne.MyAdapter> {
    private Context context;
    /**
     * The list is read by position on every bind and click; a null list yields zero rows.
     */
    private List<OrderListModel> goodsList;

    public OrderRecyclerViewAdapterOne(Context context,List<OrderListModel> goodsList) {
        this.context = context;
        this.goodsList =goodsList;
    }
    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the layout params apply while leaving
        // attachment to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.orderlist_item, parent, false);
        return new MyAdapter(inflate);
    }

    @Override
    public void onBindViewHolder(final MyAdapter holder, final int position) {

                   String storeName = goodsList.get(position).getStoreName();
                   String brandName = goodsList.get(position).getBrandName();
        // Brand first, then store, joined by a dash: brand "A" and store "B" show "A-B".
        holder.mFandian.setText(brandName+"-"+storeName);

        String isMember = goodsList.get(position).getIsMember();
        // Only the exact string "Y" counts as a member, so null or any other value takes the else
        // branch. Both branches set visibility explicitly because holders are recycled between
        // member and non-member rows.
        if ("Y".equals(isMember)){
            String payAmountTotal = goodsList.get(position).getMemberDifference();
            holder.image_huiyuan.setImageResource(R.mipmap.huiyuan_order);
            holder.image_huiyuan.setVisibility(View.VISIBLE);
            holder.mJiesheng.setVisibility(View.VISIBLE);
            holder.yuanfukuan.setVisibility(View.VISIBLE);
            // The member difference is shown as the amount saved, and the original total below it
            // appears struck through because the holder sets that flag once.
            holder.mJiesheng.setText("会员已节省"+payAmountTotal+"元");
            String orgPriceTotal = goodsList.get(position).getOrgPriceTotal();
            holder.yuanfukuan.setText("￥"+orgPriceTotal);
        }else {
            holder.mJiesheng.setVisibility(View.GONE);
            holder.yuanfukuan.setVisibility(View.GONE);
            holder.image_huiyuan.setVisibility(View.GONE);
        }

                   // The code must not be null, since equals is called on it. Codes 0 and 6 show a
                   // pay button, 1 and 7 show an add-dish button, and 2, 3 and 4 hide the button.
                   // Any other code, such as "5", changes neither view.
                   String orderStatus = goodsList.get(position).getOrderState();
                   //待支付0 就餐中1/7 已完成2/3 已退单4 支付异常6
                   if (orderStatus.equals("0")){
                       holder.mZhuangtai.setVisibility(View.VISIBLE);
                       holder.mDaifukuan.setText("待支付");
                       holder.mZhuangtai.setText("去支付");
                   }else if (orderStatus.equals("1")){
                       holder.mZhuangtai.setVisibility(View.VISIBLE);
                       holder.mDaifukuan.setText("就餐中");
                       holder.mZhuangtai.setText("去加菜");
                   }else if (orderStatus.equals("2")){
                       holder.mDaifukuan.setText("已完成");
                       holder.mZhuangtai.setVisibility(View.GONE);
                   }else if (orderStatus.equals("3")){
                       holder.mDaifukuan.setText("已完成");
                       holder.mZhuangtai.setVisibility(View.GONE);
                   }else if (orderStatus.equals("4")){
                       holder.mDaifukuan.setText("已退单");
                       holder.mZhuangtai.setVisibility(View.GONE);
                   }else if (orderStatus.equals("6")){
                       holder.mZhuangtai.setVisibility(View.VISIBLE);
                       holder.mDaifukuan.setText("支付异常");
                       holder.mZhuangtai.setText("去支付");
                   }else if (orderStatus.equals("7")){
                       holder.mZhuangtai.setVisibility(View.VISIBLE);
                       holder.mDaifukuan.setText("就餐中");
                       holder.mZhuangtai.setText("去加菜");
                   }
                   // Only the completed label is recolored to black; other labels keep the color
                   // the view already has.
                   if (holder.mDaifukuan.getText().equals("已完成")){
                       holder.mDaifukuan.setTextColor(Color.parseColor("#000000"));
                   }
        // The click branches on the button's current text, not on the status code. So codes 1 and
        // 7 both open the cart, and 0 and 6 both go to the pay listener. Position is the value
        // captured at bind time.
        holder.mZhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mZhuangtai.getText().equals("去加菜")) {
                    //去加菜的时候，调起购物车
                    Intent intent=new Intent(context, ShoppingCartActivity.class);
                    intent.putExtra("isAddDishOrder","Y"); //是否是加菜单
                    intent.putExtra("orgOrderNo",goodsList.get(position).getOrderCode());//源订单号，加菜单时表示源其它订单号的订单号
                    intent.putExtra("peopleNumber",goodsList.get(position).getTakeMealNum());//当前就餐人数
                    intent.putExtra("tableId",goodsList.get(position).getTableId());// 桌台id
                    intent.putExtra("tableNum",goodsList.get(position).getTableCode());//桌号
                    intent.putExtra("storeId",goodsList.get(position).getStoreId()); //门店id
                    context.startActivity(intent);
                } else if (holder.mZhuangtai.getText().equals("去支付")) {
                    // Payment is left to whoever registered the static listener; with none set,
                    // the tap does nothing.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(goodsList.get(position));
                    }
                }
            }
        });

                   String tradeNo = goodsList.get(position).getTradeNo();
                   holder.mXiaofeima.setText("消费码:"+tradeNo);

                   String eatMode = goodsList.get(position).getEatMode();
                   // Only "0" shows dine-in; every other value shows takeaway. A null mode throws
                   // on equals.
                   if (eatMode.equals("0")){
                       holder.mTangchi.setText("[堂食]");
                   }else {
                       holder.mTangchi.setText("[外带]");
                   }

                   String createOrderTime = goodsList.get(position).getCreateOrderTime();
                   holder.mXiadanshijian.setText("下单时间:"+createOrderTime);

                   String payAmountTotal = goodsList.get(position).getPayAmountTotal();
                   holder.mShifukuan.setText("实付款:￥"+payAmountTotal);

                   String goodsNumTotal = goodsList.get(position).getGoodsNumTotal();
                   holder.mShangpinshu.setText("共"+goodsNumTotal+"件商品");

        // A fresh layout manager is made on every bind. It stays vertical unless the multi-goods
        // branch turns it horizontal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        List<OrderListModel.GoodsListsBean> goodsLists = goodsList.get(position).getGoodsLists();
        // More than one goods line gives a horizontal strip of images with quantities. Exactly one
        // gives the detailed row with name and prices. An empty list sets neither manager nor
        // adapter.
        if(goodsLists.size() > 1){
            List<OrderListModel.GoodsListsBean> goodsLists1 = goodsList.get(position).getGoodsLists();
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            OrderRecyclerViewAdapterThree recyclerViewAdapterThree = new OrderRecyclerViewAdapterThree(context, goodsLists1);
            holder.recyclerView.setAdapter(recyclerViewAdapterThree);
        }else if(goodsLists.size() == 1){
            List<OrderListModel.GoodsListsBean> goodsLists2 = goodsList.get(position).getGoodsLists();
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            OrderRecyclerViewAdapterTwo recyclerViewAdapterTwo = new OrderRecyclerViewAdapterTwo(context, goodsLists2);
            holder.recyclerView.setAdapter(recyclerViewAdapterTwo);
        }

        ((MealOrederActivity)context).enableLoading(false);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return goodsList != null ? goodsList.size() : 0;
    }
    /**
     * This field is static, so it is shared by every instance, and the last adapter to set it
     * wins. The row click calls it without a null check, so it must be set before any row can be
     * tapped.
     */
    private static OnItemClickListener mOnItemClickListener;//声明接口对象

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(OrderListModel orderListModel);
    }

    /**
     * This field is also static and shared across instances, but the pay button checks it for null
     * before use.
     */
    private static OnClickListener mOnClickListener;//声明接口对象

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(OrderListModel orderListModel);
    }

    /**
     * Holds one order row's views and wires the whole row as a click target.
     */
    public class MyAdapter extends RecyclerView.ViewHolder {
        private final TextView mFandian;
        private final TextView mDaifukuan;
        private final TextView mZhuangtai;
        private final TextView mJiesheng;
        private final TextView mTangchi;
        private final TextView mXiaofeima;
        private final TextView mXiadanshijian;
        private final TextView mShangpinshu;
        private final TextView mShifukuan;
        private final RecyclerView recyclerView;
        private final TextView yuanfukuan;
        private  final ImageView image_huiyuan;

        public MyAdapter(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the row reports where it currently sits
                    // in the list.
                    mOnItemClickListener.onClick(goodsList.get(getAdapterPosition()));
                    Log.e("peiyan", getAdapterPosition() + "---");
                }
            });
            image_huiyuan = itemView.findViewById(R.id.image_huiyuan);
            mZhuangtai = (TextView) itemView.findViewById(R.id.zhuangtai);
            mJiesheng = (TextView) itemView.findViewById(R.id.jiesheng);
            mTangchi = (TextView) itemView.findViewById(R.id.tangchi);
            mFandian = (TextView) itemView.findViewById(R.id.fandian);
            mDaifukuan = (TextView) itemView.findViewById(R.id.daifukuan);
            mXiaofeima = (TextView) itemView.findViewById(R.id.xiaofeima);
            mXiadanshijian = (TextView) itemView.findViewById(R.id.xiadanshijian);
            mShangpinshu = (TextView) itemView.findViewById(R.id.shangpinshu);
            mShifukuan = (TextView) itemView.findViewById(R.id.shifukuan);
            //原实付款
            yuanfukuan = itemView.findViewById(R.id.yuanfukuan);
            // The strike-through flag is added once per holder, so the original total always
            // appears crossed out whenever it is visible.
            TextPaint paint = yuanfukuan.getPaint();
            paint.setFlags(paint.getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_cai);
        }
    }
}
