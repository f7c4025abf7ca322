/*
 * A two-tab coupon list. One tab shows coupons that can still be used, the other shows expired
 * ones. CouponsPresenter loads and splits the coupons, then calls back with each list. The
 * activity stores both lists, shows their sizes in the tab labels, and loads the list for the
 * selected tab into a single CouponAdapter. myClick switches tabs and also turns list interaction
 * on or off. Tapping a row on the available tab opens CouponDetailsActivity with that coupon's id.
 */
package com.welrarex.activity.home.coupon.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.coupon.CouponAdapter;
import com.welrarex.activity.home.coupon.presenter.CouponsPresenter;
import com.welrarex.model.home.CouponEnity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity implements AdapterView.OnItemClickListener, ICouponsView {
    private CouponAdapter adapter;
    private ListView mlv;
    private TextView available_tv;
    private TextView not_available_tv;
    private View available_line;
    private View not_available_line;

    /**
     * Start empty. They are replaced by the presenter's lists when its callbacks arrive.
     */
    private List<CouponEnity.DataBean> avaliableData = new ArrayList<CouponEnity.DataBean>();  //有效的优惠券列表
    private List<CouponEnity.DataBean> notAvaliableData = new ArrayList<CouponEnity.DataBean>();  //过期的优惠券列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);

        CouponsPresenter presenter = new CouponsPresenter(this, this);

        // The adapter must exist before findview, which attaches it to the ListView.
        adapter = new CouponAdapter(this);
        findview();
        presenter.getCouponsList();
        // The data callbacks read this selected flag to decide which list goes into the adapter,
        // so the available tab is the one shown first.
        available_tv.setSelected(true);
    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null, this, invitePrensenterComp, filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    private void findview() {
        RelativeLayout coupons_invite_layout = (RelativeLayout) findViewById(R.id.coupons_invite_layout);
        available_line = findViewById(R.id.available_line);
        not_available_line = findViewById(R.id.not_available_line);

        available_tv = (TextView) findViewById(R.id.available_tv);
        not_available_tv = (TextView) findViewById(R.id.not_available_tv);
        mlv = ((ListView) findViewById(R.id.conpons_lv));
        mlv.setOnItemClickListener(this);
        mlv.setAdapter(adapter);

        coupons_invite_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no login info is saved, uid stays "" and the code request is still made.
                LoginEntity.DataBean entity = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(CouponsActivity.this, "logon_infor", LoginEntity.DataBean.class);
                String uid = "";
                if (entity != null){
                    uid = entity.getUid();
                }
                LogUtil.log("Coupons"+uid);
                invitePrensenterComp.getCodeUrl(uid,2,"");
                new ShareDialog("ss",CouponsActivity.this,invitePrensenterComp,null)
                        .showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CouponDetailsActivity.class);
        // Indexes avaliableData whatever the tab. Row clicks can only come from the available tab,
        // because switching to the other tab disables the ListView.
        intent.putExtra("id", avaliableData.get(position).getId());
        startActivity(intent);
    }


    /**
     * Receives the clicked view and acts on its id: back, or one of the two tab layouts.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.available_layout:
                // Acts only on an actual tab change, so tapping the tab that is already selected
                // does nothing.
                if (!available_tv.isSelected()) {
                    available_tv.setSelected(true);
                    available_line.setVisibility(View.VISIBLE);

                    not_available_tv.setSelected(false);
                    not_available_line.setVisibility(View.INVISIBLE);

                    adapter.addList(avaliableData);

                    // Turns interaction back on after the expired tab switched it off, so
                    // available coupons can be opened again.
                    mlv.setClickable(true);
                    mlv.setFocusable(true);
                    mlv.setItemsCanFocus(true);
                    mlv.setEnabled(true);
                }

                break;

            case R.id.not_available_layout:
                if (available_tv.isSelected()) {
                    available_tv.setSelected(false);
                    available_line.setVisibility(View.INVISIBLE);

                    not_available_tv.setSelected(true);
                    not_available_line.setVisibility(View.VISIBLE);

                    adapter.addList(notAvaliableData);

                    // With the list disabled, rows of expired coupons cannot be clicked through to
                    // the details screen.
                    mlv.setClickable(false);
                    mlv.setFocusable(false);
                    mlv.setItemsCanFocus(false);
                    mlv.setEnabled(false);
                }

                break;
        }
    }

    /**
     * Replaces the adapter's rows directly. It leaves the stored lists, the tab labels and the
     * selection unchanged.
     */
    @Override
    public void setAdaperList(List<CouponEnity.DataBean> list) {
        adapter.addList(list);
    }

    @Override
    public void getNotAvaliableData(List<CouponEnity.DataBean> notAvaliableData) {
        // These rows are shown now if the not-available tab is selected, otherwise when it is
        // picked.
        this.notAvaliableData = notAvaliableData;
        // For example, three expired coupons make the label read "不可用(3)".
        not_available_tv.setText("不可用(" + notAvaliableData.size() + ")");
        if (!available_tv.isSelected()) {
            adapter.addList(this.notAvaliableData);
        }

    }


    @Override
    public void getAvaliableData(List<CouponEnity.DataBean> avaliableData) {
        this.avaliableData = avaliableData;
        // The label shows the count of available coupons, for example "可用(5)".
        available_tv.setText("可用(" + avaliableData.size() + ")");
        // Shown at once only while the available tab is selected.
        if (available_tv.isSelected()) {
            adapter.addList(this.avaliableData);
        }
    }

    @Override
    protected String initActivityName() {
        // Name reported to BaseActivity through its initActivityName hook.
        return "CouponsActivity";
    }
}
