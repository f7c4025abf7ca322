/*
 * Shows the signed-in user's account page: profile, balance, score, coupons, membership state and,
 * for staff of type 1, a profit view. initData creates the presenter, wires click and scroll
 * listeners and fills the views from the account cached by the host HomeMainActivity. Results come
 * back through the MineContract.View callbacks. A banner result triggers a user-info query, and
 * setAccountInfo redraws the account views and may request profit once. showProfit switches to the
 * profit layout and starts a two-page pager that a Handler runnable flips until onDestroy removes
 * it.
 */
package com.welrarex.fragment.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HeadDetailActivity;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.setting.SettingActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.main.OperCenterActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.fragment.chat.MineListAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitPostBean;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CustomPagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends NewBaseFragment implements MineContract.View {
    @BindView(R.id.appbar)  AppBarLayout appbar;
    @BindView(R.id.acnv_new_board)  RelativeLayout acnv_new_board;
    @BindView(R.id.head_right) ImageView fragmentMainImgAdd;
    @BindView(R.id.head_right_search) ImageView search_view;
    @BindView(R.id.head) ImageView head;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.cardValue)TextView cardValue;
    @BindView(R.id.scoreValue)TextView scoreValue;
    @BindView(R.id.cardRl) RelativeLayout cardRl;
    @BindView(R.id.scoreRl)  RelativeLayout scoreRl;
    @BindView(R.id.couponValue) TextView couponValue;
    @BindView(R.id.couponRl) RelativeLayout couponRl;
    @BindView(R.id.tobo_member) ImageView tobo_member;
    @BindView(R.id.notice_text) TextView notice_text;
    @BindView(R.id.ordinary) LinearLayout ordinary;
    @BindView(R.id.sp) LinearLayout sp;
    @BindView(R.id.mineValue) TextView mineValue;
    @BindView(R.id.mineTeamValue) TextView mineTeamValue;
    @BindView(R.id.mineStudentValue) TextView mineStudentValue;
    @BindView(R.id.mineStudentsValue) TextView mineStudentsValue;
    @BindView(R.id.mineRl) RelativeLayout mineRl;
    @BindView(R.id.mineTeamRl) RelativeLayout mineTeamRl;
    @BindView(R.id.mineStudentRl) RelativeLayout mineStudentRl;
    @BindView(R.id.mineStudentsRl) RelativeLayout mineStudentsRl;
    @BindView(R.id.memberRl) RelativeLayout memberRl;
    @BindView(R.id.mineVp) ViewPager mineVp;
    @BindView(R.id.mineStudentName) TextView mineStudentName;
    @BindView(R.id.mineStudentsName) TextView mineStudentsName;
    @BindView(R.id.yydq) RelativeLayout yydq;
    @BindView(R.id.mydoc) RelativeLayout mydoc;
    @BindView(R.id.appimp) RelativeLayout appimp;
    @BindView(R.id.mysetting) RelativeLayout mysetting;
    @BindView(R.id.sign) ImageView sign;
    /**
     * Assigned only through setPresenter; every call on it below assumes that has already
     * happened.
     */
    private MineContract.Presenter presenter;
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    private boolean hidden;
    private BannerResultBean bannerResultBean;
    private MineListAdapter mineListAdapter;
    /**
     * Page the runnable last moved the pager to, always 0 or 1.
     */
    private int currentIndex = 0;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Delay in milliseconds between automatic page flips; static, so it is shared by every
     * instance.
     */
    private static long time = 3000;

    // Alternates the pager between its two pages every "time" milliseconds
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Flips to the other page and reposts itself through play, so the loop keeps going
            // until cancel or onDestroy removes it.
            if (currentIndex == 1) {
                mineVp.setCurrentItem(0);
                currentIndex = 0;
                play();
            } else {
                mineVp.setCurrentItem(1);
                currentIndex = 1;
                play();
            }
        }
    };

    /**
     * Stops the automatic flipping by dropping any pending run of the runnable.
     */
    public void cancel() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Schedules one run after time ms; because the runnable reposts itself, a single call keeps
     * the pager flipping.
     */
    public void play() {
        handler.postDelayed(runnable, time);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter field is assigned only in setPresenter, so presenter.start() on the next
        // line depends on this constructor having handed itself back through that method.
        new MinePresenter(this);
        presenter.start();
        // Re-arms the one-time profit request made in setAccountInfo for this freshly created
        // view.
        create =true;
        // Fades the header board with the collapsing app bar: alpha is 1 when fully expanded, 0
        // when fully collapsed, and linear in between.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(verticalOffset ==0){ //展开状态

                        acnv_new_board.setAlpha(max);

                }else if(Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
                    //折叠状态

                        acnv_new_board.setAlpha(min);


                }else{
                    //中间状态
                    float fraction =1-Math.abs(Float.valueOf(verticalOffset))/Float.valueOf(appBarLayout.getTotalScrollRange());

                        // Example: an offset of -150 with a scroll range of 300 gives 1 - 150/300
                        // = 0.5.
                        acnv_new_board.setAlpha(fraction);

                }
            }
        });
        // These clicks go to onClick below; the account tiles get their own lambdas in
        // setAccountInfo.
        fragmentMainImgAdd.setOnClickListener(this);
        search_view.setOnClickListener(this);
        mydoc.setOnClickListener(this);
        appimp.setOnClickListener(this);
        mysetting.setOnClickListener(this);
        // Fills the views from the account the host activity already holds, so the page shows data
        // before any presenter result arrives; the cast requires the host to be a
        // HomeMainActivity.
        setAccountInfo(((HomeMainActivity)getActivity()).getAccountInfoBean());
        setShow(((HomeMainActivity)getActivity()).getShow());
        // The operations entry appears only when the host's show flag is true.
        yydq.setVisibility(((HomeMainActivity)getActivity()).getShow()?View.VISIBLE:View.GONE);
        yydq.setOnClickListener(this);
    }

    float max = 1.0f;
    float min = 0.0f;

    @Override
    public void onClick(View v) {
        // The base fragment sees every click first; ids not listed below get no extra action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                // Passes the flag stored by setShow to the popup.
                AResultUtil.showPopMine(getActivity(), v,show);
                break;
            case R.id.head_right_search:
                MobclickAgent.onEvent(getActivity(),"ls_left_addressbook");
                startActivity(new Intent().setClass(getActivity(), NewSearchActivity.class));
                break;
            case R.id.mydoc:
                MobclickAgent.onEvent(getActivity(),"ls_click_on_my_profile");
                // Opens the staff record page under the configured base URL with an empty title.
                CommonWebViewActivity.startActivity(getActivity(),"",HttpUrl.ACTIVECONFIGURL+"/operation-ap/#/staffRecord");
                break;
            case R.id.appimp:
               MobclickAgent.onEvent(getActivity(), "ls_app_for_small_improvements");
                AResultUtil.intoFlutter(getActivity());
                break;
            case R.id.mysetting:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.yydq:
                startActivity(new Intent(getActivity(), OperCenterActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        LogUtils.d("hidden" + hidden);
        StatusBarUtil.setTransparent(getActivity());
        if (!hidden) {
            MobclickAgent.onPageStart("ls_mine_tab_page");
            MobclickAgent.onEvent(getActivity(),"ls_mine_tab_page");
        }else{
            MobclickAgent.onPageEnd("ls_mine_tab_page");
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
        ToastUtil.showShort(getContext(), error);
    }

    @Override
    public void showBannerResult(BannerResultBean bean) {
        bannerResultBean = bean;
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setCategory(2);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.queryUserInfo(attDetailPostBean);
    }

    /**
     * This callback and the next four have empty bodies, so those results leave the page
     * unchanged.
     */
    @Override
    public void showPriseResult(boolean bean) {

    }
    @Override
    public void showMineData(List<NewMineModel> bean) {

    }
    @Override
    public void showDocTypes(List<DocTypesResultBean> bean) {

    }
    @Override
    public void showDocCommentList(DocCommentListResultBean bean) {

    }
    @Override
    public void showDocDetail(DocDetailResultBean bean) {

    }

    /**
     * Flag handed to the popup in onClick; setShow overwrites it from the host in initData.
     */
    private boolean show = true;

    public void setShow(boolean isShow) {
        show = isShow;
    }

    /**
     * True until setAccountInfo has sent the profit request; initData sets it back to true.
     */
    private boolean create =true;

    /**
     * Redraws the account section from bean, returning early with views untouched when the
     * fragment is not attached or bean is null. The click lambdas capture this bean, so they open
     * the URLs of the most recent bean passed in.
     */
    public void setAccountInfo(AccountInfoBean bean) {
        if (!isAdded()||bean == null) {
            return;
        }
        notice_text.setText(bean.getBuyVipDes());
        // A null staff skips avatar and name, and also leaves the grade switch below with nothing
        // to match.
        if (bean.getStaff() != null) {
            GlideUtils.loadCircleImage(bean.getStaff().getAvatar(), getActivity(), head);
            name.setText(bean.getStaff().getRealName());
        }
        if (bean.getBalanceAccount() != null) {
            cardValue.setText("" + bean.getBalanceAccount().getAllBalance());
            cardRl.setOnClickListener(v -> {
                CommonWebViewActivity.startActivity(getActivity(),"",bean.getBalanceAccount().getBalanceUrl());
            });
        }
        if (bean.getScoreAccount() != null) {
            scoreValue.setText("" + bean.getScoreAccount().getScores());
            scoreRl.setOnClickListener(v -> {
                CommonWebViewActivity.startActivity(getActivity(), "", bean.getScoreAccount().getScoreUrl());
            });
        }
        couponValue.setText(""+bean.getCouponNum());
        // firstBuyVip 0, 1 or 2 picks the membership image; any other value leaves the current one
        // in place.
        if (bean.getFirstBuyVip() == 0) {
            tobo_member.setImageResource(R.drawable.acnv_tobe_view);
        } else if (bean.getFirstBuyVip() == 1) {
            tobo_member.setImageResource(R.drawable.acnv_tobe_member);
        } else if (bean.getFirstBuyVip() == 2) {
            tobo_member.setImageResource(R.drawable.acnv_member);
        }
        // A missing staff or grade maps to an empty string so the switch cannot throw on null;
        // grades other than A, B or C leave the badge unchanged.
        String staffScore=bean.getStaff()!=null?bean.getStaff().getScore():null;
        switch (staffScore==null?"":staffScore){
            case "A":
                sign.setBackgroundResource(R.drawable.acnv_a);
                break;
            case "B":
                sign.setBackgroundResource(R.drawable.acnv_b);
                break;
            case "C":
                sign.setBackgroundResource(R.drawable.acnv_c);
                break;
        }
        tobo_member.setOnClickListener(v-> {
            MobclickAgent.onEvent(getActivity(), "ls_click_mypage_open_now");
            CommonWebViewActivity.startActivity(getActivity(), "", bean.getBuyVipUrl());
        });
        couponRl.setOnClickListener(v-> CommonWebViewActivity.startActivity(getActivity(), "", bean.getCouponUrl()));


            // The head detail screen receives the whole account bean plus the host's current show
            // flag.
            head.setOnClickListener(v -> {
                Intent intent = new Intent();
                MobclickAgent.onEvent(getActivity(), "ls_click_on_my_headimg");
                intent.putExtra("accountInfo", bean);
                intent.putExtra("show",((HomeMainActivity)getActivity()).getShow());
                intent.setClass(getActivity(), HeadDetailActivity.class);
                startActivity(intent);
            });

        // Profit is requested only for staff of type 1, and only once per view creation because
        // the create flag is cleared before the call.
        if(bean.getStaff()!=null&&bean.getStaff().getType()==1&&create) {
            create = false;
            ProfitPostBean profitPostBean=new ProfitPostBean();
            profitPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.getMyProfit(profitPostBean);
        }
    }

    @Override
    public void showProfit(ProfitResultBean bean) {
        setUnOrdinary(bean);
    }

    /**
     * Switches from the ordinary layout to the profit layout: fills the four totals, tags the two
     * count labels, points each tile at its detail URL, swaps visibility and background, then
     * starts the pager.
     */
    private void setUnOrdinary(ProfitResultBean bean){
        // Each number is turned into a string before formatBigNum formats it.
        mineValue.setText(AResultUtil.formatBigNum(""+bean.getNumber().getTotal()));
        mineTeamValue.setText(AResultUtil.formatBigNum(""+bean.getNumber().getOwn()));
        mineStudentValue.setText(AResultUtil.formatBigNum(""+bean.getNumber().getDisciple()));
        mineStudentsValue.setText(AResultUtil.formatBigNum(""+bean.getNumber().getGrandDisciple()));
        // Appends the count to whatever the label already shows, e.g. a label X with discipleCount
        // 3 becomes X(3).
        mineStudentName.setText(mineStudentName.getText().toString()+"("+bean.getNumber().getDiscipleCount()+")");
        mineStudentsName.setText(mineStudentsName.getText().toString()+"("+bean.getNumber().getGrandDiscipleCount()+")");
        mineRl.setOnClickListener(v-> {
            CommonWebViewActivity.startActivity(getActivity(),"",bean.getNumber().getTotalUrl());
        });
        mineTeamRl.setOnClickListener(v-> {
            CommonWebViewActivity.startActivity(getActivity(),"",bean.getNumber().getOwnUrl());
        });
        mineStudentRl.setOnClickListener(v-> {
            CommonWebViewActivity.startActivity(getActivity(),"",bean.getNumber().getDiscipleUrl());
        });
        mineStudentsRl.setOnClickListener(v-> {
            CommonWebViewActivity.startActivity(getActivity(),"",bean.getNumber().getGrandDiscipleUrl());
        });
        ordinary.setVisibility(View.GONE);
        sp.setVisibility(View.VISIBLE);
        memberRl.setVisibility(View.GONE);
        mineVp.setVisibility(View.VISIBLE);
        appbar.setBackgroundResource(R.drawable.acnv_mine_top_bg2);
        // Two labels give the adapter two pages, matching the two indexes the runnable alternates
        // between.
        List<String> list=new ArrayList<>();
        for(int i=0;i<2;i++){
            list.add("第"+i+"个View");
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getActivity(), list,bean);
        mineVp.setAdapter(customPagerAdapter);
        // Starts the automatic flipping that onDestroy later removes.
        play();
    }

    /**
     * Sends a read request for the given type with the current token.
     */
    public void read(int category) {
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setType(category);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.read(attDetailPostBean);
    }


    /**
     * Re-queries user info the same way showBannerResult does; the null check covers calls made
     * before setPresenter has run.
     */
    public void update() {
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setCategory(2);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        if (presenter != null) {
            presenter.queryUserInfo(attDetailPostBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds, then drops the pending page flip so the
        // runnable no longer runs after destruction.
        presenter.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_home_mine_acnv;
    }
}
