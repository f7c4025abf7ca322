/*
 * Drives the shop home tab: a banner, a horizontal category strip, a vertical goods list grouped
 * by category, a coupon strip and a row of account stats. initData builds the presenter, lists and
 * adapters. onResume and onHiddenChanged call requestDataOperate, which asks the presenter for
 * page data, and the presenter answers through showMainPageRecommendGoods and the other view
 * callbacks. The shared field mUserType chooses which identity's data is fetched, and
 * changeUserType cycles it. Most click handlers act only while mUserType matches the account's own
 * identity, and setChecked keeps the category strip and the scrolling list on the same group.
 */
package com.welrarex.fragment.homeshop;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.home.weight.HomeWeightActivity;
import com.welrarex.activity.improvement.main.ImprovementMainActivity;
import com.welrarex.activity.shop.coupon.CouponPageActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.goodsinfo.a.GoodsDetailsActivity;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.activity.shop.seventeenbuy.SeventeenBuyActivity;
import com.welrarex.activity.shop.shoppingchat.ShoppingCartActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.HomeCouponShopAdapter;
import com.welrarex.adapter.shop.HomeShopAdapter;
import com.welrarex.adapter.shop.HomeShopTitleAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.community.User;
import com.welrarex.model.home.HomeEntity;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.MainPageRecommendGoodsBean;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.shop.GoodsUiSettingUtils;
import com.welrarex.view.BadgeView;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.dialog.shop.BaseAlertDialog;
import com.welrarex.view.dialog.shop.GoodsInfoShareDialog;
import com.welrarex.view.shop.itemheader.ItemHeaderDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View half of HomeShopFragmentConstract: the presenter pushes fetched results into the show/set
 * methods below, and this class sends user actions back through mPresenter.
 */
public class HomeShopFragment extends NewBaseFragment implements HomeShopFragmentConstract.View {
    @BindView(R.id.abl_title)
    AppBarLayout mAblTitle;

    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    @BindView(R.id.cdl_root_list)
    CoordinatorLayout rlRootList;

    @BindView(R.id.banner)
    EasyBanner banner;

    @BindView(R.id.head_title)
    TextView mHeadTitle;

    @BindView(R.id.rlv_classify_title)
    RecyclerView rlvClassifyTitle;

    @BindView(R.id.ll_title_btns)
    LinearLayout llTitleBtns;

    @BindView(R.id.iv_change_user_type)
    ImageView ivChangeUserType;

    @BindView(R.id.message_total_reword_rl)
    RelativeLayout messageTotalRewordRl;
    @BindView(R.id.message_total_scores_rl)
    RelativeLayout messageTotalScoresRl;
    @BindView(R.id.message_total_vip_rl)
    RelativeLayout messageTotalVipRl;
    @BindView(R.id.message_total_fans_rl)
    RelativeLayout messageTotalFansRl;
    @BindView(R.id.message_total_reword_tv)
    TextView messageTotalRewordTv;
    @BindView(R.id.message_total_scores_tv)
    TextView messageTotalScoresTv;
    @BindView(R.id.message_total_vip_tv)
    TextView messageTotalVipTv;
    @BindView(R.id.message_total_fans_tv)
    TextView messageTotalFansTv;
    @BindView(R.id.message_num_reword_tv)
    TextView messageNumRewordTv;
    @BindView(R.id.message_num_scores_tv)
    TextView messageNumScoresTv;
    @BindView(R.id.message_num_vip_tv)
    TextView messageNumVipTv;
    @BindView(R.id.message_num_fans_tv)
    TextView messageNumFansTv;
    @BindView(R.id.rbtn_finance)
    TextView rbtnFinance;
    @BindView(R.id.rbtn_manpower)
    TextView rbtnManpower;
    @BindView(R.id.rbtn_shop)
    TextView rbtnShop;
    @BindView(R.id.rbtn_oa)
    TextView rbtnOa;
    @BindView(R.id.rbtn_improve)
    TextView rbtnImprove;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.tv_shopping_num)
    TextView tvShoppingNum;
    @BindView(R.id.fragment_shop_img_shopping)
    ImageView fragmentShopImgShopping;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.srl_refresh)
    CustomSwipeToRefresh mSrlRefresh;
    @BindView(R.id.fragment_home_shop_coupon_content)
    RelativeLayout fragmentHomeShopCouponContent;
    @BindView(R.id.fragment_home_shop_coupon_title)
    LinearLayout fragmentHomeShopCouponTitle;
    @BindView(R.id.fragment_home_shop_coupon_view)
    View fragmentHomeShopCouponView;
    @BindView(R.id.fragment_home_shop_rx)
    RecyclerView fragmentHomeShopRx;

    /**
     * Adapter for the vertical grouped goods list; onDestroy tears it down with destoryOperate and
     * then drops it.
     */
    private HomeShopAdapter mHomeShopAdapter;

    /**
     * Kept as a field so smoothMoveToPosition can call scrollToPositionWithOffset on the same
     * manager that rlvContent uses.
     */
    private LinearLayoutManager mManager;

    /**
     * Uid recorded at the last data request; onResume and onHiddenChanged compare it with the
     * current uid so a different signed-in account triggers a reload.
     */
    private String mUserUid;

    /**
     * Flat goods list shared by the list adapter, the header decoration and the presenter's group
     * lookup in setChecked.
     */
    private List<HomePageCateModel.CateGoodsListBean.GoodsListBean> mGoodsInfoBeans;

    /**
     * Category entries behind the title strip; their select flags are changed in place and the
     * strip is redrawn.
     */
    private List<HomePageCateModel.CateListBean> mCateListModels;

    /**
     * Banner models from the last load; while this is null, every resume or unhide requests the
     * page again.
     */
    private List<AdBannerModel> mBannerModel;

    /**
     * Stats and the earnings and points page URLs; when it is null, tapping those tiles sends the
     * login broadcast instead.
     */
    private HomeEntity mHomeEntity;


    /**
     * Draws the group headers over rlvContent and reports through its CheckListener which group is
     * current while scrolling.
     */
    private ItemHeaderDecoration mDecoration;

    /**
     * Badge attached to the improve button that shows the pending count from showPendingNum.
     */
    private BadgeView mBadgeView;

    private HomeShopTitleAdapter mTitleAdapter;

    private HomeShopFragmentConstract.Presenter mPresenter;


    /**
     * Account read once in initData; its identity is the account's real one and stays fixed while
     * mUserType may change.
     */
    private User mUserData;

    /**
     * Identity whose data is currently shown. It starts as the account identity and is changed
     * only by changeUserType; it stays null when the account has no identity, and
     * requestDataOperate then fetches nothing.
     */
    private String mUserType;

    /**
     * Set by setUrl; the manpower button opens its edu URL when that is non-empty and otherwise
     * falls back to HomeWeightActivity.
     */
    private ConfigUrlModel configUrlModel;

    private HomeCouponShopAdapter homeCouponShopAdapter;

    /**
     * First-order coupon dialog, built once on first need and reused for later prompts.
     */
    private BaseAlertDialog mFirstOrderAlertDialog;
    /**
     * Share dialog; each share builds a new instance that replaces this one.
     */
    private GoodsInfoShareDialog mGoodsInfoShareDialog;
    /**
     * Last value passed to onHiddenChanged; starts false, and onResume skips reloading while it is
     * true.
     */
    private boolean hidden;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_home_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without an identity the login broadcast is sent and mUserType stays null, so later data
        // requests are skipped.
        mUserData = UserManager.getInstance().getUser();
        if (mUserData != null && !TextUtils.isEmpty(mUserData.getUserIdentity())) {
            mUserType = mUserData.getUserIdentity();
        } else {
            //跳登陆
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
        }
        mHeadTitle.setText("首页");
        // The result is not assigned here: mPresenter is set only through setPresenter, so the
        // presenter's constructor must call it before start() on the next line runs.
        new HomeShopFragmentPresenter(getActivity().getApplicationContext(), this);
        mPresenter.start();

        mManager = new LinearLayoutManager(LSApplication.getInstance());
        rlvContent.setLayoutManager(mManager);
        // The list's size does not depend on its content, which lets RecyclerView skip relayout of
        // the container on item changes.
        rlvContent.setHasFixedSize(true);
        mHomeShopAdapter = new HomeShopAdapter(getActivity(), mUserType);
        rlvContent.setAdapter(mHomeShopAdapter);

        // The decoration is empty until showMainPageRecommendGoods gives it the goods list.
        mDecoration = new ItemHeaderDecoration<>(LSApplication.getInstance());
        rlvContent.addItemDecoration(mDecoration);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Coupon strip scrolls horizontally; its items come from showShopCouponList.
        fragmentHomeShopRx.setLayoutManager(linearLayout);
        homeCouponShopAdapter = new HomeCouponShopAdapter(getActivity());
        fragmentHomeShopRx.setAdapter(homeCouponShopAdapter);

        // Category title strip, also horizontal; its selection follows setChecked.
        LinearLayoutManager manager = new LinearLayoutManager(LSApplication.getInstance());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvClassifyTitle.setHasFixedSize(true);
        rlvClassifyTitle.setLayoutManager(manager);
        mTitleAdapter = new HomeShopTitleAdapter();
        rlvClassifyTitle.setAdapter(mTitleAdapter);

        // Badge sits on rbtnImprove with a right margin of 10 and shows counts from
        // showPendingNum.
        mBadgeView = new BadgeView(LSApplication.getInstance());
        mBadgeView.setBadgeMargin(0, 0, 10, 0);
        mBadgeView.setTargetView(rbtnImprove);
    }
    /**
     * Runs after every successful page load: it asks the presenter for the config URL, then sets
     * the cart views, button row and title line from mUserType. Both branches hide the cart icon,
     * cart count and button row. They differ only in the title line: identities "2" and "3" show
     * it, and otherwise it is hidden only when the account is identity "1" without staff status.
     */
    private void isShowWeighByUserType() {
        //请求接口
         mPresenter.getUrl();
        //隐藏页面权限
        if ("2".equals(mUserType) || "3".equals(mUserType)) {
            fragmentShopImgShopping.setVisibility(View.GONE);
            tvShoppingNum.setVisibility(View.GONE);
            llTitleBtns.setVisibility(View.GONE);
            viewTitleLine.setVisibility(View.VISIBLE);

        } else {
            fragmentShopImgShopping.setVisibility(View.GONE);
            tvShoppingNum.setVisibility(View.GONE);
            llTitleBtns.setVisibility(View.GONE);
            if (mUserData != null) {
                if (TextUtils.equals(mUserData.getUserIdentity(), "1") && !UserManager.getInstance().getIsStaff()) {
                    viewTitleLine.setVisibility(View.GONE);
                    llTitleBtns.setVisibility(View.GONE);
                }
            }
        }

        //是否显示用户切换按钮
        switch (mUserType) {
            case "3":
                rbtnShop.setText("会员商城");
                ivChangeUserType.setImageResource(R.drawable.img_shop_button_a);
                break;
            case "2": // 会员
                rbtnShop.setText("会员商城");
                ivChangeUserType.setImageResource(R.drawable.img_shop_button_b);
                break;
            case "1": // 员工
                rbtnShop.setText("员工内购");
                ivChangeUserType.setImageResource(R.drawable.img_shop_button_c);
                break;
            default:
                rbtnShop.setText("会员商城");
                break;
        }

        // Tests the account's real identity, not mUserType, so the switch icon stays visible after
        // cycling. Only accounts with identity "3" see it, and for them the cart icon is also
        // disabled.
        if (mUserData != null && TextUtils.equals(mUserData.getUserIdentity(), "3")) {
            ivChangeUserType.setVisibility(View.VISIBLE);
            fragmentShopImgShopping.setClickable(false);
            fragmentShopImgShopping.setEnabled(false);
        } else {
            fragmentShopImgShopping.setClickable(true);
            fragmentShopImgShopping.setEnabled(true);
            ivChangeUserType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Wires every click, scroll and refresh callback. It expects initData to have created the
        // adapters and the decoration first.
        super.setListener();

        ivChangeUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUserType();
            }
        });

        fragmentShopImgShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.statrActivity(getActivity());
            }
        });

        banner.setItemClickListener(new EasyBanner.BannerItemClick() {
            @Override
            public void onBannerItemClick(int position, Object obj) {
                // Guard used by most handlers here: taps do anything only while the account's
                // identity equals mUserType. After changeUserType moves to another identity, these
                // taps do nothing until it cycles back.
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        clickBannerOperate(position);
                    }
                }
            }
        });

        mAblTitle.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only when the app bar is fully expanded (offset 0). Any
                // collapse disables it so a downward drag scrolls content instead; the isEnabled
                // check avoids repeated setEnabled(false) calls.
                if (mSrlRefresh != null) {
                    if (verticalOffset == 0) {
                        mSrlRefresh.setEnabled(true);
                    } else if (mSrlRefresh.isEnabled()) {
                        mSrlRefresh.setEnabled(false);
                    }
                }
            }
        });

        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    // A manual refresh passes 1 as the first argument, while initial loads and
                    // identity switches pass 0. The cart count is fetched again only for identity
                    // "1".
                    mPresenter.getMainPageRecommendGoods(1, mUserType);
                    if ("1".equals(mUserType)) {
                        mPresenter.getCartGoodsTotalAddNum();
                    }
                }
            }
        });

        mHomeShopAdapter.setOnMyItemClickListener(new HomeShopAdapter.MyItemClickListener() {
            @Override
            public void gotoGoodsInfo(String goods_id) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        // Routing uses the identity stored in UserManager: "1" and "2" open
                        // GoodsInfoActivity with the id in a bundle, "3" opens
                        // GoodsDetailsActivity, and any other value does nothing.
                        switch (UserManager.getInstance().getUserIdentity()) {
                            case "1":
                                gotoGoodsInfoOperate(goods_id);
                                break;
                            case "2":
                                gotoGoodsInfoOperate(goods_id);
                                break;
                            case "3":
                                GoodsDetailsActivity.startActivity(getActivity(), goods_id);
                                break;
                        }
                    }
                }
            }

            @Override
            public void shareGoodsOperate(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        shareGoods(shareDataBean);
                    }
                }
            }
        });
        rbtnFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        HomeWeightActivity.startActivity(getActivity(), "财务通");
                    }
                }
            }
        });
        rbtnManpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        // The edu URL comes from setUrl, which can arrive later than the first
                        // tap; until then the native HomeWeightActivity page opens.
                        if (configUrlModel != null && !TextUtils.isEmpty(configUrlModel.getEduUrl())) {
                            CommonWebViewActivity.startActivity(getActivity(), "人力通", configUrlModel.getEduUrl());
                        } else {
                            HomeWeightActivity.startActivity(getActivity(), "人力通");
                        }
                    }
                }
            }
        });
        rbtnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        // Identity "1" opens the staff classification mall; every other identity
                        // opens SeventeenBuyActivity.
                        if ("1".equals(mUserType)) {//员工权限
                            StaffMallClassificationActivity.startActivity(getActivity());
                        } else {
                            SeventeenBuyActivity.startActivity(getActivity());
                        }
                    }
                }
            }
        });
        rbtnOa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        HomeWeightActivity.startActivity(getActivity(), "速批");
                    }
                }
            }
        });

        rbtnImprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        ImprovementMainActivity.startActivity(getActivity());
                    }
                }
            }
        });

        mTitleAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                // All categories are cleared through the presenter, the tapped one is marked, and
                // then setChecked with isLeft true jumps the goods list to that group. Taps are
                // ignored until categories have loaded.
                if (mCateListModels != null) {
                    mPresenter.resetSelectState(mCateListModels);
                    mCateListModels.get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();
                    setChecked(mCateListModels.get(position).getFirst_level_cate_id(),true,position);
                }
            }
        });

        mDecoration.setCheckListener(new ItemHeaderDecoration.CheckListener() {
            @Override
            public void check(String firstLevelId, boolean isLeft, int groupIndex) {
                // Forwards the decoration's group report unchanged; setChecked decides from isLeft
                // whether to scroll the list or only sync the title strip.
                setChecked(firstLevelId,isLeft,groupIndex);
            }
        });

        messageTotalRewordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        // The earnings page opens in WebviewActivity with the tag "ls_bonus_page";
                        // without a loaded URL the login broadcast is sent instead.
                        if (mHomeEntity != null && !TextUtils.isEmpty(mHomeEntity.getEarnings_url())) {
                            WebviewActivity.startActivity(getActivity(), mHomeEntity.getEarnings_url(),"ls_bonus_page");
                        } else {
                            //跳登陆
                            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        }
                    }
                }
            }
        });
        messageTotalScoresRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        // Same pattern as the earnings tile, using the points URL and the tag
                        // "ls_integral_page".
                        if (mHomeEntity != null && !TextUtils.isEmpty(mHomeEntity.getIntegral_url())) {
                            WebviewActivity.startActivity(getActivity(), mHomeEntity.getIntegral_url(),"ls_integral_page");
                        } else {
                            //跳登陆
                            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
                        }
                    }
                }
            }
        });
        messageTotalVipRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        //隐藏聊天功能
                        if (!UserManager.getInstance().isHideChat()) {
                            CommunicateActivity.startActivity(getActivity(), 0);
                        }
                    }
                }
            }
        });
        messageTotalFansRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserData != null) {
                    if (TextUtils.equals(mUserData.getUserIdentity(), mUserType)) {
                        //隐藏聊天功能
                        if (!UserManager.getInstance().isHideChat()) {
                            CommunicateActivity.startActivity(getActivity(), 1);
                        }
                    }
                }
            }
        });
        homeCouponShopAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                // Every coupon item opens the same coupon page; the position is not used.
                CouponPageActivity.startActivity(getActivity());
            }
        });

    }

    /**
     * 修改权限
     */
    private void changeUserType() {
        // Cycles the shown identity "3" → "2" → "1" → "3", shows the spinner and requests page 0
        // for the new identity. A null or unknown mUserType, or a destroyed presenter, leaves
        // everything unchanged.
        if (mPresenter != null) {
            if (TextUtils.equals(mUserType, "3")) {
                mUserType = "2";
                mSrlRefresh.setRefreshing(true);
                mPresenter.getMainPageRecommendGoods(0, mUserType);
            } else if (TextUtils.equals(mUserType, "2")) {//会员
                mUserType = "1";
                mSrlRefresh.setRefreshing(true);
                mPresenter.getMainPageRecommendGoods(0, mUserType);
            } else if (TextUtils.equals(mUserType, "1")) {//员工
                mUserType = "3";
                mSrlRefresh.setRefreshing(true);
                mPresenter.getMainPageRecommendGoods(0, mUserType);
            }
        }
    }

    @Override
    public void setShoppingCarNum(int num) {
        // Shows the cart count as plain digits, e.g. 3 becomes "3".
        tvShoppingNum.setText(String.valueOf(num));
    }

    /**
     * isLeft true: stop any fling, so the list does not drift away after the jump, then jump to
     * the index the presenter finds for the group's first goods and mark the group in the
     * decoration. isLeft false: mark the decoration, then mirror the selection into the title
     * strip at groupIndex. For example, a title tap at index 2 with a group starting at goods 14
     * puts item 14 at the top.
     */
    private void setChecked(String firstLevelId,boolean isLeft,int groupIndex){
        if(isLeft){
            rlvContent.stopScroll();
            smoothMoveToPosition(mPresenter.getChildItemByGroup(mGoodsInfoBeans, firstLevelId));
            mDecoration.setCurrentTag(firstLevelId);
        }else{
            mDecoration.setCurrentTag(firstLevelId);
            if(mCateListModels != null){
                mPresenter.resetSelectState(mCateListModels);
                mCateListModels.get(groupIndex).setSelect(true);
                mTitleAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void gotoShopHomeOperate() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeMainActivity) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Visible dialogs are dismissed before their references are dropped so no window stays
        // attached to the finishing activity. The presenter and list adapter get their own
        // teardown calls and are nulled afterwards.
        if (mFirstOrderAlertDialog != null && mFirstOrderAlertDialog.isShowing()) {
            mFirstOrderAlertDialog.dismiss();
        }
        mFirstOrderAlertDialog = null;

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;

        if (mHomeShopAdapter != null) {
            mHomeShopAdapter.destoryOperate();
            mHomeShopAdapter = null;
        }

        if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing()) {
            mGoodsInfoShareDialog.dismiss();
        }
        mGoodsInfoShareDialog = null;
    }

    private void smoothMoveToPosition(int position) {
        // A position of -1 is ignored. scrollToPosition only brings the item on screen, so
        // scrollToPositionWithOffset with 0 then pins it to the top edge; both calls jump without
        // animation.
        if (position != -1) {
            rlvContent.scrollToPosition(position);
            mManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 处理首页Banner点击事件
     *
     * @param position
     */
    private void clickBannerOperate(int position) {
        // The banner position is shifted down by one before mBannerModel is indexed, so position 1
        // selects the first model.
        GoodsUiSettingUtils.checkBannerOperate(getActivity(), mBannerModel, position - 1);
    }

    /**
     * 分享商品操作
     *
     * @param shareDataBean
     */
    private void shareGoods(HomePageCateModel.CateGoodsListBean.GoodsListBean.ShareDataBean shareDataBean) {
        // Null share data is ignored. A visible dialog is dismissed first so two share dialogs
        // never stack, and then a new one is built from the image, title, description and link.
        if (shareDataBean != null) {
            if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing()) {
                mGoodsInfoShareDialog.dismiss();
            }
            mGoodsInfoShareDialog = new GoodsInfoShareDialog(getActivity(), shareDataBean.getImgUrl(), shareDataBean.getTitle(), shareDataBean.getDesc(), shareDataBean.getLink());
            mGoodsInfoShareDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The share dialog is only dismissed on pause. The instance is kept until the next share
        // replaces it.
        if (mGoodsInfoShareDialog != null && mGoodsInfoShareDialog.isShowing()) {
            mGoodsInfoShareDialog.dismiss();
        }
    }

    private void gotoGoodsInfoOperate(String goods_id) {
        Bundle bundle = new Bundle();
        // GoodsInfoActivity reads the id from the bundle under the key "goodsId".
        bundle.putString("goodsId", goods_id);
        GoodsInfoActivity.startActivity(getActivity(), bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so onResume knows whether the tab is on screen.
        this.hidden = hidden;
        if (!hidden) {
            // Page start and end calls are paired with each show and hide of the tab under the
            // name "ls_mall_tab_page".
            MobclickAgent.onPageStart("ls_mall_tab_page");
            if (TextUtils.isEmpty(LSApplication.getInstance().token)) {
                //跳登陆
                BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
            } else {
                // Reloads only when nothing has loaded yet or a different account has signed in
                // since the last request; an empty token sends the login broadcast instead.
                if (mBannerModel == null || !TextUtils.equals(mUserUid, UserManager.getInstance().getUserUid())) {
                    requestDataOperate();
                }
            }
        } else {
            MobclickAgent.onPageEnd("ls_mall_tab_page");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reload rule as onHiddenChanged, applied only while the tab is visible.
        if (!hidden) {
            if (mBannerModel == null || !TextUtils.equals(mUserUid, UserManager.getInstance().getUserUid())) {
                requestDataOperate();
            }
        }

        if (mUserData != null) {
            // The pending count is requested unless the account has identity "1" without staff
            // status, the same case in which isShowWeighByUserType hides the title line.
            if (!TextUtils.equals(mUserData.getUserIdentity(), "1") || UserManager.getInstance().getIsStaff()) {
                mPresenter.getPendingNum(UserManager.getInstance().getUserUid());
            }
        }

    }

    @Override
    public void showPendingNum(Quantity quantity) {
        // A null quantity leaves the badge unchanged.
        if (quantity != null && mBadgeView != null) {
            mBadgeView.setBadgeCount(quantity.getTotalNum());
        }
    }

    @Override
    public void setUrl(ConfigUrlModel configUrlModel) {
        // Stored for the manpower button; isShowWeighByUserType asks for it after each page load.
        this.configUrlModel = configUrlModel;
    }

    @Override
    public void showShopCouponList(ShopCouponList shopCouponList) {
        // The strip's content, title and divider are shown or hidden together. The adapter is
        // filled only when there are coupons, so an empty result leaves the previous items behind
        // the hidden views.
        if (ArrayUtils.isEmpty(shopCouponList.getCoupon_data())) {
            fragmentHomeShopCouponContent.setVisibility(View.GONE);
            fragmentHomeShopCouponTitle.setVisibility(View.GONE);
            fragmentHomeShopCouponView.setVisibility(View.GONE);
        } else {
            fragmentHomeShopCouponContent.setVisibility(View.VISIBLE);
            fragmentHomeShopCouponTitle.setVisibility(View.VISIBLE);
            fragmentHomeShopCouponView.setVisibility(View.VISIBLE);
            homeCouponShopAdapter.setList(shopCouponList.getCoupon_data());
            homeCouponShopAdapter.notifyDataSetChanged();
        }
    }

    private void requestDataOperate() {
        // Skipped when initData found no identity. Otherwise the spinner starts, page 0 is
        // requested, and the cart count is fetched only for identity "1". The uid is recorded so
        // later resumes with the same account and loaded banners do not fetch again.
        if (!TextUtils.isEmpty(mUserType)) {
            mSrlRefresh.setRefreshing(true);
            mPresenter.getMainPageRecommendGoods(0, mUserType);
            if ("1".equals(mUserType)) {
                mPresenter.getCartGoodsTotalAddNum();
            }
            mUserUid = UserManager.getInstance().getUserUid();
        }
    }

    @Override
    public void setPresenter(HomeShopFragmentConstract.Presenter presenter) {
        // The only place mPresenter is assigned; onDestroy later sets it back to null.
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Stops the spinner started by any request before showing the message.
        mSrlRefresh.setRefreshing(false);
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void showMainPageRecommendGoods(MainPageRecommendGoodsBean mainPageRecommendGoodsBean) {
        // The spinner stops first. A null result leaves the screen unchanged; otherwise the list
        // root becomes visible and the type-dependent views are reapplied before the new data is
        // stored.
        mSrlRefresh.setRefreshing(false);
        if (mainPageRecommendGoodsBean != null) {
            rlRootList.setVisibility(View.VISIBLE);
            isShowWeighByUserType();
            mBannerModel = mainPageRecommendGoodsBean.getmAdvertisingModel();
            mGoodsInfoBeans = mainPageRecommendGoodsBean.getmGoodsInfoBeans();

            HomePageCateModel homePageCateModel = mainPageRecommendGoodsBean.getmHomePageCateModel();
            mCateListModels = homePageCateModel != null ? homePageCateModel.getCate_list() : null;
            if (homePageCateModel != null) {
                // The first-order prompt is evaluated only while the fragment is visible, so a
                // load that finishes in the background shows no dialog.
                if (!isHidden()) {
                    LogUtils.d("Fragment可见：" + isHidden());
                    isHavaFirstOrder(homePageCateModel.getDisplay_first_order_coupon(), homePageCateModel.getFirst_order_coupon_amount());
                } else {
                    LogUtils.d("Fragment不可见：" + isHidden());
                }
            }
            // If either goods or categories are missing, both are replaced with empty lists. The
            // decoration and both adapters are then cleared together and never keep the previous
            // identity's data.
            if (mGoodsInfoBeans != null && mCateListModels != null) {
                mDecoration.setData(mGoodsInfoBeans);
                mHomeShopAdapter.setList(mGoodsInfoBeans, mUserType);
                mHomeShopAdapter.notifyDataSetChanged();
                mTitleAdapter.setList(mCateListModels);
                mTitleAdapter.notifyDataSetChanged();
            } else {
                mGoodsInfoBeans = new ArrayList<>();
                mCateListModels = new ArrayList<>();
                mDecoration.setData(mGoodsInfoBeans);
                mHomeShopAdapter.setList(mGoodsInfoBeans, mUserType);
                mHomeShopAdapter.notifyDataSetChanged();
                mTitleAdapter.setList(mCateListModels);
                mTitleAdapter.notifyDataSetChanged();
            }

            // Banner images change only when banner models arrived. One URL turns autoplay off,
            // several turn it on, and no URLs fall back to one bundled image without autoplay.
            if (mBannerModel != null) {
                if (mainPageRecommendGoodsBean.getmImageUrls() != null && mainPageRecommendGoodsBean.getmImageUrls().size() > 0) {
                    if (mainPageRecommendGoodsBean.getmImageUrls().size() == 1) {
                        banner.setIsAutoPlay(false);
                    } else {
                        banner.setIsAutoPlay(true);
                    }
                    banner.setImaForUrl(mainPageRecommendGoodsBean.getmImageUrls().toArray(new String[mainPageRecommendGoodsBean.getmImageUrls().size()]));
                } else {
                    banner.setIsAutoPlay(false);
                    banner.setImaForId(new Integer[]{R.drawable.img_shop_home_item_banner});
                }
            }

            mHomeEntity = mainPageRecommendGoodsBean.getmHomeBean();
            if (mHomeEntity != null) {
                // Reward and points values use %s. Fans, members and their deltas use %d, so those
                // getters must return integer types or String.format throws
                // IllegalFormatConversionException.
                messageTotalRewordTv.setText(String.format(Locale.getDefault(), "收益 %s", mHomeEntity.getTotal_reward()));
                messageTotalFansTv.setText(String.format(Locale.getDefault(), "粉丝 %d", mHomeEntity.getTotal_fans()));
                messageTotalVipTv.setText(String.format(Locale.getDefault(), "会员 %d", mHomeEntity.getTotal_vip()));
                messageTotalScoresTv.setText(String.format(Locale.getDefault(), "积分 %s", mHomeEntity.getTotal_scores()));
                messageNumRewordTv.setText(String.format(Locale.getDefault(), "+%s", mHomeEntity.getRewards_num()));
                messageNumFansTv.setText(String.format(Locale.getDefault(), "+%d", mHomeEntity.getFans_num()));
                messageNumVipTv.setText(String.format(Locale.getDefault(), "+%d", mHomeEntity.getVips_num()));
                messageNumScoresTv.setText(String.format(Locale.getDefault(), "+%s", mHomeEntity.getIntegral_num()));
            }
        }
    }

    /**
     * Applies only to accounts with identity "1". A flag of "1" shows the dialog, built once with
     * the amount written at creation, so later amounts are not applied to the reused dialog. Any
     * other flag calls getFirstOrderCoupon directly.
     */
    private void isHavaFirstOrder(String is_first_order, String amount) {
        if (TextUtils.equals("1", mUserData.getUserIdentity())) {
            if (TextUtils.equals("1", is_first_order)) {
                if (mFirstOrderAlertDialog == null) {
                    mFirstOrderAlertDialog = new BaseAlertDialog.Bulider(getActivity())
                            .setContentView(R.layout.dialog_home_shop_first_order)
                            .setOnlick(R.id.iv_close, view -> {
                                if (mFirstOrderAlertDialog != null) {
                                    mFirstOrderAlertDialog.dismiss();
                                    mPresenter.getFirstOrderCoupon();
                                }
                            })
                            .create();
                    // Outside touches cannot close the dialog, so the close button, which also
                    // requests the coupon, is the path to dismiss it.
                    mFirstOrderAlertDialog.setCanceledOnTouchOutside(false);
                    TextView textView = (TextView) mFirstOrderAlertDialog.findViewById(R.id.tv_value);
                    textView.setText(amount);
                }
                if (!mFirstOrderAlertDialog.isShowing()) {
                    mFirstOrderAlertDialog.show();
                }
            } else {
                mPresenter.getFirstOrderCoupon();
            }
        }
    }
}
