/*
 * Shows a paged list of user entries in a pull-to-refresh list, loaded from a local database when
 * it has rows and from the network otherwise. initData creates the adapter and a
 * VipFragmentPresenter, which calls back into setPresenter. The presenter then answers through
 * showVipModel for first pages and showLoadDataModel for later pages. The page field is shared by
 * onRefresh, onLoadMore and showErrorMessage: refresh resets it to 1, load-more increments it
 * before the request, and an error steps it back. Each first page that is shown is also written to
 * the local database through the presenter.
 */
package com.welrarex.fragment.community.communicate.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.adapter.VipFragmentAdapter;
import com.welrarex.dbservice.VipService;
import com.welrarex.fragment.community.communicate.BaseCommunicateAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class VipFragment extends BaseCommunicateFragment implements VipFragmentContsact.View,
        BaseCommunicateAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnRefreshListener, PullToRefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.fragment_communicate_listview_all_person)
    RecyclerView fragmentCommunicateListviewAllPerson;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.fragment_vip_pull)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    public VipFragmentAdapter adapter;

    private VipFragmentContsact.Presenter mPresenter;
    /**
     * Number of the most recently requested page; it starts at 1 and is never decremented below 1.
     */
    private int page = 1;//获取高级校友数据
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initData(Bundle mBundle) {
        setUmengPageName("ls_member_page");
        adapter = new VipFragmentAdapter(getActivity());
        fragmentCommunicateListviewAllPerson.setAdapter(adapter);
        fragmentCommunicateListviewAllPerson.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter = new VipFragmentPresenter(this);
        List<AllFriendInfoListModel.ListBean> localVip = VipService.getInstance().queryLocalDataVipModel();
        // An empty cache triggers a network request with type 1, which the presenter routes to
        // showVipModel. Otherwise the cached list is shown, and because showVipModel saves
        // whatever it shows, the cached list is written back to the database as well.
        if (localVip.size() == 0) {
            mPresenter.queryVipModel(1,page);
        }else {
            mPresenter.queryLocalDataModel(localVip);//查询本地高级校友数据
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Uses the adapter built in initData, so initData has to run before this.
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        pullToRefreshRecyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void setPresenter(VipFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, a failed request for page 3 leaves page at 2. Both loading indicators are
        // stopped because the error may come from either kind of request.
        if (page > 1) {
            page--;
        }
        pullToRefreshRecyclerView.loadMoreComplete();
        pullToRefreshRecyclerView.refreshComplete();
        ToastUtil.showShort(getActivity(),message);
    }

    @Override
    public void showVipModel(List<AllFriendInfoListModel.ListBean> list) {
        pullToRefreshRecyclerView.setEnableLoadMore(true);
        // An empty first page replaces the list with the empty-state text instead of clearing the
        // adapter.
        if (list.size() == 0) {
            pullToRefreshRecyclerView.refreshComplete();
            activityNullImg.setText("暂无内容");
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCommunicateListviewAllPerson.setVisibility(View.GONE);
        }else {
            activityNullRel.setVisibility(View.GONE);
            fragmentCommunicateListviewAllPerson.setVisibility(View.VISIBLE);
            pullToRefreshRecyclerView.refreshComplete();
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            mPresenter.addLoaclDataDB(list);//插入本地数据库
        }
    }
    @Override
    public void showLoadDataModel(List<AllFriendInfoListModel.ListBean> list) {
        // A batch smaller than 10 is treated as the last one: 7 items turns load-more off, while
        // 10 or more keeps it on.
        if (10 > list.size()) {
            pullToRefreshRecyclerView.setEnableLoadMore(false);
        }else {
            pullToRefreshRecyclerView.setEnableLoadMore(true);
        }
        pullToRefreshRecyclerView.loadMoreComplete();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAttention(int position, int type, List<AllFriendInfoListModel.ListBean> infoBeanList) {

    }

    @Override
    public void onClickStarActivity(int communityType, String communityId, UserInfo info) {
        // Only the type and id are passed on; the UserInfo argument is not used.
        VitaeActivity.startActivity(getActivity(), String.valueOf(communityType), communityId);
    }

    @Override
    public void refreshData() {
        // Does nothing while no presenter exists yet.
        if (mPresenter != null) {
            page = 1;
            mPresenter.queryVipModel(1,page);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resets paging and re-enables load-more, which showLoadDataModel may have turned off
        // after a short batch.
        page = 1;
        pullToRefreshRecyclerView.setEnableLoadMore(true);
        mPresenter.queryVipModel(1,page);
    }

    @Override
    public void onLoadMore() {
        page ++ ;
        mPresenter.queryVipModel(2,page);
    }
}
