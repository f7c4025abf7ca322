/*
 * Shows one level of a document-type tree. The "id" and "title" extras select the level, initData
 * asks the presenter for that level's child types, and showDocTypes fills the list. Tapping a
 * child whose isEnd is 0 opens another MineDetailActivity one level deeper; any other child opens
 * DocListActivity with its id and title. The loading indicator runs from the request until
 * showDocTypes or showErrorMessage is called.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.DocListAdapter;
import com.welrarex.fragment.home.mine.MineContract;
import com.welrarex.fragment.home.mine.MinePresenter;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class MineDetailActivity extends BaseActivity implements MineContract.View {
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    private DocListAdapter mineListAdapter;
    @BindView(R.id.mineRcy)
    RecyclerView mineRcy;

    private MineContract.Presenter presenter;
    @BindView(R.id.send_detail)
    TextView send_detail;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // setPresenter below is empty, so this assignment is the only place the presenter is kept;
        // without it the field would stay null when getDocTypes is called.
        presenter = new MinePresenter(this);
        String title = getIntent().getStringExtra("title");
        // A missing "id" extra requests type id 0.
        int id = getIntent().getIntExtra("id", 0);
        activity_personhome_tv_nickname.setText(title);
        mineListAdapter = new DocListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mineRcy.setLayoutManager(linearLayoutManager);
        mineRcy.setAdapter(mineListAdapter);
        DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
        docTypesPostBean.setDocTypeId(id);
        docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getDocTypes(docTypesPostBean);
        // Loading is switched on after the request is sent, and both reply callbacks switch it
        // off.
        enableLoading(true);
    }

    @Override
    public void showMineData(List<NewMineModel> mineModelList) {

    }

    @Override
    public void showDocCommentList(DocCommentListResultBean resultBeans) {

    }

    @Override
    public void showBannerResult(BannerResultBean resultBean) {

    }

    @Override
    public void showDocDetail(DocDetailResultBean resultBeans) {

    }

    @Override
    public void showDocTypes(List<DocTypesResultBean> docTypesResultBean) {
        enableLoading(false);
        mineListAdapter.setList(docTypesResultBean);
        mineListAdapter.notifyDataSetChanged();
        // The listener is set again with each reply and reads the tapped item back from the
        // adapter by position.
        mineListAdapter.setOnItemClickListener((view, position) -> {
            DocTypesResultBean resultBean = (DocTypesResultBean) mineListAdapter.getItem(position);
            if (resultBean.getIsEnd() == 0) {
                Intent intent = new Intent();
                intent.putExtra("id", resultBean.getId());
                intent.putExtra("title", resultBean.getName());
                intent.setClass(this, MineDetailActivity.class);
                // The deeper level is started with FLAG_ACTIVITY_NEW_TASK, while the document list
                // below is started without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("id", resultBean.getId());
                intent.putExtra("title", resultBean.getName());
                intent.setClass(this, DocListActivity.class);
                startActivity(intent);
            }

        });
    }

    @Override
    public void showProfit(ProfitResultBean resultBeans) {

    }

    @Override
    public void showPriseResult(boolean allSetDoc) {

    }

    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
        ToastUtil.showShort(MineDetailActivity.this, error);
    }

    @Override
    protected int initLayout() {
        return R.layout.minedetail_layout;
    }

    /**
     * Left empty because initData keeps the presenter returned by the constructor.
     */
    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }
}
