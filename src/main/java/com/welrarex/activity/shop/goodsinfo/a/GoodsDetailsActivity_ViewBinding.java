/*
 * Connects the detail activity's fields to the views in its layout. The constructor looks up each
 * bound id under the source view and assigns the result to the matching activity field, and unbind
 * later sets all of them back to null. Every @BindView field in the activity has one lookup here
 * and one reset in unbind, so a field added there needs a line in both places. Lookups go through
 * ButterKnife's Utils.findRequiredViewAsType, which throws if an id is absent or the view has the
 * wrong type, using the field description string in its message. unbind may run only once per
 * binding.
 */
package com.welrarex.activity.shop.goodsinfo.a;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.EasyBanner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that has already
     * been released.
     */
    private GoodsDetailsActivity target;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity before this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
        this.target = target;

        // The quoted field description only appears in the exception message thrown when this view
        // is missing or has an unexpected type.
        target.activityGoodsDetailsABanner = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_banner, "field 'activityGoodsDetailsABanner'", EasyBanner.class);
        target.activityGoodsDetailsATvTitle = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_title, "field 'activityGoodsDetailsATvTitle'", TextView.class);
        target.activityGoodsDetailsATvOriginal = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_original, "field 'activityGoodsDetailsATvOriginal'", TextView.class);
        target.activityGoodsDetailsATvMember = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_member, "field 'activityGoodsDetailsATvMember'", TextView.class);
        target.activityGoodsDetailsATvJdPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_jd_price, "field 'activityGoodsDetailsATvJdPrice'", TextView.class);
        target.activityGoodsDetailsATvCostingPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_costing_price, "field 'activityGoodsDetailsATvCostingPrice'", TextView.class);
        target.activityGoodsDetailsATvTbPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_tb_price, "field 'activityGoodsDetailsATvTbPrice'", TextView.class);
        target.activityGoodsDetailsATvReturnIntegral = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_return_integral, "field 'activityGoodsDetailsATvReturnIntegral'", TextView.class);
        target.activityGoodsDetailsATvRebate = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_rebate, "field 'activityGoodsDetailsATvRebate'", TextView.class);
        target.activityGoodsDetailsATvLogisticsCost = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_logistics_cost, "field 'activityGoodsDetailsATvLogisticsCost'", TextView.class);
        target.activityGoodsDetailsATvManagementCost = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_management_cost, "field 'activityGoodsDetailsATvManagementCost'", TextView.class);
        target.activityGoodsDetailsATvMaterialsCost = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_materials_cost, "field 'activityGoodsDetailsATvMaterialsCost'", TextView.class);
        target.activityGoodsDetailsATvRate = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_rate, "field 'activityGoodsDetailsATvRate'", TextView.class);
        target.activityGoodsDetailsATvProfit = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_profit, "field 'activityGoodsDetailsATvProfit'", TextView.class);
        target.activityGoodsDetailsATvSell = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_sell, "field 'activityGoodsDetailsATvSell'", TextView.class);
        target.activityGoodsDetailsATvSales = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_sales, "field 'activityGoodsDetailsATvSales'", TextView.class);
        target.activityGoodsDetailsATvGross = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_gross, "field 'activityGoodsDetailsATvGross'", TextView.class);
        target.activityGoodsDetailsATvRepertory = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_tv_repertory, "field 'activityGoodsDetailsATvRepertory'", TextView.class);
        target.activityGoodsDetailsABtnShare = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_btn_share, "field 'activityGoodsDetailsABtnShare'", Button.class);
        target.activityGoodsDetailsALayout = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_a_layout, "field 'activityGoodsDetailsALayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // A second unbind call fails here instead of silently resetting fields of an activity that
        // is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding is marked released
        // even if a later step throws.
        this.target = null;

        // After unbind, every bound field is null, so activity code that runs later must check for
        // null, as onDestroy does for the banner.
        target.activityGoodsDetailsABanner = null;
        target.activityGoodsDetailsATvTitle = null;
        target.activityGoodsDetailsATvOriginal = null;
        target.activityGoodsDetailsATvMember = null;
        target.activityGoodsDetailsATvJdPrice = null;
        target.activityGoodsDetailsATvCostingPrice = null;
        target.activityGoodsDetailsATvTbPrice = null;
        target.activityGoodsDetailsATvReturnIntegral = null;
        target.activityGoodsDetailsATvRebate = null;
        target.activityGoodsDetailsATvLogisticsCost = null;
        target.activityGoodsDetailsATvManagementCost = null;
        target.activityGoodsDetailsATvMaterialsCost = null;
        target.activityGoodsDetailsATvRate = null;
        target.activityGoodsDetailsATvProfit = null;
        target.activityGoodsDetailsATvSell = null;
        target.activityGoodsDetailsATvSales = null;
        target.activityGoodsDetailsATvGross = null;
        target.activityGoodsDetailsATvRepertory = null;
        target.activityGoodsDetailsABtnShare = null;
        target.activityGoodsDetailsALayout = null;
    }
}
