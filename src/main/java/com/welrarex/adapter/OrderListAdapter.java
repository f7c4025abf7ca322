/*
 * Shows order summaries as RecyclerView rows through the RecycleViewAdapter base, which supplies
 * the row layout and the per-position item. onBindData fills in store and brand, member savings
 * and the struck-through original price, a state label, and an action button whose text follows
 * the order state. It also fills in the consumption code, dine mode, order time, totals, and a
 * nested goods list whose adapter and orientation depend on the goods count. A click on the action
 * button checks the button's current text. Adding dishes launches ShoppingCartActivity with the
 * order's identifiers, and paying hands the order to the listener set through setOnClickListener.
 * destoryOperate drops that listener and the context.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.OrderListModel;

import java.util.List;

public class OrderListAdapter extends RecycleViewAdapter {
    private OnClickListener mOnClickListener;
    private Context context;
    public OrderListAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.orderlist_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        final OrderListModel item = (OrderListModel) getItem(position);
        ImageView image_huiyuan = (ImageView) viewHolder.findViewById(R.id.image_huiyuan);
        final TextView mZhuangtai = (TextView) viewHolder.findViewById(R.id.zhuangtai);
        final TextView mJiesheng = (TextView) viewHolder.findViewById(R.id.jiesheng);
        TextView mTangchi = (TextView) viewHolder.findViewById(R.id.tangchi);
        TextView mFandian = (TextView) viewHolder.findViewById(R.id.fandian);
        TextView mDaifukuan = (TextView) viewHolder.findViewById(R.id.daifukuan);
        TextView mXiaofeima = (TextView) viewHolder.findViewById(R.id.xiaofeima);
        TextView mXiadanshijian = (TextView) viewHolder.findViewById(R.id.xiadanshijian);
        TextView mShangpinshu = (TextView) viewHolder.findViewById(R.id.shangpinshu);
        TextView mShifukuan = (TextView) viewHolder.findViewById(R.id.shifukuan);
        TextView yuanfukuan = (TextView) viewHolder.findViewById(R.id.yuanfukuan);
        // The strike-through flag is ORed into the existing paint flags, so the other flags are
        // kept.
        yuanfukuan.getPaint().setFlags(yuanfukuan.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final RecyclerView recyclerView=(RecyclerView) viewHolder.findViewById(R.id.recycler_cai);

        String shopName = item.getStoreName();//门店名称
        String brandName = item.getBrandName();//品牌名称
        mFandian.setText(brandName+"-"+shopName);
        //1.会员操作(二维码)
        String isMember = item.getIsMember();//Y是会员

        //2.优惠 会员已节省 xx元
        mJiesheng.setVisibility(View.VISIBLE);
        yuanfukuan.setVisibility(View.VISIBLE);
        // Only an exact "Y" counts as a member. Null or any other value clears the icon and hides
        // the savings and original price.
        if ("Y".equals(isMember)){
            String payAmountTotal = item.getMemberDifference();
            image_huiyuan.setImageResource(R.mipmap.huiyuan_order);
            mJiesheng.setText(" 会员已节省"+payAmountTotal+"元");
            String orgPriceTotal = item.getOrgPriceTotal();//原价
            yuanfukuan.setText("￥"+orgPriceTotal);
        }else {
            image_huiyuan.setImageDrawable(null);
            mJiesheng.setVisibility(View.GONE);
            yuanfukuan.setVisibility(View.GONE);
        }
        //3.订单状态 (未支付为点击支付)
        String orderStatus = item.getOrderState();//"0待支付 1就餐中 2已完成 3已完成 4已退单 6支付异常 7就餐中"
        // The color is reset to black and the button made visible before the branches, so a
        // recycled row that was red or hidden does not carry that into another state. A code not
        // listed here, such as "5", keeps the recycled row's texts. orderStatus must be non-null.
        mDaifukuan.setTextColor(Color.parseColor("#000000"));
        mZhuangtai.setVisibility(View.VISIBLE);
        if (orderStatus.equals("0")){//待支付（点击去支付）红色
            mDaifukuan.setText("待支付");
            mDaifukuan.setTextColor(Color.RED);
            mZhuangtai.setText("去支付");
        }else if (orderStatus.equals("1")){//就餐中（点击去加菜）
            mDaifukuan.setText("就餐中");
            mZhuangtai.setText("去加菜");
        }else if (orderStatus.equals("2")){//已完成
            mDaifukuan.setText("已完成");
            mZhuangtai.setVisibility(View.GONE);
        }else if (orderStatus.equals("3")){//已完成
            mDaifukuan.setText("已完成");
            mZhuangtai.setVisibility(View.GONE);
        }else if (orderStatus.equals("4")){//已退单
            mDaifukuan.setText("已退单");
            mZhuangtai.setVisibility(View.GONE);
        }else if (orderStatus.equals("6")){//支付异常
            mDaifukuan.setText("支付异常");
            mDaifukuan.setTextColor(Color.RED);
            mZhuangtai.setText("去支付");
        }else if (orderStatus.equals("7")){//就餐中 （点击去加菜）
            mDaifukuan.setText("就餐中");
            mZhuangtai.setText("去加菜");
        }
        //5.去支付、或去加菜
        mZhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mZhuangtai.getText().equals("去加菜")){
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    // These extra keys must match the ones ShoppingCartActivity reads in order to
                    // add dishes to the order given as orgOrderNo.
                    intent.putExtra("isAddDishOrder","Y");
                    intent.putExtra("orgOrderNo",item.getOrderCode());
                    intent.putExtra("peopleNumber",item.getTakeMealNum());
                    intent.putExtra("tableId",item.getTableId());
                    intent.putExtra("tableNum",item.getTableCode());
                    intent.putExtra("storeId",item.getStoreId());
                    context.startActivity(intent);
                }else if (mZhuangtai.getText().equals("去支付")){//去支付
                    // A pay click does nothing while no listener is registered, including after
                    // destoryOperate.
                    if (mOnClickListener!=null){
                        mOnClickListener.onClick(item);
                    }
                }
            }
        });

        //6.订单编号(消费码)
        String tradeNo = item.getTradeNo();
        mXiaofeima.setText("消费码:"+tradeNo);
        //7.堂食or外带
        String eatMode = item.getEatMode();
        // "0" means dine-in and any other value means take-away. eatMode must be non-null.
        if (eatMode.equals("0")){
            mTangchi.setText("[堂食]");
        }else {
            mTangchi.setText("[外带]");
        }
        //8.下单时间
        String createOrderTime = item.getCreateOrderTime();
        mXiadanshijian.setText("下单时间:"+createOrderTime);
        //9。实付款
        String payAmountTotal = item.getPayAmountTotal();
        mShifukuan.setText("实付款:￥"+payAmountTotal);
        //10.商品数
        String goodsNumTotal = item.getGoodsNumTotal();
        mShangpinshu.setText("共"+goodsNumTotal+"件商品 ");
        //11.菜品列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        List<OrderListModel.GoodsListsBean> mdata = item.getGoodsLists();//菜品的集合
        // Two or more goods use a horizontal list with OrderRecyclerViewAdapterThree, and exactly
        // one uses the default vertical list with OrderRecyclerViewAdapterTwo. An empty list
        // leaves the nested view's previous layout manager and adapter in place. getGoodsLists()
        // must be non-null.
        if (mdata.size()>1){
            List<OrderListModel.GoodsListsBean> data = item.getGoodsLists();//菜品的集合
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            OrderRecyclerViewAdapterThree adapter = new OrderRecyclerViewAdapterThree(context,data);
            recyclerView.setAdapter(adapter);
        }else if (mdata.size()==1){
            List<OrderListModel.GoodsListsBean> data = item.getGoodsLists();//菜品的集合
            recyclerView.setLayoutManager(linearLayoutManager);
            OrderRecyclerViewAdapterTwo adapter = new OrderRecyclerViewAdapterTwo(context,data);
            recyclerView.setAdapter(adapter);
        }
    }
    //去支付时
    public interface OnClickListener{
        void onClick(OrderListModel model);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    //释放监听和上下文
    public void destoryOperate() {
        mOnClickListener = null;
        context = null;
    }
}
