/*
 * Shows one business's info and its content list, and opens a content item's details when the item
 * is tapped. startActivity puts the business id in an extra, and initData reads it back. initData
 * then builds the header-plus-list adapter, creates the presenter and asks it for the data. The
 * presenter calls back setBusinessInfoData or showErrorMessage, and either one ends the loading
 * and pull-to-refresh indicators. A pull-to-refresh sends the same request again for the stored
 * id.
 */
package com.welrarex.activity.shop.business_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.homedetails.HomeContentDetailsActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.BusinessInfoAdapter;
import com.welrarex.model.shop.BusinessInfoModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

public class BusinessInfoActivity extends BaseActivity implements BusinessInfoActivityConstract.View, PullToRefreshRecyclerView.OnRefreshListener, RecycleViewAdapter.OnItemClickListener {
    /**
     * Extra key that startActivity writes and initData reads back for the business id.
     */
    public static final String BUSINESS_ID = "business_id";
    @BindView(R.id.rlv_business_info_list)
    RecyclerView rlvBusinessInfoList;
    @BindView(R.id.ptrlv_business_info)
    PullToRefreshRecyclerView ptrlvBusinessInfo;
    private BusinessInfoActivityConstract.Presenter mPresenter;
    private BusinessInfoAdapter mAdapter;
    private String businessId;

    public static void startActivity(Context context, String business_id) {
        Intent intent = new Intent(context, BusinessInfoActivity.class);
        intent.putExtra(BUSINESS_ID, business_id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_info;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("路上优选商城");
        // The id may be null if the extra was missing, and the first request is still sent;
        // onRefresh, by contrast, skips an empty id.
        businessId = getIntent().getStringExtra(BUSINESS_ID);
        mAdapter = new BusinessInfoAdapter(this);
        // The header takes adapter position 0, so data item i sits at position i + 1, which
        // onItemClick undoes.
        mAdapter.addHeader(R.layout.activity_business_info_head);
        rlvBusinessInfoList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rlvBusinessInfoList.setAdapter(mAdapter);
        // The presenter's constructor calls setPresenter with itself, so mPresenter ends up
        // assigned through that path as well.
        mPresenter = new BusinessInfoActivityPresenter(this);
        // The loading indicator stays on until one of the two view callbacks turns it off.
        enableLoading(true);
        mPresenter.getBusinessInfo(businessId);
    }

    @Override
    protected void addListener() {
        super.addListener();
        ptrlvBusinessInfo.setOnRefreshListener(this);
        // This relies on initData having already created mAdapter.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setPresenter(BusinessInfoActivityConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Failures end both indicators, just as success does, so the screen never stays in a
        // loading state after a response.
        enableLoading( false );
        ptrlvBusinessInfo.refreshComplete();
        ToastUtil.showShort(this, message);
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter to release its reference to this view before the activity goes away.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setBusinessInfoData(BusinessInfoModel businessInfoModel) {
        enableLoading( false );
        ptrlvBusinessInfo.refreshComplete();
        // A null model leaves the current list as it is; otherwise the list is replaced, not
        // appended, so a refresh shows the full fresh result.
        if (mAdapter != null && businessInfoModel != null) {
            mAdapter.setList(businessInfoModel.getContent_result());
            mAdapter.setTitleData(businessInfoModel);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null && !TextUtils.isEmpty(businessId)) {
            mPresenter.getBusinessInfo(businessId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mAdapter == null) {
            return;
        }
        // Tapping the header (position 0) does nothing. For position 3, index becomes 2, which
        // opens the third content item.
        int index = position;
        if (position > 0) {
            // the list has a header at position 0
            if (position != 0) index = position - 1;
            List<BusinessInfoModel.ContentResultBean> list = mAdapter.getList();
            Bundle bundle = new Bundle();
            // Only the content id is handed to the details screen, under the key "content_id".
            bundle.putString("content_id", list.get(index).getContent_id());
            HomeContentDetailsActivity.startActivity(this, bundle);
        }
    }
}
