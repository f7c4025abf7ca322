/*
 * Lists goods with image, name, sale price and member price, grouped under letter headers. For
 * each row, convert takes the section from the first character of the row's letters field. It
 * shows the header only when the row is the first one in mData with that letter, found by
 * getPositionForSection scanning from the top. updateList swaps the backing list and redraws, so
 * both lookups then read the new list. Headers appear once per group only when rows sharing a
 * first letter sit together.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;

import com.welrarex.R;
import com.welrarex.activity.machine.view.RoundImageView;
import com.welrarex.model.machine.QueryGoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QueryGoodsAdapter extends BaseQuickAdapter<QueryGoodsBean, BaseViewHolder> {

    /**
     * Context used for the Glide image loads in convert.
     */
    private Context context;
    public QueryGoodsAdapter(@Nullable List<QueryGoodsBean> data,Context context) {
        super(R.layout.item_query_goods, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, QueryGoodsBean item) {
     try {
         RoundImageView imageView = helper.getView(R.id.iv_query_goods);
         Glide.with(context).load(item.getGoodsImage()).error(R.drawable.img_shop_banner_default).into(imageView);
         helper.setText(R.id.tv_item_query_goods_name,item.getGoodsName());
         // A null price shows 0 yuan rather than the text null.
         if (item.getGoodsOriginal() != null) {
             helper.setText(R.id.tv_item_query_goods_sale, "售价:"+item.getGoodsOriginal()+"元");
         } else {
             helper.setText(R.id.tv_item_query_goods_sale, "售价:0元");
         }
         if (item.getMemberPrice() != null) {
             helper.setText(R.id.tv_item_query_goods_member, "会员价:"+item.getMemberPrice()+"元");
         } else {
             helper.setText(R.id.tv_item_query_goods_member, "会员价:0元");
         }
         // Example: with letters A, A, B, row 1 has section 'A' and the first 'A' row is 0, so row
         // 1 hides the tag while rows 0 and 2 show it.
         int itemPosition = helper.getPosition();
         int section = getSectionForPosition(itemPosition);
         int position = getPositionForSection(section);
         if (itemPosition == position) {
             helper.setVisible(R.id.tag, true);
             helper.setText(R.id.tag, item.getLetters());
         } else {
             helper.setGone(R.id.tag, false);
         }
     }catch (Exception e){

     }
    }

    /**
     * 获取索引的相对应的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan over every row on each call. It returns the first row whose upper-cased
        // first letter equals the section's char code, or -1 when none does.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            // Because the section itself is not upper-cased, a lowercase first letter never
            // matches here, and such a row shows no header.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据位置获取索引
     */
    public int getSectionForPosition(int position) {
        // Returns the char value of the first character as is; an empty letters string makes
        // charAt throw.
        String sortStr = mData.get(position).getLetters();
        return sortStr.charAt(0);
    }
    public void updateList(List<QueryGoodsBean> list) {
        // Assigns the caller's list reference directly, so later changes the caller makes to that
        // list show here.
        this.mData = list;
        notifyDataSetChanged();
    }


}
