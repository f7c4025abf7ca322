/*
 * Shows an organization's departments and staff in one list, and lets the user pick departments
 * either to create a group chat or to hand the picked ids back to the calling activity. The
 * fragment is the View side of NoticeFragmentContsact. initData builds the adapter, creates and
 * starts a NoticeFragmentPresenter, then requests a storage permission whose answer starts the
 * first load. Presenter callbacks such as showNoticeModel fill the adapter. The per-row isSelset
 * flags are the selection state that onClick, setNumber and onActivityResult read and write.
 * setCode, setType and the flag setters must be called before the view is created, because
 * initData reads the flags and the first query reads code and type.
 */
package com.welrarex.fragment.community.communicate.notice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.vitae.VitaeActivity;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.newmeeting.alunmeeting.ChooseActivity;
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
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:组织架构模型
 */
public class NoticeFragment extends BaseCommunicateFragment implements NoticeFragmentContsact.View, BaseOrgAdapter.OnCommonalityFragmentAdapterClickListener, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener, OnPermission {

    @BindView(R.id.fragment_notice_recyclerview)
    RecyclerView fragmentNoticeRecyclerview;
    /**
     * Confirm action of the bottom bar: onClick turns the selected departments into a
     * group-creation request, or into a result for the caller in meeting mode.
     */
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;
    @BindView(R.id.chooseview)
    RelativeLayout chooseview;
    /**
     * Selection counter of the bottom bar, kept up to date by setNumber and setSelectIcon; tapping
     * it opens ChooseActivity with the current picks.
     */
    @BindView(R.id.choosetextview)
    TextView actCreachatgroupTvNumber;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    public NoticeFragmentAdapter adapter;
    /**
     * Organization code passed unchanged to every queryNoticeModel call.
     */
    private String code = "";
    /**
     * Chooses the presenter's query: 1 and 2 each pick their own endpoint and any other value
     * picks the company level list. A value of 2 also makes a tapped staff row return that person
     * to the caller instead of opening a profile.
     */
    private int type = 1;
    private NoticeFragmentContsact.Presenter mPresenter;
    private boolean hideBottomAndItemClick;//底部布局隐藏或显示 当在被调的时候为true
    /**
     * When true, initData shows the selection bar even if the host is not OrgActivity.
     */
    private boolean createGroup = false;
    /**
     * Meeting mode: the selection bar is shown, and confirming returns the picked ids with result
     * code 10020 instead of creating a group.
     */
    private boolean fromMeeting;

    /**
     * Returns a fragment with default settings; callers configure it through the setters before it
     * is attached.
     */
    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHideBottomAndItemClick(boolean hideBottomAndItemClick) {
        this.hideBottomAndItemClick = hideBottomAndItemClick;
    }

    public void setIsCreateGroup(boolean createGroup) {
        this.createGroup = createGroup;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The selection bar is shown when the host is OrgActivity or when either flag is set; only
        // this branch passes the hide flag on to the adapter.
        if (getActivity() instanceof OrgActivity || createGroup || fromMeeting) {
            chooseview.setVisibility(View.VISIBLE);
            adapter = new NoticeFragmentAdapter(getActivity(), true, hideBottomAndItemClick);
        } else {
            chooseview.setVisibility(View.GONE);
            adapter = new NoticeFragmentAdapter(getActivity());
        }
        // Picking for a caller overrides the branch above, so the bar stays hidden even when
        // selection mode is on.
        if (hideBottomAndItemClick) {
            chooseview.setVisibility(View.GONE);
        }
        fragmentNoticeRecyclerview.setAdapter(adapter);
        fragmentNoticeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter constructor calls setPresenter, so mPresenter is assigned during
        // construction and then again here with the same object. start registers the attention
        // listener that later triggers reloads.
        mPresenter = new NoticeFragmentPresenter(this);
        mPresenter.start();
        // The list is first loaded from hasPermission. A denied request queries the network from
        // noPermission.
        EsayPermissions.with(getActivity())
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both bottom views are routed to onClick below, after the base class listeners are set
        // up.
        adapter.setOnBaseCommunicateFragmentAdapterClickListener(this);
        activity_vitae_tv_tel.setOnClickListener(this);
        actCreachatgroupTvNumber.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a ChooseActivity closed without picking, leaves the
        // current selection as it is.
        if (data == null) {
            return;
        }
        // 10092 is the request code used when onClick opens ChooseActivity.
        if (requestCode == 10092) {//继续选择组织返回
            List<AllFriendInfoListModel.ListBean> selectedList = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("listBean");
            List<AllFriendInfoListModel.ListBean> listBeanList = adapter.getList();
            // Every flag is cleared first so that departments dropped in ChooseActivity become
            // unselected. Rows whose department id matches a returned department are then marked
            // again. Example: rows for departments 5, 7 and 9 with a returned list holding only 7
            // leave just 7 selected and the counter at 1.
            for (int i = 0; i < listBeanList.size(); i++) {
                listBeanList.get(i).setSelset(false);
            }
            if (selectedList != null) {
                for (int i = 0; i < listBeanList.size(); i++) {
                    for (int j = 0; j < selectedList.size(); j++) {
                        if (selectedList.get(j).getDepartmentBean() != null
                                && listBeanList.get(i).getDepartmentBean() != null
                                && listBeanList.get(i).getDepartmentBean().getId() == selectedList.get(j).getDepartmentBean().getId()) {
                            listBeanList.get(i).setSelset(true);
                        }
                    }
                }
                setSelectIcon(selectedList.size());
                actCreachatgroupTvNumber.setText("已选择 ：  " + selectedList.size() + " 个组织");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_vitae_tv_tel:
                // An empty adapter list means there is nothing to confirm.
                if (ArrayUtils.isEmpty(adapter.getList())) {
                    ToastUtil.showShort(getActivity(), "请选择成员或者数据为空");
                    return;
                }
                List<AllFriendInfoListModel.ListBean> listBeans = adapter.getList();
                String orgIds = "";
                String orgName = "";
                String orgType = "";
                // Builds comma-joined names and ids of the selected departments, while orgType
                // keeps only the type of the last selected row. Example: picks with id 3 named A
                // and id 8 named B give orgIds "3,8," and orgName "A,B,".
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).isSelset()) {
                        orgName = orgName+listBeans.get(i).getDepartmentBean().getName()+",";
                        orgIds = orgIds+listBeans.get(i).getDepartmentBean().getId()+",";
                        orgType = "" + listBeans.get(i).getDepartmentBean().getType();
                    }
                }

                // An empty id string means no row was selected.
                if (TextUtils.isEmpty(orgIds)) {
                    ToastUtil.showShort(getActivity(), "请选择组织");
                    return;
                } else {
                    // Strips the trailing comma, so "3,8," becomes "3,8" before it is sent or
                    // returned.
                    if (orgName.endsWith(",")){
                        orgName = orgName.substring(0, orgName.length() - 1);
                    }
                    if (orgIds.endsWith(",")) {
                        String orgId = orgIds.substring(0, orgIds.length() - 1);
                        if (!fromMeeting) {
                            // The loading indicator is turned off by showErrorMessage on failure;
                            // on success showCreatResult finishes the activity.
                            enableLoading(true);
                            mPresenter.createGroupByOrg(orgId, orgName, orgType);
                        }else {//去邀请人或会议
                            // In meeting mode no request is sent and the ids go back to the caller
                            // under the key org_ids.
                            getActivity().setResult(10020, new Intent().putExtra("org_ids",orgId));
                            getActivity().finish();
                        }
                    }
                }
                break;
            case R.id.choosetextview://继续选择组织
                // Only the currently selected rows are sent to ChooseActivity; its answer arrives
                // in onActivityResult under request code 10092.
                Intent intent = new Intent();
                List<AllFriendInfoListModel.ListBean> listBeanList1 = new ArrayList<>();
                List<AllFriendInfoListModel.ListBean> listBeanList = adapter.getList();
                for (int i = 0; i < listBeanList.size(); i++) {
                    if (listBeanList.get(i).isSelset()) {
                        listBeanList1.add(listBeanList.get(i));
                    }
                }
                intent.setClass(getActivity(), ChooseActivity.class);
                intent.putExtra("list", (Serializable) listBeanList1);
                startActivityForResult(intent, 10092);
                break;
        }
    }

    @Override
    public void showNoticeModel(ContactsOrg noticeModel) {
        // Loading is turned off before the null check, so an empty response still hides the
        // indicator.
        enableLoading(false);
        if (noticeModel == null) {
            return;
        }
        // Flattens the response into one list that replaces the adapter's content: every
        // department row first, then every staff row. Each row wraps exactly one department or one
        // staff user.
        List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
        for (int i = 0; i < noticeModel.getDepartment().size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            listBean.setDepartmentBean(noticeModel.getDepartment().get(i));
            list.add(listBean);
        }

        for (int i = 0; i < noticeModel.getStaffs().size(); i++) {
            AllFriendInfoListModel.ListBean listBean = new AllFriendInfoListModel.ListBean();
            listBean.setUserinfo(noticeModel.getStaffs().get(i));
            list.add(listBean);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // Recounts the selection for the new list.
        setNumber();
    }

    @Override
    public void showCompanyDutyList(List<CompanyDutyBean> list) {
        enableLoading(false);
    }

    /**
     * Counts the selected rows and updates the counter. In picking mode, any selection ends the
     * activity at once with result 11000. The intent extras are overwritten for each selected row,
     * so with several selections the last one wins.
     */
    public void setNumber() {//底部选择图标
        List<AllFriendInfoListModel.ListBean> listBeanList = adapter.getList();
        int count = 0;
        Intent intent = new Intent();
        for (int i = 0; i < listBeanList.size(); i++) {
            if (listBeanList.get(i).isSelset()) {
                count++;
                intent.putExtra("name",listBeanList.get(i).getDepartmentBean().getName());
                intent.putExtra("org_id",listBeanList.get(i).getDepartmentBean().getCode());
                intent.putExtra("type",listBeanList.get(i).getDepartmentBean().getType()+"");
            }
        }
        if (hideBottomAndItemClick&&listBeanList.size()>0&&count>0) {
            getActivity().setResult(11000, intent);
            getActivity().finish();
        }
        setSelectIcon(count);
        actCreachatgroupTvNumber.setText("已选择 :  " + count + "  个组织");
    }

    /**
     * Picks one icon and the accent colour when count is above zero, and the other icon with grey
     * when it is zero.
     */
    private void setSelectIcon(int count) {
        Drawable drawable;
        if (count > 0) {
            drawable =getResources().getDrawable(R.drawable.acnv_more_select_people);
            actCreachatgroupTvNumber.setTextColor(getResources().getColor(R.color.acnv_m_color));
        } else {
            drawable =getResources().getDrawable(R.drawable.acnv_more_selected_people);
            actCreachatgroupTvNumber.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        }
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actCreachatgroupTvNumber.setCompoundDrawables(null, null,drawable, null);
        actCreachatgroupTvNumber.setCompoundDrawablePadding(15);

    }

    /**
     * Reloads without a loading indicator.
     */
    @Override
    public void refreshData() {
        // The null check covers calls made before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.queryNoticeModel(type, code);
        }
    }

    /**
     * Runs the same query as refreshData but shows the loading indicator, which showNoticeModel or
     * showErrorMessage later turns off.
     */
    public void refreshDataFragment() {
        if (mPresenter != null) {
            enableLoading(true);
            mPresenter.queryNoticeModel(type, code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter unregister its attention bus listener.
        mPresenter.onDestroy();
    }

    @Override
    public void showFansAttentionType(int position, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel relationFollwModel) {
        // Updates the tapped row's follow flag, then posts its uid and is_follow on the attention
        // bus. The presenter's own listener also receives that post: it clears the local attention
        // table and reloads through showReturnAttentionStatus.
        list.get(position).setIs_follow(relationFollwModel.getIs_follow());
        adapter.notifyDataSetChanged();
        dismissDialog();
        Event event = new Event();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(list.get(position).getUserinfo().getUid()));
        map.put("is_follow", String.valueOf(relationFollwModel.getIs_follow()));
        event.obj = map;
        RxBus.get().post("attention", event);
    }

    @Override
    public void showReturnAttentionStatus(Object obj) {
        // The event payload is not read here; the whole list is reloaded from the network instead.
        mPresenter.queryNoticeModel(type, code);
    }

    @Override
    public void showLoadDataModel(List<AllFriendInfoListModel.ListBean> list) {
        // Appends to the current rows rather than replacing them.
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCreatResult(CreateGroupResult createGroupResult) {//创建群聊成功
        ToastUtil.showShort(getActivity(), "建群成功");
        // Result code 11001 tells the caller the group was created.
        getActivity().setResult(11001);
        getActivity().finish();
    }

    @Override
    public void setPresenter(NoticeFragmentContsact.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showLong(getActivity(), message);
        enableLoading(false);
    }

    @Override
    public void onClickAttention(int type, int itemPosition, List<AllFriendInfoListModel.ListBean> listBeans) {
        final int finalPosition = itemPosition;
        // A follow state of 0 queries at once; any other value first asks for confirmation in an
        // unfollow dialog. Both paths deliver their answer to showFansAttentionType.
        if (listBeans.get(finalPosition).getIs_follow() == 0) {// 未关注状态
            mPresenter.queryFansAtentionType(listBeans.get(finalPosition).getUserinfo().getUid(), finalPosition, listBeans);
        } else {// 二次提示框
            showOptionDialog("取消关注", view -> {
                mPresenter.queryFansAtentionType(listBeans.get(finalPosition).getUserinfo().getUid(), finalPosition, listBeans);
            });
        }
    }

    @Override
    public void onClickStarActivity(int type, String orgId, UserInfo userInfo) {
        // The field type is checked here, while the parameter type is what gets passed on to
        // VitaeActivity. In mode 2 the tapped person is returned as JSON under uids with result
        // code 10003.
        if (this.type == 2) {//在uniapp选人
            H5SelectPeopleResultBean h5SelectPeopleResultBean = new H5SelectPeopleResultBean();
            h5SelectPeopleResultBean.setDutyName(userInfo.getDutyName());
            h5SelectPeopleResultBean.setHeadimg(userInfo.getHeadimg());
            h5SelectPeopleResultBean.setNickname(userInfo.getNickname());
            h5SelectPeopleResultBean.setUid(userInfo.getUid()+"");
            h5SelectPeopleResultBean.setUserCode(userInfo.getUserCode());
            Intent intent = new Intent();
            intent.putExtra("uids", new Gson().toJson(h5SelectPeopleResultBean));
            getActivity().setResult(10003, intent);
            getActivity().finish();
        }else {
            VitaeActivity.startActivity(getActivity(), String.valueOf(type), orgId);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh and load more both reload the full list with the same arguments, since
        // no page parameter is passed.
        mPresenter.queryNoticeModel(type, code);
    }

    @Override
    public void onLoadMore() {
        mPresenter.queryNoticeModel(type, code);
    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        // Local attention rows are used when any are stored; otherwise the list comes from the
        // network.
        List<AllFriendInfoListModel.ListBean> lists = AttentionService.getInstance().queryLocalDataFansModel();
        if (lists.size() == 0) {
            mPresenter.queryNoticeModel(type, code);
        } else {
            mPresenter.queryLocalDataModel(lists);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // With the storage permission denied, the local store is skipped and the network is
        // queried.
        mPresenter.queryNoticeModel(type, code);
    }

    public boolean isFromMeeting() {
        return fromMeeting;
    }

    public void setFromMeeting(boolean fromMeeting) {
        this.fromMeeting = fromMeeting;
    }
}
