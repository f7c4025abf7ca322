/*
 * Fills the detailed goods row that OrderRecyclerViewAdapterOne uses when an order has exactly one
 * goods line. Each row shows the image through GlideUtils, the name with commas turned into line
 * breaks, an optional sub-names line, and the struck-through original unit price next to the paid
 * unit price and quantity. Unit prices are derived by dividing the line totals by the quantity.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.view.RoundHeaderImageView;

import java.util.List;

public class OrderRecyclerViewAdapterTwo extends RecyclerView.Adapter<OrderRecyclerViewAdapterTwo.MyViewHolder> {
    private Context context;
    private List<OrderListModel.GoodsListsBean> mgoodsLists;

    public OrderRecyclerViewAdapterTwo(Context context, List<OrderListModel.GoodsListsBean> goodsLists) {
        this.context = context;
        this.mgoodsLists = goodsLists;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.orderlist_item_item, parent, false);
        return new MyViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String imgUrl = mgoodsLists.get(position).getImgUrl();
        GlideUtils.loadAvatarImage(imgUrl,context,holder.mZhanshi);
        String goodsName = mgoodsLists.get(position).getGoodsName();
        // Each comma starts a new line, so "A,B" is shown on two lines.
        String replace = goodsName.replace(",","\n");
        holder.mTaocanming.setText(replace);
        String   goodsNames=  mgoodsLists.get(position).getGoodsNames();
        // An empty string hides the sub-names line. A null value throws on equals.
        if(goodsNames.equals("")){
            holder.caipinyang.setVisibility(View.GONE);
        }else{
            holder.caipinyang.setText(goodsNames);
        }

        // The price fields are totals for the whole line and are parsed as doubles; a non-numeric
        // string throws NumberFormatException.
        String orgPrice = mgoodsLists.get(position).getOrgPrice();
        double orgPrices = Double.parseDouble(orgPrice);

        String payAmount = mgoodsLists.get(position).getPayAmount();
        double payAmounts = Double.parseDouble(payAmount);

        String goodesNum = mgoodsLists.get(position).getGoodesNum();
        double goodesNums = Double.parseDouble(goodesNum);

        // Unit price is total divided by quantity. Totals "30" and "24" with quantity "2" show
        // "￥15.0" and "￥12.0", since double concatenation keeps the decimal. A quantity of "0"
        // yields Infinity or NaN instead of an exception.
        holder.mJiuqian.setText("￥"+(orgPrices/goodesNums));
        holder.mXianqian.setText("￥"+(payAmounts/goodesNums));
        // The raw quantity string is shown, not the parsed double, so "2" stays "×2".
        holder.mShuliang.setText("×"+goodesNum);

    }
    @Override
    public int getItemCount() {
        return mgoodsLists != null ? mgoodsLists.size() : 0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundHeaderImageView mZhanshi;
        private TextView mTaocanming;
        private TextView mXianqian;
        private TextView mShuliang;
        private TextView mJiuqian;
        private final TextView caipinyang;
        public MyViewHolder(View itemView) {
            super(itemView);
            mZhanshi = (RoundHeaderImageView) itemView.findViewById(R.id.zhanshi);
            mTaocanming = (TextView) itemView.findViewById(R.id.taocanming);
            mXianqian = (TextView) itemView.findViewById(R.id.xianqian);
            mShuliang = (TextView) itemView.findViewById(R.id.shuliang);
            mJiuqian = (TextView) itemView.findViewById(R.id.jiuqian);
            //原价
            TextPaint paint = mJiuqian.getPaint();
            paint.setFlags(paint.getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            caipinyang = itemView.findViewById(R.id.caipinyang);

        }
    }
}
