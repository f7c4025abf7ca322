/*
 * Lets the user search for a place and returns the chosen one to the caller, using the AMap
 * location and search SDK. onCreate starts a one-shot location fix whose result becomes both the
 * bias point for keyword tips and the destination of a distance query. Each non-empty text change
 * fires an asynchronous tips request; onGetInputtips drops tips without coordinates and, once a
 * fix exists, starts an asynchronous distance search whose callback labels each tip before the
 * list is shown. Tapping a row puts its coordinates, address and name into the result intent and
 * finishes.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.meeting.InputTipsAdapter;
import com.welrarex.utils.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.ArrayList;
import java.util.List;

public class InputTipsActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener, Inputtips.InputtipsListener, RecycleViewAdapter.OnItemClickListener, DistanceSearch.OnDistanceSearchListener {

    private RecyclerView mInputListView;
    /**
     * Rebuilt for each result set, so it stays null until the first list is shown;
     * onQueryTextChange checks for that before clearing.
     */
    private InputTipsAdapter mIntipAdapter;
    //限制返回地址(限新疆-乌鲁木齐)
    public static String DEFAULT_CITY = "乌鲁木齐";
    /**
     * Latest successful tips list: filtered in place, labelled with distances, passed to the
     * adapter and read by position in onItemClick.
     */
    private List<Tip> mCurrentTipList;
    //RESULT_CODE_INPUTTIPS  返回编码
    public static final int RESULT_CODE_INPUTTIPS = 10020;
    /**
     * Created once in onCreate and reused: the location callback sets its destination and each
     * tips result replaces its origins.
     */
    private DistanceSearch.DistanceQuery distanceQuery;

    private DistanceSearch distanceSearch;
    /**
     * Null until the first successful fix; while null, tips queries carry no location and no
     * distance search is made.
     */
    private LatLonPoint latLonPoint = null;
    /**
     * Kept so onDestroy can stop and release the client.
     */
    private AMapLocationClient locationClient;

    /**
     * Result code that onGetInputtips treats as success; any other code is shown in a toast.
     */
    public static final int REQUEST_SUC = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.acnv_map_tips_activity);
        super.onCreate(savedInstanceState);
        initSearchView();
        mInputListView = (RecyclerView) findViewById(R.id.inputtip_list);
        refreshLocation();
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(this);
        // Results of calculateRouteDistanceAsyn come back to onDistanceSearched on this activity.
        distanceSearch.setDistanceSearchListener(this);
    }
    /**
     * Creates a new client on each call and stores it in locationClient; onDestroy stops the one
     * stored last.
     */
    public void refreshLocation() {
        AMapLocationClient mLocClient = new AMapLocationClient( getApplicationContext() );
        locationClient = mLocClient;

        mLocClient.setLocationListener(location -> {
            // A failed fix leaves latLonPoint and the distance destination unset, so tips are
            // still listed, just without distance labels.
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                //定位失败
                ToastUtil.showShort(this, location.getLocationDetail());
                return;
            }
            //定义一个点
            latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            //设置目的地坐标
            distanceQuery.setDestination(latLonPoint);

        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for one fix instead of repeated updates, and with caching off that fix is not
        // served from an earlier one.
        option.setOnceLocation(true);

        option.setLocationCacheEnable(false );
        // 设置定位参数
        mLocClient.setLocationOption(option );
        // 启动定位
        mLocClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before it is destroyed, and the reference is cleared so this
        // cleanup runs at most once.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化搜索框
     */

    private void initSearchView() {
        SearchView searchView = findViewById(R.id.keyWord);
        //设置搜索文字变化的监听
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);
        //展开搜索框
        searchView.onActionViewExpanded();
        //设置该SearchView默认是否自动缩小为图标
        searchView.setIconifiedByDefault(true);

        searchView.setSubmitButtonEnabled(  false);
    }

    /**
     * 输入提示结果的回调
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Tips without a point are removed from tipList in place, and i steps back after each
        // removal so the element shifted into slot i is checked too. Example: points [p0, null,
        // p2] leave tips [t0, t2] and origins [p0, p2], keeping tips and origins index-aligned.
        if (rCode == REQUEST_SUC) {// 正确返回
            mCurrentTipList = tipList;
            List<LatLonPoint> originPoints = new ArrayList<>();
            for (int i = 0; i <tipList.size() ; i++) {
                if(tipList.get(i).getPoint()==null){
                    tipList.remove(i);
                    i--;
                }else{
                    originPoints.add(tipList.get(i).getPoint());
                }

            }
            // Origins are the tips and the destination is the user's fix, so each distance runs
            // from a tip to the user.
            distanceQuery.setOrigins(originPoints);
            distanceQuery.setType(1);
            // With no fix yet the list is shown at once without labels; otherwise showing it waits
            // for onDistanceSearched.
            if(distanceQuery.getDestination()!=null){
                distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
            }else{
                mIntipAdapter = new InputTipsAdapter(getApplicationContext());
                mInputListView.setAdapter(mIntipAdapter);
                mInputListView.setLayoutManager(new LinearLayoutManager(this));
                // 刷新适配器
                mIntipAdapter.setList(mCurrentTipList);
                mIntipAdapter.setOnItemClickListener(this);
                mIntipAdapter.notifyDataSetChanged();
            }

        } else {
            // Any other code is only reported; the list on screen stays as it was.
            Toast.makeText(this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 被搜索的文字变化时的回调
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        // 实例化输入提示类
        if (!TextUtils.isEmpty(newText)) {
            // Each non-empty change starts a new asynchronous request, and each successful result
            // replaces the shown list.
            InputtipsQuery inputquery = new InputtipsQuery(newText, DEFAULT_CITY);
            if (latLonPoint != null) {
                inputquery.setLocation(latLonPoint);
            }

            Inputtips inputTips = new Inputtips(this, inputquery);
            // 设置输入提示查询的监听
            inputTips.setInputtipsListener(this);
            // 开始异步请求
            inputTips.requestInputtipsAsyn();
        } else {
            // 如果输入文字为空，则清空适配器选项
            if (mIntipAdapter != null && mCurrentTipList != null) {
                // Clears the list the adapter was given and asks it to redraw.
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
        // True marks the text change as handled by this listener.
        return true;
    }

    /**
     * 点击提交按钮时的回调
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves submit to the SearchView's default handling; the submit button is disabled,
        // and results come from text changes.
        return false;
    }



    @Override
    public void onItemClick(View view, int position) {
        // position indexes mCurrentTipList, the list the adapter was given; every shown list went
        // through the point filter, so getPoint is non-null here.
        if (mCurrentTipList != null) {
            Tip tip = mCurrentTipList.get(position);
            Intent intent = new Intent();
            intent.putExtra("lat", tip.getPoint().getLatitude() );
            intent.putExtra("lng", tip.getPoint().getLongitude());
            // District and address are joined with no separator.
            intent.putExtra("location", tip.getDistrict() + tip.getAddress());
            intent.putExtra("name",tip.getName());
            setResult(RESULT_CODE_INPUTTIPS, intent);
            finish();
        }
    }

    /**
     * Converts metres to kilometres rounded to one decimal: 2345 gives round(23.45) = 23, and 23 /
     * 10 = 2.3.
     */
    private float mToKm(float distance){
        float  result;
        result = Math.round(distance / 100f) / 10f;
        return result;
    }

    @Override
    public void onDistanceSearched(DistanceResult result, int errorCode) {
        // Labels are written only when there is exactly one distance per tip, matched by index to
        // the origins order; otherwise the list is shown unlabelled. Each label goes into the
        // tip's typeCode: over 1000 it is given in km via mToKm, otherwise the raw float plus m,
        // so 850.0 becomes 850.0m.
        if(result.getDistanceResults()!=null && result.getDistanceResults().size()==mCurrentTipList.size()){
            for (int i = 0; i < mCurrentTipList.size(); i++) {
                Tip t = mCurrentTipList.get(i);
                t.setTypeCode(result.getDistanceResults().get(i).getDistance()>1000?mToKm(result.getDistanceResults().get(i).getDistance())+"km":result.getDistanceResults().get(i).getDistance()+"m");

            }
        }
        // A fresh adapter and layout manager are built for every result set, with or without
        // labels.
        mIntipAdapter = new InputTipsAdapter(getApplicationContext());
        mInputListView.setAdapter(mIntipAdapter);
        mInputListView.setLayoutManager(new LinearLayoutManager(this));
        // 刷新适配器
        mIntipAdapter.setList(mCurrentTipList);
        mIntipAdapter.setOnItemClickListener(this);
        mIntipAdapter.notifyDataSetChanged();
    }
}
