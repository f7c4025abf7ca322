/*
 * Shows a pull-to-refresh list of stores with the current location address above it. It serves as
 * the view for two presenters: BrandPresenterComl handles location, search, paging and row taps,
 * and CouponsPresenter serves the more button. Location permission is checked when the activity is
 * created and whenever the page becomes visible, and location is then started through initLocation
 * and setLocation. Location callbacks are forwarded to the presenter, which reports back through
 * IBrandView. Paging state lives in pager and loadingMore: the two refresh callbacks set it, and
 * setAdapterList and onError settle it.
 */
package com.welrarex.fragment.home.brands.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.home.coupon.presenter.CouponsPresenter;
import com.welrarex.activity.home.coupon.view.CouponsActivity;
import com.welrarex.activity.home.coupon.view.ICouponsView;
import com.welrarex.adapter.BrandsAdapter;
import com.welrarex.fragment.base.BaseFragment;
import com.welrarex.fragment.home.brands.presenter.BrandPresenterComl;
import com.welrarex.model.home.BrandsEntity;
import com.welrarex.model.home.CouponEnity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.Progress;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshBase;
import com.welrarex.view.pulltorefresh.PullToRefreshListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.List;

public class BrandFragment extends BaseFragment implements ICouponsView,
        PullToRefreshBase.OnRefreshListener2,BDLocationListener,
        IBrandView,View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shows the located address; setAddress fills it, with a fixed city name when the presenter
     * passes null.
     */
    private TextView address_tv;

    private PullToRefreshListView listView;
    private BrandsAdapter adapter;

    /**
     * Created in onCreateView and created again in onActivityCreated, so the later instance is the
     * one every callback uses after that.
     */
    private BrandPresenterComl present;
    /**
     * 优惠券
     */
    private CouponsPresenter presenter;
    /**
     * Tapping it asks CouponsPresenter for the coupon list; it is disabled while that request
     * runs.
     */
    private ImageView brand_more_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand,null);
        // The adapter is built before findView because findView attaches it to the list.
        adapter = new BrandsAdapter(getContext());
        findView(view);
        presenter = new CouponsPresenter(getContext(), this);

        present = new BrandPresenterComl(getContext(), this);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.log("权限检测回调");


        // Request code 1005 matches the one passed to requestPermissions in onActivityCreated and
        // setUserVisibleHint; an empty grantResults array, as when the request is interrupted,
        // changes nothing.
        switch (requestCode){
            case 1005:
                if (grantResults.length > 0 ){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        present.initLocation();
                        present.setLocation(this);
                    }else {
                        ToastUtil.showLong(getActivity(),"亲~请为我开启定位权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views and registers this fragment as the click, row-click and refresh listener for
     * them.
     */
    void findView(View view){
        listView = view.findViewById(R.id.brands_listview);
        address_tv = view.findViewById(R.id.brand_adress_tv);
        view.findViewById(R.id.brand_search_layout).setOnClickListener(this);
        view.findViewById(R.id.brands_scan_iv).setOnClickListener(this);
        view.findViewById(R.id.brands_code_iv).setOnClickListener(this);

        brand_more_btn = view.findViewById(R.id.brand_more_btn);
        brand_more_btn.setOnClickListener(this);


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        // 设置上拉・下拉的模式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The footer uses the custom pull-up label set on the next line instead of its default
        // text.
        listView.getMFooterLayout().setIsUseMyPullUpText(true);;
        listView.getMFooterLayout().setmPullUpText("上拉加载更多");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        present = new BrandPresenterComl(getContext(), this);

        // Before API 23 the install-time grant is enough, so location starts directly; from 23 on,
        // a missing grant triggers the runtime request with code 1005, and location is started in
        // both branches.
        if (Build.VERSION.SDK_INT >=23){
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    !=
                    PackageManager.PERMISSION_GRANTED){
                LogUtil.log("权限检测");

                //请求权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1005);

                present.initLocation();
                present.setLocation(this);
            }else {
                present.initLocation();
                present.setLocation(this);
            }
        }else {
            present.initLocation();
            present.setLocation(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Progress.getInstance().getremove();
        if (Build.VERSION.SDK_INT >=23){
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    ==
                    PackageManager.PERMISSION_GRANTED){
                // Location listening is attached again in every branch, whatever the permission
                // state.
                present.setLocation(this);
            }else {
                present.setLocation(this);
            }
        }else {
            present.setLocation(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Progress.getInstance().getremove();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location is stopped only where it could have run: a granted permission on API 23 and
        // above, or any older release.
        if (Build.VERSION.SDK_INT >=23){
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    ==
                    PackageManager.PERMISSION_GRANTED){
                present.stopLocation();
            }
        }else {
            present.stopLocation();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager makes this page visible, the same permission check and location start as
        // in onActivityCreated run again.
        if(isVisibleToUser) {
            if (Build.VERSION.SDK_INT >=23){
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        !=
                        PackageManager.PERMISSION_GRANTED){
                    LogUtil.log("权限检测");

                    //请求权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1005);

                    present.initLocation();
                    present.setLocation(this);
                }else {
                    present.initLocation();
                    present.setLocation(this);
                }
            }else {
                present.initLocation();
                present.setLocation(this);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull down always restarts from page 1, and clearing loadingMore means a failure here
        // does not roll the page number back.
        pager = 1;
        loadingMore = false;
        present.downData(1 + "");
        LogUtil.log("onPullUpToRefresh");
    }

    /**
     * Page number last requested from the presenter, sent as a string; it starts at 1.
     */
    int pager = 1;
    /**
     * True while a pull-up request is outstanding, so onError knows to undo the page increment.
     */
    private boolean loadingMore;
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        LogUtil.log("onPullUpToRefresh");

        // The page is raised before the request, e.g. from 2 to 3, and onError returns it to 2 if
        // that load fails.
        pager++;
        loadingMore = true;
        present.downData(pager + "");
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        present.onReceiveLocation(bdLocation);
    }

    @Override
    public void setAddress(String address) {
        if (address == null){
            address_tv.setText(" 北京市");
            return;
        }
        address_tv.setText(" "+address);
    }

    @Override
    public void setAdapterList(List<BrandsEntity.DataBean.StoreBean> list) {
        // Hands the presenter's result to the adapter, then ends the paging state and the refresh
        // animation started by either pull.
        adapter.setList(list);
        loadingMore = false;
        listView.onRefreshComplete();
    }

    @Override
    public void clearList() {
        adapter.clearList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to unregister its receiver once the view is gone.
        present.unregisterReceiver();
    }

    @Override
    protected String initFragmentName() {
        return "BrandFragment";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.brand_search_layout:
                present.search();
                break;
            case R.id.brands_scan_iv:
                break;
            case R.id.brands_code_iv:
                break;
            case R.id.brand_more_btn:
                // The button stays disabled until getNotAvaliableData or getAvaliableData runs, so
                // repeated taps cannot start overlapping requests.
                brand_more_btn.setClickable(false);
                presenter.getCouponsList();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the row position is passed; the presenter decides what the tap opens.
        present.jumpAcitivity(i);
    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * 优惠券
     */


    @Override
    public void setAdaperList(List<CouponEnity.DataBean> list) {

    }

    @Override
    public void getNotAvaliableData(List<CouponEnity.DataBean> list) {
        brand_more_btn.setClickable(true);
    }

    @Override
    public void getAvaliableData(List<CouponEnity.DataBean> list) {
        // Enabled again first, so the button works whichever branch below returns.
        brand_more_btn.setClickable(true);

        // A null list shows a login prompt, an empty one a no-coupons notice, and only a non-empty
        // list opens CouponsActivity.
        if (list == null){
            ToastUtil.showLong(getContext() , "请先登录");
            return;
        }
        if (list.size() == 0){
            ToastUtil.showLong(getContext() , "没有可用优惠券");
            return;
        };

        startActivity(new Intent(getActivity(), CouponsActivity.class));
    }

    @Override
    public void onError(String s) {
        // Only a failed pull-up rolls the page back: a failed request for page 4 leaves pager at
        // 3, so the next pull-up asks for 4 again. The refresh animation is ended in either case.
        if (loadingMore) {
            pager--;
            loadingMore = false;
        }
        listView.onRefreshComplete();
    }
}
