/*
 * Lets the user mark entries of a child list, received as the "childBean" intent extra, and save
 * the marked ids as a group under the "pid" extra. initData wires up the search box, the list and
 * both click handlers. searchKey swaps the adapter between the full child list and a filtered
 * subset of the same objects, so selection flags set while filtering stay on the full list. The
 * save click starts the presenter call and shows loading; saveResult then closes the screen, or
 * showErrorMessage shows the message and ends loading. The remaining view callbacks do nothing
 * here.
 */
package com.welrarex.activity.justdoit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.modulechild.ModuleChildContract;
import com.welrarex.activity.modulechild.ModuleChildPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.UsualAdapter;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块保存常用
 */
public class DoMainAddUsuallyUsed extends BaseActivity implements ModuleChildContract.View {
    @BindView(R.id.act_creachatgroup_rv)
    RecyclerView act_creachatgroup_rv;
    /**
     * Created in initData with this activity as its view, so save results come back through
     * saveResult or showErrorMessage.
     */
    private ModuleChildPresenter moduleChildPresenter;

    private UsualAdapter usualAdapter;
    @BindView(R.id.choosetextview)
    TextView choosetextview;

    /**
     * Source list taken from the intent; its ChildBean objects carry the selection flags that the
     * counter and the save request read.
     */
    private ModuleChildResultBean moduleChildResultBean;

    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;

    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;


    /**
     * An empty key restores the full list; otherwise it keeps items whose name contains the key as
     * a case-sensitive substring, in the original order. For names "Leave" and "Clock", the key
     * "ea" leaves only "Leave".
     */
    public void searchKey(String searchKey) {

        if (TextUtils.isEmpty(searchKey)) {
            usualAdapter.setList(moduleChildResultBean.getChild());
            usualAdapter.notifyDataSetChanged();
            return;
        }
        List<ModuleChildResultBean.ChildBean> data = new ArrayList<>();

        if(moduleChildResultBean  == null){
            return;
        }

        for (int i = 0; i < moduleChildResultBean.getChild().size(); i++) {
            if (moduleChildResultBean.getChild().get(i).getName().contains(searchKey)) {
                data.add(moduleChildResultBean.getChild().get(i));
            }
        }

        usualAdapter.setList(data);
        usualAdapter.notifyDataSetChanged();

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();


        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a key of only spaces counts as empty and brings back the full
                // list.
                String searchKey = act_communitycate_edt_content.getText().toString().trim();
                searchKey(searchKey);
            }
        });

        moduleChildPresenter = new ModuleChildPresenter(this);
        moduleChildResultBean = (ModuleChildResultBean) getIntent().getSerializableExtra("childBean");

        // Defaults to 0 when absent; the label shows this value until the first tap recounts from
        // the flags.
        int count = getIntent().getIntExtra("count", 0);

        choosetextview.setText("已选择" + count);

        act_creachatgroup_rv.setLayoutManager(new LinearLayoutManager(this));
        usualAdapter = new UsualAdapter(this);
        act_creachatgroup_rv.setAdapter(usualAdapter);
        // Replaces the linear manager set above; a span count of 1 gives a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        act_creachatgroup_rv.setLayoutManager(gridLayoutManager);


        usualAdapter.setList(moduleChildResultBean.getChild());
        usualAdapter.notifyDataSetChanged();

        // index is a position in the adapter's current list, which may be the filtered one, but
        // the flag it flips is on the shared object from the full list.
        usualAdapter.setOnItemClickListener((view, index) -> {

            ((ModuleChildResultBean.ChildBean) usualAdapter.getList().get(index)).setSelset(!((ModuleChildResultBean.ChildBean) usualAdapter.getList().get(index)).isSelset());
            usualAdapter.notifyDataSetChanged();

            // Counts over the full list, not the visible rows, so selections hidden by a filter
            // still count: with 3 selected, 2 of them filtered out, one more tap gives 4.
            int counts = 0;
            for (int i = 0; i < moduleChildResultBean.getChild().size(); i++) {
                if (moduleChildResultBean.getChild().get(i).isSelset()) {

                    counts++;
                }
            }

            choosetextview.setText("已选择" + counts);

        });


        // Builds the save request from the user token, the "pid" extra (0 if absent) and the ids
        // of every selected item in the full list, whatever the current filter.
        activity_vitae_tv_tel.setOnClickListener(v -> {
            ModuleChildPostBean moduleChildPostBean = new ModuleChildPostBean();
            moduleChildPostBean.setToken(UserManager.getInstance().getUser().getToken());
            moduleChildPostBean.setPid(getIntent().getIntExtra("pid", 0));

            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < moduleChildResultBean.getChild().size(); i++) {
                if (moduleChildResultBean.getChild().get(i).isSelset()) {
                    ids.add(moduleChildResultBean.getChild().get(i).getId());
                }
            }

            moduleChildPostBean.setIds(ids);
            moduleChildPresenter.saveUsualUsed(moduleChildPostBean);
            // Loading stays on until showErrorMessage turns it off or saveResult closes the
            // screen.
            enableLoading(true);
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.acnv_select_usualused;
    }

    /**
     * The presenter is built in initData, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(ModuleChildContract.Presenter presenter) {
    }

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {

    }

    @Override
    public void setModuleChildData(List<ModuleChildResultBean> moduleChildBeans) {

    }

    @Override
    public void showUsualUsed(List<ModuleChildResultBean.ChildBean> result) {


    }

    @Override
    public void saveResult() {

        ToastUtil.showShort(this, "保存成功");
        finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(this, msg);
        enableLoading(false);
    }
}
