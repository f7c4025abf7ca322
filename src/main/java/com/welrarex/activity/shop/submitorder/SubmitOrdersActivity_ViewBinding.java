/*
 * Looks up each view field of SubmitOrdersActivity by resource id under a root view and assigns
 * it, then on unbind sets those same fields back to null. Utils.findRequiredViewAsType throws an
 * exception naming the field when an id is absent or the view has another type, so the layout must
 * contain every id listed. unbind works once per instance, because the target reference doubles as
 * the bound marker.
 */
package com.welrarex.activity.shop.submitorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SubmitOrdersActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; once it is null, a second unbind throws.
     */
    private SubmitOrdersActivity target;

    public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's content; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root containing the listed ids works, so callers can bind against a view other than the
     * decor view.
     */
    public SubmitOrdersActivity_ViewBinding(SubmitOrdersActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message; the class argument
        // fixes the type the view is cast to.
        target.rlvGoodsList = Utils.findRequiredViewAsType(source, R.id.rlv_goods_list, "field 'rlvGoodsList'", RecyclerView.class);
        // The four row containers for address, integral, residual and coupon are bound as
        // RelativeLayout, so the layout must declare them as RelativeLayout or a subclass.
        target.rlUserAddr = Utils.findRequiredViewAsType(source, R.id.rl_user_addr, "field 'rlUserAddr'", RelativeLayout.class);
        target.rlUserIntegral = Utils.findRequiredViewAsType(source, R.id.rl_user_integral, "field 'rlUserIntegral'", RelativeLayout.class);
        target.rlUserResidual = Utils.findRequiredViewAsType(source, R.id.rl_user_residual, "field 'rlUserResidual'", RelativeLayout.class);
        target.rlUserCoupon = Utils.findRequiredViewAsType(source, R.id.rl_user_coupon, "field 'rlUserCoupon'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserAddr = Utils.findRequiredViewAsType(source, R.id.tv_user_addr, "field 'tvUserAddr'", TextView.class);
        target.userIntegral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'userIntegral'", TextView.class);
        target.userResidual = Utils.findRequiredViewAsType(source, R.id.user_residual, "field 'userResidual'", TextView.class);
        target.userCoupon = Utils.findRequiredViewAsType(source, R.id.user_coupon, "field 'userCoupon'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.memberPreferential = Utils.findRequiredViewAsType(source, R.id.member_preferential, "field 'memberPreferential'", TextView.class);
        target.integralPreferential = Utils.findRequiredViewAsType(source, R.id.integral_preferential, "field 'integralPreferential'", TextView.class);
        target.discountPreferential = Utils.findRequiredViewAsType(source, R.id.discount_preferential, "field 'discountPreferential'", TextView.class);
        target.couponPreferential = Utils.findRequiredViewAsType(source, R.id.coupon_preferential, "field 'couponPreferential'", TextView.class);
        // The three icons are bound as ImageView; changing any of them in the layout to another
        // view type breaks binding at runtime.
        target.ivUserIntegral = Utils.findRequiredViewAsType(source, R.id.iv_user_integral, "field 'ivUserIntegral'", ImageView.class);
        target.ivUserResidual = Utils.findRequiredViewAsType(source, R.id.iv_user_residual, "field 'ivUserResidual'", ImageView.class);
        target.ivUserCoupon = Utils.findRequiredViewAsType(source, R.id.iv_user_coupon, "field 'ivUserCoupon'", ImageView.class);
        target.totalPreferential = Utils.findRequiredViewAsType(source, R.id.total_preferential, "field 'totalPreferential'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.tvFreightRule = Utils.findRequiredViewAsType(source, R.id.tv_freight_rule, "field 'tvFreightRule'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvOpenTheMember = Utils.findRequiredViewAsType(source, R.id.tv_open_the_member, "field 'tvOpenTheMember'", TextView.class);

        // The member-related rows are RelativeLayout, and the goods container below must be a
        // CoordinatorLayout.
        target.rlOpenTheMember = Utils.findRequiredViewAsType(source, R.id.rl_open_the_member, "field 'rlOpenTheMember'", RelativeLayout.class);
        target.rlMemberPreferential = Utils.findRequiredViewAsType(source, R.id.rl_member_preferential, "field 'rlMemberPreferential'", RelativeLayout.class);

        target.clGoodsContent = Utils.findRequiredViewAsType(source, R.id.cl_goods_content, "field 'clGoodsContent'", CoordinatorLayout.class);
        target.tvUserCouponTvCount = Utils.findRequiredViewAsType(source, R.id.tv_user_coupon_tv_count, "field 'tvUserCouponTvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SubmitOrdersActivity target = this.target;
        // Calling unbind twice, or after the bindings are cleared, throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which makes this instance's bindings single use.
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity holds none of these
        // views after unbind; a field added to the constructor needs a matching line here.
        target.rlvGoodsList = null;
        target.rlUserAddr = null;
        target.rlUserIntegral = null;
        target.rlUserResidual = null;
        target.rlUserCoupon = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserAddr = null;
        target.userIntegral = null;
        target.userResidual = null;
        target.userCoupon = null;
        target.totalPrice = null;
        target.memberPreferential = null;
        target.integralPreferential = null;
        target.discountPreferential = null;
        target.couponPreferential = null;
        target.ivUserIntegral = null;
        target.ivUserResidual = null;
        target.ivUserCoupon = null;
        target.totalPreferential = null;
        target.tvTotalMoney = null;
        target.freight = null;
        target.tvFreightRule = null;
        target.tvSubmit = null;
        target.tvOpenTheMember = null;
        target.rlOpenTheMember = null;
        target.rlMemberPreferential = null;
        target.clGoodsContent = null;
        target.tvUserCouponTvCount = null;
    }
}
