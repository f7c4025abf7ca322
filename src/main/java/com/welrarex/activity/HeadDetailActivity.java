/*
 * Shows a staff-info screen: a header with avatar and name, a top banner, and a list of menu
 * entries whose items open nested copies of this screen, web pages, attendance or leave
 * management. On creation it builds a MinePresenter, and update() asks the presenter for user info
 * and banner data. The presenter answers through showMineData, showBannerResult or
 * showErrorMessage. The intent extras "title", "list" and "accountInfo" override or add to what
 * the presenter returns, which is how a child screen shows a sub-list. The app-bar scroll offset
 * drives the fade of the top board.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.fragment.chat.MineListAdapter;
import com.welrarex.fragment.home.mine.MineContract;
import com.welrarex.fragment.home.mine.MinePresenter;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.EasyBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class HeadDetailActivity extends BaseActivity implements MineContract.View {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.banner)
    EasyBanner banner;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.mineRcy)
    RecyclerView mineRcy;
    /**
     * Value of the "show" intent extra, handed to the popup menu opened by the right header icon;
     * false when the extra is absent.
     */
    private boolean show;
    @BindView(R.id.acnv_new_board)
    RelativeLayout acnv_new_board;
    /**
     * Board alpha when the app bar is fully expanded; min below is the alpha when it is fully
     * collapsed.
     */
    float max = 1.0f;
    float min = 0f;
    private MineListAdapter mineListAdapter;
    @BindView(R.id.head_right)
    ImageView fragmentMainImgAdd;
    @BindView(R.id.head_right_search)
    ImageView search_view;
    private MineContract.Presenter presenter;

    /**
     * Sends two requests with the current user's token: user info with category 1, and the banner
     * list for code "BANNER_ARCHIVES_PAGE_TOP". It dereferences the presenter field, so it can
     * only run after the presenter has been stored through setPresenter.
     */
    public void update() {
        AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
        attDetailPostBean.setCategory(1);
        attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.queryUserInfo(attDetailPostBean);
        BannerPostBean bannerPostBean = new BannerPostBean();
        bannerPostBean.setCode("BANNER_ARCHIVES_PAGE_TOP");
        bannerPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getBannerList(bannerPostBean);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // addListener routes only the popup icon and the search icon here. Any other id reaches
        // this switch after the base class has handled it, and the switch ignores it.
        switch (v.getId()) {
            case R.id.head_right:
                AResultUtil.showPopMine(this, v, show);
                break;
            case R.id.head_right_search:
                // Records an analytics event before opening the search screen.
                MobclickAgent.onEvent(this, "ls_left_addressbook");
                Intent intent = new Intent();
                intent.setClass(this, NewSearchActivity.class);
                startActivity(intent);
                break;
        }


    }

    @Override
    protected void addListener() {
        super.addListener();
        fragmentMainImgAdd.setOnClickListener(this);
        search_view.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        enableLoading(true);
        StatusBarUtil.setTransparent(this);
        // The presenter field is assigned only in setPresenter, so this construction must come
        // before update(), which uses that field.
        new MinePresenter(this);
        update();
        show = getIntent().getBooleanExtra("show", false);
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //verticalOffset有正负之分
            if (verticalOffset == 0) {
                acnv_new_board.setAlpha(max);
            } else {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//完全收起的状态
                    acnv_new_board.setAlpha(min);
                } else {//滑动中的状态，按偏移量渐变透明度
                    // Example: a total scroll range of 200 and an offset of -50 give alpha 1 -
                    // 50/200 = 0.75, so the board fades linearly as the bar collapses.
                    float alpha = 1 - ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                    acnv_new_board.setAlpha(alpha);
                }

            }
        });
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.mineheaddetail_layout;
    }

    @Override
    public void showMineData(List<NewMineModel> mineModelList) {
        String title = getIntent().getStringExtra("title");
        activity_personhome_tv_nickname.setText(title != null ? title : "员工信息");
        // A list passed in by a parent screen replaces the presenter's list, so a child screen
        // shows the chosen entry's sub-items instead.
        List<NewMineModel> passedList = (List<NewMineModel>) getIntent().getSerializableExtra("list");
        if (passedList != null) {
            mineModelList = passedList;
        }
        AccountInfoBean accountInfo = (AccountInfoBean) getIntent().getSerializableExtra("accountInfo");
        // The avatar and real name are set only when the passed account info carries a staff
        // record; otherwise the header keeps its layout defaults.
        if (accountInfo != null && accountInfo.getStaff() != null) {
            GlideUtils.loadCircleImage(accountInfo.getStaff().getAvatar(), this, head);
            name.setText(accountInfo.getStaff().getRealName());
        }
        // The adapter and layout manager are rebuilt on every call, so a repeated reply replaces
        // the whole list.
        mineListAdapter = new MineListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mineRcy.setLayoutManager(linearLayoutManager);
        mineRcy.setAdapter(mineListAdapter);
        mineListAdapter.setList(mineModelList);
        mineListAdapter.notifyDataSetChanged();
        mineListAdapter.setOnItemClickListener((view, position) -> {
            NewMineModel mineModel = (NewMineModel) mineListAdapter.getItem(position);
            // The checks run in order. A NATIVE entry with two or more children opens another
            // HeadDetailActivity with those children, the entry's name and the same account info.
            // A NATIVE entry with zero or one child falls through to the key checks. H5 entries
            // open their target in a web view. The keys "clock" and "leave" open attendance and
            // leave management, and any other entry does nothing.
            if (mineModel.getVisit().equals("NATIVE") && mineModel.getList() != null && mineModel.getList().size() > 1) {
                Intent intent = new Intent();
                intent.setClass(this, HeadDetailActivity.class);
                intent.putExtra("title", mineModel.getName());
                intent.putExtra("list", (Serializable) mineModel.getList());
                intent.putExtra("accountInfo", getIntent().getSerializableExtra("accountInfo"));
                startActivity(intent);
                return;
            }
            if (mineModel.getVisit().equals("H5")) {
                CommonWebViewActivity.startActivity(this,"",mineModel.getTarget());
                return;
            }
            if (mineModel.getKey().equals("clock")){
                Intent intent = new Intent(this, AttendanceActivity.class);
                startActivity(intent);
                return;
            }
            if (mineModel.getKey().equals("leave")) {
                Intent intent1 = new Intent();
                intent1.putExtra("companyId", 0);
                intent1.setClass(this, LeaveManagementActivity.class);
                startActivity(intent1);
                return;
            }

        });
        // Loading is turned off here and in showErrorMessage.
        enableLoading(false);
    }

    @Override
    public void showDocCommentList(DocCommentListResultBean resultBeans) {

    }

    @Override
    public void showBannerResult(BannerResultBean resultBean) {
        // The banner is shown only when the reply has at least one entry. A single image does not
        // autoplay, and two or more do.
        if (resultBean != null && resultBean.getList() != null && resultBean.getList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            if (resultBean.getList().size() == 1) {
                banner.setIsAutoPlay(false);
            } else {
                banner.setIsAutoPlay(true);
            }
            // Picture URLs are copied in list order, so banner slot i shows entry i.
            String[] images = new String[resultBean.getList().size()];
            for (int i = 0; i < resultBean.getList().size(); i++) {
                images[i] = resultBean.getList().get(i).getPic();
            }
            banner.setImaForUrl(images);
        } else {
            banner.setVisibility(View.GONE);
        }
        // The click position is reduced by one before the list is indexed, so position 1 opens the
        // link of the first entry.
        banner.setItemClickListener((position, ad) -> CommonWebViewActivity.startActivity(HeadDetailActivity.this, "", resultBean.getList().get(position - 1).getLink()));
    }

    @Override
    public void showDocDetail(DocDetailResultBean resultBeans) {

    }

    @Override
    public void showDocTypes(List<DocTypesResultBean> docTypesResultBeans) {

    }

    @Override
    public void showProfit(ProfitResultBean resultBeans) {

    }

    @Override
    public void showPriseResult(boolean allSetDoc) {

    }

    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
        // Shows the presenter's error text as a short toast.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
