/*
 * Shows either the points history or the stored-value account history in a pull-to-refresh list,
 * chosen once from the "from" intent extra. The presenter fetches pages and calls back into
 * clearList and the set...ViewData methods, which convert detail rows into RecordsEntity rows for
 * a single RecordAdapter, update the two totals and advance page. Pull-down asks for page 1 again,
 * and pull-up asks for the page after the last one shown. In account mode a recharge button opens
 * either a VIP screen or the recharge screen with the last loaded balance.
 */
package com.welrarex.activity.home.integral.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.integral.presenter.IntegralPresenter;
import com.welrarex.activity.home.recharge.view.RechargeActivity;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.adapter.RecordAdapter;
import com.welrarex.model.home.AcountEntity;
import com.welrarex.model.home.IntegralEntity;
import com.welrarex.model.home.RecordsEntity;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.view.dialog.ShareDialog;
import com.welrarex.view.pulltorefresh.PullToRefreshBase;
import com.welrarex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class IntegralActivity extends BaseActivity implements IntegralView, PullToRefreshBase.OnRefreshListener2 {
    private IntegralPresenter presenter;
    private RecordAdapter adapter;
    private PullToRefreshListView lv;
    /**
     * True shows points and false shows the stored-value account; it is fixed in findView and read
     * by both refresh handlers.
     */
    private boolean integra = true;
    /**
     * Last page shown. Pull-down resets it to 1 and each page that arrives by pull-up adds one, so
     * two pull-ups after a refresh request pages 2 and 3.
     */
    private int page = 1;
    private TextView balance_tv, total_tv;
    /**
     * Flag read from SecurityFlowUtils; "0" sends the recharge button to the VIP screen instead of
     * RechargeActivity.
     */
    private String is_Ck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        presenter = new IntegralPresenter(this, this);
        adapter = new RecordAdapter(this);
        is_Ck = SecurityFlowUtils.getInstance(this).getIs_CK();
        findView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the recharge guard each time the screen comes back to the front, so a tap may
        // open RechargeActivity again.
        isFirst = true;
    }

    @Override
    protected void shareDialogShow() {
        // invitePrensenterComp and filePath come from the superclass; the share panel is anchored
        // to the bottom of the root layout.
        ShareDialog shareDialog = new ShareDialog(null,this, invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.activity_integral), Gravity.BOTTOM, 0, 0);
    }

    void findView() {
        Intent intent = getIntent();
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        TextView balance_name = (TextView) findViewById(R.id.tv_balance);
        TextView total_name = (TextView) findViewById(R.id.tv_total);
        balance_tv = (TextView) findViewById(R.id.tv_integral_balance);
        total_tv = (TextView) findViewById(R.id.tv_integral_total);
        lv = (PullToRefreshListView) findViewById(R.id.integral_lv);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(this);
        // Points mode takes its balance and total from the extras "integral1" and "integralt"
        // until the first page replaces them; any other or missing value selects account mode.
        if ("Integral".equals(intent.getStringExtra("from"))) {
            presenter.getScore(1);
            balance_name.setText("积分余额(分)");
            total_name.setText("累积积分(分)");
            balance_tv.setText(intent.getStringExtra("integral1"));
            total_tv.setText(intent.getStringExtra("integralt"));
        } else {
            integra = false;
            findViewById(R.id.integral_recharge_btn).setVisibility(View.VISIBLE);
            balance_name.setText("储值本金(元)");
            total_name.setText("储值赠送(元)");
            title_tv.setText("储值余额");
            presenter.getAcount(1);
        }
    }

    /**
     * Copies each points detail into a RecordsEntity row, turning the numeric scores into text for
     * the cash column; an empty list gives an empty result.
     */
    ArrayList<RecordsEntity.DataBean> translateIntegral(ArrayList<IntegralEntity.DataBean.DetailBean> detail) {
        ArrayList<RecordsEntity.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < detail.size(); i++) {
            RecordsEntity.DataBean dataBean = new RecordsEntity.DataBean();
            IntegralEntity.DataBean.DetailBean detailBean = detail.get(i);
            dataBean.setCash(detailBean.scores + "");
            dataBean.setCreatetime(detailBean.createtime);
            dataBean.setDesc(detailBean.descs);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * Same mapping as translateIntegral, but the cash column comes from cashs.
     */
    ArrayList<RecordsEntity.DataBean> translateAcount(ArrayList<AcountEntity.DataBean.DetailBean> detail) {
        ArrayList<RecordsEntity.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < detail.size(); i++) {
            RecordsEntity.DataBean dataBean = new RecordsEntity.DataBean();
            AcountEntity.DataBean.DetailBean detailBean = detail.get(i);
            dataBean.setCash(detailBean.cashs + "");
            dataBean.setCreatetime(detailBean.createtime);
            dataBean.setDesc(detailBean.descs);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset here as well as in clearList, so a pull-up made before page 1 arrives still asks
        // for page 2.
        page = 1;
        if (integra) {
            presenter.getScore(1);
        } else {
            presenter.getAcount(1);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (integra) {
            // page counts the pages already shown, so this asks for the next one; page rises only
            // when data arrives.
            presenter.getScore(page + 1);
        } else {
            presenter.getAcount(page + 1);
        }
    }

    @Override
    public void setScoresViewData(IntegralEntity.DataBean scoresEntity) {
        // Both values are cut to whole numbers before they are summed: scores 12.7 and outscs 30.4
        // show a balance of 12 and a total of 12 + 30 = 42.
        balance_tv.setText((int) scoresEntity.score.scores + "");
        total_tv.setText((int) scoresEntity.score.outscs + (int) scoresEntity.score.scores + "");
        ArrayList<RecordsEntity.DataBean> dataBeans = translateIntegral((ArrayList<IntegralEntity.DataBean.DetailBean>) scoresEntity.detail);
        adapter.addList(dataBeans);
        // Counts the page just added; after clearList set it to 0, page 1 leaves it at 1.
        page++;
        // Stops the list's refresh indicator for either pull direction.
        lv.onRefreshComplete();
    }

    @Override
    public void setAcountViewData(AcountEntity.DataBean acounts) {
        balance_tv.setText(acounts.acounts.acount + "");
        // Kept for the recharge screen, which receives it as the "remaining" extra; parsing
        // through text means acount must print as a valid float.
        remaining = Float.parseFloat(acounts.acounts.acount + "");
        total_tv.setText(acounts.acounts.towards + "");
        ArrayList<RecordsEntity.DataBean> dataBeans = translateAcount((ArrayList<AcountEntity.DataBean.DetailBean>) acounts.detail);
        adapter.addList(dataBeans);
        page++;
        lv.onRefreshComplete();
    }

    @Override
    public void clearList() {
        // Page 1 arrived; the data call that follows raises page back to 1.
        page = 0;
        adapter.clear();
    }

	private float remaining;
	private boolean isFirst=true;

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.get_out:
                finish();
                break;
            case R.id.question:
                presenter.showDialog();
                break;
            case R.id.integral_recharge_btn:
                // "0" opens the VIP screen with type 1; any other value opens recharge at most
                // once per visit, since isFirst stays false until onResume.
                if(is_Ck.equals("0")) {
                    startActivity(new Intent(this, VipEnjoyAcitivity.class).putExtra("type", 1));
                }else{
					if(!isFirst) return;
					isFirst = false;
                    Intent intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("remaining",remaining);
                    startActivity(intent);
				}
                break;
        }
    }

    @Override
    protected String initActivityName() {
        return "IntegralActivity";
    }
}
