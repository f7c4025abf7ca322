/*
 * Shows a titled list of child modules and an optional image banner above it. initData reads
 * "title", "pid" and "key" from the launching intent and builds two token-carrying requests
 * through a ModuleChildPresenter. The presenter answers through the View callbacks.
 * setModuleChildData fills the RecyclerView, showBannerResult fills or hides the banner, and
 * showErrorMessage shows a toast. Each of these callbacks also turns off the loading view that
 * initData turned on.
 */
package com.welrarex.activity.modulechild;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ModuleChildAdapter;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.EasyBanner;

import java.util.List;

/**
 * 功能列表的子模块
 */
public class ModuleChildActivity extends BaseActivity implements ModuleChildContract.View {
    /**
     * Filled by ModuleChildActivity_ViewBinding during BaseActivity.onCreate, so they are usable
     * by the time initData runs.
     */
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.caRl)
    RecyclerView caRl;
    @BindView(R.id.easyBanner)
    EasyBanner easyBanner;
    private ModuleChildAdapter moduleChildAdapter;
    ModuleChildPresenter moduleChildPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        moduleChildPresenter = new ModuleChildPresenter(this);
        ModuleChildPostBean moduleChildPostBean = new ModuleChildPostBean();
        moduleChildPostBean.setToken(UserManager.getInstance().getUser().getToken());
        // When the intent has no "pid" extra, the request is sent with pid 0.
        moduleChildPostBean.setPid(getIntent().getIntExtra("pid",0));
        // Whichever of the list, banner or error callbacks runs first dismisses this loading view;
        // the others call dismiss again.
        enableLoading(true);
        moduleChildPresenter.getModuleChildList(moduleChildPostBean);
        moduleChildAdapter = new ModuleChildAdapter(this);
        showTopList(getIntent().getStringExtra("key"));
    }


    /**
     * The banner request carries the "key" extra as its code, which may be null if the extra is
     * absent.
     */
    private void showTopList(String key) {
        BannerPostBean bannerPostBean = new BannerPostBean();
        bannerPostBean.setCode(key);
        bannerPostBean.setToken(UserManager.getInstance().getUser().getToken());
        moduleChildPresenter.getBannerList(bannerPostBean);
    }


    @Override
    public void setPresenter(ModuleChildContract.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_modulechild;
    }

    /**
     * Sets the adapter and a new LinearLayoutManager on every call, so a repeated response
     * replaces the whole list.
     */
    @Override
    public void setModuleChildData(List<ModuleChildResultBean> moduleChildResultBeanList) {
        enableLoading(false);
        moduleChildAdapter.setList(moduleChildResultBeanList);
        caRl.setAdapter(moduleChildAdapter);
        caRl.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showUsualUsed(List<ModuleChildResultBean.ChildBean> arrayList) {

    }

    @Override
    public void saveResult() {

    }

    /**
     * With 3 items the banner is shown, auto-plays and gets a 3-element URL array. With 1 item it
     * is shown without auto-play. A null response or a null or empty list hides it.
     */
    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {
        enableLoading(false);

        if (bannerResultBean != null && bannerResultBean.getList() != null && bannerResultBean.getList().size() > 0) {
            easyBanner.setVisibility(View.VISIBLE);
            if (bannerResultBean.getList().size() == 1) {
                easyBanner.setIsAutoPlay(false);
            } else {
                easyBanner.setIsAutoPlay(true);
            }
            String[] strings = new String[bannerResultBean.getList().size()];
            for (int i = 0; i < bannerResultBean.getList().size(); i++) {
                strings[i] = bannerResultBean.getList().get(i).getPic();
            }
            easyBanner.setImaForUrl(strings);
        } else {
            easyBanner.setVisibility(View.GONE);
        }

        // The listener is attached even when the banner is hidden. It subtracts 1 from position,
        // so position 1 opens the link of list element 0.
        easyBanner.setItemClickListener((position, item) -> {
            CommonWebViewActivity.startActivity( ModuleChildActivity.this, "", bannerResultBean.getList().get(position - 1).getLink());
        });

    }

    /**
     * The message comes from ApiException.getDisplayMessage in the presenter.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }
}
