/*
 * Shows one shop product: the goods id comes from the "bundle" extra, and the presenter loads the
 * goods, the cart count and the default delivery area, then hands them back through
 * showGoodsInfoModel. That method fills the banner, the title and price rows, the HTML description
 * in a code-built web view and the cart badge, and for most identity types it starts a delivery
 * check for the chosen province. checkGoodsIsSend stores the result in mIs_send and turns the buy
 * and add-to-cart buttons on or off. Those buttons post the current GoodsInfoModel on RxBus tags,
 * while the spec, address and share dialogs feed their selections back through the listener
 * methods. The presenter must be attached through setPresenter before any load call, which
 * initData arranges by building it first.
 */
package com.welrarex.activity.shop.goodsinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.addshippingaddress.AddShippingAddressWheeView;
import com.welrarex.activity.shop.shoppingchat.ShoppingCartActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.GoodsInfoCarNumModel;
import com.welrarex.model.shop.GoodsInfoModel;
import com.welrarex.model.shop.GoodsIsSendModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.SendAreaModel;
import com.welrarex.model.shop.ShopProvinceModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.SnackbarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.utils.shop.RichText;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.dialog.shop.GoodsInfoShareDialog;
import com.welrarex.view.dialog.shop.LegalRightDialog;
import com.welrarex.view.dialog.shop.ProductDialog;
import com.welrarex.view.dialog.shop.SelectAddrDialog;
import com.welrarex.view.shop.goodsInfo.VerticalSlide;
import com.welrarex.view.shop.goodsInfo.VerticalWebView;
import com.google.android.material.snackbar.Snackbar;
import com.hyphenate.easeui.EaseConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

/**
 * 商品详情 -- 商品信息Activity
 */

public class GoodsInfoActivity extends BaseActivity implements GoodsInfoActivityContract.View<GoodsInfoActivityPresenter>, ProductDialog.OnGoodsPriceListener,
        AddShippingAddressWheeView.onSureListener, ProductDialog.onGoodsConfirmListener {

    /**
     * Modes passed to ProductDialog.show; the spec row opens the dialog with -1, and
     * showGoodsAttrDialog forwards whatever mode it is given.
     */
    public static final int TYPE_SELECT_SPEC = -1;
    public static final int TYPE_ADD_SHOPPINGCAR = 0;
    public static final int TYPE_BUY_NOW = 1;
    /**
     * Key of the goods id inside the Bundle stored under the "bundle" extra, which is read by
     * initData and onNewIntent.
     */
    public static final String GOODS_TAG = "goodsId";
    /**
     * Extra key read from a result with code 2; its value is a zero-based image index that
     * onActivityResult shifts by one to match the banner's item numbering.
     */
    public static final String SELECT_POSITION_TAG = "select_position_tag";

    @BindView(R.id.rl_shop_goods_root)
    RelativeLayout rlShopGoodsRoot;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    VerticalWebView webView;
    @BindView(R.id.vs_goods_content)
    VerticalSlide vsGoodsContent;
    @BindView(R.id.cl_goods_content)
    CoordinatorLayout clGoodsContent;

    @BindView(R.id.banner)
    EasyBanner banner;

    @BindView(R.id.goods_title)
    TextView goodsTitle;

    @BindView(R.id.rl_goto_member_page)
    RelativeLayout rlGotoMemberPage;
    @BindView(R.id.fl_share_c)
    FrameLayout flShare_c;
    @BindView(R.id.iv_share_c)
    ImageView ivShare_c;
    @BindView(R.id.tv_sharc_c)
    TextView tvSharc_c;

    /**
     * Identity string read once in initData; "2" and "3" hide buying, legal-right and
     * delivery-area UI, and "1" combined with membership shows the share-integral range.
     */
    private String mIdentityType;
    @BindView(R.id.rl_goods_info_c)
    RelativeLayout rlGoodsInfo_c;
    @BindView(R.id.tv_goods_price_c)
    TextView tvGoodsPrice_c;
    @BindView(R.id.tv_goods_member_c)
    TextView tvGoodsMember_c;

    @BindView(R.id.tv_spec_goods_integral)
    TextView tvSpecGoodsIntegral;

    @BindView(R.id.ll_first_return_integral)
    LinearLayout llFirstReturnIntegral;
    @BindView(R.id.tv_first_return_integral)
    TextView tvFirstReturnIntegral;


    @BindView(R.id.rl_goods_info_b)
    RelativeLayout rlGoodsInfo_b;
    @BindView(R.id.tv_goods_price_b)
    TextView tvGoodsPrice_b;
    @BindView(R.id.tv_goods_member_b)
    TextView tvGoodsMember_b;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.rl_goods_sum)
    RelativeLayout rlGoodsSum;

    @BindView(R.id.ll_bottom_group)
    LinearLayout llBottomGroup;

    @BindView(R.id.rl_goods_legal_right)
    RelativeLayout rlGoodsLegalRight;
    @BindView(R.id.rl_goods_delivery_area)
    RelativeLayout rlGoodsDeliveryArea;
    @BindView(R.id.ibtn_shoppingcart)
    ImageButton ibtnhoppingcart;
    @BindView(R.id.ibtn_chat)
    ImageButton ibtnChat;
    @BindView(R.id.btn_add_shopping_card)
    Button btnAddShoppingCard;
    @BindView(R.id.btn_bug_now)
    Button btnBugNow;
    /*底部购物车提示数  */
    @BindView(R.id.tv_shopping_num)
    TextView tvShoppingNum;

    @BindView(R.id.btn_share)
    Button btnShare;

    /**
     * 规格选项
     **/
    @BindView(R.id.tv_spec_choice)
    TextView tv_spec_choice;
    @BindView(R.id.tv_title_legal_right)
    TextView tvTitleLegalRight;
    @BindView(R.id.tv_goods_delivery_area)
    TextView tvGoodsDeliveryArea;
    @BindView(R.id.product_content)
    FrameLayout productContent;
    @BindView(R.id.tv_goods_recei_area)
    TextView tvGoodsReceiArea;

    /**
     * Goods currently shown; replaced when onNewIntent delivers another id and reused by every
     * presenter call that needs the goods.
     */
    private String mGoodsId;
    private GoodsInfoActivityPresenter mPresenter;
    private GoodsInfoModel mGoodsInfoModel;
    private LegalRightDialog mGoodsLegalRightDialog;
    private ProductDialog mProductDialog;
    /**
     * Upper bound for the cart badge: counts above it are shown and stored as 99.
     */
    final private int mMaxGoodsNum = 99;  //购买商品最大数量
    /**
     * Substring that showErrorMessage looks for to switch to the off-shelf empty page instead of a
     * toast.
     */
    private static final String PULL_OFF_SHELVES_TAG = "已下架";
    /**
     * Delivery data from the last goods load; its address list fills the address dialog each time
     * that dialog opens.
     */
    private SendAreaModel mSendAreaModel;
    private SelectAddrDialog mSelectAddrDialog;
    private GoodsInfoShareDialog mGoodsInfoShareDialog;
    /**
     * Province of the chosen delivery area; empty or null means none is chosen, which blocks buy
     * and add-to-cart. It is set from the send address, the user's saved address or the wheel
     * picker, and cleared when the send address is incomplete.
     */
    private String mProvinceId;


    /**
     * The caller must put the goods id in the bundle under GOODS_TAG, because initData and
     * onNewIntent read it from the "bundle" extra.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_goods_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The id comes from the bundle built by startActivity; the identity is taken once here, so
        // later changes to it are not seen by this screen.
        mGoodsId = getIntent().getBundleExtra("bundle").getString(GOODS_TAG);
        mIdentityType = UserManager.getInstance().getUserIdentity();
        MobclickAgent.onEvent(this, "ls_shop_productdetail");
        // Leaving through the toolbar back button opens the home screen first when the task
        // manager reports that going back would not reach home, then finishes.
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityTaskManager.getActivityManager().isGoBackToHome()) {
                    startActivity(new Intent(GoodsInfoActivity.this, HomeMainActivity.class));
                }
                finish();
            }
        });
        setActionBarTitle("商品详情");
        mSelectAddrDialog = new SelectAddrDialog(this);

        tvTitleLegalRight.setText("权         益:");
        tvGoodsDeliveryArea.setText("配送区域 :");

        // The web view is created in code on the application context and placed in productContent.
        // destroyWebView detaches it by clearing that container and then destroys it.
        webView = new VerticalWebView(LSApplication.getInstance());
        // Settings are applied before the view is attached to productContent and before any
        // content is loaded into it.
        webViewSettings();
        productContent.addView(webView);

        // 由presenter通过setPresenter回传自身
        new GoodsInfoActivityPresenter(this);
        enableLoading(true);
        // mPresenter is non-null here only because the presenter constructor has just called
        // setPresenter; loading shows until showGoodsInfoModel or showErrorMessage turns it off.
        mPresenter.getGoodsInfoModel(mGoodsId);
        mPresenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads goods for a new id delivered to the existing instance; the presenter is not
        // started again, and the old goods stay on screen until the new data arrives.
        mGoodsId = intent.getBundleExtra("bundle").getString(GOODS_TAG);
        enableLoading(true);
        mPresenter.getGoodsInfoModel(mGoodsId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same home-first rule as the toolbar back button, applied after the system back handling.
        if (!ActivityTaskManager.getActivityManager().isGoBackToHome()) {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        finish();
    }

    /**
     * Zoom is fully disabled, JavaScript and network images are enabled, and text defaults to
     * UTF-8; on API 21 and up, mixed HTTP and HTTPS content is allowed.
     */
    private void webViewSettings() {
        //可使用内建缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        //支持缩放，默认为true。是下面那个的前提。
        webView.getSettings().setSupportZoom(false);
        //设置显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        // 设置编码格式
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 不阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        // When the slide container moves to the lower page, the web description is scrolled to its
        // top so it always opens at the start.
        vsGoodsContent.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowNextPage() {
                gotoTop();
            }
            @Override
            public void onShowTopPage() {

            }
        });

       ivShare_c.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               MobclickAgent.onEvent(GoodsInfoActivity.this, "ls_productDetail_share");
               showShareDialog();
           }
       });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Buy: a delivery area must be chosen and reported deliverable, then the current model is
        // posted on the "shop_buy_goods_operate" tag for whatever subscribes to it.
        btnBugNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mProvinceId)) {
                    ToastUtil.showShort(GoodsInfoActivity.this,"请选择配送区域！");
                    return;
                }
                // mIs_send starts false, so buying is refused until checkGoodsIsSend has reported
                // the area deliverable.
                if(!mIs_send){
                    ToastUtil.showShort(GoodsInfoActivity.this,"当前区域不支持配送！");
                    return;
                }
                Event event = new Event();
                event.obj = mGoodsInfoModel;
                RxBus.get().post("shop_buy_goods_operate",event);
            }
        });

        // Same two guards as buy; the model is posted on the add-to-cart tag instead.
        btnAddShoppingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mProvinceId)) {
                    ToastUtil.showShort(GoodsInfoActivity.this,"请选择配送区域！");
                    return;
                }
                if(!mIs_send){
                    ToastUtil.showShort(GoodsInfoActivity.this,"当前区域不支持配送！");
                    return;
                }
                Event event = new Event();
                event.obj = mGoodsInfoModel;
                RxBus.get().post("shop_addgoods_to_shopping_car_operate",event);
            }
        });

        ibtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsInfoActivity.this, SingleChatActivity.class);
                intent.putExtra("ec_chat_id", EaseConstant.IM_NUMBER);
                startActivity(intent);
            }
        });

        ibtnhoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.statrActivity(GoodsInfoActivity.this);
            }
        });

        rlGoodsSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new spec dialog is built on each tap from the current model, so it reflects
                // any earlier confirmed selection stored by getGoodsConfirmListener.
                mProductDialog = new ProductDialog(GoodsInfoActivity.this, mGoodsInfoModel);
                mProductDialog.setOnGoodsPriceListener(GoodsInfoActivity.this);
                mProductDialog.setOnGoodsConfirmListener(GoodsInfoActivity.this);
                mProductDialog.show(TYPE_SELECT_SPEC);
            }
        });

        rlGoodsLegalRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The legal-right dialog is created on first use and reused afterward.
                if (mGoodsLegalRightDialog == null) {
                    mGoodsLegalRightDialog = new LegalRightDialog(GoodsInfoActivity.this);
                    mGoodsLegalRightDialog.show();
                } else {
                    mGoodsLegalRightDialog.show();
                }
            }
        });

        // Fetches user info; showMineData then opens the VIP page only if a become-VIP link came
        // back.
        rlGotoMemberPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableLoading(true);
                mPresenter.queryUserInfo();
            }
        });

        banner.setItemClickListener(new EasyBanner.BannerItemClick() {
            @Override
            public void onBannerItemClick(int position, Object data) {
                if (mGoodsInfoModel != null && mGoodsInfoModel.getGoods_image_list() != null && mGoodsInfoModel.getGoods_image_list().size() > 0) {

                    // Banner positions are offset by one from image indexes; out-of-range values
                    // fall back to 0. Example with 3 images: position 1 opens index 0, position 0
                    // gives -1 and position 4 gives 3, and both of those become 0.
                    int temp = position - 1;

                    if (temp <= -1 || temp >= mGoodsInfoModel.getGoods_image_list().size()) {
                        temp = 0;
                    }

                    // The same image list is passed twice, both as display list and as the second
                    // list argument.
                    GoodsBigImageActivity.startActivity(GoodsInfoActivity.this, mGoodsInfoModel.getGoods_image_list(), mGoodsInfoModel.getGoods_image_list(), temp);
                }
            }
        });

        rlGoodsDeliveryArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAddrDialog();
            }
        });

        // Two address paths: adding an address loads the province list, which
        // showPrivinceModelList turns into a wheel picker that later calls onSure, while picking a
        // saved address sets the area and checks delivery with its address id.
        mSelectAddrDialog.setOnSelectAddrDialogListener(new SelectAddrDialog.OnSelectAddrDialogListener() {
            @Override
            public void addAddrOperate() {
                enableLoading(true);
                mPresenter.queryProvinceInfo(mGoodsId);
            }

            @Override
            public void UserSelectAddrOperate(SendAreaModel.AddressListBean info) {
                tvGoodsReceiArea.setText(info.getFull_address());
                mProvinceId = info.getProvince_id();
                enableLoading(true);
                // Passing the saved address id lets checkGoodsIsSend mark it as the default
                // address if the area is deliverable.
                mPresenter.getGoodsIsSend(mGoodsId,mProvinceId,info.getAddress_id());
            }
        });
    }

    /**
     * Refreshes the dialog's list from the most recent goods load, if any, before showing it;
     * otherwise the dialog keeps its previous list.
     */
    private void showSelectAddrDialog() {
        if (mSendAreaModel != null) {
            mSelectAddrDialog.notify(mSendAreaModel.getAddress_list());
        }
        mSelectAddrDialog.show();
    }

    @Override
    public void showGoodsInfoModel(GoodsInfoCarNumModel goodsAndShopCarNumInfo) {
        enableLoading(false);
        if (goodsAndShopCarNumInfo == null) {
            return;
        }
        flRoot.setVisibility(View.VISIBLE);
        mGoodsInfoModel = goodsAndShopCarNumInfo.getGoodsInfo();
        if (mGoodsInfoModel != null) {
            // A new goods load returns the slide container to its first page so the banner and
            // prices are seen first.
            if(!vsGoodsContent.isFirstPage()){
                vsGoodsContent.goTop(null);
            }
            setBannerData();
            setTitleData(mGoodsInfoModel);
            loadGoodsWeb(mGoodsInfoModel.getGoods_content());
        }
        // Identities other than "2" and "3" get cart, legal-right and delivery-area UI and the
        // delivery check; "2" and "3" get only the share button.
        if (!TextUtils.equals("2", mIdentityType) && !TextUtils.equals("3", mIdentityType)) {
            btnShare.setVisibility(View.GONE);
            llBottomGroup.setVisibility(View.VISIBLE);
            rlGoodsLegalRight.setVisibility(View.VISIBLE);
            rlGoodsDeliveryArea.setVisibility(View.VISIBLE);

            if (goodsAndShopCarNumInfo.getCarGoodsTotalNum() != null) {
                setShopCarNum(goodsAndShopCarNumInfo.getCarGoodsTotalNum().getCount());
            }

            mSendAreaModel = goodsAndShopCarNumInfo.getSendAreaModel();
            if (mSendAreaModel != null) {
                // Any missing part of the send-address chain throws, which resets the area to
                // "please choose" and clears mProvinceId, leaving buying blocked.
                try{
                    String province = mSendAreaModel.getSend_address().getProvince_info().getArea_name();
                    String city = mSendAreaModel.getSend_address().getCity_info().getArea_name();
                    String district = mSendAreaModel.getSend_address().getDistrict_info().getArea_name();
                    // Parts are joined with "-" and empty parts are skipped. Example: province P,
                    // empty city, district D gives "P-D".
                    tvGoodsReceiArea.setText(province + (TextUtils.isEmpty(city) ? "" : "-" + city) + (TextUtils.isEmpty(district) ? "" : "-" + district));
                     mProvinceId = mSendAreaModel.getSend_address().getProvince_info().getArea_code();

                    enableLoading(true);
                    // No address id is passed, so a deliverable result here does not set a default
                    // address.
                    mPresenter.getGoodsIsSend(mGoodsId,mProvinceId,null);

                }catch (Exception e){
                    mProvinceId = "";
                    tvGoodsReceiArea.setText("请选择配送区域！");
                }

            }
        } else {
            btnShare.setVisibility(View.VISIBLE);
            llBottomGroup.setVisibility(View.GONE);
            rlGoodsLegalRight.setVisibility(View.GONE);
            rlGoodsDeliveryArea.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty HTML is size-adjusted by RichText and loaded with an empty base URL; empty or null
     * content loads about:blank so the previous goods' description is cleared. Either way the view
     * is first scrolled to its top.
     */
    private void loadGoodsWeb(String content) {
        if (webView != null && !TextUtils.isEmpty(content)) {
            if(!webView.isTop()){
                gotoTop();
            }
            webView.loadDataWithBaseURL("", RichText.AutoAdaptationSize(content), "text/html", "UTF-8", null);
        } else {
            if(!webView.isTop()){
                gotoTop();
            }
            webView.loadUrl("about:blank");
        }
    }

    private void gotoTop() {
        if (webView != null && !webView.isTop()) {
            webView.goTop();
        }
    }

    /**
     * Fills title, member-page row, share range and one of two price blocks; block c is for user
     * identity "1" and block b for all others.
     */
    private void setTitleData(GoodsInfoModel mGoodsInfoModel) {
        goodsTitle.setText(mGoodsInfoModel.getGoods_name());
        goodsTitle.setVisibility(View.VISIBLE);
        // The become-member row shows only for non-members whose identity is neither "2" nor "3".
        if (UserManager.getInstance().getIsHyMember() || TextUtils.equals("2", mIdentityType) || TextUtils.equals("3", mIdentityType)) {
            rlGotoMemberPage.setVisibility(View.GONE);
        }else{
            rlGotoMemberPage.setVisibility(View.VISIBLE);
        }
        if (UserManager.getInstance().getIsHyMember() && (TextUtils.equals("1", mIdentityType))) {
            flShare_c.setVisibility(View.VISIBLE);
            tvSharc_c.setText(mGoodsInfoModel.getMin_share_integral() + "-" + mGoodsInfoModel.getMax_share_integral());
        } else {
            flShare_c.setVisibility(View.GONE);
        }

        // This branch reads the identity afresh from UserManager rather than using mIdentityType.
        if (TextUtils.equals("1", UserManager.getInstance().getUserIdentity())) {
            rlGoodsInfo_c.setVisibility(View.VISIBLE);
            rlGoodsInfo_b.setVisibility(View.GONE);
            String originalPrice = "原   价: ¥" + mGoodsInfoModel.getShop_price();
            // Labels are styled through TextStyleUtils using sizes textSize and textSize + step
            // (13 and 16), with a colour per row.
            SpannableString oPrice = TextStyleUtils.handleHintText(originalPrice,textSize,"#666666",0,8,textSize+step,"#666666");
            tvGoodsPrice_c.setText(oPrice);

            // A flag of 0 hides the member price but keeps its space, because INVISIBLE is used
            // here rather than GONE.
            if ( mGoodsInfoModel.getIs_vip_goods() == 0) {
                tvGoodsMember_c.setVisibility(View.INVISIBLE);
            } else {
                tvGoodsMember_c.setVisibility(View.VISIBLE);
                String memberPrice = "会员价: ¥" + mGoodsInfoModel.getMember_goods_price();
                SpannableString mPrice = TextStyleUtils.handleHintText(memberPrice,textSize,"#ff4444",0,6,textSize+step,"#ff4444");
                tvGoodsMember_c.setText(mPrice);
            }
            String gIntegral = "积分 " + mGoodsInfoModel.getGoods_integral();
            SpannableString iIntegral = TextStyleUtils.handleHintText(gIntegral,textSize,"#666666",0,3,textSize+step,"#666666");
            tvSpecGoodsIntegral.setText(iIntegral);

            // A first-order flag of 0 shows the first-order integral return row.
            if (mGoodsInfoModel.getIs_first_order() == 0) {
                llFirstReturnIntegral.setVisibility(View.VISIBLE);
                String fIntegral = "返积分: "+ mGoodsInfoModel.getFirst_order_integral();
                SpannableString first_integral = TextStyleUtils.handleHintText(fIntegral,textSize,"#ff4444",0,5,textSize+step,"#ff4444");
                tvFirstReturnIntegral.setText(first_integral);
            } else {
                llFirstReturnIntegral.setVisibility(View.INVISIBLE);
            }
        } else {
            String originalPrice = "原  价: ¥" + mGoodsInfoModel.getShop_price();
            SpannableString o_price  = TextStyleUtils.handleHintText(originalPrice,textSize,"#666666",0,4,textSize+step,"#666666");
            tvGoodsPrice_b.setText(o_price);
            // The member price string is parsed as a number, and zero or less hides the member
            // price row.
            if (Double.valueOf(mGoodsInfoModel.getMember_goods_price()) <= 0) {
                tvGoodsMember_b.setVisibility(View.INVISIBLE);
            } else {
                tvGoodsMember_b.setVisibility(View.VISIBLE);
                String memberPrice = "会员价: ¥" + mGoodsInfoModel.getMember_goods_price();
                SpannableString mPrice  = TextStyleUtils.handleHintText(memberPrice,textSize,"#ff4444",0,5,textSize+step,"#ff4444");
                tvGoodsMember_b.setText(mPrice);
            }

            rlGoodsInfo_c.setVisibility(View.INVISIBLE);
            rlGoodsInfo_b.setVisibility(View.VISIBLE);
            // The rebate row shows a min–max range, for example "¥1 - ¥5".
            String rebate = "返  利: ¥" + mGoodsInfoModel.getMin_rebate() + " - ¥" + mGoodsInfoModel.getMax_rebate();
            SpannableString mRebate = TextStyleUtils.handleHintText(rebate,textSize,"#ff4444",0,5,textSize+step,"#ff4444");
            tvRebate.setText(mRebate);


        }
    }

    /**
     * Clamps the badge and stores the clamped value in the model. Examples: -3 or 0 hide the badge
     * and store 0, 42 shows and stores 42, 150 shows "99" and stores 99. Nothing changes if no
     * goods are loaded.
     */
    private void setShopCarNum(int num) {
        if (mGoodsInfoModel == null) return;
        String text;
        if (num <= 0) {
            mGoodsInfoModel.setCarGoodsTotalNum(0);
            tvShoppingNum.setVisibility(View.GONE);
        } else if (num > mMaxGoodsNum){
            tvShoppingNum.setVisibility(View.VISIBLE);
            text = String.valueOf(mMaxGoodsNum);
            tvShoppingNum.setText(text);
            mGoodsInfoModel.setCarGoodsTotalNum(mMaxGoodsNum);
        }else {
            tvShoppingNum.setVisibility(View.VISIBLE);
            text = String.valueOf(num);
            tvShoppingNum.setText(text);
            mGoodsInfoModel.setCarGoodsTotalNum(num);
        }
    }

    @Override
    public void showGoodsAttrDialog(int type) {
        mProductDialog = new ProductDialog(this, mGoodsInfoModel);
        mProductDialog.setOnGoodsPriceListener(this);
        mProductDialog.setOnGoodsConfirmListener(this);
        mProductDialog.show(type);
    }

    @Override
    public void showLoaddingDialog() {
        enableLoading(true);
    }


    @Override
    public void gotoCommentOrderPage() {
        enableLoading(false);
        SubmitOrdersActivity.startActivity(GoodsInfoActivity.this);
        RxBus.get().post("shop_refresh_shopcart_num_operate");
    }


    @Override
    public void showNewShoppingCarNum(int shopCarNum) {
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), "添加购物车成功");
        RxBus.get().post("shop_refresh_shopcart_num_operate");
    }


    @Override
    public void showMineData(MineModel mMineModel) {
        enableLoading(false);
        if (mMineModel != null && mMineModel.getReport() != null && !TextUtils.isEmpty(mMineModel.getReport().getBecome_vip_url())) {
            VipEnjoyAcitivity.startActivity(GoodsInfoActivity.this, mMineModel.getReport().getBecome_vip_url(), mMineModel.getReport().getBecome_vip_amount(), false);
        }
    }

    /**
     * Wheel picker created by showPrivinceModelList; the city and district callbacks write into
     * it, so they rely on the province list having been shown first.
     */
    private AddShippingAddressWheeView addShippingAddressWheeView;

    @Override
    public void showPrivinceModelList(ShopProvinceModel mShopPrivinceModel) {
        enableLoading(false);
        addShippingAddressWheeView = new AddShippingAddressWheeView(this, mShopPrivinceModel);
        addShippingAddressWheeView.showAtLocation(rlShopGoodsRoot, Gravity.BOTTOM, 0, 0);
        addShippingAddressWheeView.setOnSureListener(this);
    }

    @Override
    public void showCityModelList(ShopProvinceModel mShopPrivinceModel) {
        addShippingAddressWheeView.initCityInfo(mShopPrivinceModel);
    }

    @Override
    public void showDistrictInfo(ShopProvinceModel mShopPrivinceModel) {
        addShippingAddressWheeView.initDistrictInfo(mShopPrivinceModel);
    }

    @Override
    public String getProvinceCode() {
        return mProvinceId;
    }

    /**
     * Does nothing until the goods carry share data; the dialog is built once from the share data
     * present at the first call and reused after that.
     */
    public void showShareDialog() {
        if (mGoodsInfoModel != null && mGoodsInfoModel.getShare_data() != null) {
            if (mGoodsInfoShareDialog == null) {
                mGoodsInfoShareDialog = new GoodsInfoShareDialog(GoodsInfoActivity.this, mGoodsInfoModel.getShare_data().getImgUrl(), mGoodsInfoModel.getShare_data().getTitle(), mGoodsInfoModel.getShare_data().getDesc(), mGoodsInfoModel.getShare_data().getLink());
            }
            mGoodsInfoShareDialog.show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing()) {
            mGoodsInfoShareDialog.dismiss();
        }
    }

    @Override
    public String getGoodsId() {
        return mGoodsId;
    }

    @Override
    public void updateShoppingChatNum(int shopCarNum) {
        setShopCarNum(shopCarNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && banner != null && data != null) {
            int position = data.getIntExtra(SELECT_POSITION_TAG, 0);
            banner.setCurrentItem(position+1);
        }
    }

    @Override
    public void setPresenter(GoodsInfoActivityPresenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        if (msg.contains(PULL_OFF_SHELVES_TAG)) {
            ErrorLayoutUtils.layoutDataNullActivity(this, "此商品已经下架！", R.drawable.img_shop_off_theshelf, rlRoot, null);
        } else {
            ToastUtil.showShort(LSApplication.getInstance(), msg);
        }
    }

    /**
     * 填充商品滚动view数据
     */
    private void setBannerData() {
        // Autoplay is switched off; without images, one default drawable is shown so the banner is
        // never empty.
        banner.setIsAutoPlay(false);
        if (mGoodsInfoModel.getGoods_image_list() != null && mGoodsInfoModel.getGoods_image_list().size() > 0) {
            banner.setImaForUrl(mGoodsInfoModel.getGoods_image_list().toArray(new String[mGoodsInfoModel.getGoods_image_list().size()]));
        } else {
            Integer[] banner_default = new Integer[]{R.drawable.img_shop_banner_default};
            banner.setImaForId(banner_default);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (mProductDialog != null)
            mProductDialog.dismiss();
        destroyWebView();

        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        if(mSnackbar != null && mSnackbar.isShown()){
            mSnackbar.dismiss();
        }
        mSnackbar = null;
        if(addShippingAddressWheeView != null && addShippingAddressWheeView.isShowing()){
            addShippingAddressWheeView.dismiss();
        }
        addShippingAddressWheeView = null;
    }


    /**
     * The web view is detached from productContent before destroy is called on it.
     */
    private void destroyWebView() {
        if (productContent != null) {
            productContent.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void getGoodsPriceInfo(GoodsInfoModel.SpecGoodsPriceListBean info) {
        if(mGoodsInfoModel == null || info == null)return;
        MallclassificationGoodsModel mMallclassificationGroupedModel = new MallclassificationGoodsModel();
        mMallclassificationGroupedModel.setGoods_integral(info.getSpec_goods_integral());
        mMallclassificationGroupedModel.setIs_vip_goods(mGoodsInfoModel.getIs_vip_goods());
        mMallclassificationGroupedModel.setMember_goods_price(info.getMember_goods_price());
        mMallclassificationGroupedModel.setIs_staff(mGoodsInfoModel.getGoods_is_staff());
        mMallclassificationGroupedModel.setStaff_price(info.getStaff_price());
        mMallclassificationGroupedModel.setShop_price(info.getPrice());
        GoodsUiSettingUtils.setGoodsPrice(mMallclassificationGroupedModel, 14, tvSpecGoodsIntegral, "积分：", tvGoodsPrice_c,tvGoodsMember_c);
    }

    /**
     * 点击省市县中的确定按钮回调
     * @param province
     * @param city
     * @param district
     * @param provinceId
     */
    @Override
    public void onSure(String province, String city, String district, String provinceId,String addressId,String areaInfo) {
        // The three names are always joined with "-", even empty ones, and no address id is passed
        // on, so no default address is set.
        mProvinceId = provinceId;
        tvGoodsReceiArea.setText(province + "-" + city + "-" + district);
        enableLoading(true);
        mPresenter.getGoodsIsSend(mGoodsId,mProvinceId,null);
    }


    /**
     * Bottom "not deliverable" notice; it is reused while showing and dismissed in onDestroy.
     */
    private Snackbar mSnackbar;
    /**
     * Latest delivery result; buy and add-to-cart are refused while it is false.
     */
    private boolean mIs_send;
    /**
     * Remembers that the last check failed, so that the next success reloads goods prices for the
     * new province.
     */
    private boolean mIsNotGoodsSend = false;
    @Override
    public void checkGoodsIsSend(GoodsIsSendModel mGoodsIsSendModel,String addressId) {
        enableLoading(false);
        if(mGoodsIsSendModel == null){
            return;
        }

        mIs_send = mGoodsIsSendModel.isIs_send();
        // Not deliverable: the flag is set, the notice is shown, and both action buttons are
        // disabled.
        if(!mIs_send){
            mIsNotGoodsSend = true;
            // 显示底部提示
            if(mSnackbar != null && mSnackbar.isShown()){
                mSnackbar.show();
            }else{
                // The last argument is passed to SnackbarUtil as given.
                mSnackbar = SnackbarUtil.ShortSnackbar(clGoodsContent, "当前区域不支持配送", 4);
                mSnackbar.show();
            }
            btnBugNow.setEnabled(false);
            btnAddShoppingCard.setEnabled(false);
        }else{
            // Example: area A fails, so the flag becomes true and the buttons go off; area B then
            // succeeds, so goods are reloaded for B's province, the flag is cleared and the
            // buttons come back on.
            if(mIsNotGoodsSend){
                enableLoading(true);
                mPresenter.getGoodsInfoModelByProvinceId(mGoodsId,mProvinceId);
            }
            // Only the saved-address path supplies an id, and that address becomes the default
            // only after the area is confirmed deliverable.
            if(!TextUtils.isEmpty(addressId)){
                mPresenter.setDefaultAddress(addressId);
            }
            mIsNotGoodsSend = false;
            btnBugNow.setEnabled(true);
            btnAddShoppingCard.setEnabled(true);
        }
    }

    /**
     * 省级滚动时，获取市级数据
     * @param provinceId
     */
    @Override
    public void onProvinceScrollingListener(String provinceId) {
        // The city list comes back through showCityModelList into the wheel picker.
        mPresenter.queryCityInfo(provinceId);
    }

    /**
     * 市级滚动时，获取区级数据
     * @param cityId
     */
    @Override
    public void onCityScrollingListener(String cityId) {
        // The district list comes back through showDistrictInfo into the wheel picker.
        mPresenter.queryDistrictInfo(cityId);
    }

    /**
     * 获取产品弹框已选择的规格
     * @param bean
     * @param price
     */
    @Override
    public void getGoodsConfirmListener(GoodsInfoModel bean, GoodsInfoModel.SpecGoodsPriceListBean price) {
        // The dialog's model replaces the current one, so later buy and add-to-cart posts carry
        // its selection state.
        mGoodsInfoModel = bean;
        String userSpec = getUserChoiceSpec(bean);
        tv_spec_choice.setText(userSpec);
    }

    /**
     * Builds the selected-spec label. Example: selected items "Red" and "L" with a count of 2 give
     * "已选择：Red，L，x2". The spec items are scanned only when the spec price list is non-empty, but
     * the count is always appended.
     */
    private String getUserChoiceSpec(GoodsInfoModel mGoodsInfoModel) {
        String select = "已选择：";
        List<GoodsInfoModel.SpecGoodsPriceListBean> spec_goods_price_list = mGoodsInfoModel.getSpec_goods_price_list();
        if (spec_goods_price_list != null && mGoodsInfoModel.getSpec_goods_price_list().size() > 0) {
            Iterator<GoodsInfoModel.SpecListBean> iterator = mGoodsInfoModel.getSpec_list().iterator();
            while (iterator.hasNext()) {
                List<GoodsInfoModel.SpecListBean.SpecItemResultBean> itemResult = iterator.next().getSpec_item_result();
                for (GoodsInfoModel.SpecListBean.SpecItemResultBean spi : itemResult) {
                    if (spi.getIsSelect()) {
                        select += spi.getItem() + "，";
                    }
                }
            }
        }
        select += 'x'+ String.valueOf(mGoodsInfoModel.getUserSelectCount());
        return select;
    }

    /**
     * Base font size for the price labels; step is added to it for the larger size, so 13 + 3 =
     * 16.
     */
    private int textSize = 13;
    private int step = 3;
}
