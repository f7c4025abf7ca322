/*
 * Shows a searchable list of departments and staff, and lets the user follow people or pick one
 * person to return to the host activity. Setup binds the adapter and presenter, then asks for
 * storage permission. Either answer leads to hasPermission, which sends cached entries from
 * AttentionService to the presenter or, when there are none, asks the presenter for query type 2
 * with the code field. The presenter calls back showNoticeModel, which fills userList and the
 * adapter. Follow taps go through the presenter, and each follow change is posted on RxBus under
 * "attention".
 */
package com.welrarex.fragment.community.communicate.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.NoticeFragmentAdapter;
import com.welrarex.dbservice.AttentionService;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.fragment.community.communicate.BaseOrgAdapter;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.H5SelectPeopleResultBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索  组织架构
 */

public class FrameworkSearchFragment extends BaseCommunicateFragment implements NoticeFragmentContsact.View, BaseOrgAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnLoadMoreListener,
        PullToRefreshRecyclerView.OnRefreshListener, OnPermission {
    @BindView(R.id.fragment_notice_recyclerview)
    RecyclerView fragmentNoticeRecyclerview;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    /**
     * Sent with every queryNoticeModel call; nothing shown here changes it.
     */
    private String code = "00";
    private String uid = "";
    private NoticeFragmentContsact.Presenter mPresenter;
    public NoticeFragmentAdapter adapter;

    /**
     * The full, unfiltered list built by showNoticeModel; searchKey falls back to it for an empty
     * key, so it is null until the first showNoticeModel call.
     */
    private List<AllFriendInfoListModel.ListBean> userList;

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The presenter is created before the permission request because both permission callbacks
     * call mPresenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new NoticeFragmentAdapter(getActivity());
        fragmentNoticeRecyclerview.setAdapter(adapter);
        fragmentNoticeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter = new NoticeFragmentPresenter(this);
        mPresenter.start();
        // Data loads from the permission result. hasPermission reads local data or queries, and
        // noPermission does the same.
        EsayPermissions.with(getActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(this);
    }

    /**
     * Keeps entries whose nickname contains key, case-sensitive: key "li" keeps "Alice" but not
     * "ALICE". A null list returns at once and leaves the view unchanged. An empty key shows
     * userList, not the list passed in.
     */
    public void searchKey(String key, List<AllFriendInfoListModel.ListBean> list) {

        if (list == null) {
            return;
        }
        List<AllFriendInfoListModel.ListBean> searchList = new ArrayList();
        if (TextUtils.isEmpty(key)) {
            adapter.setList(userList);
            adapter.notifyDataSetChanged();
            activityNullRel.setVisibility(View.GONE);
            fragmentNoticeRecyclerview.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserinfo().getNickname().contains(key)) {
                    searchList.add(list.get(i));
                }
            }
            adapter.setList(searchList);
            adapter.notifyDataSetChanged();
            // With no match, the empty-state panel replaces the list and shows the no-results
            // text.
            if (searchList.size() == 0) {
                this.activityNullImg.setText("抱歉，暂无匹配结果~");
                activityNullRel.setVisibility(View.VISIBLE);
                fragmentNoticeRecyclerview.setVisibility(View.GONE);
            } else {
                activityNullRel.setVisibility(View.GONE);
                fragmentNoticeRecyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Turns off loading before the null checks, so the indicator also stops on an early return.
     * userList is reset at once, so a null or partial result leaves it empty while the adapter
     * keeps its old rows.
     */
    @Override
    public void showNoticeModel(ContactsOrg contactsOrg) {
        enableLoading(false);
        userList=new ArrayList<>();
        if (contactsOrg == null || contactsOrg.getDepartment() == null || contactsOrg.getStaffs() == null)
            return;
        // Departments are added before staff, so they come first in the list; each entry carries
        // only one of the two.
        for (int j = 0; j < contactsOrg.getDepartment().size(); j++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            listBean.setDepartmentBean(contactsOrg.getDepartment().get(j));
            userList.add(listBean);
        }
        for (int i = 0; i < contactsOrg.getStaffs().size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            listBean.setUserinfo(contactsOrg.getStaffs().get(i));
            userList.add(listBean);
        }
        adapter.setList(userList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        if (mPresenter != null) {
            mPresenter.queryNoticeModel(2, code);
        }
    }

    /**
     * Same query as refreshData, but it also turns the loading indicator on; showNoticeModel turns
     * it off.
     */
    public void refreshDataFragment() {
        if (mPresenter != null) {
            enableLoading(true);
            mPresenter.queryNoticeModel(2, code);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showLong(getActivity(), msg);
    }

    /**
     * Relies on initData having assigned mPresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Updates the follow flag in the adapter's list in place, redraws, closes the dialog, then
     * posts uid and is_follow as strings so other listeners of "attention" can update.
     */
    @Override
    public void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> articleShowModelList, RelationFollwModel relationFollwModel) {
        articleShowModelList.get(position).setIs_follow(relationFollwModel.getIs_follow());
        adapter.notifyDataSetChanged();
        dismissDialog();
        Event event=new Event();
        Map map=new HashMap();
        map.put("uid",String.valueOf(articleShowModelList.get(position).getUserinfo().getUid()));
        map.put("is_follow",String.valueOf(relationFollwModel.getIs_follow()));
        event.obj = map;
        RxBus.get().post("attention", event);
    }

    /**
     * Any attention status result reloads the whole list rather than patching one row.
     */
    @Override
    public void showReturnAttentionStatus(Object attentionStatusModel) {
        mPresenter.queryNoticeModel(2, code);
    }

    /**
     * Appends to the rows already in the adapter instead of replacing them.
     */
    @Override
    public void showLoadDataModel(List<AllFriendInfoListModel.ListBean> articleShowModelList) {
        adapter.addAll(articleShowModelList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(NoticeFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    /**
     * Only childPosition is used. Is_follow 0 sends the request at once; any other value first
     * asks for confirmation in a dialog, which then makes the same presenter call.
     */
    @Override
    public void onClickAttention(int groupPosition, int childPosition, List<AllFriendInfoListModel.ListBean> articleShowModelList) {
        if (articleShowModelList.get(childPosition).getIs_follow() == 0) {
            mPresenter.queryFansAtentionType(articleShowModelList.get(childPosition).getUserinfo().getUid(), childPosition, articleShowModelList);
        } else {
            showOptionDialog("取消关注", v -> mPresenter.queryFansAtentionType(articleShowModelList.get(childPosition).getUserinfo().getUid(), childPosition, articleShowModelList));
        }
    }

    /**
     * Returns the chosen person as a JSON H5SelectPeopleResultBean under the "uids" extra with
     * result code 10003, then closes the host activity; uid is turned into a string.
     */
    @Override
    public void onClickStarActivity(int type, String name, UserInfo userinfo) {
        H5SelectPeopleResultBean resultBean = new H5SelectPeopleResultBean();
        resultBean.setDutyName(userinfo.getDutyName());
        resultBean.setHeadimg(userinfo.getHeadimg());
        resultBean.setNickname(userinfo.getNickname());
        resultBean.setUid(userinfo.getUid() + "");
        resultBean.setUserCode(userinfo.getUserCode());
        Intent intent = new Intent();
        String json = new Gson().toJson(resultBean);
        intent.putExtra("uids", json);
        getActivity().setResult(10003, intent);
        getActivity().finish();
    }

    /**
     * Pull-to-refresh and load-more both re-run the same query with the same code.
     */
    @Override
    public void onRefresh() {
        mPresenter.queryNoticeModel(2, code);
    }

    @Override
    public void onLoadMore() {
        mPresenter.queryNoticeModel(2, code);
    }

    @Override
    public void showCompanyDutyList(List<CompanyDutyBean> companyDutyList) {
    }

    @Override
    public void showCreatResult(CreateGroupResult createGroupResult) {
    }

    /**
     * The granted list is ignored. An empty cache leads to a presenter query; otherwise the
     * presenter gets the cached list.
     */
    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        List<AllFriendInfoListModel.ListBean> dataList = AttentionService.getInstance().queryLocalDataFansModel();
        if (dataList.size() == 0) {
            mPresenter.queryNoticeModel(2, code);
        } else {
            mPresenter.queryLocalDataModel(dataList);
        }
    }

    /**
     * A denial takes the same path as a grant, so the list loads whatever the user answers.
     */
    @Override
    public void noPermission(List<String> denied, boolean quick) {
        hasPermission(denied, false);
    }
}
