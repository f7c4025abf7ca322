/*
 * Screen showing the current user's own improvements, with a header of counts and score above a
 * paged list. initData creates the presenter and requests page 1. showMyImproveList then splits on
 * the returned current page. Page 1 fills the header, builds a fresh adapter and decides whether
 * load-more is allowed, while later pages are appended to that adapter. The page field tracks the
 * last requested page: onLoadMore advances it, and showErrorMessage rolls it back.
 */
package com.welrarex.activity.improvement.myimprovement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.improvement.MyImprovementAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.MyImprovementList;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class MyImprovementActivity extends BaseActivity implements MyImprovementConstract.View, PullToRefreshRecyclerView.OnLoadMoreListener {


    LinearLayoutManager mManager;
    MyImprovementConstract.Presenter mPresenter;
    MyImprovementAdapter myImprovementAdapter;
    @BindView(R.id.myimp_rcy)
    RecyclerView recyclerView;
    @BindView(R.id.mypullrefresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    //顶部信息
    @BindView(R.id.activity_personhome_img_portrait)
    CircleImageView activity_personhome_img_portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.activity_personhome_tv_vip)
    TextView activity_personhome_tv_vip;//总数
    @BindView(R.id.activity_personhome_tv_fans)
    TextView activity_personhome_tv_fans;//有效数
    @BindView(R.id.activity_personhome_tv_reward)
    TextView activity_personhome_tv_reward;//无效数

    @BindView(R.id.totalScoreValue)
    TextView totalScoreValue;//总分
    @BindView(R.id.backdrop)
    ImageView backdrop;

    @BindView(R.id.rlbg)
    RelativeLayout rlbg;

    @BindView(R.id.imp_back)
    ImageView imp_back;
    /**
     * Starts at 1 to match the hard-coded first request in initData, so the first load-more asks
     * for page 2.
     */
    private int page=1;
    @Override
    protected int initLayout() {
        return R.layout.myimptop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        mPresenter = new MyImprovementPresenter(this);
        mPresenter.start();
        // Both response paths, the list and the error, switch loading off again.
        enableLoading(true);
        // Pull-to-refresh is off; this screen only pages forward through load-more.
        pullToRefreshRecyclerView.setEnableRefresh(false);
        mPresenter.queryMyImproveList(UserManager.getInstance().getUserUid(),1);
        imp_back.setOnClickListener(v -> finish());
    }

    private void setData(List<MyImprovementList.ListBean> data) {
        // A new manager and adapter are built on every call. Because this runs only for page 1,
        // later pages rely on the adapter created here and would find none if page 1 had never
        // arrived.
        mManager=new LinearLayoutManager(LSApplication.getInstance());
        myImprovementAdapter=new MyImprovementAdapter(this);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(myImprovementAdapter);
        myImprovementAdapter.setData(data);

    }


 private void setTopData(MyImprovementList.InfoBean infoBean){

        name.setText(infoBean.getUserInfo().getNickname());
     // Counts go through String.valueOf because TextView.setText(int) would treat a bare int as a
     // string resource id.
     activity_personhome_tv_vip.setText(String.valueOf(infoBean.getImproveCount()));
     activity_personhome_tv_fans.setText(String.valueOf(infoBean.getEffectiveCount()));
     activity_personhome_tv_reward.setText(String.valueOf(infoBean.getInvalidCount()));
     totalScoreValue.setText(infoBean.getCountScore()+"");
        //设置透明背景图
     GlideUtils.loadAvatarImage(infoBean.getUserInfo().getHeadImg(),this,activity_personhome_img_portrait);
     rlbg.setBackgroundColor(getResources().getColor(R.color.imp_bg));
        // The same head image is loaded twice: once as the round avatar and once as the
        // transparent backdrop behind the header.
        GlideUtils.loadTrans(infoBean.getUserInfo().getHeadImg(),this,backdrop );

}

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,MyImprovementActivity.class));
    }
    @Override
    public void setPresenter(MyImprovementConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }
    @Override
    protected void addListener() {
        super.addListener();
        // Registered here so that reaching the list end calls onLoadMore below.
        pullToRefreshRecyclerView.setOnLoadMoreListener(this);
    }
    @Override
    public void showMyImproveList(MyImprovementList list) {
        enableLoading(false);
        // Branching is on the page number the server reports, not on the local page field.
        if (list.getPage().getCurrentPage() > 1) {
            pullToRefreshRecyclerView.loadMoreComplete(list.getPage());
            myImprovementAdapter.addList(list.getList());
            myImprovementAdapter.notifyDataSetChanged();
        } else {
            // When the first page is also the last, for example currentPage 1 and lastPage 1,
            // load-more is disabled so no page 2 request is made.
            if (list.getPage().getCurrentPage() == list.getPage().getLastPage()) {
                pullToRefreshRecyclerView.setEnableLoadMore(false);
            } else {
                pullToRefreshRecyclerView.setEnableLoadMore(true);
            }
            setTopData(list.getInfo());
            setData(list.getList());
          }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        pullToRefreshRecyclerView.loadMoreComplete();
        // Undoes the increment from onLoadMore so a retry asks for the same page. For example, if
        // page 2 fails, page goes back to 1 and the next load-more requests 2 again. The guard
        // keeps page at 1 or above when the first request fails.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.queryMyImproveList(UserManager.getInstance().getUserUid(),page);
    }
}
