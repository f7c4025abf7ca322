/*
 * Shows one content item as HTML in a web view, opened with a Bundle that carries the item's id
 * under CONTENT_ID. initData creates the presenter, starts the detail request, and then builds the
 * web view and adds it to llRoot. The presenter answers through showContentDetails or
 * showErrorMessage. The model it delivers is kept in mModel, and the goods button and the
 * off-shelf overlay use it to choose between opening the goods page and showing the overlay.
 * onDestroy detaches the presenter and tears down the web view.
 */
package com.welrarex.activity.shop.homedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.HomeContentDetailsModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.shop.RichText;
import com.welrarex.view.shop.goodsInfo.VerticalWebView;

/**
 * Description:内容详情
 */

public class HomeContentDetailsActivity extends BaseActivity implements HomeContentDetailsContract.View<HomeContentDetailsPresenter> {

    public static final String CONTENT_ID = "content_id";

    /**
     * Wraps the caller's Bundle under the "bundle_data" extra; initData reads it back with the
     * same key and expects the content id string inside it under CONTENT_ID.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeContentDetailsActivity.class);
        intent.putExtra("bundle_data", bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Not bound by ButterKnife: initData creates it and adds it to llRoot, and destroyWebView
     * removes and destroys it.
     */
    VerticalWebView webView;

    @BindView(R.id.ibtn_goto_goods_info)
    ImageButton ibtnGotoGoodsInfo;

    @BindView(R.id.fl_goods_off_theshelf)
    FrameLayout flGoodsOffTheshelf;

    private HomeContentDetailsPresenter mPresenter;

    /**
     * Last model delivered by showContentDetails; it stays null until the first successful
     * response.
     */
    private HomeContentDetailsModel mModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("内容详情");
        Bundle bundle = getIntent().getBundleExtra("bundle_data");
        String contentId = bundle.getString(CONTENT_ID);
        // The constructor calls setPresenter on this view, which assigns mPresenter, so this line
        // must run before the getContentDetail call below.
        new HomeContentDetailsPresenter(this);
        // The loading state is switched off again in showErrorMessage, showContentDetails and
        // onDestroy.
        enableLoading(true);
        mPresenter.getContentDetail(contentId);

        webView = new VerticalWebView(LSApplication.getInstance());
        llRoot.addView(webView);

        // Turns off every form of zoom: pinch zoom, the built-in controls and their on-screen
        // buttons.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        //设置与Js交互的权限
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip it;
        // ALWAYS_ALLOW lets the page load resources whatever their scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        ibtnGotoGoodsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the details have arrived does nothing.
                if (mModel == null)
                    return;
                // An is_on_sale of 0 shows the off-shelf overlay and hides both the web view and
                // the button. Any other value opens GoodsInfoActivity with the goods id under
                // "goodsId".
                if (mModel.getIs_on_sale() == 0) {
                    flGoodsOffTheshelf.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    Bundle b = new Bundle();
                    b.putString("goodsId", mModel.getGoods_id());
                    GoodsInfoActivity.startActivity(HomeContentDetailsActivity.this, b);
                }
            }
        });

        // Tapping the overlay reverses the off-shelf branch above: the overlay is hidden, and the
        // button and web view are shown again.
        flGoodsOffTheshelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                ibtnGotoGoodsInfo.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        enableLoading(false);
        // The presenter drops its view reference here, so it no longer holds this activity.
        mPresenter.onDestroy();
        destroyWebView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_home_content_details;
    }

    @Override
    public void setPresenter(HomeContentDetailsPresenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), msg);
    }

    @Override
    public void showContentDetails(HomeContentDetailsModel model) {
        enableLoading(false);
        // A null model only stops the loading indicator; mModel and the button's visibility are
        // left unchanged.
        if (model == null)
            return;
        this.mModel = model;
        // The goods button is shown only when the model carries a non-empty goods id; otherwise it
        // keeps the visibility it already has.
        if (!TextUtils.isEmpty(model.getGoods_id())) {
            ibtnGotoGoodsInfo.setVisibility(View.VISIBLE);
        }
        // The raw content HTML goes through RichText.AutoAdaptationSize first and is then loaded
        // as UTF-8 "text/html" with an empty base URL and no history URL.
        webView.loadDataWithBaseURL("", RichText.AutoAdaptationSize(model.getContent_detaitl()), "text/html", "UTF-8", null);
    }

    /**
     * Removes the web view from the root layout and destroys it.
     */
    public void destroyWebView() {
        // removeAllViews detaches every child of llRoot, including the web view added in initData,
        // before the web view is destroyed.
        if (llRoot != null) {
            llRoot.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
        }

    }
}
