/*
 * Shows goods for a mall category as header rows and content rows in a RecyclerView, reusing
 * HomeShopAdapter's header and layout-C views and holders. getItemViewType returns the header type
 * for title entries and layout C for everything else, and onBindViewHolder routes to setTitleData
 * or setData_C. The content row swaps the shop price for a staff price when the staff flag read at
 * construction allows it. Taps go to a MyItemClickListener, and destoryOperate releases the list,
 * listener and activity.
 */
package com.welrarex.adapter.shop;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.shop.TextStyleUtils;

import java.util.List;

public class MallClassificationRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private List<MallclassificationGoodsModel> mLists;
    private MyItemClickListener mListener;
    /**
     * Read once in the constructor, so a later change to the user's staff status shows only in a
     * new adapter.
     */
    private final boolean mIsStaff;

    private final int textsize = 13;
    private final int step = 3;

    private final int TITLE_LAYOUTY = 0;
    private final int CONTENT_LAYOUT_C = 1;

    public MallClassificationRightAdapter(Activity activity) {
        mActivity = activity;
        mIsStaff = UserManager.getInstance().getIsStaff();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_LAYOUTY:
                // Both view types inflate HomeShopAdapter's layouts and holders, so those layouts
                // must keep the ids those holders look up.
                return new HomeShopAdapter.TitleViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_shop_mallclass_header, parent, false));
            case CONTENT_LAYOUT_C:
            default:
                return new HomeShopAdapter.ContentViewHolder_C(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_home_shop_content_c, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TITLE_LAYOUTY:
                if (holder instanceof HomeShopAdapter.TitleViewHolder) {
                    setTitleData((HomeShopAdapter.TitleViewHolder) holder, position);
                }
                break;
            case CONTENT_LAYOUT_C:
            default:
                if (holder instanceof HomeShopAdapter.ContentViewHolder_C) {
                    setData_C((HomeShopAdapter.ContentViewHolder_C) holder, position);
                }
                break;
        }
    }

    /**
     * Stores the list by reference without calling any notify method; the caller must refresh the
     * view.
     */
    public void setList(List<MallclassificationGoodsModel> lists) {
        mLists = lists;
    }

    private void setBaseLayoutData(final HomeShopAdapter.ContentViewHolder holder, final int position) {
        //名称
        holder.tv_name.setText(mLists.get(position).getGoods_name());
        //图标
        GlideUtils.loadImage_shop(mLists.get(position).getOriginal_img(), mActivity, holder.iv_icon);

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.gotoGoodsInfo(mLists.get(position).getGoods_id());
                }
            }
        });
    }

    private void setData_C(final HomeShopAdapter.ContentViewHolder_C holder, final int position) {
        setBaseLayoutData(holder, position);

        //员工价或原价
        if (mIsStaff && mLists.get(position).getIs_staff() == 1 && !TextUtils.isEmpty(mLists.get(position).getStaff_price())) {
            // Shown only when all three hold: the user is staff, the goods entry has is_staff
            // equal to 1, and its staff price is non-empty. 0 and 6 match the six-character staff
            // price label.
            SpannableString ssString = TextStyleUtils.handleHintText("员工价: ¥" + mLists.get(position).getStaff_price(), 13,
                    "#666666", 0, 6, 16, "#666666");
            holder.tv_price.setText(ssString);
        } else {
            // Fallback for every other case; 0 and 7 match the seven-character label, which pads
            // the text with two spaces.
            SpannableString ssString = TextStyleUtils.handleHintText("原  价: ¥" + mLists.get(position).getShop_price(), 13,
                    "#666666", 0, 7, 16, "#666666");
            holder.tv_price.setText(ssString);
        }

        //如果是 vip  0非  1是
        if (mLists.get(position).getIs_vip_goods() == 0) {//非会员
            // Here the VIP flag is an int, and only 0 hides the member price; INVISIBLE keeps its
            // space in the row.
            holder.tv_member_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_member_price.setVisibility(View.VISIBLE);
            SpannableString ssString_member = TextStyleUtils.handleHintText("会员价: ¥" + mLists.get(position).getMember_goods_price(), 13,
                    "#ff4444", 0, 6, 16, "#ff4444");
            holder.tv_member_price.setText(ssString_member);
        }

        //返回积分
        SpannableString ssString_integral = TextStyleUtils.handleHintText("积分：" + mLists.get(position).getGoods_integral(), 13,
                "#666666", 0, 3, 16, "#ff4444");
        holder.tv_return_integral.setText(ssString_integral);

    }

    private void setTitleData(final HomeShopAdapter.TitleViewHolder holder, final int position) {
        holder.tvTitle.setText("——" + mLists.get(position).getFirst_level_cate_name() + "——");
    }

    @Override
    public int getItemViewType(int position) {
        // Title entries always become header rows; all others use layout C.
        if (mLists.get(position).isTitle()) {
            return TITLE_LAYOUTY;
        }
        return CONTENT_LAYOUT_C;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before setList.
        return mLists == null ? 0 : mLists.size();
    }


    public void setOnMyItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    public interface MyItemClickListener {

        void gotoGoodsInfo(String goodsId);

        void shareGoodsOperate(GoodsInfoModel.ShareDataBean shareDataBean);
    }


    /**
     * 会员普通布局
     */
    static class ContentViewHolder_C extends HomeShopAdapter.ContentViewHolder {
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

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Drops the listener and activity; clear() empties the caller's list object as well, since it
     * is the same reference passed to setList.
     */
    public void destoryOperate() {
        mListener = null;
        mActivity = null;

        if (mLists != null) {
            mLists.clear();
        }
        mLists = null;
    }
}
