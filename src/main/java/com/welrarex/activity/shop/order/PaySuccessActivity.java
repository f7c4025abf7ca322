/*
 * Shows the payment-success screen for a shop order, with the order number and amount read from
 * the launch bundle, then splits on the user's member status. A member sees a top banner, a member
 * banner and a list of recommended goods. A non-member sees a top banner, a bottom banner and an
 * offer to join that only works once the agreement box is ticked. Each request goes out through
 * the presenter, and its result comes back through one of the show methods.
 */
package com.welrarex.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;
import com.welrarex.adapter.shop.PaySuccessAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.RecommendGoodsListModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.EasyBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements PaySuccessActivityConstract.View {

    /**
     * Views are filled in by the ButterKnife binding when the layout is attached, so none of them
     * may be used before initData runs.
     */
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.btn_order_details)
    Button btnOrderDetails;
    @BindView(R.id.btn_goto_home)
    Button btnGotoHome;
    @BindView(R.id.lushang_paySuccess_topAD)
    EasyBanner lushang_paySuccess_topAD;
    @BindView(R.id.vipbanner)
    EasyBanner lushang_paySuccess_vipAD;
    @BindView(R.id.rlv_recView)
    RecyclerView rlv_recView;

    @BindView(R.id.payforVip)
    TextView payforVip;
    @BindView(R.id.isVip)
    RelativeLayout isVip;
    @BindView(R.id.isnotVip)
    RelativeLayout isnotVip;
    @BindView(R.id.checkArgee)
    CheckBox checkArgee;
    @BindView(R.id.telNum)
    TextView telNum;
    @BindView(R.id.lushang_paySuccess_notvip)
    EasyBanner lushang_paySuccess_notvip;
    @BindView(R.id.agreeText)
    TextView agreeText;

    /**
     * Keys read from the bundle stored under "bundle_data"; callers must put all three as strings,
     * since initData reads them with getString.
     */
    public static final String ORDER_SN_TAG="Order_sn";
    public static final String ORDER_ID_TAG="order_id";
    public static final String ORDER_MONEY_TAG="Order_money";

    /**
     * Banner codes sent to the presenter, one per banner slot: the top slot, the member bottom
     * slot and the non-member bottom slot.
     */
    private static final String BANNERTOPCODE="DSA152525293934";
    private static final String VIPBANNERBOTTOMCODE="DSA152525301632";
    private static final String BANNERBOTTOMCODE="DSA152532725789";
    private static final String UNCHECKEDNOTICE="请点击同意会员协议";
    /**
     * The strikethrough offsets in initData depend on this exact text, so changing it means
     * recounting them.
     */
    private static final String BEMEMBER="开通会员\n限时特惠￥100.00原价150.00";

    private String mOrderId;
    private String mOrderCode;
    private String mOrderMoney;

    /**
     * Created only in the member branch of initData, so both stay null for non-members.
     */
    LinearLayoutManager mManager;
    PaySuccessAdapter paySuccessAdapter;

    PaySuccessActivityConstract.Presenter paySuccessActivityPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("订单支付成功");
        interceptorBack(true);
        MobclickAgent.onEvent(this,"ls_shop_paysuccess");
        // getBundleExtra returns null when the activity was not started through startActivity
        // below, which would make these lines throw.
        mOrderCode = getIntent().getBundleExtra("bundle_data").getString(ORDER_SN_TAG);
        mOrderId = getIntent().getBundleExtra("bundle_data").getString(ORDER_ID_TAG);
        mOrderMoney = getIntent().getBundleExtra("bundle_data").getString(ORDER_MONEY_TAG);
        tvOrderCode.setText(TextStyleUtils.handleHintText("订单号：" + mOrderCode, 16, "#999999", 0, 4, 16, "#ff4444") );
        tvOrderPrice.setText(TextStyleUtils.handleHintText("付款金额：￥" + mOrderMoney, 16, "#999999", 0, 5, 16, "#ff4444"));
        // The presenter constructor calls setPresenter on this activity, which stores the same
        // object, so the field is already set when this assignment happens.
        paySuccessActivityPresenter=new PaySuccessActivityPresenter(this);
        boolean flag=UserManager.getInstance().getIsHyMember();
        // The top banner is requested for every user, before the branch.
        paySuccessActivityPresenter.queryPaySuccessAD(BANNERTOPCODE);

        if(flag){
            isVip.setVisibility(View.VISIBLE);
            isnotVip.setVisibility(View.GONE);
            paySuccessActivityPresenter.queryPaySuccessVipAD(VIPBANNERBOTTOMCODE);
            paySuccessActivityPresenter.queryPaySuccessRecommendList();
            // The adapter is built here only, because the recommendation list is requested only in
            // this branch.
            mManager = new LinearLayoutManager(LSApplication.getInstance());
            rlv_recView.setLayoutManager(mManager);
            rlv_recView.setHasFixedSize(true);
            rlv_recView.setNestedScrollingEnabled(false);
            paySuccessAdapter = new PaySuccessAdapter(this);
            rlv_recView.setAdapter(paySuccessAdapter);
        }else{
            paySuccessActivityPresenter.queryPayBottomSuccessAD(BANNERBOTTOMCODE);
            isnotVip.setVisibility(View.VISIBLE);
            isVip.setVisibility(View.GONE);

            // strike through the original price
            Spannable WordtoSpan = new SpannableString(BEMEMBER);
            // Offsets 16 to 24 cover the last eight characters, 原价150.00; SpannableString.setSpan
            // throws if the end passes the text length (24 here).
            WordtoSpan.setSpan(new StrikethroughSpan(), 16, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            payforVip.setText(WordtoSpan);
            telNum.setText(UserManager.getInstance().getUser().getMobile());
            agreeText.setOnClickListener(v-> WebviewActivity.startActivity(this, HttpUrl.SHOP_URL + "mobile/agree/index"));
            // Only the background changes with the box; whether the click does anything is checked
            // again in the click listener below.
            checkArgee.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    payforVip.setBackgroundResource(R.drawable.bg_payforvip);
                }else{
                    payforVip.setBackgroundResource(R.drawable.bg_payforvipunclickable);
                }
            });
            payforVip.setOnClickListener(v -> {
                // An unticked box ignores the click; a ticked one turns on loading, which is
                // turned off in showMineData or showErrorMessage.
                if(checkArgee.isChecked()){
                    enableLoading(true);
                    paySuccessActivityPresenter.queryUserInfo();
                }
            });
        }

       // start is called after all queries have been sent.
       paySuccessActivityPresenter.start();
    }

    @Override
    protected void addListener() {
        super.addListener();
        btnOrderDetails.setOnClickListener( v -> OrderPageActivity.startActivity(this,true) );
        // Returns to the home activity first, then posts the event string so any RxBus subscriber
        // can switch to the shop home page.
        btnGotoHome.setOnClickListener( v -> {
            ActivityTaskManager.getActivityManager().goBackToHome();
            RxBus.get().post("shop_goto_home_page");
        });
    }

    /**
     * Errors from all five presenter requests arrive here. Loading is cleared and the message is shown.
     */
    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPaySuccessAD(List<AdBannerModel> datas) {
        // A null or empty list shows one local placeholder image instead. The click listener is
        // set in both cases, with the same list reference.
        lushang_paySuccess_topAD.setIsAutoPlay(false);
        if (datas != null && datas.size() > 0) {
            List<String> imgUrl = new ArrayList();
            for (int i = 0; i < datas.size(); i++) {
                imgUrl.add(datas.get(i).getPath());
            }
            lushang_paySuccess_topAD.setImaForUrl(imgUrl.toArray(new String[datas.size()]));

        } else {
            lushang_paySuccess_topAD.setImaForId(new Integer[]{ R.drawable.img_shop_home_item_banner});
        }
        lushang_paySuccess_topAD.setItemClickListener( (position, View) -> {
            clickBannerOperate(position,datas);
        } );
    }

    @Override
    public void showPaySuccessVipAD(List<AdBannerModel> datas) {
        // Same handling as the top banner, applied to the member banner.
        lushang_paySuccess_vipAD.setIsAutoPlay(false);
        if (datas != null && datas.size() > 0) {
            List<String> imgUrl = new ArrayList();
            for (int i = 0; i < datas.size(); i++) {
                imgUrl.add(datas.get(i).getPath());
            }
            lushang_paySuccess_vipAD.setImaForUrl(imgUrl.toArray(new String[datas.size()]));

        } else {
            lushang_paySuccess_vipAD.setImaForId(new Integer[]{ R.drawable.img_shop_home_item_banner});
        }
        lushang_paySuccess_vipAD.setItemClickListener( (position, View) -> {
            clickBannerOperate(position,datas);
        } );

    }

    @Override
    public void showPaySuccessBottomAD(List<AdBannerModel> datas) {
        // Same handling as the top banner, applied to the non-member bottom banner.
        lushang_paySuccess_notvip.setIsAutoPlay(false);
        if (datas != null && datas.size() > 0) {
            List<String> imgUrl = new ArrayList();
            for (int i = 0; i < datas.size(); i++) {
                imgUrl.add(datas.get(i).getPath());
            }
            lushang_paySuccess_notvip.setImaForUrl(imgUrl.toArray(new String[datas.size()]));
        } else {
            lushang_paySuccess_notvip.setImaForId(new Integer[]{ R.drawable.img_shop_home_item_banner});
        }
        lushang_paySuccess_notvip.setItemClickListener( (position, View) -> {
            clickBannerOperate(position,datas);
        } );
    }

    private void clickBannerOperate(int i, List<AdBannerModel> list) {
        // The banner position is lowered by one before it is passed on. For example, a click at
        // position 1 passes index 0 with the list given to the banner, which may be null or empty
        // when the placeholder was shown.
        GoodsUiSettingUtils.checkBannerOperate(PaySuccessActivity.this, list, i - 1);
    }

    @Override
    public void showPaySuccessRecommendList(RecommendGoodsListModel model) {
        // paySuccessAdapter is set only for members, and only members request this list.
        paySuccessAdapter.setList(model.getGoods_list());
        paySuccessAdapter.setHasOrder(model.getUser_is_have_orderl());
        paySuccessAdapter.notifyDataSetChanged();
        paySuccessAdapter.setOnMyItemClickListener(
                goodsId -> {
                    gotoGoodsInfoOperate(goodsId);
                }
        );
    }

    /**
     * Wraps the caller's bundle under the key that initData reads the order fields from.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("bundle_data", bundle);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(PaySuccessActivityConstract.Presenter presenter) {
        paySuccessActivityPresenter=checkNotNull(presenter);
    }

    @Override
    public void showMineData(MineModel mineModel) {
        enableLoading(false);
        if (mineModel != null && mineModel.getReport() != null) {
            if(TextUtils.isEmpty(mineModel.getReport().getBecome_vip_url())){
                return;
            }
            VipEnjoyAcitivity.startActivity(this, mineModel.getReport().getBecome_vip_url(), mineModel.getReport().getBecome_vip_amount(),false);
        }
    }


    /**
     * 商品详细页面
     */
    private void gotoGoodsInfoOperate(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        GoodsInfoActivity.startActivity(this, bundle);
    }
}
