/*
 * Shows the user's past out-of-office requests. Each onResume asks the presenter for page 1 with
 * up to 1000 entries and starts the loading indicator. The presenter answers through showOutList,
 * which stops loading, sets pull-to-refresh to repeat the same query, and fills a single-column
 * list whose items open OutModuleDetailActivity. The other LeaveView callbacks do nothing here.
 */
package com.welrarex.activity.outmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class OutModuleHistoryFragment extends BaseCommunicateFragment implements OutModuleActivityContract.LeaveView {

    @BindView(R.id.historylist)
    RecyclerView historylist;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private OutModuleActivityContract.LeavePresenter presenter;
    private AttendanceOutHistoryListAdapter attendanceOutHistoryListAdapter;

    @Override
    protected int loadViewLayout() {
        return R.layout.leavehistorylayout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is given this view, so list results come back through showOutList.
        presenter = new OutModuleActivityPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the list.
        AttLeavePostBean attLeavePostBean = new AttLeavePostBean();
        attLeavePostBean.setPage(1);
        attLeavePostBean.setSize(1000);
        attLeavePostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.queryAttOutList(attLeavePostBean);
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
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData() {
    }


    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showLeaveList(AttLeaveListBean bean) {

    }

    @Override
    public void showLeaveStatus(List<AttLeaveStatusBean> attLeaveStatusBeans) {

    }

    @Override
    public void showOutList(OutListItemBean bean) {
        enableLoading(false);
        // The listener is set on every result, before the null check, so pull-to-refresh still
        // works after an empty answer; it hides the swipe spinner at once and leaves progress to
        // the loading indicator.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AttLeavePostBean attLeavePostBean = new AttLeavePostBean();
            attLeavePostBean.setPage(1);
            attLeavePostBean.setSize(1000);
            attLeavePostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.queryAttOutList(attLeavePostBean);
            enableLoading(true);
        });
        if (bean == null) return;
        // A new adapter and layout manager replace the old ones on each result.
        attendanceOutHistoryListAdapter = new AttendanceOutHistoryListAdapter(getActivity());
        historylist.setAdapter(attendanceOutHistoryListAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        historylist.setHasFixedSize(true);
        historylist.setLayoutManager(gridLayoutManager);
        attendanceOutHistoryListAdapter.setList(bean.getList());
        attendanceOutHistoryListAdapter.notifyDataSetChanged();
        // The click handler captures this bean, so position indexes the same list the adapter was
        // given; that item's id goes to the detail screen as the "id" extra.
        attendanceOutHistoryListAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", bean.getList().get(position).getId());
            intent.setClass(getActivity(), OutModuleDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void attLeaveSubmitResult(boolean status, String errorMsg) {

    }

    @Override
    public void attOutSubmitResult(boolean status, String errorMsg) {

    }

    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }
}
