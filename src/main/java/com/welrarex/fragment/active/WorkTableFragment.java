/*
 * Builds a work table screen from two presenter results. initData asks WorkTableFragmentPresenter
 * for the work table info and for the banner list with code BANNER_OPERATE_PAGE_TOP and the
 * current user's token. The results arrive in showWrokTableInfo and showBannerResult.
 * showWrokTableInfo stores the bean and shows the announcement. It then fills four grids, each
 * with a WorkTableAdapter given a section index from 0 to 3, and hides the title, divider and grid
 * of an empty section. onItemClick reads the clicked view's Integer tag to pick the section and
 * opens that item's url in CommonWebViewActivity.
 */
package com.welrarex.fragment.active;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.WorkTableAdapter;
import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.fragment.worktable.WorkTableFragmentConstract;
import com.welrarex.fragment.worktable.WorkTableFragmentPresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.WorkTableBean;
import com.welrarex.utils.UserManager;
import com.welrarex.view.AcnvAlertDialog;
import com.welrarex.view.EasyBanner;

public class WorkTableFragment extends NewBaseFragment implements WorkTableFragmentConstract.View, View.OnClickListener, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.fragment_banner)
    EasyBanner banner;
    @BindView(R.id.head_back)
    TextView head_back;

    @BindView(R.id.tabRcv)
    RecyclerView tabRcv;
    @BindView(R.id.tabHr)
    RecyclerView tabHr;
    @BindView(R.id.tabPerformance)
    RecyclerView tabPerformance;
    @BindView(R.id.tabRepare)
    RecyclerView tabRepare;

    @BindView(R.id.notification_text)
    TextView notification_text;

    @BindView(R.id.tabTitle)
    TextView tabTitle;
    @BindView(R.id.performanceTitle)
    TextView performanceTitle;
    @BindView(R.id.repareTitle)
    TextView repareTitle;

    @BindView(R.id.hline)
    View hline;
    @BindView(R.id.hline1)
    View hline1;
    @BindView(R.id.hline2)
    View hline2;

    /**
     * Kept so onItemClick can map a section and position back to a url. It stays null until
     * showWrokTableInfo runs.
     */
    private WorkTableBean workTableBean;
    WorkTableFragmentPresenter workTableFragmentPresenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.worktablelayout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        workTableFragmentPresenter = new WorkTableFragmentPresenter(this);
        workTableFragmentPresenter.getWorkTableInfo();
        BannerPostBean postBean = new BannerPostBean();
        postBean.setCode("BANNER_OPERATE_PAGE_TOP");
        // The token comes from UserManager's current user at the moment the screen initialises.
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        workTableFragmentPresenter.getBannerList(postBean);
        // Only the back header gets this listener now; notification_text is wired in
        // showWrokTableInfo after data arrives.
        head_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.notification_text) {
            // The announcement url was stored as this view's tag in showWrokTableInfo.
            CommonWebViewActivity.startActivity(getActivity(), "", (String) notification_text.getTag());
        }
        if(v.getId() == R.id.head_back){
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    public static WorkTableFragment newInstance() {
        return new WorkTableFragment();
    }

    @Override
    public void setPresenter(WorkTableFragmentConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showWrokTableInfo(WorkTableBean workTableResult) {
        workTableBean = workTableResult;
        notification_text.setText(workTableResult.getAnnouncement().getTitle());
        // The url rides on the view tag so onClick can read it without another field.
        notification_text.setTag(workTableResult.getAnnouncement().getUrl());
        notification_text.setOnClickListener(this);

        // The first grid has 4 columns and the others have 5. For example, 9 items fill 3 rows
        // (4+4+1) here but 2 rows (5+4) in a 5-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout on them.
        tabRcv.setHasFixedSize(true);
        tabRcv.setLayoutManager(layoutManager);
        // onItemClick switches on the clicked view's tag with cases 0 to 3 in this same order.
        // Each index here must stay paired with the list given to its setList call.
        WorkTableAdapter workTableAdapter = new WorkTableAdapter(getActivity(), workTableResult, 0);
        tabRcv.setAdapter(workTableAdapter);
        // This first section has no empty check, so its grid is always shown.
        workTableAdapter.setList(workTableResult.getTabUrl());
        workTableAdapter.setOnItemClickListener(this);

        GridLayoutManager layoutManager2 = new GridLayoutManager(LSApplication.getInstance(), 5);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        tabHr.setHasFixedSize(true);
        tabHr.setLayoutManager(layoutManager2);
        WorkTableAdapter workTableAdapter2 = new WorkTableAdapter(getActivity(), workTableResult, 1);
        tabHr.setAdapter(workTableAdapter2);
        workTableAdapter2.setList(workTableResult.getHrUrl());
        workTableAdapter2.setOnItemClickListener(this);
        // An empty HR list hides its title, divider and grid together; a later non-empty result
        // shows them again.
        if (workTableResult.getHrUrl().size() == 0) {
            tabTitle.setVisibility(View.GONE);
            hline.setVisibility(View.GONE);
            tabHr.setVisibility(View.GONE);
        } else {
            tabTitle.setVisibility(View.VISIBLE);
            hline.setVisibility(View.VISIBLE);
            tabHr.setVisibility(View.VISIBLE);
        }


        GridLayoutManager layoutManager3 = new GridLayoutManager(LSApplication.getInstance(), 5);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        tabPerformance.setHasFixedSize(true);
        tabPerformance.setLayoutManager(layoutManager3);
        WorkTableAdapter workTableAdapter3 = new WorkTableAdapter(getActivity(), workTableResult, 2);
        tabPerformance.setAdapter(workTableAdapter3);
        workTableAdapter3.setList(workTableResult.getPerformance());
        workTableAdapter3.setOnItemClickListener(this);
        if (workTableResult.getPerformance().size() == 0) {
            performanceTitle.setVisibility(View.GONE);
            hline1.setVisibility(View.GONE);
            tabPerformance.setVisibility(View.GONE);
        } else {
            performanceTitle.setVisibility(View.VISIBLE);
            hline1.setVisibility(View.VISIBLE);
            tabPerformance.setVisibility(View.VISIBLE);
        }

        GridLayoutManager layoutManager4 = new GridLayoutManager(LSApplication.getInstance(), 5);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        tabRepare.setHasFixedSize(true);
        tabRepare.setLayoutManager(layoutManager4);
        WorkTableAdapter workTableAdapter4 = new WorkTableAdapter(getActivity(), workTableResult, 3);
        tabRepare.setAdapter(workTableAdapter4);
        workTableAdapter4.setList(workTableResult.getEngineMaintenance());
        workTableAdapter4.setOnItemClickListener(this);
        if (workTableResult.getEngineMaintenance().size() == 0) {
            repareTitle.setVisibility(View.GONE);
            hline2.setVisibility(View.GONE);
            tabRepare.setVisibility(View.GONE);
        } else {
            repareTitle.setVisibility(View.VISIBLE);
            hline2.setVisibility(View.VISIBLE);
            tabRepare.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showBannerResult(BannerResultBean bannerResult) {
        // The banner is shown only when the result holds at least one item.
        if (bannerResult != null && bannerResult.getList() != null && bannerResult.getList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // A single image does not auto-play, while two or more rotate.
            if (bannerResult.getList().size() == 1) {
                banner.setIsAutoPlay(false);
            } else {
                banner.setIsAutoPlay(true);
            }
            // Picture urls are collected in list order, so banner position i shows item i.
            String[] imas = new String[bannerResult.getList().size()];
            for (int i = 0; i < bannerResult.getList().size(); i++) {
                imas[i] = bannerResult.getList().get(i).getPic();
            }
            banner.setImaForUrl(imas);
        } else {
            banner.setVisibility(View.GONE);
        }

        // The click index is shifted down by one, so index 1 opens the first item's link.
        banner.setItemClickListener((index, view) -> {
            CommonWebViewActivity.startActivity(getActivity(), "", bannerResult.getList().get(index - 1).getLink());
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // The tag must be an Integer, or the cast throws.
        int id = (Integer) view.getTag();
        switch (id) {
            case 0:
                CommonWebViewActivity.startActivity(getActivity(), "", workTableBean.getTabUrl().get(position).getUrl());
                break;
            case 1:
                // An HR link starting with the staff-entry scheme opens a cancel/confirm dialog
                // instead of a web page.
                if (workTableBean.getHrUrl().get(position).getUrl().startsWith("lushang://staffEntry")) {
                    new AcnvAlertDialog(getActivity(), "取消", "确认", new AcnvAlertDialog.IConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm, Object object) {
                        }
                    }, 1).show();
                } else {
                    CommonWebViewActivity.startActivity(getActivity(), "", workTableBean.getHrUrl().get(position).getUrl());
                }
                break;
            case 2:
                CommonWebViewActivity.startActivity(getActivity(), "", workTableBean.getPerformance().get(position).getUrl());
                break;
            case 3:
                CommonWebViewActivity.startActivity(getActivity(), "", workTableBean.getEngineMaintenance().get(position).getUrl());
                // A tag outside 0 to 3 matches no case, and the click does nothing.
                break;
        }


    }
}
