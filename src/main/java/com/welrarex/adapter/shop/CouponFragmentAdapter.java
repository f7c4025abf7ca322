/*
 * Binds coupon cards for one tab of a coupon list; the tab (unused, used or expired) is chosen at
 * construction. Each bind fills the validity dates, then sets price, condition and restriction
 * views by coupon type, the title by the allowed user group, the detail panel by the bean's
 * isSeletor flag, and the used/expired stamp by the tab. Expansion state lives in the beans, so it
 * survives view recycling.
 */
package com.welrarex.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.CouponModel;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.shop.TextStyleUtils;

public class CouponFragmentAdapter extends RecycleViewAdapter {

    /**
     * Fixed for the adapter's lifetime. Only 0, 1 and 2 have branches below; any other value just
     * logs an error each time a row binds.
     */
    private int mCurrentTableType;

    /**
     * @param currentTableType 0 未使用 1已使用 2已失效
     */
    public CouponFragmentAdapter(int currentTableType) {
        mCurrentTableType = currentTableType;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        CouponModel.CouponDataBean couponData = (CouponModel.CouponDataBean) getItem(position);
        TextView tvCouponPrice = (TextView) holder.findViewById(R.id.tv_coupon_price);
        TextView couponHint = (TextView) holder.findViewById(R.id.tv_coupon_hint);
        TextView couponTime = (TextView) holder.findViewById(R.id.tv_coupon_time);
        ImageView currentStatus = (ImageView) holder.findViewById(R.id.iv_coupon_showd);
        ImageView showImg = (ImageView) holder.findViewById(R.id.iv_coupon_use);
        TextView tvCouponTitle = (TextView) holder.findViewById(R.id.tv_coupon_title);
        ImageView imgMore = (ImageView) holder.findViewById(R.id.item_coupon_img_more);//更多
        RelativeLayout relMore = (RelativeLayout) holder.findViewById(R.id.item_coupon_rel_more);//更多内容
        TextView tvMore = (TextView) holder.findViewById(R.id.item_coupon_tv_more);//更多文字
        TextView tvConfineLabelGoods = (TextView) holder.findViewById(R.id.item_coupon_tv_label_confine_goods);//品类适用
        TextView tvConfineLabelCategory = (TextView) holder.findViewById(R.id.item_coupon_tv_confine_label_category);//品牌适用
        TextView tvConfineCategory = (TextView) holder.findViewById(R.id.item_coupon_tv_confine_category);//品牌适用先需求
        TextView tvConfineGoods = (TextView) holder.findViewById(R.id.item_coupon_tv_confine_goods);//品牌适用现需求
        TextView tvConfineImpose = (TextView) holder.findViewById(R.id.item_coupon_tv_impose);//适用条件

        //更多点击
        imgMore.setOnClickListener(new CouponFragmentAdapterClickListener(couponData));

        // Start and end times are inserted as returned, with no formatting.
        couponTime.setText(
                "有效日期:" + couponData.getStart_time() + "至" + couponData.getEnd_time());

        // Types 1, 3 and 4 show the money amount and a spend threshold; type 2 shows a fixed
        // member-coupon label instead. Only types 3 and 4 show the more arrow and text. Type 3
        // shows the goods restriction pair and hides the category pair, and type 4 does the
        // reverse. An unmatched type id leaves all these views as they were.
        switch (couponData.getCoupon_type_id()) {
            case 1://1满减类型
                //详情隐藏
                tvMore.setVisibility(View.GONE);
                imgMore.setVisibility(View.GONE);
                //适用条件显示
                tvConfineImpose.setText(couponData.getLimit_category());
                //主题
                couponHint.setText("消费满" + couponData.getCondition() + "可用");
                //金额
                tvCouponPrice.setText(
                        TextStyleUtils.handleHintText("￥" + couponData.getMoney(), 14, "#FAE1BC", 0, 1, 35, "#FAE1BC"));
                break;
            // Single-use member coupon: the price view gets a fixed label and the condition text
            // does not use getCondition.
            case 2://单次会员卡类型
                //隐藏
                tvMore.setVisibility(View.GONE);
                imgMore.setVisibility(View.GONE);
                //适用条件显示
                tvConfineImpose.setText(couponData.getLimit_category());
                //主题
                couponHint.setText("享受单次会员价购买");
                //金额
                tvCouponPrice.setText(TextStyleUtils.handleHintText("会员券", 20, "#FAE1BC", 0, 0, 20, "#FAE1BC"));
                break;
            case 3://类别返券（品牌）
                //更多显示
                tvMore.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.VISIBLE);
                //品类适用显示
                tvConfineGoods.setVisibility(View.VISIBLE);
                tvConfineLabelGoods.setVisibility(View.VISIBLE);
                //品牌适用隐藏
                tvConfineCategory.setVisibility(View.GONE);
                tvConfineLabelCategory.setVisibility(View.GONE);
                //内容
                tvConfineGoods.setText(couponData.getLimit_category());
                // The same limit_category text fills both the restriction row and the
                // usage-condition view.
                tvConfineImpose.setText(couponData.getLimit_category());
                couponHint.setText("消费满" + couponData.getCondition() + "可用");
                //金额
                tvCouponPrice.setText(
                        TextStyleUtils.handleHintText("￥" + couponData.getMoney(), 14, "#FAE1BC", 0, 1, 35, "#FAE1BC"));
                break;
            case 4:
                //更多显示
                tvMore.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.VISIBLE);
                //品类适用隐藏
                tvConfineGoods.setVisibility(View.GONE);
                tvConfineLabelGoods.setVisibility(View.GONE);
                //品牌适用显示
                tvConfineCategory.setVisibility(View.VISIBLE);
                tvConfineLabelCategory.setVisibility(View.VISIBLE);
                //内容
                tvConfineCategory.setText(couponData.getLimit_category());
                tvConfineImpose.setText(couponData.getLimit_category());
                couponHint.setText("消费满" + couponData.getCondition() + "可用");
                //金额
                tvCouponPrice.setText(
                        TextStyleUtils.handleHintText("￥" + couponData.getMoney(), 14, "#FAE1BC", 0, 1, 35, "#FAE1BC"));
                break;
        }

        // Title text depends on use_identity 1, 2 or 3. Any other value leaves the title
        // unchanged.
        switch (couponData.getUse_identity()) {
            case 1://仅限会员
                tvCouponTitle.setText(TextStyleUtils.handleHintText("小巴扎商城 \n 仅限 会员使用", 14, "#FAE1BC", 0, 5, 12,
                        "#9D9D9D"));
                break;
            case 2://仅限 非会员
                tvCouponTitle.setText(TextStyleUtils.handleHintText("小巴扎商城 \n 仅限 非会员使用", 14, "#FAE1BC", 0, 5, 12,
                        "#9D9D9D"));
                break;
            case 3://会员 +非会员
                tvCouponTitle.setText(TextStyleUtils.handleHintText("小巴扎商城 \n 会员 非会员使用", 14, "#FAE1BC", 0, 5, 12,
                        "#9D9D9D"));
                break;
            default:
                break;
        }

        //如果点击了字体隐藏 将图标还原
        if (couponData.isSeletor()) {
            // Rotation is animated from the view's current angle, so an arrow rebound after a
            // toggle turns to 180 or back to 0 rather than jumping there.
            imgMore.animate().rotation(180f);
            relMore.setVisibility(View.VISIBLE);
        } else {
            imgMore.animate().rotation(0f);
            relMore.setVisibility(View.GONE);
        }


        //判断当前界面
        switch (mCurrentTableType) {
            // Unused tab: is_use 0 with is_expire 0 gets no stamp. is_use 1 gets the used stamp
            // even if the coupon has also expired. Anything else, such as is_use 0 with is_expire
            // 1, gets the expired stamp.
            case 0:
                if (couponData.getIs_use() == 0 && couponData.getIs_expire() == 0) {//未使用
                    currentStatus.setVisibility(View.GONE);
                    showImg.setVisibility(View.GONE);
                } else if (couponData.getIs_use() == 1) {//判断是否使用
                    currentStatus.setVisibility(View.VISIBLE);
                    showImg.setVisibility(View.VISIBLE);
                    showImg.setImageResource(R.drawable.img_shop_coupon_use);
                } else {//过期
                    currentStatus.setVisibility(View.VISIBLE);
                    showImg.setVisibility(View.VISIBLE);
                    showImg.setImageResource(R.drawable.img_shop_coupon_expire);
                }
                break;
            // The used tab shows the used stamp on every row without checking the bean's flags.
            case 1:
                currentStatus.setVisibility(View.VISIBLE);
                showImg.setVisibility(View.VISIBLE);
                showImg.setImageResource(R.drawable.img_shop_coupon_use);
                break;
            // The expired tab hides the stamp only when is_expire is 0; any other value shows the
            // expired image.
            case 2:
                if (couponData.getIs_expire() == 0) {
                    currentStatus.setVisibility(View.GONE);
                    showImg.setVisibility(View.GONE);
                } else {
                    currentStatus.setVisibility(View.VISIBLE);
                    showImg.setVisibility(View.VISIBLE);
                    showImg.setImageResource(R.drawable.img_shop_coupon_expire);
                }
                break;
            default:
                LogUtils.e("优惠劵，错误类型！！！");
                break;

        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_coupon;
    }

    /**
     * A new listener holding the row's bean is attached to the arrow on every bind, replacing the
     * one the recycled view carried. A click therefore toggles the coupon currently shown, even if
     * positions later shift.
     */
    private class CouponFragmentAdapterClickListener implements View.OnClickListener {

        private CouponModel.CouponDataBean couponDataBean;

        CouponFragmentAdapterClickListener(CouponModel.CouponDataBean couponDataBean) {
            this.couponDataBean = couponDataBean;
        }

        @Override
        public void onClick(View v) {
            // Only the more-arrow id is handled, which is the one view this listener is set on.
            switch (v.getId()) {
                case R.id.item_coupon_img_more:
                    if (couponDataBean.isSeletor()) {
                        couponDataBean.setSeletor(false);
                    } else {
                        couponDataBean.setSeletor(true);
                    }
                    // Rebinding every row re-reads isSeletor, which rotates the arrow and shows or
                    // hides the detail panel. Changing the flag alone would not update the screen.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
