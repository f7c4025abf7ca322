/*
 * Fragment that shows the user's own list of improvements from getImpList: initData creates an
 * ImpPresneter, requests page 1 with the host activity's key and the user's token, and shows the
 * loading indicator. Results come back through showImpList and failures through showErrorMessage,
 * which both stop loading and the pull spinner; the error is also shown as a toast. Pulling down
 * repeats the same request, and onDestroy passes cleanup to the presenter.
 */
package com.welrarex.activity.imp;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.imp.ImpListAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListPostBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ImpSendBySelfFragment extends BaseCommunicateFragment implements ImpConstract.View, PullToRefreshRecyclerView.OnRefreshListener {


    @BindView(R.id.rcy_send)
    RecyclerView rcy_send;

    @BindView(R.id.fragment_commonality_pull)
    PullToRefreshRecyclerView fragmentCommonalityPull;

    private ImpListAdapter impListAdapter;

    private ImpPresneter impPresneter;


    @Override
    protected int loadViewLayout() {
        return R.layout.sendbyself_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        impPresneter = new ImpPresneter(this);
        fragmentCommonalityPull.setOnRefreshListener(this);
        ImpListPostBean impListPostBean = new ImpListPostBean();
        // The cast needs an ImpListActivity host, whose getKey() gives the list code; other hosts
        // fail here.
        impListPostBean.setCode(((ImpListActivity) getActivity()).getKey());
        impListPostBean.setPage(1);
        // Size 100000 with page 1, repeated by onRefresh, is the only page this fragment requests.
        impListPostBean.setSize(100000);
        impListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        impPresneter.getImpList(impListPostBean);
        enableLoading(true);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }

    @Override
    public void showSendResult(boolean t) {

    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        fragmentCommonalityPull.refreshComplete();
        // Unlike ImpReceiveFragment, the display message from the presenter is shown to the user.
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void appResult(boolean t) {

    }

    @Override
    public void showImpList(ImpListResultBean bean) {
        enableLoading(false);
        fragmentCommonalityPull.refreshComplete();
        // With a null or empty list the earlier adapter, if any, stays in place; otherwise each
        // response replaces the adapter and layout manager.
        if (bean.getList() != null && bean.getList().size() > 0) {
            impListAdapter = new ImpListAdapter(getActivity());
            rcy_send.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcy_send.setAdapter(impListAdapter);
            impListAdapter.setList(bean.getList());
            // Positions index this response's list, which is the one just given to the adapter.
            // State 3 items show a toast and stop; others start ImpDetailActivity with their id as
            // the impid extra.
            impListAdapter.setOnItemClickListener((view, position) -> {
                if (bean.getList().get(position).getState() == 3) {
                    ToastUtil.showShort(getActivity(), "该文章已删除");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("impid", bean.getList().get(position).getId());
                intent.setClass(getActivity(), ImpDetailActivity.class);
                getActivity().startActivity(intent);
            });
        }
    }

    @Override
    public void showImpDetail(ImpDetailResultBean bean) {

    }

    @Override
    public void showReceiveImpList(ImpReceiveListResultBean bean) {

    }

    @Override
    public void onRefresh() {
        // Mirrors the request in initData so a refresh reloads the same list.
        ImpListPostBean impListPostBean = new ImpListPostBean();
        impListPostBean.setCode(((ImpListActivity) getActivity()).getKey());
        impListPostBean.setPage(1);
        impListPostBean.setSize(100000);
        impListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        impPresneter.getImpList(impListPostBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null here means initData never ran, as the presenter is created only there.
        if (impPresneter != null) {
            impPresneter.onDestroy();
        }
    }
}
