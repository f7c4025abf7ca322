/*
 * Shows the current user's leave history as a tappable list inside a tab page. initData creates
 * the presenter, asks it for page 1 with up to 1000 entries using the signed-in user's token, and
 * shows the loading indicator. The presenter answers through showLeaveList. That method hides the
 * indicator, wires pull-to-refresh to repeat the same request, and fills a single-column list.
 * Tapping a row opens LeaveNewDetailActivity with that row's id.
 */
package com.welrarex.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.AttendanceLeaveHistoryListAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeavePostBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.utils.UserManager;

import java.util.List;

public class LeaveHistoryFragment extends BaseCommunicateFragment implements AttendanceActivityContract.LeaveView {

    @BindView(R.id.historylist)
    RecyclerView historylist;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set once in initData; the refresh listener installed in showLeaveList reuses it for every
     * later query.
     */
    private AttendanceActivityContract.LeavePresenter presenter;
    /**
     * Replaced by a fresh instance on every non-null result, so each result redraws the whole list
     * rather than merging into the old one.
     */
    private AttendanceLeaveHistoryListAdapter attendanceLeaveHistoryListAdapter;


    @Override
    protected int loadViewLayout() {
        return R.layout.leavehistorylayout;
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new AttendanceActivityPresenter(this);
        AttLeavePostBean attLeavePostBean = new AttLeavePostBean();
        attLeavePostBean.setPage(1);
        // One page of up to 1000 items loads the whole history in a single call; entries beyond
        // the first 1000 are not requested.
        attLeavePostBean.setSize(1000);
        attLeavePostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.queryAttLeaveList(attLeavePostBean);

        enableLoading(true);
    }


    @Override
    public void onResume() {
        super.onResume();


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
    public void showLeaveStatus(List<AttLeaveStatusBean> list) {

    }

    @Override
    public void showGetDays(float days) {

    }

    @Override
    public void showLeaveList(List<AttHistoryListItemBean> historylists) {
        enableLoading(false);
        // Pull-to-refresh is wired only once a first result has arrived. It stops the swipe
        // spinner at once and shows the shared loading indicator instead, which the next
        // showLeaveList call hides.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AttLeavePostBean attLeavePostBean = new AttLeavePostBean();
            attLeavePostBean.setPage(1);
            attLeavePostBean.setSize(1000);
            attLeavePostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.queryAttLeaveList(attLeavePostBean);
            enableLoading(true);
        });

        // A null result still hides the loading indicator and keeps refresh working, but leaves
        // any list already on screen untouched.
        if (historylists == null) {
            return;
        }

        attendanceLeaveHistoryListAdapter = new AttendanceLeaveHistoryListAdapter(getActivity());
        historylist.setAdapter(attendanceLeaveHistoryListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        historylist.setHasFixedSize(true);
        historylist.setLayoutManager(gridLayoutManager);

        attendanceLeaveHistoryListAdapter.setList(historylists);

        attendanceLeaveHistoryListAdapter.notifyDataSetChanged();

        attendanceLeaveHistoryListAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // The lambda captures this call's list, so positions map onto the data the adapter was
            // just given. LeaveNewDetailActivity reads this extra with getIntExtra, so the id only
            // arrives if it is stored as an int; otherwise the detail screen sees 0.
            intent.putExtra("id",historylists.get(position).getId());
            intent.setClass(getActivity(), LeaveNewDetailActivity.class);
            startActivity(intent);
        });

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void attLeaveSubmitResult(boolean success, String error) {

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }
}
