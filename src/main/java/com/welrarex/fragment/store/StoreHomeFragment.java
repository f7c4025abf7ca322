/*
 * Shows the store list screen: a pull-to-refresh list of stores under a header row, a city picker
 * popup, and a path into the ordering cart. Results come back from StoreFragmentPresenter through
 * the View callbacks, so pageNo and noMoreData change only when the server answers. Tapping a
 * store first asks GoodsApi whether an open order can take more dishes, then opens
 * ShoppingCartActivity with the matching extras.
 */
package com.welrarex.fragment.store;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.adapter.CityListAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.StoreHomeAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.CheckAddGoodsModel;
import com.welrarex.model.store.StoreHomeModel;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.ErrorLayoutUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 名称：StoreHomeFragment
 * 用途：点餐模块主页
 */

public class StoreHomeFragment extends NewBaseFragment implements StoreFragmentConstract.View,
        PullToRefreshRecyclerView.OnLoadMoreListener, PullToRefreshRecyclerView.OnRefreshListener, RecycleViewAdapter.OnItemClickListener
,StoreHomeAdapter.OnHeadClickListener{

    @BindView(R.id.fragment_store_tv_city)
    TextView fragmentStoreTvCity;
    @BindView(R.id.fragment_store_search)
    EditText fragmentStoreSearch;
    @BindView(R.id.fragment_store_recycler)
    RecyclerView fragmentStoreRecycler;
    @BindView(R.id.fragment_store_pull)
    PullToRefreshRecyclerView fragmentStorePull;

    private StoreHomeAdapter adapter;
    private StoreFragmentConstract.Presenter mPresenter;
    /**
     * Offset of the last loaded page: a refresh resets it to 0, and each successful load-more adds
     * 10.
     */
    private int pageNo = 0;
    /**
     * Holds the store-check requests so that onDestroy can unsubscribe them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置Recycler数据，刷新，上拉加载
        adapter = new StoreHomeAdapter(getActivity());
        // The header occupies adapter position 0, which is why onItemClick subtracts one when it
        // reads a store.
        adapter.addHeader(R.layout.item_store_head);
        adapter.setOnItemClickListener(this);
        adapter.setOnHeadClickListener(this);
        fragmentStoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentStoreRecycler.setAdapter(adapter);

        // The presenter's constructor calls setPresenter on this fragment, so mPresenter is
        // assigned twice with the same object.
        mPresenter = new StoreFragmentPresenter(this, getActivity());
        //滑动监听事件
        fragmentStoreRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom of the list; the toast shows only
                // if load-more is also off and a short page was seen.
                boolean canScroll = fragmentStoreRecycler.canScrollVertically(1);
                if (noMoreData && !canScroll && !fragmentStorePull.getEnableLoadMore()) {
                    ToastUtil.showShort(getActivity(), "已显示全部店铺");
                }
            }
        });
    }


    @Override
    public void setPresenter(StoreFragmentConstract.Presenter presenter) {
        this.mPresenter = checkNotNull(presenter);
    }


    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        fragmentStorePull.setOnLoadMoreListener(this);
        fragmentStorePull.setOnRefreshListener(this);
    }



    @Override
    public void showErrorMessage(String msg) {
        // Both refresh and load-more failures end here, so this clears the loading state and the
        // load-more spinner before showing the message.
        enableLoading(false);
        fragmentStorePull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops any pending store-check callbacks from running on a destroyed
        // fragment; the presenter's own onDestroy runs afterwards.
        subscriptions.unsubscribe();
        mPresenter.onDestroy();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Asks for the next offset without changing pageNo, so a failed load can be retried with
        // the same offset. Example: after a refresh pageNo is 0, so this asks for 10, and on
        // success pageNo becomes 10.
        int nextPageNo = pageNo + 10;
        mPresenter.queryStoreDataList(2, nextPageNo);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        pageNo = 0;
        fragmentStorePull.setEnableLoadMore(true);
        mPresenter.queryStoreDataList(1, pageNo);
        // This runs as soon as the request is sent, not when it returns, so the pull indicator
        // closes before the data arrives.
        fragmentStorePull.refreshComplete();
    }


    @Override
    public void onItemClick(View parentView, int position) {
        // Store rows start at position 1 and map to list index position - 1, so a tap on position
        // 3 reads index 2. Stores with an empty id are ignored.
        if (position!=0) {
            StoreHomeModel.StorelistBean item = (StoreHomeModel.StorelistBean) adapter.getItem(position - 1);
            if (!TextUtils.isEmpty(item.getStoreid())) {
            getCheckAddGoods(item.getStoreid(),null,item.getStorename());
            }
        }
    }

    /**
     * Set when a load-more page returns fewer than 10 stores; the scroll listener reads it to show
     * the end-of-list toast.
     */
    boolean noMoreData;
    /**
     * 显示刷新数据
     */
    @Override
    public void showStoreDataList(StoreHomeModel storeHomeModel) {
        enableLoading(false);
        fragmentStorePull.setEnableLoadMore(true);
        // Clears any earlier empty-data layout first, so a non-empty refresh that follows an empty
        // one shows the list again.
        ErrorLayoutUtils.layoutDismissDataNullActivity(getActivity(),fragmentStorePull);
        // An empty list shows the placeholder and leaves the adapter's previous stores and header
        // unchanged.
        if (storeHomeModel.getStorelist().size() == 0) {
            //服务端拉数据为空
            ErrorLayoutUtils.layoutDataNullActivity(getActivity(), "暂无内容", R.drawable.img_group_content_null, fragmentStorePull, null);
        } else {
            fragmentStorePull.refreshComplete();
            // setList replaces the whole list, unlike the addAll used by load-more, and
            // setHeadData fills the header row.
            adapter.setHeadData(storeHomeModel);
            adapter.setList(storeHomeModel.getStorelist());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示加载更多数据
     */
    @Override
    public void showLoadStoreDataList(StoreHomeModel friendHomeModel) {
        pageNo += 10;
        // Fewer than 10 stores marks the last page. For example, 7 stores turns load-more off and
        // sets noMoreData, while exactly 10 keeps load-more on, so one more request follows.
        if (10 > friendHomeModel.getStorelist().size()) {
            fragmentStorePull.setEnableLoadMore(false);
            noMoreData = true;
        } else {
            fragmentStorePull.setEnableLoadMore(true);
        }
        fragmentStorePull.loadMoreComplete();
        adapter.addAll(friendHomeModel.getStorelist());
        adapter.notifyDataSetChanged();
        enableLoading(false);
    }

    /**
     *
     * @param cityHomeModel
     * 显示城市列表
     */

    private String cityname1;
    @Override
    public void showCityDataList(final StoreHomeModel cityHomeModel) {
    // Each response replaces the click listener, so the popup uses the cities and stores from the
    // most recent response, whether it came from a refresh or a load-more.
    final List<StoreHomeModel.CitylistBean> citylist = cityHomeModel.getCitylist();

        fragmentStoreTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // style is set to 0 just above, so only the showAsDropDown branch runs.
                int style = 0;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_city_list, null);
                ListView listview_city_list = (ListView) view.findViewById(R.id.listview_city_list);
                final CityListAdapter cityListAdapter = new CityListAdapter(getActivity(),citylist);
                listview_city_list.setAdapter(cityListAdapter);

                final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // A background drawable is set together with outside-touchable and focusable so
                // that a touch outside the popup dismisses it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                if (style == 0) {
                    popupWindow.showAsDropDown(fragmentStoreTvCity);
                } else if (style == 1) {
                    popupWindow.dismiss();
                }

                //市列表点击事件
                listview_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        StoreHomeModel.CitylistBean item = (StoreHomeModel.CitylistBean) cityListAdapter.getItem(position);
                        String cityname = item.getCityname();
                        ToastUtil.showShort(getActivity(), cityname);

                        //根据点击的城市Name，展示对应城市的门店
                        List<StoreHomeModel.StorelistBean> storelist = cityHomeModel.getStorelist();
                        List<StoreHomeModel.StorelistBean> storelist1 = new ArrayList<>();
                        for (int j=0;j<storelist.size();j++) {
                            cityname1 = storelist.get(j).getCityname();
                            if (cityname1.equals(cityname)) {
                                StoreHomeModel.StorelistBean storelistBean = storelist.get(j);
                                storelist1.add(storelistBean);
                            }
                        }
                        adapter.setList(storelist1);
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        });

    }

    @Override
    public void onHeadClick(String uid) {
        // uid arrives as a string and is parsed to an int; empty ids are skipped.
        if (!TextUtils.isEmpty(uid)) {
            PersonHomeActivity.startActivity(getActivity(),Integer.parseInt(uid));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible, it reloads from offset 0 with the loading indicator
        // on. showStoreDataList or showErrorMessage turns the indicator off, and the analytics
        // page start and end are recorded as a pair.
        if (!hidden) {
            enableLoading(true);
            pageNo = 0;
            mPresenter.queryStoreDataList(1,pageNo);
            MobclickAgent.onPageStart("ls_offline_store_tab_page");
            MobclickAgent.onEvent(getActivity(),"ls_offline_store_tab_page");
        } else {
            MobclickAgent.onPageEnd("ls_offline_store_tab_page");
        }
    }

    /**
     * 检查是否有可加菜的订单，并跳转点餐页面
     * @param storeId
     * @param qrCode
     */
    private void getCheckAddGoods(final String storeId, final String qrCode,final String name) {
        // Loading stays on until the check answers; both onNext and onError turn it off.
        enableLoading(true);
        //rx网络请求
        Subscription subscribe = GoodsApi.getInstance().checkAddGoods(storeId,qrCode).subscribe(new ExceptionObserver<CheckAddGoodsModel>() {
            @Override
            protected void onError(ApiException ex) {
                ToastUtil.show(getActivity(), ex.getDisplayMessage(), Toast.LENGTH_SHORT);
                enableLoading(false);
            }
            @Override
            public void onCompleted() {

            }
            @Override
            public void onNext(CheckAddGoodsModel checkAddGoodsModel) {
                enableLoading(false);
                LogUtils.e("===="+checkAddGoodsModel.getIsAddGoods());
                // "Y" means an existing order can take more dishes, so its order code, serialized
                // order, table and diner count are passed for the cart to add to that order. Any
                // other value opens a fresh cart with isAddDishOrder set to N.
                if ("Y".equals(checkAddGoodsModel.getIsAddGoods())) {
                    Intent  intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName",name);
                    intent.putExtra("isAddDishOrder", "Y");
                    intent.putExtra("orgOrderNo", checkAddGoodsModel.getAddGoods().getOrderCode());
                    intent.putExtra("orderData", GsonUtils.toJson(checkAddGoodsModel.getAddGoods()));
                    intent.putExtra("tableId",checkAddGoodsModel.getAddGoods().getTableId());
                    intent.putExtra("tableNo",checkAddGoodsModel.getAddGoods().getTableCode());
                    intent.putExtra("peopleNumber",checkAddGoodsModel.getAddGoods().getTakeMealNum());
                    startActivityForResult(intent, 4370);
                } else {
                    Intent  intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("isAddDishOrder", "N");
                    intent.putExtra("storeName",name);
                    startActivityForResult(intent, 4370);
                }

            }
        });

        subscriptions.add(subscribe);
    }

}
