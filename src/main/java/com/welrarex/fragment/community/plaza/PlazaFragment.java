/*
 * Shows the community plaza feed as a pull-to-refresh, paged list and turns item taps into
 * actions. Taps on likes, follows and comments go to the presenter or open other activities. The
 * presenter answers through the show* callbacks, which update the adapter's list in place and call
 * notifyDataSetChanged. The page field is the only paging state. Refresh and the initial load
 * reset it to 1; it moves forward only when a load-more page actually arrives.
 */
package com.welrarex.fragment.community.plaza;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.plaza.PlazaFragmentContract;
import com.welrarex.activity.comminty.plaza.PlazaFragmentPresenter;
import com.welrarex.activity.comminty.transpond.TranspondActivity;
import com.welrarex.adapter.PlazaAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class PlazaFragment extends NewBaseFragment implements PlazaFragmentContract.View, PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener, PlazaAdapter.OnPlazaAdapterItemOnclickListener {
    private PlazaFragmentContract.Presenter presenter;
    @BindView(R.id.fragment_plaza_rv)
    RecyclerView fragmentPlazaRv;
    @BindView(R.id.fragment_plaza_pullto)
    PullToRefreshRecyclerView fragmentPlazaPullto;
    private PlazaAdapter adapter;
    /**
     * One-based number of the last page loaded. Refresh resets it to 1 and load-more increments
     * it once the next page has arrived.
     */
    private int page = 1;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_plaza;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound before initData runs, so the RecyclerView can be configured here; a
        // vertical linear layout gives one post per row.
        fragmentPlazaRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter=new PlazaAdapter(getActivity());
        fragmentPlazaRv.setAdapter(adapter);
        // The presenter is built here, so no presenter call is valid before initData has run.
        presenter=new PlazaFragmentPresenter(getActivity(),this);
        presenter.start();
        // The initial load and refresh pass 1 as the first argument, while load-more passes 2.
        presenter.queryPlazaModel(1,page);
        enableLoading(true);
    }

    @Override
    protected void setListener() {
        // The adapter is dereferenced below, so this relies on initData having created it first.
        super.setListener();
        fragmentPlazaPullto.setOnLoadMoreListener(this);
        fragmentPlazaPullto.setOnRefreshListener(this);
        adapter.setPlacaAdapterOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A short load-more page may have switched load-more off, so a refresh turns it back on.
        fragmentPlazaPullto.setEnableLoadMore(true);
        presenter.queryPlazaModel(1,page);
    }

    @Override
    public void onLoadMore() {
        // Ask for the page after the last one loaded; page advances when it arrives.
        presenter.queryPlazaModel(2,page + 1);
    }

    @Override
    public void setPresenter(PlazaFragmentContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // The failed request could be a refresh or a load-more, so both indicators are stopped;
        // page stays as it was, so a retried load-more asks for the same page again.
        enableLoading(false);
        fragmentPlazaPullto.refreshComplete();
        fragmentPlazaPullto.loadMoreComplete();
        ToastUtil.showShort(getActivity(),message);
    }

    @Override
    public void showPlazaModel(List<PublicModel.ListBean> list) {
        fragmentPlazaPullto.refreshComplete();
        // The result replaces the whole list rather than appending, which matches the page reset
        // to 1.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }
    @Override
    public void showLoadMorePlazaModel(List<PublicModel.ListBean> list) {
        // Fewer than 10 items is taken as the last page: 7 items switches load-more off, while
        // exactly 10 keeps it on for another request.
        if (10>list.size()){
            fragmentPlazaPullto.setEnableLoadMore(false);
        }else {
            fragmentPlazaPullto.setEnableLoadMore(true);
        }
        fragmentPlazaPullto.loadMoreComplete();
        // Page advances only after data arrives; for example, page 2 requested while page is 1
        // makes page 2 here.
        ++page;
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }
    @Override
    public void showReturnDeleteReleaseListData(Object position) {
    }

    @Override
    public void showPraiseModel(PraiseModel data, int i, List<PublicModel.ListBean> list) {
        // The presenter applies the praise result to entry i of the list; the adapter is then
        // redrawn from that list.
        presenter.updatePublicModel(data,i,list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelationFollwModel(RelationFollwModel data, int i, List<PublicModel.ListBean> list) {
        // The item's follow flag is set from the server's answer rather than flipped locally.
        list.get(i).setIs_follow(data.getIs_follow());
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void showReturnRefresh() {
        // Same reset as onRefresh, but the refresh indicator is also shown, because no pull
        // gesture started it.
        fragmentPlazaPullto.showRefresh();
        page = 1;
        fragmentPlazaPullto.setEnableLoadMore(true);
        presenter.queryPlazaModel(1,page);

    }

    @Override
    public void showReturnCommentCount(Object position) {
        List<PublicModel.ListBean> list = adapter.getList();
        // position must be an Integer index into the adapter's list; the cast fails otherwise. The
        // item's comment count grows by exactly one.
        list.get((Integer)position).setComment_count(list.get((Integer)position).getComment_count()+1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnAttentionStatus(Object position) {
        List<PublicModel.ListBean> list = adapter.getList();
        // The presenter edits the adapter's own list, so notifying afterwards redraws the changed
        // row.
        presenter.updateAttentionStatus(list,position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReturnPraiseStatus(Object position) {
        List<PublicModel.ListBean> list = adapter.getList();
        presenter.updatePraiseStatus(list,position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageItemClick(ImageModel imageModel, int position) {
       ExamineBigImageActivity.startActivity(getActivity(),imageModel.getImgHolderUrls(),imageModel.getImgUrls(),position);
    }

    @Override
    public void onClickPraise(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> mlist) {
        presenter.onClickPraise(listBean,position,mlist);
    }

    @Override
    public void onClickMessage(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> mlist) {
        // Only the post id is passed on; position and mlist are not used.
        CommentActivity.startActivity(getActivity(), listBean.getId(),1);
    }

    @Override
    public void onClickTranspond(PublicModel.ListBean listBean, int position) {
        TranspondActivity.startActivity(getActivity(),listBean,position);

    }

    @Override
    public void onClickStartActivity(int position, PublicModel.ListBean listBean) {
        PersonHomeActivity.startActivity(getActivity(),listBean.getUid(),position);
    }

    @Override
    public void onClickAll(PublicModel.ListBean listBean, int position) {
        CommintyDetailsActivity.startActivity(getActivity(),listBean.getId(),position);
    }

    @Override
    public void onclickAttention(final PublicModel.ListBean listBean, final int position, final List<PublicModel.ListBean> listBeanList) {
        // An is_follow of 0 follows at once. Any other value first shows a confirmation option,
        // which then makes the same queryAttention call.
        if (listBean.getIs_follow() == 0){
            presenter.queryAttention(listBean.getUid(),position,listBeanList);
        }else {
            // The parameters are final so this anonymous listener can capture them for the
            // deferred call.
            showOptionDialog("取消关注",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    presenter.queryAttention(listBean.getUid(),position,listBeanList);
                }
            });

        }
    }

    @Override
    public void onTransImageItemClick(ImageModel imageModel, int position) {
        ExamineBigImageActivity.startActivity(getActivity(),imageModel.getImgHolderUrls(),imageModel.getImgUrls(),position);
    }

    @Override
    public void onClickTranspondAll(PublicModel.ListBean listBean, int position, List<PublicModel.ListBean> listBeanList) {
        // Unlike onClickAll, this opens the details for the item's trans_id, not its own id.
        CommintyDetailsActivity.startActivity(getActivity(),listBean.getTrans_id(),position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own teardown.
        presenter.onDestroy();
    }
}
