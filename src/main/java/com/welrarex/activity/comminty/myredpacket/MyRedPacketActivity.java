/*
 * Shows the user's red-packet records as a list below a header row, switching between received and
 * sent records. initData builds the adapter and requests the received records. The "more" button
 * opens a dialog whose first two options reload either received or sent records. Both presenter
 * callbacks set the title, clear the dialog and loading state, and give the adapter the whole
 * record model along with its log list. onDestroy passes destruction on to the presenter.
 */
package com.welrarex.activity.comminty.myredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.MyRedPacketAdapter;
import com.welrarex.model.community.RedPacketRecordModel;
import com.welrarex.utils.ToastUtil;

public class MyRedPacketActivity extends BaseActivity implements MyRedPacketConstract.View {
    @BindView(R.id.activity_myredpacket_rel_back)
    RelativeLayout activityMyredpacketRelBack;
    @BindView(R.id.activity_myredpacket_rel_more)
    RelativeLayout activityMyredpacketRelMore;
    @BindView(R.id.activity_myredpacket_rx)
    RecyclerView activityMyredpacketRx;
    @BindView(R.id.activity_myredpacket_tv_title)
    TextView activityMyredpacketTvTitle;
    private MyRedPacketConstract.Presenter mPresenter;
    private MyRedPacketAdapter adapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // This presenter does not call setPresenter, so this assignment is what sets the field.
        mPresenter = new MyRedPacketPresenter(this);
        adapter = new MyRedPacketAdapter(this);
        // The header row is added before the adapter is attached, so it is in place when the first
        // records arrive.
        adapter.addHeader(R.layout.item_head_myredpacket);
        activityMyredpacketRx.setLayoutManager(new LinearLayoutManager(this));
        activityMyredpacketRx.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        activityMyredpacketRx.setAdapter(adapter);
        // The screen always opens on received records.
        mPresenter.queryReceiveRedPacketData();
        enableLoading(true);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyRedPacketActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void addListener() {
        super.addListener();
        activityMyredpacketRelBack.setOnClickListener(this);
        activityMyredpacketRelMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_myredpacket_rel_back:
                finish();
                break;
            case R.id.activity_myredpacket_rel_more:

                // The first listener reloads received records and the second reloads sent records.
                // Each one turns on the loading state before querying, and the callbacks turn it
                // off.
                showPersonHomeDialog("收到的红包", "发出的红包", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableLoading(true);
                        mPresenter.queryReceiveRedPacketData();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableLoading(true);
                        mPresenter.querySendRedPacketData();
                    }
                });
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_myredpacket;
    }

    @Override
    public void setPresenter(MyRedPacketConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String str) {
        // Cleared on failure as on success, so neither the dialog nor the loading indicator stays
        // up after an error.
        dismissDialog();
        enableLoading(false);
        ToastUtil.showShort(this, str);
    }

    @Override
    public void showReceiveRedPacketRecordModel(RedPacketRecordModel redPacketRecordModel) {
        // The title changes only when data arrives, so a failed switch keeps the previous title
        // and rows.
        activityMyredpacketTvTitle.setText("收到的红包");
        dismissDialog();
        enableLoading(false);
        // The model is given to the adapter as well as its log list. Both are set before
        // notifyDataSetChanged, so the rows and the model are redrawn together.
        adapter.setRedPacketRecordModel(redPacketRecordModel);
        adapter.setList(redPacketRecordModel.getLog());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendRedPacketRecordModel(RedPacketRecordModel redPacketRecordModel) {
        activityMyredpacketTvTitle.setText("发出的红包");
        dismissDialog();
        enableLoading(false);
        adapter.setRedPacketRecordModel(redPacketRecordModel);
        adapter.setList(redPacketRecordModel.getLog());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy only calls its base class.
        mPresenter.onDestroy();
    }
}
