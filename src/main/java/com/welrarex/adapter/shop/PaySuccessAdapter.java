/*
 * Shows recommended goods after payment in a single card layout: name, image, original price,
 * member price and points. A click on a card is passed to a listener as the goods id. The caller
 * supplies the list with setList and the listener with setOnMyItemClickListener. When finished,
 * the caller calls destoryOperate, which drops the listener, activity and list so that the adapter
 * then reports no rows.
 */
package com.welrarex.adapter.shop;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.RecommendGoodsListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.TextStyleUtils;

import java.util.List;

public class PaySuccessAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //布局 c条目
    private final int CONTENT_LAYOUT_C = 1;
    //textsize
    private final int textsize = 13;
    private final int step = 3;
    private List<RecommendGoodsListModel.GoodsItem> mLists;
    private Activity mActivity;
    private int hasOrder=0;

    public void setHasOrder(int hasOrder) {
        this.hasOrder = hasOrder;
    }

    public PaySuccessAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the single C layout, so onCreateViewHolder always builds a
        // ContentViewHolder_C.
        return CONTENT_LAYOUT_C;
    }

    /**
     * 1.getItemCount
     */
    @Override
    public int getItemCount() {
        // A null list, whether before setList or after destoryOperate, counts as empty.
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder_C(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_c, parent, false));
    }


    /**
     * 3.onBindViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // With only one view type this check always passes; it guards the cast to
            // ContentViewHolder_C.
            if (holder instanceof ContentViewHolder_C) {
                setData_C(((ContentViewHolder_C) holder), position);


            }
    }
    /**
     * 4.1基础布局设置
     */
    private void setBaseLayoutData( ContentViewHolder  holder, int position) {
        //基础条目要设置的内容
        holder.tv_name.setText(mLists.get(position).getGoods_name());

        GlideUtils.loadImage_shop(mLists.get(position).getOriginal_img(), mActivity, holder.iv_icon);

        // The lambda looks up mLists by the bound position at tap time, so the list must still
        // hold that index when the card is tapped. A null listener makes the tap do nothing.
        holder.rl_root.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.gotoGoodsInfo(mLists.get(position).getGoods_id());
            }
        });
    }
    /**
     * 4.3商品流 普通条目c
     */
    private void setData_C(ContentViewHolder_C holder, int position) {

        setBaseLayoutData(holder, position);

        // Each price text is built with a label prefix, for example a shop_price of 99 gives
        // 原价：¥99, and is then passed to TextStyleUtils.handleHintText for styling.
        SpannableString goodsPrice = TextStyleUtils.handleHintText( "原价：¥"+mLists.get(position).getShop_price(), 13, "#666666", 0,4, 16, "#666666");
        holder.tv_price.setText(goodsPrice);

        SpannableString membershipPrice = TextStyleUtils.handleHintText( "会员价: ¥"+mLists.get(position).getMember_goods_price(), 13, "#ff4444", 0,6, 16, "#ff4444");
        holder.tv_member_price.setText(membershipPrice);

        SpannableString returnIntegral = TextStyleUtils.handleHintText( "积分:"+mLists.get(position).getGoods_integral(), 13, "#666666", 0,3, 16, "#ff4444");
        holder.tv_return_integral.setText(returnIntegral);

        // The first-order points row is hidden for every card in this adapter.
        holder.ll_first_return_integral.setVisibility(View.GONE);
    }

    //条目
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        //标题
        final TextView tv_name;
        //根局
        final RelativeLayout rl_root;
        //图片
        final ImageView iv_icon;
        //原价
        final TextView tv_price;


        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);

        }

    }
    /**
     * Adds the member price, points and first-order points views to the base card views.
     */
    static class ContentViewHolder_C extends ContentViewHolder {
        //会员价
        final TextView tv_member_price;
        //返还积分
        final TextView tv_return_integral;
        //首单返还积分
        final TextView tv_first_return_integral;

        final LinearLayout ll_first_return_integral;

        public ContentViewHolder_C(View itemView) {
            super(itemView);
            tv_member_price = (TextView) itemView.findViewById(R.id.tv_member_price);
            tv_return_integral = (TextView) itemView.findViewById(R.id.tv_return_integral);
            tv_first_return_integral = (TextView) itemView.findViewById(R.id.tv_first_return_integral);
            ll_first_return_integral  = (LinearLayout) itemView.findViewById(R.id.ll_first_return_integral);
        }

    }
    /**
     * Stores the caller's list by reference without notifying the RecyclerView, so the caller must
     * call a notify method after setting it.
     */
    public void setList(List<RecommendGoodsListModel.GoodsItem> mLists) {
        this.mLists = mLists;
    }







    /**
     * MyItemClickListener 点击条目 接口
     */
    private MyItemClickListener mListener;

    public interface MyItemClickListener {

        void gotoGoodsInfo(String goods_id);

    }

    public void setOnMyItemClickListener(MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;

    }
    /**
     * 5.摧毁操作
     */
    public void destoryOperate() {
        mListener = null;
        mActivity = null;
        if (mLists != null) {
            // clear empties the very list that was passed to setList, so the caller's own
            // reference to that list is emptied too.
            mLists.clear();
        }
        mLists = null;

    }
}
