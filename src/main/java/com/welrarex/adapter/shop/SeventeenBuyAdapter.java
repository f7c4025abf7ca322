/*
 * Renders a category goods feed from one flat list. Each entry is a category header, a horizontal
 * strip of recommended goods or a single goods card, chosen by its isTitle and isRecommand flags.
 * Goods cards show name, image, original price, optional member price and rebate as styled spans,
 * and send taps on the card and its share button to a MyItemClickListener. Recommended strips nest
 * a ChildRecommandAdapter that draws the same kind of card at a smaller text size, using the
 * listener that was set when the strip was bound. setList supplies the data, and destoryOperate
 * drops the listener, context and list.
 */
package com.welrarex.adapter.shop;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.TextStyleUtils;

import java.util.List;

public class SeventeenBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base text size passed to the span helper; textsize + step = 16 is the second size for each
     * span. Recommended strips pass 11 and 2 instead, giving 11 and 13.
     */
    private final int textsize = 13;
    private final int step = 3;
    private Context context;
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mLists;
    /**
     * View type ids; unknown types fall back to the card layout in both create and bind.
     */
    private final int TITLE_LAYOUTY = 0;
    private final int CONTENT_LAYOUT = 1;
    private final int RECOMMAND_GOODS_LAYOUT = 2;

    /**
     * Handed to each ChildRecommandAdapter when its strip is bound; a later change reaches a strip
     * only when that row is bound again.
     */
    private MyItemClickListener mListener;

    public SeventeenBuyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseHolder = null;
        switch (viewType) {
            case TITLE_LAYOUTY:
                baseHolder = new TitleViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_shop_mallclass_header, parent, false));
                break;
            case CONTENT_LAYOUT:
                baseHolder = new ContentViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_b, parent, false));
                break;
            case RECOMMAND_GOODS_LAYOUT:
                baseHolder = new RecommandGoodsViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_recommand, parent, false));
                break;
            // Fallback for type ids outside the three constants, matching the default branch of
            // onBindViewHolder.
            default:
                baseHolder = new ContentViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_b, parent, false));
                break;
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TITLE_LAYOUTY:
                // The instanceof guards keep bind from casting a holder of another type; a
                // mismatched holder is left unbound.
                if (holder instanceof TitleViewHolder) {
                    setTitleData((TitleViewHolder) holder, position);
                }
                break;
            case CONTENT_LAYOUT:
                if (holder instanceof ContentViewHolder) {
                    setDataContent((ContentViewHolder) holder, position);
                }
                break;
            case RECOMMAND_GOODS_LAYOUT:
                if (holder instanceof RecommandGoodsViewHolder) {
                    setDataRecommand((RecommandGoodsViewHolder) holder, position);
                }
                break;
            default:
                if (holder instanceof ContentViewHolder) {
                    setDataContent((ContentViewHolder) holder, position);
                }
                break;
        }
    }

    private void setDataRecommand(RecommandGoodsViewHolder holder, int position) {
        // A new layout manager and child adapter are built on every bind, so a reused strip always
        // shows this entry's getRecommandGoodsLists() and the listener current at bind time.
        LinearLayoutManager layoutManagerLeft = new LinearLayoutManager(LSApplication.getInstance());
        layoutManagerLeft.setOrientation(RecyclerView.HORIZONTAL);
        holder.rlv_recommand.setLayoutManager(layoutManagerLeft);
        holder.rlv_recommand.setHasFixedSize(true);
        // Passes 11 and 2 as text size and step, smaller than the 13 and 3 used for main cards.
        ChildRecommandAdapter recommandAdapter = new ChildRecommandAdapter(context, mLists.get(position).getRecommandGoodsLists(), 11, 2, mListener);
        holder.rlv_recommand.setAdapter(recommandAdapter);
    }

    private void setDataContent(ContentViewHolder holder, int position) {
        final HomePageCateModel.CateGoodsListBean.GoodsListBean goodsListBean = mLists.get(position);
        holder.tv_name.setText(goodsListBean.getGoods_name());
        GlideUtils.loadImage_shop(goodsListBean.getOriginal_img(), context, holder.iv_icon);
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详细界面
                if (mListener != null) {
                    mListener.gotoGoodsInfo(goodsListBean.getGoods_id());
                }
            }
        });

        // The range 0..5 passed below covers the five-character label 原  价： (two spaces inside)
        // and leaves the ¥ and amount outside it; the sizes given are 13 and 13 + 3 = 16.
        String priceText = "原  价：" + "¥" + goodsListBean.getShop_price();
        SpannableString spStr = TextStyleUtils.handleHintText(priceText, textsize,
                "#666666", 0, 5, textsize + step, "#666666");
        holder.tv_price.setText(spStr);

        // TextUtils.equals treats null as unequal to "0", so only an explicit "0" hides the member
        // price. INVISIBLE keeps the view's space, and both branches set visibility so the result
        // does not depend on the holder's earlier state.
        if (TextUtils.equals("0", mLists.get(position).getIs_vip_goods())) {
            holder.tv_member_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_member_price.setVisibility(View.VISIBLE);
            // The range 0..6 spans the five characters 会员价: plus the ¥ sign.
            String memberPriceText = "会员价: " + "¥" + goodsListBean.getMember_goods_price();
            SpannableString spStrMember = TextStyleUtils.handleHintText(memberPriceText, textsize,
                    "#ff4444", 0, 6, textsize + step, "#ff4444");
            holder.tv_member_price.setText(spStrMember);
        }

        // The range 0..2 covers just the word 返利; the rebate percent and amount follow it.
        String rebateText = "返利 " + goodsListBean.getMin_rebate() + "% " + "¥" + goodsListBean.getMin_rebate_prcie();
        SpannableString spStrrebate = TextStyleUtils.handleHintText(rebateText, textsize,
                "#ffffff", 0, 2, textsize + step, "#ffffff");
        holder.tv_rebate.setText(spStrrebate);

        holder.tv_btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when the entry has no share data.
                if (mListener != null && goodsListBean.getShare_data() != null) {
                    mListener.shareGoodsOperate(goodsListBean.getShare_data());
                }
            }
        });
    }

    private void setTitleData(TitleViewHolder holder, int position) {
        // The header text is the category name framed by dashes on both sides.
        holder.tvTitle.setText("——" + mLists.get(position).getFirst_level_cate_name() + "——");
    }

    @Override
    public int getItemViewType(int position) {
        // Title is checked before recommend, so an entry flagged as both is drawn as a header.
        if (mLists.get(position).isTitle()) {
            return TITLE_LAYOUTY;
        }
        if (mLists.get(position).isRecommand()) {
            return RECOMMAND_GOODS_LAYOUT;
        }
        return CONTENT_LAYOUT;
    }

    @Override
    public int getItemCount() {
        // A null list, including after destoryOperate, gives zero rows, so the lookups that index
        // mLists are not reached.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Keeps the caller's list object itself, so destoryOperate's clear() also empties that list.
     */
    public void setList(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> lists) {
        this.mLists = lists;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Also used by ChildRecommandAdapter with its own layout, so both layouts need all seven view
     * ids looked up here for the binders' setText calls.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_rebate;
        final TextView tv_member_price;
        final TextView tv_btn_share;
        final TextView tv_name;
        final RelativeLayout rl_root;
        final ImageView iv_icon;
        final TextView tv_price;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_rebate = itemView.findViewById(R.id.tv_rebate);
            tv_member_price = itemView.findViewById(R.id.tv_member_price);
            tv_btn_share = itemView.findViewById(R.id.tv_btn_share);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_root = itemView.findViewById(R.id.rl_root);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    static class RecommandGoodsViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView rlv_recommand;

        public RecommandGoodsViewHolder(View itemView) {
            super(itemView);
            rlv_recommand = (RecyclerView) itemView.findViewById(R.id.rlv_recommand);
        }
    }

    /**
     * Static, so it holds no outer reference. It receives its context, list, sizes and listener
     * once at construction and does not see later changes to the outer adapter's fields.
     */
    private static class ChildRecommandAdapter extends RecyclerView.Adapter {
        private final Context mActivity;
        private final List<HomePageCateModel.CateGoodsListBean.GoodsListBean> recommandGoodsLists;
        private final int textSize;
        private final int step;
        private final MyItemClickListener mListener;

        public ChildRecommandAdapter(Context mActivity, List<HomePageCateModel.CateGoodsListBean.GoodsListBean> recommandGoodsLists, int textSize, int step, MyItemClickListener mListener) {
            this.mActivity = mActivity;
            this.recommandGoodsLists = recommandGoodsLists;
            this.textSize = textSize;
            this.step = step;
            this.mListener = mListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the recommended-goods layout, bound through the outer
            // ContentViewHolder.
            return new ContentViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_recommand_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            setDataContent((ContentViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return recommandGoodsLists == null ? 0 : recommandGoodsLists.size();
        }

        /**
         * Unlike the main card, the member price is always shown. The click handlers index the
         * list with the captured position when the tap happens.
         */
        private void setDataContent(ContentViewHolder holder, final int position) {
            holder.tv_name.setText(recommandGoodsLists.get(position).getGoods_name());
            GlideUtils.loadImage_shop(recommandGoodsLists.get(position).getOriginal_img(), mActivity, holder.iv_icon);
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到商品详细界面
                    if (mListener != null) {
                        mListener.gotoGoodsInfo(recommandGoodsLists.get(position).getGoods_id());
                    }
                }
            });

            // The range 0..4 covers 原价： and the ¥ sign; with the values passed in, the sizes are
            // 11 and 13.
            String priceText = "原价：" + "¥" + recommandGoodsLists.get(position).getShop_price();
            SpannableString spStr = TextStyleUtils.handleHintText(priceText, textSize,
                    "#666666", 0, 4, textSize + step, "#666666");
            holder.tv_price.setText(spStr);

            String memberPriceText = "会员价: " + "¥" + recommandGoodsLists.get(position).getMember_goods_price();
            SpannableString spStrMember = TextStyleUtils.handleHintText(memberPriceText, textSize,
                    "#ff4444", 0, 6, textSize + step, "#ff4444");
            holder.tv_member_price.setText(spStrMember);

            String rebateText = "返利 " + recommandGoodsLists.get(position).getMin_rebate() + "% " + "¥" + recommandGoodsLists.get(position).getMin_rebate_prcie();
            SpannableString spStrrebate = TextStyleUtils.handleHintText(rebateText, textSize,
                    "#ffffff", 0, 2, textSize + step, "#ffffff");
            holder.tv_rebate.setText(spStrrebate);

            holder.tv_btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && recommandGoodsLists.get(position).getShare_data() != null) {
                        mListener.shareGoodsOperate(recommandGoodsLists.get(position).getShare_data());
                    }
                }
            });
        }
    }

    public void setOnMyItemClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks that open a goods detail page by id and share an entry's share data.
     */
    public interface MyItemClickListener {
        void gotoGoodsInfo(String goodsId);

        void shareGoodsOperate(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean recommendContent);
    }

    /**
     * After this, getItemCount returns 0 and already bound views find no listener on click; the
     * list given to setList is emptied as well.
     */
    public void destoryOperate() {
        this.mListener = null;
        this.context = null;
        if (mLists != null) {
            mLists.clear();
        }
        this.mLists = null;
    }
}
