/*
 * Binds the goods detail activity's view fields to layout views by id, and later clears them. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root with
 * Utils.findRequiredViewAsType, which receives a field description for its failure message and the
 * expected class for the cast. unbind() can run once: it drops its own reference to the activity
 * and then sets every bound field to null, and a second call throws IllegalStateException.
 */
package com.welrarex.activity.shop.goodsinfo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.shop.goodsInfo.VerticalSlide;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
    private GoodsInfoActivity target;

    /**
     * Searches from the window's decor view, so the ids can only be found once the activity's
     * layout has been placed in the window.
     */
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required and typed. An id missing from the layout, or bound to a different
     * widget class, fails here instead of leaving a null field in the activity.
     */
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
        this.target = target;

        // The quoted strings only describe the field in the failure message; they play no part in
        // finding the view.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.productContent = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'productContent'", FrameLayout.class);
        // VerticalSlide is the app's own view type, so the layout must declare that class at this
        // id for the typed cast to pass.
        target.vsGoodsContent = Utils.findRequiredViewAsType(source, R.id.vs_goods_content, "field 'vsGoodsContent'", VerticalSlide.class);
        target.btnBugNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
        target.btnAddShoppingCard = Utils.findRequiredViewAsType(source, R.id.btn_add_shopping_card, "field 'btnAddShoppingCard'", Button.class);
        target.tvShoppingNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tvShoppingNum'", TextView.class);
        target.ibtnChat = Utils.findRequiredViewAsType(source, R.id.ibtn_chat, "field 'ibtnChat'", ImageButton.class);
        // The field name ibtnhoppingcart differs from its id ibtn_shoppingcart; renaming either
        // one means updating this line and the matching clear in unbind.
        target.ibtnhoppingcart = Utils.findRequiredViewAsType(source, R.id.ibtn_shoppingcart, "field 'ibtnhoppingcart'", ImageButton.class);
        target.ivShare_c = Utils.findRequiredViewAsType(source, R.id.iv_share_c, "field 'ivShare_c'", ImageView.class);
        target.tvSharc_c = Utils.findRequiredViewAsType(source, R.id.tv_sharc_c, "field 'tvSharc_c'", TextView.class);
        target.flShare_c = Utils.findRequiredViewAsType(source, R.id.fl_share_c, "field 'flShare_c'", FrameLayout.class);
        // EasyBanner is also an app view class, with the same need for a matching class in the
        // layout.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EasyBanner.class);
        target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
        target.rlGoodsInfo_c = Utils.findRequiredViewAsType(source, R.id.rl_goods_info_c, "field 'rlGoodsInfo_c'", RelativeLayout.class);
        target.rlGoodsInfo_b = Utils.findRequiredViewAsType(source, R.id.rl_goods_info_b, "field 'rlGoodsInfo_b'", RelativeLayout.class);
        target.rlGoodsSum = Utils.findRequiredViewAsType(source, R.id.rl_goods_sum, "field 'rlGoodsSum'", RelativeLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlGoodsLegalRight = Utils.findRequiredViewAsType(source, R.id.rl_goods_legal_right, "field 'rlGoodsLegalRight'", RelativeLayout.class);
        target.rlGotoMemberPage = Utils.findRequiredViewAsType(source, R.id.rl_goto_member_page, "field 'rlGotoMemberPage'", RelativeLayout.class);
        target.tvTitleLegalRight = Utils.findRequiredViewAsType(source, R.id.tv_title_legal_right, "field 'tvTitleLegalRight'", TextView.class);
        target.tvGoodsDeliveryArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_delivery_area, "field 'tvGoodsDeliveryArea'", TextView.class);
        target.tvGoodsReceiArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_recei_area, "field 'tvGoodsReceiArea'", TextView.class);
        // The content container is the androidx CoordinatorLayout, so the layout must use that
        // exact class at cl_goods_content.
        target.clGoodsContent = Utils.findRequiredViewAsType(source, R.id.cl_goods_content, "field 'clGoodsContent'", CoordinatorLayout.class);
        target.rlGoodsDeliveryArea = Utils.findRequiredViewAsType(source, R.id.rl_goods_delivery_area, "field 'rlGoodsDeliveryArea'", RelativeLayout.class);
        target.rlShopGoodsRoot = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_root, "field 'rlShopGoodsRoot'", RelativeLayout.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
        target.llBottomGroup = Utils.findRequiredViewAsType(source, R.id.ll_bottom_group, "field 'llBottomGroup'", LinearLayout.class);
        // Field names mix styles, such as tv_spec_choice and tvGoodsMember_b; each must match the
        // activity's field name exactly.
        target.tv_spec_choice = Utils.findRequiredViewAsType(source, R.id.tv_spec_choice, "field 'tv_spec_choice'", TextView.class);
        target.tvGoodsMember_b = Utils.findRequiredViewAsType(source, R.id.tv_goods_member_b, "field 'tvGoodsMember_b'", TextView.class);
        target.tvGoodsMember_c = Utils.findRequiredViewAsType(source, R.id.tv_goods_member_c, "field 'tvGoodsMember_c'", TextView.class);
        target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
        target.tvSpecGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_spec_goods_integral, "field 'tvSpecGoodsIntegral'", TextView.class);
        target.tvFirstReturnIntegral = Utils.findRequiredViewAsType(source, R.id.tv_first_return_integral, "field 'tvFirstReturnIntegral'", TextView.class);
        target.llFirstReturnIntegral = Utils.findRequiredViewAsType(source, R.id.ll_first_return_integral, "field 'llFirstReturnIntegral'", LinearLayout.class);
        target.tvGoodsPrice_b = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_b, "field 'tvGoodsPrice_b'", TextView.class);
        target.tvGoodsPrice_c = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_c, "field 'tvGoodsPrice_c'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so that the check and the clearing below work on
        // one reference.
        GoodsInfoActivity target = this.target;
        // The first unbind nulls target, so any repeated call stops here with an exception rather
        // than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before the fields are cleared; the
        // local copy keeps the activity reachable for the rest of this method.
        this.target = null;

        // Every field bound in the constructor is reset to null here in the same order, releasing
        // the activity's view references. A field added to the constructor needs a matching line
        // in this list.
        target.flRoot = null;
        target.productContent = null;
        target.vsGoodsContent = null;
        target.btnBugNow = null;
        target.btnAddShoppingCard = null;
        target.tvShoppingNum = null;
        target.ibtnChat = null;
        target.ibtnhoppingcart = null;
        target.ivShare_c = null;
        target.tvSharc_c = null;
        target.flShare_c = null;
        target.banner = null;
        target.goodsTitle = null;
        target.rlGoodsInfo_c = null;
        target.rlGoodsInfo_b = null;
        target.rlGoodsSum = null;
        target.rlRoot = null;
        target.rlGoodsLegalRight = null;
        target.rlGotoMemberPage = null;
        target.tvTitleLegalRight = null;
        target.tvGoodsDeliveryArea = null;
        target.tvGoodsReceiArea = null;
        target.clGoodsContent = null;
        target.rlGoodsDeliveryArea = null;
        target.rlShopGoodsRoot = null;
        target.btnShare = null;
        target.llBottomGroup = null;
        target.tv_spec_choice = null;
        target.tvGoodsMember_b = null;
        target.tvGoodsMember_c = null;
        target.tvRebate = null;
        target.tvSpecGoodsIntegral = null;
        target.tvFirstReturnIntegral = null;
        target.llFirstReturnIntegral = null;
        target.tvGoodsPrice_b = null;
        target.tvGoodsPrice_c = null;
    }
}
