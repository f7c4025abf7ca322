/*
 * Shows the details of one goods item, whose id arrives as the "goods_id" intent extra. initData
 * creates the presenter, which registers itself back through setPresenter, and starts the query
 * with the loading indicator on. The presenter answers through showGoodsDetailsModel or
 * showErrorMessage, and both turn loading off. The loaded model is kept so that later share-button
 * and banner taps can use it. Lifecycle methods dismiss the share dialog and release the banner.
 */
package com.welrarex.activity.shop.goodsinfo.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.dialog.shop.GoodsInfoShareDialog;

public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsConstract.View
        , EasyBanner.BannerItemClick {
    @BindView(R.id.activity_goods_details_a_banner)
    EasyBanner activityGoodsDetailsABanner;
    @BindView(R.id.activity_goods_details_a_tv_title)
    TextView activityGoodsDetailsATvTitle;
    @BindView(R.id.activity_goods_details_a_tv_original)
    TextView activityGoodsDetailsATvOriginal;
    @BindView(R.id.activity_goods_details_a_tv_member)
    TextView activityGoodsDetailsATvMember;
    @BindView(R.id.activity_goods_details_a_tv_jd_price)
    TextView activityGoodsDetailsATvJdPrice;
    @BindView(R.id.activity_goods_details_a_tv_costing_price)
    TextView activityGoodsDetailsATvCostingPrice;
    @BindView(R.id.activity_goods_details_a_tv_tb_price)
    TextView activityGoodsDetailsATvTbPrice;
    @BindView(R.id.activity_goods_details_a_tv_return_integral)
    TextView activityGoodsDetailsATvReturnIntegral;
    @BindView(R.id.activity_goods_details_a_tv_rebate)
    TextView activityGoodsDetailsATvRebate;
    @BindView(R.id.activity_goods_details_a_tv_logistics_cost)
    TextView activityGoodsDetailsATvLogisticsCost;
    @BindView(R.id.activity_goods_details_a_tv_management_cost)
    TextView activityGoodsDetailsATvManagementCost;
    @BindView(R.id.activity_goods_details_a_tv_materials_cost)
    TextView activityGoodsDetailsATvMaterialsCost;
    @BindView(R.id.activity_goods_details_a_tv_rate)
    TextView activityGoodsDetailsATvRate;
    @BindView(R.id.activity_goods_details_a_tv_profit)
    TextView activityGoodsDetailsATvProfit;
    @BindView(R.id.activity_goods_details_a_tv_sell)
    TextView activityGoodsDetailsATvSell;
    @BindView(R.id.activity_goods_details_a_tv_sales)
    TextView activityGoodsDetailsATvSales;
    @BindView(R.id.activity_goods_details_a_tv_gross)
    TextView activityGoodsDetailsATvGross;
    @BindView(R.id.activity_goods_details_a_tv_repertory)
    TextView activityGoodsDetailsATvRepertory;
    @BindView(R.id.activity_goods_details_a_btn_share)
    Button activityGoodsDetailsABtnShare;
    @BindView(R.id.activity_goods_details_a_layout)
    LinearLayout activityGoodsDetailsALayout;

    private GoodsDetailsConstract.Presenter mPresenter;

    /**
     * May be null when the activity is started without the "goods_id" extra; it is passed to the
     * query as it is.
     */
    private String goodId;
    private GoodsInfoShareDialog mGoodsInfoShareDialog;
    /**
     * Null until the first successful response; the share button and banner clicks do nothing
     * while it is null.
     */
    private GoodsInfoModel goodsInfoModel;

    /**
     * The extra key must match the one read in initData.
     */
    public static void startActivity(Context context, String goodId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodId);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_goods_details_a;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        goodId = getIntent().getStringExtra("goods_id");

        showBackBtn("返回", false);
        setActionBarTitle("商品详情");

        // The presenter's constructor calls setPresenter with itself, so mPresenter ends up
        // holding the same object either way.
        mPresenter = new GoodsDetailsPresenter(this);
        mPresenter.start();
        mPresenter.queryGoodsDetals(goodId);

        // Both response paths, success and error, switch this indicator off again.
        enableLoading(true);
    }

    @Override
    public void setPresenter(GoodsDetailsConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String err) {
        enableLoading(false);
        ToastUtil.showShort(this, err);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGoodsDetailsModel(GoodsInfoModel goodsInfoModel) {
        enableLoading(false);

        // Kept for the share dialog and for opening the large image viewer.
        this.goodsInfoModel = goodsInfoModel;

        activityGoodsDetailsATvTitle.setText(goodsInfoModel.getGoods_name());
        activityGoodsDetailsATvOriginal.setText("原    价：¥" + goodsInfoModel.getShop_price());
        activityGoodsDetailsATvMember.setText("会员价：¥" + goodsInfoModel.getMember_goods_price());
        activityGoodsDetailsATvJdPrice.setText("京东价：¥" + goodsInfoModel.getJd_price());
        activityGoodsDetailsATvCostingPrice.setText("成本价：¥" + goodsInfoModel.getCost_price());
        activityGoodsDetailsATvTbPrice.setText("淘宝价：¥" + goodsInfoModel.getTb_price());
        activityGoodsDetailsATvReturnIntegral.setText("返积分：" + goodsInfoModel.getGoods_integral());
        // The rebate is shown as a range from the minimum to the maximum value.
        activityGoodsDetailsATvRebate.setText("返    利：¥" + goodsInfoModel.getMin_rebate() + " - ¥" + goodsInfoModel.getMax_rebate());
        activityGoodsDetailsATvLogisticsCost.setText("物流成本：¥" + goodsInfoModel.getGistics_cost());
        activityGoodsDetailsATvManagementCost.setText("其他：¥" + goodsInfoModel.getAdmin_cost());
        activityGoodsDetailsATvMaterialsCost.setText("包材费用：¥" + goodsInfoModel.getPack_cost());
        // Both rates are shown as given, each followed by a full-width percent sign.
        activityGoodsDetailsATvRate.setText("毛利率：" + goodsInfoModel.getLow_gross_rate() + "％ - " + goodsInfoModel.getHigh_gross_rate() + "％");
        activityGoodsDetailsATvProfit.setText("毛利额：¥" + goodsInfoModel.getLow_gross_profit() + " - ¥" + goodsInfoModel.getHigh_gross_profit());
        activityGoodsDetailsATvSell.setText("销售额：¥" + goodsInfoModel.getTotal_sale_price());
        activityGoodsDetailsATvSales.setText("销量：" + goodsInfoModel.getTotal_sale_num());
        activityGoodsDetailsATvGross.setText("毛利额：¥" + goodsInfoModel.getTotal_gross_profit());
        activityGoodsDetailsATvRepertory.setText("库存：" + goodsInfoModel.getTotal_num());

        activityGoodsDetailsABanner.setIsAutoPlay(false);
        // The banner uses the image URLs when the list is non-empty; otherwise it shows a single
        // bundled default image.
        if (goodsInfoModel.getGoods_image_list() != null && goodsInfoModel.getGoods_image_list().size() > 0)
            activityGoodsDetailsABanner.setImaForUrl(goodsInfoModel.getGoods_image_list().toArray(new String[goodsInfoModel.getGoods_image_list().size()]));
        else
            activityGoodsDetailsABanner.setImaForId(new Integer[]{R.drawable.img_shop_banner_default});
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityGoodsDetailsABanner.setItemClickListener(this);
        // Both the banner and the share button route taps to this activity, which handles the
        // share button in onClick.
        activityGoodsDetailsABtnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the share button id is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.activity_goods_details_a_btn_share:
                // The dialog is built once, from the share data present at the first tap. Later
                // taps reuse it even if the model has changed. Taps before the model has loaded
                // do nothing.
                if (goodsInfoModel == null)
                    break;
                if (mGoodsInfoShareDialog == null)
                    mGoodsInfoShareDialog = new GoodsInfoShareDialog(this, goodsInfoModel.getShare_data().getImgUrl()
                            , goodsInfoModel.getShare_data().getTitle(), goodsInfoModel.getShare_data().getDesc(), goodsInfoModel.getShare_data().getLink());
                mGoodsInfoShareDialog.show();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is only hidden here and kept, so the next tap on share reuses it.
        if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing())
            mGoodsInfoShareDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed and its field set to null, so later code that runs after this
        // sees no banner.
        if (activityGoodsDetailsABanner != null) {
            activityGoodsDetailsABanner.destroy();
            activityGoodsDetailsABanner = null;
        }
        if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing()) {
            mGoodsInfoShareDialog.dismiss();
            mGoodsInfoShareDialog = null;
        }
    }

    @Override
    public void onBannerItemClick(int pos, Object obj) {

        if (goodsInfoModel != null && !ArrayUtils.isEmpty(goodsInfoModel.getGoods_image_list())) {

            int index = 0;

            // The code treats pos as one ahead of the image index and falls back to the first
            // image when pos minus one is outside the list; for example, with two images, pos 2
            // opens index 1, while pos 0 or pos 3 open index 0.
            if ((pos - 1) > -1 && (pos - 1) < goodsInfoModel.getGoods_image_list().size())
                index = pos - 1;

            // The same image list is passed for both list arguments.
            GoodsBigImageActivity.startActivity(this,
                    goodsInfoModel.getGoods_image_list(), goodsInfoModel.getGoods_image_list(), index);
        }

    }
}
