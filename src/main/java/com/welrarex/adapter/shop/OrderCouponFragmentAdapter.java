/*
 * Binds coupon rows. The coupon's type id decides the price wording, the usage hint and whether a
 * goods or category restriction panel can be expanded, and its use_identity decides the title
 * text. The expanded state lives in each coupon bean's seletor flag, so tapping the arrow flips
 * that flag and rebinds the list. When built with tag 1 the adapter works as a picker, marking the
 * coupon whose list id matches the given coupon id; otherwise it shows the use images. A tap on a
 * row goes to the OnMyClickListener set by the caller.
 */
package com.welrarex.adapter.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.shop.TextStyleUtils;

/**
 * 功能：商城-优惠券-适配器
 */
public class OrderCouponFragmentAdapter extends RecycleViewAdapter {
    /**
     * The mode tag is fixed at construction; only the value 1 switches rows to picker mode.
     */
    private final String mTag;
    /**
     * The list id of the currently chosen coupon, compared as a string. Null or empty means no row
     * is marked as selected.
     */
    private String mCouponId;

    public OrderCouponFragmentAdapter(String tag, String couponId) {
        mTag = tag;
        mCouponId = couponId;
    }

    @Override
    public void onBindData(int position, ItemViewHolder itemViewHolder) {
        // Each item must be a ShopCouponList.CouponDataBean, because it is cast without a check.
        final ShopCouponList.CouponDataBean couponDataBean = (ShopCouponList.CouponDataBean) getItem(position);
        TextView tv_coupon_price = (TextView) itemViewHolder.findViewById(R.id.tv_coupon_price);
        TextView tv_coupon_hint = (TextView) itemViewHolder.findViewById(R.id.tv_coupon_hint);
        TextView tv_coupon_time = (TextView) itemViewHolder.findViewById(R.id.tv_coupon_time);
        ImageView iv_coupon_use = (ImageView) itemViewHolder.findViewById(R.id.iv_coupon_use);
        ImageView iv_coupon_showd = (ImageView) itemViewHolder.findViewById(R.id.iv_coupon_showd);
        TextView tv_coupon_title = (TextView) itemViewHolder.findViewById(R.id.tv_coupon_title);
        ImageView img_coupon_icon= (ImageView) itemViewHolder.findViewById(R.id.img_coupon_icon);
        ImageView img_coupon_more= (ImageView) itemViewHolder.findViewById(R.id.item_coupon_img_more);
        RelativeLayout item_coupon_rel_more= (RelativeLayout) itemViewHolder.findViewById(R.id.item_coupon_rel_more);
        TextView item_coupon_tv_more= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_more);
        TextView item_coupon_tv_label_confine_goods= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_label_confine_goods);
        TextView item_coupon_tv_confine_label_category= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_confine_label_category);

        TextView item_coupon_tv_confine_category= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_confine_category);
        TextView item_coupon_tv_confine_goods= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_confine_goods);
        TextView item_coupon_tv_impose= (TextView) itemViewHolder.findViewById(R.id.item_coupon_tv_impose);
        img_coupon_icon.setVisibility(View.VISIBLE);
        tv_coupon_time.setText("有效日期:"+couponDataBean.getStart_time()+"至"+couponDataBean.getEnd_time());
        // Only type ids 1 to 4 are handled; any other id leaves the hint, price and restriction
        // views untouched.
        switch(couponDataBean.getCoupon_type_id())
        {
            // Types 1 and 2 have no restriction to expand, so the more text and arrow are hidden;
            // types 3 and 4 show them.
            case 1://满减券
                item_coupon_tv_more.setVisibility(View.GONE);
                img_coupon_more.setVisibility(View.GONE);

                tv_coupon_hint.setText("消费满"+couponDataBean.getCondition()+"可用");//介绍
                item_coupon_tv_impose.setText(couponDataBean.getLimit_category());
                // The amount is shown with a ￥ prefix, so money 10 gives ￥10, and
                // TextStyleUtils.handleHintText then styles the text.
                tv_coupon_price.setText(TextStyleUtils.handleHintText( "￥"+couponDataBean.getMoney(), 14, "#FAE1BC", 0,1, 35, "#FAE1BC"));

                break;
            case 2://会员折扣券
                item_coupon_tv_more.setVisibility(View.GONE);
                img_coupon_more.setVisibility(View.GONE);

                item_coupon_tv_impose.setText(couponDataBean.getLimit_category());

                tv_coupon_hint.setText("享受单次会员价购买");

                tv_coupon_price.setText(TextStyleUtils.handleHintText( "会员券", 20, "#FAE1BC", 0,0, 20, "#FAE1BC"));

                break;
            // Type 3 shows the goods restriction labels and hides the category ones; type 4 below
            // does the reverse. Both put limit_category into the visible restriction text and into
            // the impose text.
            case 3://限品类或商品券
                item_coupon_tv_more.setVisibility(View.VISIBLE);
                img_coupon_more.setVisibility(View.VISIBLE);
                item_coupon_tv_label_confine_goods.setVisibility(View.VISIBLE);//限定商品
                item_coupon_tv_confine_goods.setVisibility(View.VISIBLE);
                item_coupon_tv_confine_category.setVisibility(View.GONE);//限定分类
                item_coupon_tv_confine_label_category.setVisibility(View.GONE);
                item_coupon_tv_confine_goods.setText(couponDataBean.getLimit_category());
                item_coupon_tv_impose.setText(couponDataBean.getLimit_category());
                tv_coupon_hint.setText("消费满"+couponDataBean.getCondition()+"可用");//介绍
                tv_coupon_price.setText(TextStyleUtils.handleHintText( "￥"+couponDataBean.getMoney(), 14, "#FAE1BC", 0,1, 35, "#FAE1BC"));
                break;
            case 4://限商品分类券
                item_coupon_tv_more.setVisibility(View.VISIBLE);
                img_coupon_more.setVisibility(View.VISIBLE);
                item_coupon_tv_label_confine_goods.setVisibility(View.GONE);
                item_coupon_tv_confine_goods.setVisibility(View.GONE);
                item_coupon_tv_confine_category.setVisibility(View.VISIBLE);
                item_coupon_tv_confine_label_category.setVisibility(View.VISIBLE);
                item_coupon_tv_confine_category.setText(couponDataBean.getLimit_category());
                item_coupon_tv_impose.setText(couponDataBean.getLimit_category());
                tv_coupon_hint.setText("消费满"+couponDataBean.getCondition()+"可用");//介绍
                tv_coupon_price.setText(TextStyleUtils.handleHintText( "￥"+couponDataBean.getMoney(), 14, "#FAE1BC", 0,1, 35, "#FAE1BC"));
                break;
        }

        // The expanded state is reapplied from the bean on every bind, so it survives row
        // recycling. The arrow is animated to 180 degrees when open and back to 0 when closed.
        if(couponDataBean.isSeletor())
        {//开
            img_coupon_more.animate().rotation(180);
            item_coupon_rel_more.setVisibility(View.VISIBLE);
        }else
        {//关
            img_coupon_more.animate().rotation(0);
            item_coupon_rel_more.setVisibility(View.GONE);
        }
        //使用范围
        int use_identity=couponDataBean.getUse_identity();
        //1.会员使用,2noVip单独使用 3通用
        switch(use_identity)
        {
            case 1://会员使用
                tv_coupon_title.setText(TextStyleUtils.handleHintText( "小巴扎商城 \n 仅限 会员使用", 14, "#FAE1BC", 0,5, 12, "#9D9D9D"));

                break;
            case 2://noVip单独使用
                tv_coupon_title.setText(TextStyleUtils.handleHintText( "小巴扎商城 \n 仅限 非会员使用", 14, "#FAE1BC", 0,5, 12, "#9D9D9D"));

                break;
            case 3://通用
                tv_coupon_title.setText(TextStyleUtils.handleHintText( "小巴扎商城 \n 会员 非会员使用", 14, "#FAE1BC", 0,5, 12, "#9D9D9D"));
                break;
        }




        // If no listener has been set, tapping a coupon does nothing.
        itemViewHolder.findViewById(R.id.cv_root).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.userSelectCoupon(couponDataBean);
            }
        });


        // Flips the bean's expanded flag, then rebinds every row through notifyDataSetChanged so
        // the block above redraws the arrow and panel from the new flag.
        img_coupon_more.setOnClickListener(v-> {
                    if(couponDataBean.isSeletor())
                    {
                        couponDataBean.setSeletor(false);
                    }else
                    {
                        couponDataBean.setSeletor(true);

                    }
                    notifyDataSetChanged();
                }
        );
        if ("1".equals(mTag)) {
            iv_coupon_use.setVisibility(View.GONE);
            iv_coupon_showd.setVisibility(View.GONE);
            //与当前优惠券id一致的条目显示为选中
            if (!TextUtils.isEmpty(mCouponId) && mCouponId.equals(String.valueOf(couponDataBean.getCoupon_list_id()))) {
                img_coupon_icon.setImageResource(R.drawable.img_shop_mall_selected);
            } else {
                img_coupon_icon.setImageResource(R.drawable.img_shop_mall_unchecked);
            }

        } else {
            // Outside picker mode the selection icon stays visible, but its image is not set here.
            iv_coupon_use.setVisibility(View.VISIBLE);
            iv_coupon_showd.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_coupon;
    }
    //1.点击条目事件
    private OnMyClickListener mListener;
    /**
     * Callback for a tapped coupon row; it receives the bound bean itself.
     */
    public interface OnMyClickListener {
        void userSelectCoupon(ShopCouponList.CouponDataBean couponDataBean);
    }

    public void setOnMyClickListener(OnMyClickListener myListener) {
        mListener = myListener;
    }
}
