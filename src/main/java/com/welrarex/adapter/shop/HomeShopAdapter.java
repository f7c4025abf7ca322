/*
 * Feeds a shop goods list into a RecyclerView and turns each goods entry into either a category
 * header row or one of three content row layouts. getItemViewType picks the layout: a row flagged
 * as title always gets the header; otherwise the identity type string selects layout A for "3", B
 * for "2" and C for anything else. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder routes to one setData method. Each content setData method first calls
 * setBaseLayoutData for the shared name, image and tap wiring. setList supplies the list and
 * identity type, taps go to a MyItemClickListener, and destoryOperate drops this state.
 */
package com.welrarex.adapter.shop;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.shop.TextStyleUtils;

import java.util.List;

public class HomeShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to GlideUtils as the image-loading context; destoryOperate sets it to null.
     */
    private Activity mActivity;
    /**
     * Rows shown by the adapter, held by reference as given to setList; null until then, which
     * getItemCount reports as zero rows.
     */
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mLists;
    private MyItemClickListener mListener;
    /**
     * Chooses the content layout for every non-title row; it must be non-null by then, because a
     * Java switch on a null String throws NullPointerException.
     */
    private String mIdentityType;

    /**
     * View type ids returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder, so all four must stay distinct.
     */
    private final int TITLE_LAYOUTY = 0;
    private final int CONTENT_LAYOUT_C = 1;
    private final int CONTENT_LAYOUT_B = 2;
    private final int CONTENT_LAYOUT_A = 3;

    private final int textsize = 13;
    private final int step = 3;

    public HomeShopAdapter(Activity activity, String identityType) {
        mActivity = activity;
        mIdentityType = identityType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_LAYOUTY:
                // Inflates with the application context rather than the activity, and with
                // attachToRoot false because RecyclerView attaches item views itself.
                return new TitleViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_shop_mallclass_header, parent, false));
            case CONTENT_LAYOUT_B:
                return new ContentViewHolder_B(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_b, parent, false));
            case CONTENT_LAYOUT_A:
                return new ContentViewHolder_A(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_a, parent, false));
            // Type 1 and any unknown type both fall through to layout C, so creation always
            // returns a holder.
            case CONTENT_LAYOUT_C:
            default:
                return new ContentViewHolder_C(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_c, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position; the instanceof checks leave a holder of an
        // unexpected class unbound instead of throwing ClassCastException.
        switch (getItemViewType(position)) {
            case TITLE_LAYOUTY:
                if (holder instanceof TitleViewHolder) {
                    setTitleData((TitleViewHolder) holder, position);
                }
                break;
            case CONTENT_LAYOUT_B:
                if (holder instanceof ContentViewHolder_B) {
                    setData_B((ContentViewHolder_B) holder, position);
                }
                break;
            case CONTENT_LAYOUT_A:
                if (holder instanceof ContentViewHolder_A) {
                    setData_A((ContentViewHolder_A) holder, position);
                }
                break;

            case CONTENT_LAYOUT_C:
            default:
                if (holder instanceof ContentViewHolder_C) {
                    setData_C((ContentViewHolder_C) holder, position);
                }
                break;
        }
    }

    /**
     * gotoGoodsInfo is fired by a tap on a content row's root, and shareGoodsOperate by the share
     * button in layouts A and B.
     */
    public interface MyItemClickListener {

        void gotoGoodsInfo(String goodsId);

        void shareGoodsOperate(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean);
    }

    public void setOnMyItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shared by layouts A, B and C. The tap listener is replaced on every bind, so a recycled
     * holder never keeps the previous row's listener.
     */
    private void setBaseLayoutData(final ContentViewHolder holder, final int position) {
        //名称
        holder.tv_name.setText(mLists.get(position).getGoods_name());
        //图标
        GlideUtils.loadImage_shop(mLists.get(position).getOriginal_img(), mActivity, holder.iv_icon);

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnMyItemClickListener or after destoryOperate do nothing.
                if (mListener != null) {
                    // Uses the position captured at bind time but reads the list at tap time.
                    mListener.gotoGoodsInfo(mLists.get(position).getGoods_id());
                }
            }
        });
    }

    /**
     * Layout A shows every price component as plain text without spans, each value concatenated as
     * returned, with a percent figure after most of them.
     */
    private void setData_A(final ContentViewHolder_A holder, final int position) {
        setBaseLayoutData(holder, position);

        //原价
        holder.tv_price.setText("原价: ¥" + mLists.get(position).getShop_price());
        //其他
        holder.tv_other.setText("其他: " + mLists.get(position).getOther_price() + " " + mLists.get(position).getOther_price_percent() + "%");
        //班长
        holder.tv_class_price.setText("班长: " + mLists.get(position).getClass_price() + " " + mLists.get(position).getClass_price_percent() + "%");
        //会员价
        holder.tv_member_price.setText("会员价: ¥" + mLists.get(position).getMember_goods_price());
        //返利
        holder.tv_rebate.setText("返利: ¥" + mLists.get(position).getReturn_rebate() + " " + mLists.get(position).getReturn_rebate_percent() + "%");
        //成本
        holder.tv_cost_price.setText("成本: ¥" + mLists.get(position).getCost_price() + " " + mLists.get(position).getCost_price_percent() + "%");
        //返回积分
        holder.tv_return_integral.setText("积分: " + mLists.get(position).getGoods_integral() + " " + mLists.get(position).getGoods_integral_percent() + "%");

        //分享
        holder.tv_btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share callback fires only when the row carries share data.
                if (mListener != null && mLists.get(position).getShare_data() != null) {
                    mListener.shareGoodsOperate(mLists.get(position).getShare_data());
                }
            }
        });

        //设置排名
        if (position <= step) {
            holder.tv_ranking.setVisibility(View.GONE);
            holder.tv_ranking.setText(String.valueOf(position));
        } else {
            holder.tv_ranking.setVisibility(View.GONE);
        }
    }

    /**
     * @param holder
     * @param position
     */
    private void setData_B(final ContentViewHolder_B holder, final int position) {
        // Layout B styles each label with TextStyleUtils, showing member price and minimum rebate
        // alongside the shop price.
        setBaseLayoutData(holder, position);
        //原价
        SpannableString ssString = TextStyleUtils.handleHintText("原价：¥" + mLists.get(position).getShop_price(), 13,
                "#666666", 0, 4, 16, "#666666");
        // The 0 and 4 passed above match the length of the four-character label before the price,
        // and the same pattern holds for every handleHintText call here.
        holder.tv_price.setText(ssString);
        //如果会员价小于等于0,不显示会员价
        if (Double.valueOf(mLists.get(position).getMember_goods_price()) <= 0) {
            // Reached when the parsed member price is 0 or below, for example "0.00".
            // Double.valueOf throws on a null or non-numeric string, so the price must parse. GONE
            // collapses the view's space.
            holder.tv_member_price.setVisibility(View.GONE);
        } else {
            //会员价
            holder.tv_member_price.setVisibility(View.VISIBLE);
            // Here 0 and 6 match the six-character member price label, including its space and
            // currency sign.
            SpannableString ssString_member = TextStyleUtils.handleHintText("会员价: ¥" + mLists.get(position).getMember_goods_price(), 13,
                    "#ff4444", 0, 6, 16, "#ff4444");
            holder.tv_member_price.setText(ssString_member);
        }
        //返利
        SpannableString ssString_rebate = TextStyleUtils.handleHintText("返利 " + mLists.get(position).getMin_rebate() + "% ¥" + mLists.get(position).getMin_rebate_prcie(), 13,
                "#ffffff", 0, 2, 16, "#ffffff");
        // Rebate text is the minimum rebate rate then its amount; 0 and 2 cover the two-character
        // label word.
        holder.tv_rebate.setText(ssString_rebate);

        //分享
        holder.tv_btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && mLists.get(position).getShare_data() != null) {
                    mListener.shareGoodsOperate(mLists.get(position).getShare_data());
                }
            }
        });
    }

    /**
     * 会员普通布局
     *
     * @param holder
     * @param position
     */
    private void setData_C(final ContentViewHolder_C holder, final int position) {
        // Layout C shows the shop price, member price for VIP goods, integral and an optional
        // first-order integral bonus.
        setBaseLayoutData(holder, position);
        //原价
        SpannableString ssString = TextStyleUtils.handleHintText("原价：¥" + mLists.get(position).getShop_price(), 13,
                "#666666", 0, 4, 16, "#666666");
        holder.tv_price.setText(ssString);
        //如果是 vip  0非  1是
        if (TextUtils.equals("0", mLists.get(position).getIs_vip_goods())) {//非会员
            // Only an exact "0" hides the member price; null or any other value shows it.
            // INVISIBLE keeps the view's space in the row, unlike the GONE used in layout B.
            holder.tv_member_price.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set in both branches because holders are recycled and may carry the
            // previous row's state.
            holder.tv_member_price.setVisibility(View.VISIBLE);
            SpannableString ssString_member = TextStyleUtils.handleHintText("会员价: ¥" + mLists.get(position).getMember_goods_price(), 13,
                    "#ff4444", 0, 6, 16, "#ff4444");
            holder.tv_member_price.setText(ssString_member);
        }

        //返回积分
        SpannableString ssString_integral = TextStyleUtils.handleHintText("积分：" + mLists.get(position).getGoods_integral(), 13,
                "#666666", 0, 3, 16, "#ff4444");
        // 0 and 3 match the three-character integral label.
        holder.tv_return_integral.setText(ssString_integral);
        //首单返积分
        if (mLists.get(position).getIs_first_order_return_integral() == 1) {//如果有首单返积分
            // Only the value 1 shows the bonus block; any other value hides it.
            holder.ll_first_return_integral.setVisibility(View.VISIBLE);
            holder.tv_first_return_integral.setText("返积分 " + mLists.get(position).getFirst_order_return_integral());
        } else {
            holder.ll_first_return_integral.setVisibility(View.GONE);
        }
    }

    private void setTitleData(final TitleViewHolder holder, final int position) {
        // Headers reuse the goods bean, reading its first-level category name and wrapping it in
        // dashes.
        holder.tvTitle.setText("——" + mLists.get(position).getFirst_level_cate_name() + "——");
    }

    @Override
    public int getItemViewType(int position) {
        // The title check comes before the identity switch, so header rows look the same for every
        // identity type.
        if (mLists.get(position).isTitle()) {
            return TITLE_LAYOUTY;
        }
        int viewType;
        switch (mIdentityType) {
            case "3":
                viewType = CONTENT_LAYOUT_A;
                break;
            case "2":
                viewType = CONTENT_LAYOUT_B;
                break;
            case "1":
            default:
                viewType = CONTENT_LAYOUT_C;
                break;
        }
        return viewType;
    }

    /**
     * Replaces both the list and the identity type but calls no notify method, so rows change on
     * screen only after the caller triggers one.
     */
    public void setList(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> lists, String identityType) {
        mLists = lists;
        mIdentityType = identityType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind or view-type call happens before setList.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * Package-visible static holders; MallClassificationRightAdapter also creates TitleViewHolder
     * and ContentViewHolder_C and binds through ContentViewHolder.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Views are looked up once at creation. Every content layout must contain these ids, because
     * setBaseLayoutData dereferences them.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        final TextView tv_name;
        final RelativeLayout rl_root;
        final ImageView iv_icon;
        final TextView tv_price;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_root = itemView.findViewById(R.id.rl_root);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * 会员普通布局
     */
    static class ContentViewHolder_C extends ContentViewHolder {
        final TextView tv_member_price;
        final TextView tv_return_integral;
        final TextView tv_first_return_integral;
        final LinearLayout ll_first_return_integral;

        public ContentViewHolder_C(View itemView) {
            super(itemView);
            tv_member_price = itemView.findViewById(R.id.tv_member_price);
            tv_return_integral = itemView.findViewById(R.id.tv_return_integral);
            tv_first_return_integral = itemView.findViewById(R.id.tv_first_return_integral);
            ll_first_return_integral = itemView.findViewById(R.id.ll_first_return_integral);
        }
    }

    static class ContentViewHolder_B extends ContentViewHolder {

        final TextView tv_rebate;
        final TextView tv_member_price;
        final TextView tv_btn_share;

        public ContentViewHolder_B(View itemView) {
            super(itemView);
            tv_rebate = itemView.findViewById(R.id.tv_rebate);
            tv_member_price = itemView.findViewById(R.id.tv_member_price);
            tv_btn_share = itemView.findViewById(R.id.tv_btn_share);
        }
    }

    static class ContentViewHolder_A extends ContentViewHolder {

        final TextView tv_member_price;
        final TextView tv_ranking;
        final TextView tv_cost_price;
        final TextView tv_class_price;
        final TextView tv_other;
        final TextView tv_rebate;
        final TextView tv_return_integral;
        final TextView tv_btn_share;

        public ContentViewHolder_A(View itemView) {
            super(itemView);
            tv_member_price = itemView.findViewById(R.id.tv_member_price);
            tv_ranking = itemView.findViewById(R.id.tv_ranking);
            tv_cost_price = itemView.findViewById(R.id.tv_cost_price);
            tv_class_price = itemView.findViewById(R.id.tv_class_price);
            tv_other = itemView.findViewById(R.id.tv_other);
            tv_rebate = itemView.findViewById(R.id.tv_rebate);
            tv_return_integral = itemView.findViewById(R.id.tv_return_integral);
            tv_btn_share = itemView.findViewById(R.id.tv_btn_share);
        }
    }

    /**
     * Releases the listener and activity and empties the list; getItemCount reports zero
     * afterwards.
     */
    public void destoryOperate() {
        mListener = null;
        mActivity = null;

        if (mLists != null) {
            // clear() empties the same list object passed to setList, so the caller's list is
            // emptied too.
            mLists.clear();
        }
        mLists = null;
    }
}
