/*
 * Shared coupon list screen; each subclass supplies only a tab type for the adapter and its own
 * page counter. This class makes no network calls. A pull-down posts "coupon_list_refresh" on
 * RxBus, and load-more posts "coupon_list_otherpage" with the page number, then results are
 * delivered by outside calls to showCouponModelDataList or showErrorMessage. onLoadMore advances
 * the counter before any reply arrives, so an error steps it back, and a first-page reply sets it
 * to 1.
 */
package com.welrarex.fragment.shop.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.adapter.shop.CouponFragmentAdapter;
import com.welrarex.fragment.base.ShopBaseFragment;
import com.welrarex.model.shop.CouponModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public abstract class BaseCouponFragment extends ShopBaseFragment implements PullToRefreshRecyclerView.OnRefreshListener,
        PullToRefreshRecyclerView.OnLoadMoreListener
{
    /**
     * Tab type values returned by getCurrentTableType and passed to the CouponFragmentAdapter
     * constructor.
     */
    public final static int TAG_ALL = 0;
    public final static int TAG_APPLED = 1;
    public final static int TAG_UNUSED = 2;
    @BindView(R.id.fragment_coupon_recycler)
    RecyclerView fragmentCouponRecycler;
    @BindView(R.id.fragment_coupon_pull)
    PullToRefreshRecyclerView fragmentCouponPull;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;
    public CouponFragmentAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        mAdapter = new CouponFragmentAdapter(getCurrentTableType());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        fragmentCouponRecycler.setLayoutManager(linearLayoutManager);
        fragmentCouponRecycler.setAdapter(mAdapter);
        // Only the refresh indicator is shown here; no event is posted by initData itself.
        fragmentCouponPull.showRefresh();
    }

    @Override
    protected int loadViewLayout()
    {
        return R.layout.fragment_base_coupon;
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        fragmentCouponPull.setOnRefreshListener(this);
        fragmentCouponPull.setOnLoadMoreListener(this);
    }

    public void showCouponModelDataList(CouponModel couponModel)
    {
        // A reply may answer either a refresh or a load-more, so both indicators are stopped.
        fragmentCouponPull.loadMoreComplete();
        fragmentCouponPull.refreshComplete();
        // A null or empty list turns off load-more. On later pages it shows a toast and leaves the
        // current rows as they are; on the first page it shows the empty placeholder.
        if (ArrayUtils.isEmpty(couponModel.getCoupon_data()))
        {
            fragmentCouponPull.setEnableLoadMore(false);
            if (couponModel.getCurrent_page() > 1)
            {
                ToastUtil.showShort(getActivity(), "没有更多优惠券");
                return;
            }
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCouponPull.setVisibility(View.GONE);
            activityNullImg.setText("暂无未使用");
            return;
        }
        // 15 rows or more means another page may exist. For example, 15 rows keep load-more on,
        // while 12 rows turn it off.
        if (couponModel.getCoupon_data().size() < 15)
        {
            fragmentCouponPull.setEnableLoadMore(false);
        } else
        {
            fragmentCouponPull.setEnableLoadMore(true);
        }

        if (couponModel.getCoupon_data().size() == 0)
        {
            activityNullRel.setVisibility(View.VISIBLE);
            fragmentCouponPull.setVisibility(View.GONE);
            activityNullImg.setText("暂无未使用");
        } else
        {
            activityNullRel.setVisibility(View.GONE);
            fragmentCouponPull.setVisibility(View.VISIBLE);
            // The page number in the reply, not the local counter, decides the mode. Pages after 1
            // are appended, while page 1 replaces the rows and sets the counter to 1.
            if (couponModel.getCurrent_page() > 1)
            {
                mAdapter.addList(couponModel.getCoupon_data());
                mAdapter.notifyDataSetChanged();
            } else
            {
                setCurrentTablePage(1);
                mAdapter.setList(couponModel.getCoupon_data());
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    public void showErrorMessage(String error)
    {
        fragmentCouponPull.refreshComplete();
        fragmentCouponPull.loadMoreComplete();
        ToastUtil.showShort(getActivity(), error);
        // An error steps the counter back one page, so the next load-more asks for the failed page again.
        if (getCurrentTablePage() > 1)
        {
            setCurrentTablePage(getCurrentTablePage() - 1);
        }
    }

    @Override
    public void onRefresh()
    {
        // The refresh event carries no page number; only the local counter is set back to 1.
        RxBus.get().post("coupon_list_refresh");
        setCurrentTablePage(1);
    }

    @Override
    public void onLoadMore()
    {
        // For example, a counter at 2 becomes 3 and is posted as arg1 = 3. If that request fails,
        // showErrorMessage sets the counter back to 2.
        int currentPage = getCurrentTablePage();
        currentPage++;
        setCurrentTablePage(currentPage);
        Event event = new Event();
        event.arg1 = currentPage;
        RxBus.get().post("coupon_list_otherpage", event);
    }

    /**
     * Page counter storage is left to each subclass, so every tab keeps its own position.
     */
    public abstract void setCurrentTablePage(int page);

    public abstract int getCurrentTableType();

    public abstract int getCurrentTablePage();
}
