/*
 * Shows outing approval records fetched with unApproval set to 1, otherwise working the same way
 * as OutApprovalAllFragment. The presenter is created in initData. A request for page 1 with size
 * 1000 goes out on every resume, and the presenter's answer arrives in showOutList. showOutList
 * rebuilds the list and attaches the row-tap and pull-to-refresh handlers. The remaining LeaveView
 * callbacks do nothing here.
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

public class OutApprovalUndoFragment extends BaseCommunicateFragment implements OutModuleActivityContract.LeaveView {
    @BindView(R.id.historylist)
    RecyclerView historylist;
    /**
     * Null until showOutList first receives a non-null response, then replaced by a new adapter on
     * each one.
     */
    private AttendanceOutHistoryListAdapter attendanceOutHistoryListAdapter;
    /**
     * One presenter serves both the resume request and the pull-to-refresh request.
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
        // A new request on each resume keeps the list current after returning from the detail
        // screen. Size 1000 on page 1 means everything is fetched in a single call, with no paging
        // afterwards.
        AttLeavePostBean attListPostBean = new AttLeavePostBean();
        attListPostBean.setPage(1);
        attListPostBean.setSize(1000);
        attListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        // The value 1 is what sets this tab's query apart from OutApprovalAllFragment, which sends
        // 0.
        attListPostBean.setUnApproval(1);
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
        // Runs before the null check, so loading is hidden even when the response is null and the
        // existing list stays as it was.
        enableLoading(false);
        if (outListItemBean == null) {
            return;
        }

        // Adapter and layout manager are rebuilt on each response, so the list holds only the
        // newest data. For example, 4 items replaced by a response of 1 leaves a single row.
        attendanceOutHistoryListAdapter = new AttendanceOutHistoryListAdapter(getActivity());
        historylist.setAdapter(attendanceOutHistoryListAdapter);
        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        historylist.setHasFixedSize(true);
        historylist.setLayoutManager(manager);
        attendanceOutHistoryListAdapter.setList(outListItemBean.getList());
        attendanceOutHistoryListAdapter.notifyDataSetChanged();
        // The tapped position indexes the same list given to setList, so row 0 sends
        // getList().get(0).getId(). approval=true tells the detail screen where it was opened
        // from.
        attendanceOutHistoryListAdapter.setOnItemClickListener((view1, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", outListItemBean.getList().get(position).getId());
            intent.putExtra("approval", true);
            intent.setClass(getActivity(), OutModuleDetailActivity.class);
            startActivity(intent);
        });

        // Attached again on each non-null response. The swipe spinner is stopped right away and
        // enableLoading shows progress instead. The reply comes back through showOutList, which
        // sets this listener once more.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AttLeavePostBean attListPostBean = new AttLeavePostBean();
            attListPostBean.setPage(1);
            attListPostBean.setSize(1000);
            attListPostBean.setUnApproval(1);
            attListPostBean.setToken(UserManager.getInstance().getUser().getToken());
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
