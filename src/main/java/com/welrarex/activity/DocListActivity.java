/*
 * Lists the documents of one type and opens the chosen one in DocDetailActivity. initData reads
 * the type id and title from the Intent, sets up the list and sends one getDocList request through
 * MinePresenter. The result comes back through showDocTypes, which fills the adapter and attaches
 * the item-click handler. showErrorMessage ends the loading state on failure. The other
 * MineContract.View callbacks do nothing here.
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

public class DocListActivity extends BaseActivity implements MineContract.View {


    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.mineRcy)
    RecyclerView mineRcy;
    @BindView(R.id.send_detail)
    TextView send_detail;
    /**
     * Filled only in showDocTypes; its items are read back as DocTypesResultBean when clicked.
     */
    private DocListAdapter mineListAdapter;
    private MineContract.Presenter presenter;


    @Override
    protected int initLayout() {
        return R.layout.minedetail_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presenter = new MinePresenter(this);
        String title = getIntent().getStringExtra("title");
        // The type id defaults to 0 when the extra is missing, and it is sent as docTypeId rather
        // than docId.
        int id=getIntent().getIntExtra("id",0);
        activity_personhome_tv_nickname.setText(title);
        mineListAdapter = new DocListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mineRcy.setLayoutManager(manager);
        mineRcy.setAdapter(mineListAdapter);
        //请求数据
        DocTypesPostBean docTypesPostBean=new DocTypesPostBean();
        docTypesPostBean.setDocTypeId(id);
        docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
        // The request runs once per creation; resuming the screen does not refresh the list.
        presenter.getDocList(docTypesPostBean);
        enableLoading(true);
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    @Override
    public void showMineData(List<NewMineModel> newMineModels) {

    }

    @Override
    public void showProfit(ProfitResultBean profitResultBean) {

    }

    @Override
    public void showDocTypes(List<DocTypesResultBean> docTypesResultBeans) {
        // The getDocList result is delivered here, as DocTypesResultBean items.
        enableLoading(false);
        mineListAdapter.setList(docTypesResultBeans);
        mineListAdapter.notifyDataSetChanged();
        // The click listener is set again on each result; getItem is cast to DocTypesResultBean,
        // matching the list set just above.
        mineListAdapter.setOnItemClickListener((view, position) ->
        {
            DocTypesResultBean docTypesResultBean= (DocTypesResultBean) mineListAdapter.getItem(position);
            Intent intent=new Intent();
            // Passes the item's id and name as the "id" and "title" extras that the detail screen
            // reads.
            intent.putExtra("id",docTypesResultBean.getId());
            intent.putExtra("title",docTypesResultBean.getName());
            intent.setClass(this, DocDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void showDocDetail(DocDetailResultBean docDetailResultBean) {

    }

    @Override
    public void showDocCommentList(DocCommentListResultBean docCommentListResultBean) {

    }

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {

    }

    @Override
    public void showPriseResult(boolean sign) {

    }

    @Override
    public void showErrorMessage(String msg) {
        // Ends the loading state begun in initData, so a failed request does not leave the
        // indicator running.
        enableLoading(false);
        ToastUtil.showShort(DocListActivity.this,msg);
    }
}
