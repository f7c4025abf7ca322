/*
 * Read-only screen that shows one improvement's committee name, complaint and suggestion. Callers
 * open it with startActivity, passing an id stored under KEY_ID; initData builds the presenter,
 * which registers itself through setPresenter, then asks it for that id's detail, and the result
 * fills three text views. Errors are shown as short toasts.
 */
package com.welrarex.activity.home.improve.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.MineImproveModel;
import com.welrarex.utils.ToastUtil;

public class ImproveDetailActivity extends BaseActivity implements ImproveDetailContract.View {


    public static final String KEY_ID = "KEY_ID";
    @BindView(R.id.detail_improve_committee_name_tv)
    TextView detailImproveCommitteeNameTv;
    @BindView(R.id.detail_improve_complain_tv)
    TextView detailImproveComplainTv;
    @BindView(R.id.detail_improve_suggest_tv)
    TextView detailImproveSuggestTv;
    private ImproveDetailContract.Presenter presenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_improve_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("小改进详情");
        showBackBtn();
        new ImproveDetailPresenter(this);
        // start has an empty body in this presenter, so the query below is what loads the data.
        presenter.start();
        // Null when the intent carries no KEY_ID extra; the value is passed on unchecked.
        String stringExtra = getIntent().getStringExtra(KEY_ID);
        presenter.queryImproveDetail(stringExtra);
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, ImproveDetailActivity.class);
        intent.putExtra(KEY_ID,id);
        context.startActivity(intent);
    }

    @Override
    public void showImproveDetail(MineImproveModel.ListBean detail) {
        detailImproveCommitteeNameTv.setText(detail.getCommittee_name());
        detailImproveComplainTv.setText(detail.getComplain());
        detailImproveSuggestTv.setText(detail.getSuggest());
    }

    @Override
    public void setPresenter(ImproveDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // Uses the application context rather than the activity for the toast.
        ToastUtil.showShort(getApplicationContext(), message);
    }

}
