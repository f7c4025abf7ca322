/*
 * Screen that shows the shipping details and the tracking timeline for one shop order. initData
 * reads the order id from the intent extra that startActivity sets, builds the presenter, turns on
 * the loading state and starts the query. The presenter later calls showLogisticsModelInfo or
 * showErrorMessage, and both of them turn the loading state off. onDestroy clears the adapter and
 * tells the presenter to cancel its request.
 */
package com.welrarex.activity.shop.querylogistica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.QueryLogisticsAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.LogisticsModel;
import com.welrarex.utils.DeviceUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;

//查询商品物流的页面
public class QueryLogisticsActivity extends BaseActivity implements
        QueryLogisicsConstract.View {

    @BindView(R.id.activity_querylogistics_img_cover)   //物流商品图片
    ImageView activityQuerylogisticsImgCover;
    @BindView(R.id.activity_querylogistics_company)     //物流来源
    TextView activityQuerylogisticsCompany;
    @BindView(R.id.activity_querylogistics_code)        //运单编号
    TextView activityQuerylogisticsCode;
    @BindView(R.id.activity_querylogistics_tel)         //官方电话
    TextView activityQuerylogisticsTel;
    @BindView(R.id.activity_querylogistics_number)      //共计几件
    TextView activityQuerylogisticsNumber;
    @BindView(R.id.tv_courier_icon)
    ImageView tvCourierIcon;
    @BindView(R.id.tv_courier_name)
    TextView tvCourierName;
    @BindView(R.id.iv_courier_phone)
    ImageView ivCourierPhone;
    @BindView(R.id.line_courier)
    View lineCourier;

    @BindView(R.id.rlv_logistics)           //物流信息流
    RecyclerView rlvLogistics;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_courier)
    RelativeLayout rlCourier;
    /**
     * Only the courier phone click handler reads this; an empty value makes the click do nothing.
     */
    private String mPhoneNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_querylogistics;
    }

    private QueryLogisicsConstract.Presenter mPresenter;

    private QueryLogisticsAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("查看物流");
        // The key must match the one startActivity writes; without the extra the id is null and is
        // passed on unchanged.
        String orderId = getIntent().getStringExtra("shop_orderId");

        mPresenter = new QueryLogisicsPresenter(this);
        // Loading stays on until one of the two view callbacks turns it off.
        enableLoading(true);
        mPresenter.queryLogistics(orderId);

        // The adapter starts empty and gets its rows only from showLogisticsModelInfo.
        mAdapter = new QueryLogisticsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        rlvLogistics.setLayoutManager(linearLayoutManager);
        rlvLogistics.setAdapter(mAdapter);
        rlvLogistics.setHasFixedSize(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        ivCourierPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dial is attempted while no number is held.
                if (TextUtils.isEmpty(mPhoneNum)) return;
                DeviceUtils.callPhone(QueryLogisticsActivity.this, mPhoneNum);
            }
        });
    }

    //启动查看物流的起始页面
    public static void startActivity(Context context, String shop_orderId) {
        Intent intent = new Intent(context, QueryLogisticsActivity.class);
        intent.putExtra("shop_orderId", shop_orderId);

        context.startActivity(intent);
    }

    /**
     * 设置对应的Presenter
     *
     * @param presenter 对应的Presenter的实现类对象
     */
    @Override
    public void setPresenter(QueryLogisicsConstract.Presenter presenter) {
        // Keeps whatever presenter is passed in, in place of the one that initData created.
        mPresenter = checkNotNull(presenter);
    }

    //显示错误信息
    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    //显示物流信息
    @Override
    public void showLogisticsModelInfo(LogisticsModel logisticsModel) {
        enableLoading(false);
        // A null model only ends the loading state and leaves every field as it was.
        if (logisticsModel == null) return;
        if (logisticsModel.getBase_info() != null) {
        GlideUtils.loadImage_shop(logisticsModel.getBase_info().getOrder_goods_imges_url(),this,activityQuerylogisticsImgCover);   //物流商品图片
        activityQuerylogisticsCompany.setText("物流来源："+logisticsModel.getBase_info().getLogistics_company_name());            //物流来源
        String invoice_no = logisticsModel.getBase_info().getInvoice_no();
        // An empty or null waybill number shows 暂无; for example invoice_no "" gives "运单编号：暂无".
        activityQuerylogisticsCode.setText("运单编号："+ (TextUtils.isEmpty(invoice_no)?"暂无":invoice_no));                   //运单编号
            // An empty count hides the line; a count of "3" shows "共3件".
            if (TextUtils.isEmpty(logisticsModel.getBase_info().getGoods_total_num())) {
                activityQuerylogisticsNumber.setVisibility(View.GONE);
            } else {
                activityQuerylogisticsNumber.setText("共" + logisticsModel.getBase_info().getGoods_total_num() + "件");           //商品总数
            }
            String logistics_company_tel = logisticsModel.getBase_info().getLogistics_company_tel();
            activityQuerylogisticsTel.setText("官方电话："+(TextUtils.isEmpty(logistics_company_tel)?"暂无":logistics_company_tel));  //官方电话
        }
        // Only a non-null trace list hides the empty-state frame and replaces the adapter's rows;
        // a null list leaves the frame as it was laid out.
        if (logisticsModel.getTraces_info() != null) {
            flQuerylogNull.setVisibility(View.GONE);
            mAdapter.setList(logisticsModel.getTraces_info());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty-state frame, hidden once the tracking traces arrive.
     */
    @BindView(R.id.fl_querylog_null)
    FrameLayout flQuerylogNull;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's rows, then has the presenter cancel its pending request so that
        // no callback reaches this destroyed screen.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
