/*
 * Shows outing approval records fetched with unApproval set to 0, and opens a record's detail
 * screen when a row is tapped. initData creates the presenter. onResume asks it for page 1 with up
 * to 1000 items, and the presenter answers through showOutList. showOutList rebuilds the list and
 * wires up row taps and pull-to-refresh. The request in onResume goes through the presenter field
 * that initData sets, and all the other LeaveView callbacks are left empty here.
 */
package com.welrarex.activity.outmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.AttendanceOutHistoryListAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveListBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.utils.UserManager;

import java.util.List;

public class OutApprovalAllFragment extends BaseCommunicateFragment implements OutModuleActivityContract.LeaveView {
    /**
     * Null until the first non-null response; after that it is replaced by a new adapter on each
     * one.
     */
    private AttendanceOutHistoryListAdapter attendanceOutHistoryListAdapter;
    @BindView(R.id.historylist)
    RecyclerView historylist;
    /**
     * The same presenter instance serves the first load and every pull-to-refresh.
     */
    private OutModuleActivityContract.LeavePresenter presenter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected int loadViewLayout() {
        return R.layout.leavehistorylayout;
    }



    @Override
    protected void initData(Bundle bundle) {
        presenter = new OutModuleActivityPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh request is built on every resume, so coming back from the detail screen reloads
        // the list. Page 1 with size 1000 fetches the whole list in a single call, and no later
        // pages are ever requested.
        AttLeavePostBean attListPostBean = new AttLeavePostBean();
        attListPostBean.setPage(1);
        attListPostBean.setSize(1000);
        // The value 0 is the only thing that separates this tab's query from
        // OutApprovalUndoFragment, which sends 1 with otherwise identical fields.
        attListPostBean.setUnApproval(0);
        attListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.queryApprovalList(attListPostBean);
        enableLoading(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showOutList(OutListItemBean outListItemBean) {
        // Loading is cleared before the null check, so a null response still hides it and then
        // leaves the current list untouched.
        enableLoading(false);
        if (outListItemBean == null) {
            return;
        }

        // A new adapter and layout manager replace the old ones on each call, so the list shows
        // only the latest response. For example, a refresh that returns 3 items after an earlier 5
        // shows exactly 3.
        attendanceOutHistoryListAdapter = new AttendanceOutHistoryListAdapter(getActivity());
        historylist.setAdapter(attendanceOutHistoryListAdapter);
        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historylist.setHasFixedSize(true);
        historylist.setLayoutManager(manager);
        attendanceOutHistoryListAdapter.setList(outListItemBean.getList());
        attendanceOutHistoryListAdapter.notifyDataSetChanged();
        // position indexes the same list handed to setList, so tapping row 2 sends the id of
        // getList().get(2). The approval flag marks the detail screen as opened from the approval
        // list.
        attendanceOutHistoryListAdapter.setOnItemClickListener((view1, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", outListItemBean.getList().get(position).getId());
            intent.putExtra("approval", true);
            intent.setClass(getActivity(), OutModuleDetailActivity.class);
            startActivity(intent);
        });

        // The listener is set again on each non-null response. The swipe spinner is dismissed at
        // once and progress is shown through enableLoading instead. The new result comes back
        // through showOutList, which replaces this listener.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AttLeavePostBean attListPostBean = new AttLeavePostBean();
            attListPostBean.setPage(1);
            attListPostBean.setSize(1000);
            attListPostBean.setToken(UserManager.getInstance().getUser().getToken());
            attListPostBean.setUnApproval(0);
            presenter.queryApprovalList(attListPostBean);
            enableLoading(true);
        });
    }

    @Override
    public void showLeaveList(AttLeaveListBean attLeaveListBean) {

    }

    @Override
    public void attLeaveSubmitResult(boolean result, String message) {

    }

    @Override
    public void attOutSubmitResult(boolean result, String message) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showLeaveStatus(List<AttLeaveStatusBean> status) {

    }


}
