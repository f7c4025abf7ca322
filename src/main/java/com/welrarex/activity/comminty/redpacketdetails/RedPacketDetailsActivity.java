/*
 * Shows the details of one red packet. The launching intent carries a GetRedPacketModel, and its
 * packet id is sent to the presenter. The presenter answers through showGetRedPacketModel, which
 * sets the header texts by packet state and hands the record list to the adapter, or through
 * showErrorMessage, which shows a toast. initData must build the adapter before the query starts,
 * because the result callback writes into it. The back image closes the screen, and the record
 * text opens MyRedPacketActivity.
 */
package com.welrarex.activity.comminty.redpacketdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.myredpacket.MyRedPacketActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RedPacketDetailsAdapter;
import com.welrarex.model.community.GetRedPacketModel;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

public class RedPacketDetailsActivity extends BaseActivity implements RedPacketDetailsConstract.View {
    @BindView(R.id.activity_redpacketdetails_img_back)
    ImageView activityRedpacketdetailsImgBack;
    @BindView(R.id.activity_redpacketdetails_tv_record)
    TextView activityRedpacketdetailsTvRecord;
    @BindView(R.id.activity_redpacketdetails_rx)
    RecyclerView activityRedpacketdetailsRx;
    @BindView(R.id.activity_redpacketdetails_tv_describe)
    TextView activityRedpacketdetailsTvDescribe;
    @BindView(R.id.activity_redpacketdetails_tv_money)
    TextView activityRedpacketdetailsTvMoney;
    @BindView(R.id.activity_redpacketdetails_tv_integral)
    TextView activityRedpacketdetailsTvIntegral;

    private RedPacketDetailsConstract.Presenter mPresenter;
    private RedPacketDetailsAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_redpacketdetails;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        // Read under the same key that startActivity writes. Only the packet id from this model is
        // used; the displayed data comes from the later query.
        GetRedPacketModel getRedPacketModel = (GetRedPacketModel) getIntent().getSerializableExtra("GetRedPacketModel");
        adapter = new RedPacketDetailsAdapter(this);
        // The presenter's constructor calls setPresenter with itself, so mPresenter ends up
        // holding this same instance either way.
        mPresenter = new RedPacketDetailsPresenter(this);
        // The header layout is added before the adapter is attached, so the header row exists
        // before any records arrive.
        adapter.addHeader(R.layout.item_head_redpacketdetails);
        activityRedpacketdetailsRx.setLayoutManager(new LinearLayoutManager(this));
        activityRedpacketdetailsRx.setAdapter(adapter);
        // The result does not come back as a return value; it arrives later through
        // showGetRedPacketModel or showErrorMessage.
        mPresenter.queryRedPacketDetails(getRedPacketModel.getInfo().getRedpacket_id());
    }

    /**
     * 入口
     *
     * @param context
     */
    public static void startActivity(Context context, GetRedPacketModel getRedPacketModel) {
        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
        // This key must match the one initData reads, or the model cannot be found there.
        intent.putExtra("GetRedPacketModel", getRedPacketModel);
        context.startActivity(intent);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityRedpacketdetailsImgBack.setOnClickListener(this);
        // Both clicks are handled in onClick below, after the base class's own click handling.
        activityRedpacketdetailsTvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_redpacketdetails_img_back:
                finish();
                break;
            case R.id.activity_redpacketdetails_tv_record:
                MyRedPacketActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void setPresenter(RedPacketDetailsConstract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showGetRedPacketModel(GetRedPacketModel getRedPacketModel) {
        // 判断红包的状态
        switch (getRedPacketModel.getState()) {
            // States 0 and 3 hide the description, remove the integral view, put a fixed message
            // in the money view and turn that text white. States 1 and 2 take identical branches
            // that show the description, amount and integral. Any other value leaves the header as
            // it was, while the list below is still refreshed.
            case 0: // 已抢完
                // INVISIBLE keeps the description's space in the layout, while GONE on the
                // integral view removes its space entirely.
                activityRedpacketdetailsTvDescribe.setVisibility(View.INVISIBLE);
                activityRedpacketdetailsTvIntegral.setVisibility(View.GONE);
                activityRedpacketdetailsTvMoney.setText("红包已抢完");
                activityRedpacketdetailsTvMoney.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                activityRedpacketdetailsTvDescribe.setText(getRedPacketModel.getInfo().getDesc());
                activityRedpacketdetailsTvMoney.setText(getRedPacketModel.getMoney());
                activityRedpacketdetailsTvIntegral.setVisibility(View.VISIBLE);
                break;
            case 2:
                activityRedpacketdetailsTvDescribe.setText(getRedPacketModel.getInfo().getDesc());
                activityRedpacketdetailsTvMoney.setText(getRedPacketModel.getMoney());
                activityRedpacketdetailsTvIntegral.setVisibility(View.VISIBLE);
                break;
            case 3: // 过期
                activityRedpacketdetailsTvDescribe.setVisibility(View.INVISIBLE);
                activityRedpacketdetailsTvIntegral.setVisibility(View.GONE);
                activityRedpacketdetailsTvMoney.setText("红包已过期");
                activityRedpacketdetailsTvMoney.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Runs for every state, including emptied and expired packets, so the records always reach
        // the adapter. notifyDataSetChanged then redraws the header and all rows.
        adapter.setGetRedPacketModel(getRedPacketModel);
        adapter.setList(getRedPacketModel.getRecord());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs after the base class's own onDestroy.
        mPresenter.onDestroy();
    }
}
