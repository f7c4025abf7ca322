/*
 * Shows a module's child entries as swipeable category tabs, plus an editable grid of frequently
 * used entries, and routes a tap on any entry to another screen. initData asks
 * ModuleChildPresenter for the categories under the intent's "pid". setModuleChildData then puts
 * an aggregate tab first, builds one radio-button tab and one ViewPager page per category, and
 * links the two so that either one selects the other. The frequently used list is requested once
 * the tabs exist, on every resume and after each save. showUsualUsed rebuilds that grid, appends
 * an add entry and flags the matching children in the aggregate.
 */
package com.welrarex.activity.justdoit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.DocListActivity;
import com.welrarex.activity.MineDetailActivity;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.modulechild.ModuleChildContract;
import com.welrarex.activity.modulechild.ModuleChildPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.NewMeetingListActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingMainActivity;
import com.welrarex.activity.outmodule.OutApprovalManagementActivity;
import com.welrarex.activity.outmodule.OutModuleManagementActivity;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.activity.tableview.LSTableView;
import com.welrarex.adapter.CagegoryViewPagerAdapter;
import com.welrarex.adapter.ModuleChildItemAdapter;
import com.welrarex.adapter.ModuleChildItemUsualAdapter;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.album.CommonUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DoMainActivity extends BaseActivity implements ModuleChildContract.View {

    @BindView(R.id.hs_activity_tabbar)
    HorizontalScrollView hs_activity_tabbar;
    @BindView(R.id.ll_activity_tabbar_content)
    LinearLayout ll_activity_tabbar_content;
    @BindView(R.id.act_coupon_viewpager)
    ViewPager act_coupon_viewpager;
    /**
     * Created in code by makeTabView rather than bound from the layout; child i is the tab for
     * page i.
     */
    RadioGroup myRadioGroup;
    /**
     * One RecyclerView per tab, in tab order; created in initData and filled by setPageView.
     */
    private List<View> viewList;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.head_right_search)
    ImageView head_right_search;

    private float mCurrentCheckedRadioLeft;
    /**
     * The aggregate "全部" entry holding every category's children. It is null until
     * setModuleChildData runs, and it is passed to the search and add screens and carries the
     * selection flags set in showUsualUsed.
     */
    private ModuleChildResultBean moduleChildResultBean;
    /**
     * Adapter of the frequently used grid. It is replaced on every showUsualUsed and is null
     * before the first one.
     */
    private ModuleChildItemUsualAdapter moduleChildItemAdapter;

    @BindView(R.id.usualRcy)
    RecyclerView usualRcy;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.acnv_new_board)
    RelativeLayout acnv_new_board;

    private CagegoryViewPagerAdapter cagegoryViewPagerAdapter;

    /**
     * Created in initData; every request in this class goes through it.
     */
    ModuleChildPresenter moduleChildPresenter;


    /**
     * Changes the received list by inserting the aggregate at index 0, so from then on list, tab
     * and page indexes all line up.
     */
    @Override
    public void setModuleChildData(List<ModuleChildResultBean> moduleChildData) {
        enableLoading(false);

        // For example, category A with children [a1, a2] and category B with [b1] give an
        // aggregate holding [a1, a2, b1], which becomes tab 0.
        ModuleChildResultBean bean = new ModuleChildResultBean();
        List<ModuleChildResultBean.ChildBean> listBean = new ArrayList<>();
        for (int x = 0; x < moduleChildData.size(); x++) {
            bean.setName("全部");
            listBean.addAll(moduleChildData.get(x).getChild());
        }
        bean.setChild(listBean);
        moduleChildData.add(0, bean);
        moduleChildResultBean = bean;


        // Tabs must exist before the listeners below are attached, and the tag makeTabView gives
        // each tab equals the index of the page setPageView builds for it.
        makeTabView(moduleChildData);
        setPageView(moduleChildData);

        cagegoryViewPagerAdapter = new CagegoryViewPagerAdapter(viewList);
        act_coupon_viewpager.setAdapter(cagegoryViewPagerAdapter);
        // Keeping every page alive off-screen means no page is rebuilt while swiping.
        act_coupon_viewpager.setOffscreenPageLimit(viewList.size());

        // Scrolls the bar so the checked tab starts 140dp from the left edge. For example, a tab
        // whose left edge is at 400px on a density-2 screen (280px) gives a target of 120; a
        // negative target leaves the bar at its start. The tab's tag is its page index.
        myRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton checkedRb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
            mCurrentCheckedRadioLeft = checkedRb.getLeft();
            int width = (int) CommonUtil.dp2px(DoMainActivity.this, 140f);

            hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);
            act_coupon_viewpager.setCurrentItem((Integer) checkedRb.getTag());

            // Loops once per category, which is also the number of radio buttons.
            for (int j = 0; j < moduleChildData.size(); j++) {//重置上一个被选中的RadioButton的字体颜色

                if (myRadioGroup.getChildAt(j) == checkedRb) {
                    ((RadioButton) myRadioGroup.getChildAt(j)).setTextColor(getResources().getColor(R.color.acnv_new_main_color));
                } else {
                    ((RadioButton) myRadioGroup.getChildAt(j)).setTextColor(getResources().getColor(R.color.acnv_text_color));
                }

            }
        });

        // This listener and the radio listener drive each other. The exchange stops because
        // checking an already checked button, or selecting the current page, fires nothing
        // further.
        act_coupon_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int radioButtonId = myRadioGroup.getChildAt(position).getId();
                myRadioGroup.check(radioButtonId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checking tab 0 runs the radio listener, which sets up the first page and its highlight
        // colour. After the insert above, the list holds at least one entry.
        if (!moduleChildData.isEmpty()) {
            int id = myRadioGroup.getChildAt(0).getId();
            myRadioGroup.check(id);
        }

        // 查询已有常用
        ModuleChildPostBean postBean = new ModuleChildPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setPid(getIntent().getIntExtra("pid", 0));
        // Asked again here because the aggregate now exists; a usual-list reply that arrives
        // before it cannot set any selection flags.
        moduleChildPresenter.getUsualUsed(postBean);


    }

    /**
     * Ends the loading state for a failed request and shows its message as a short toast.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_domain_layout;
    }

    @Override
    public void setPresenter(ModuleChildContract.Presenter presenter) {

    }


    /**
     * Also runs on first start, so the usual list is requested alongside the categories and again
     * on return from the add screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 查询已有常用
        ModuleChildPostBean postBean = new ModuleChildPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setPid(getIntent().getIntExtra("pid", 0));
        moduleChildPresenter.getUsualUsed(postBean);
    }

    /**
     * Reloads the usual list after a save is reported; the loading indicator stays on until
     * showUsualUsed turns it off.
     */
    @Override
    public void saveResult() {
        ModuleChildPostBean postBean = new ModuleChildPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setPid(getIntent().getIntExtra("pid", 0));
        moduleChildPresenter.getUsualUsed(postBean);
        enableLoading(true);
    }

    /**
     * Saves the current usual ids minus newId. For example, a grid [3, 7, 9, add] with newId 7
     * saves [3, 9]. Needs showUsualUsed to have run, because it reads that grid's adapter.
     */
    public void reGetModuleChild(int newId) {
        ModuleChildPostBean postBean = new ModuleChildPostBean();
        postBean.setToken(UserManager.getInstance().getUser().getToken());

        List<Integer> ids = new ArrayList<>();

        List<ModuleChildResultBean.ChildBean> childBeans = moduleChildItemAdapter.getList();

        // 最后一项是“添加常用”按钮，不参与保存
        for (int i = 0; i < childBeans.size() - 1; i++) {
            // Every entry with this id is left out, so duplicates of it go too.
            if (childBeans.get(i).getId() != newId) {
                ids.add(childBeans.get(i).getId());
            }
        }
        postBean.setIds(ids);
        moduleChildPresenter.saveUsualUsed(postBean);

        enableLoading(true);


    }


    /**
     * Builds one grid page per category in list order and appends it to viewList, which
     * CagegoryViewPagerAdapter then shows.
     */
    private void setPageView(List<ModuleChildResultBean> moduleChildData) {
        LayoutInflater flater = LayoutInflater.from(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < moduleChildData.size(); i++) {
            // Inflated without attaching to a parent, because the ViewPager adapter adds the page
            // itself.
            RecyclerView view = (RecyclerView) flater.inflate(R.layout.acnv_rcy_commonlayout, act_coupon_viewpager, false);
            view.setLayoutManager(new LinearLayoutManager(this));

            ModuleChildItemAdapter adapter = new ModuleChildItemAdapter(this);
            view.setAdapter(adapter);

            view.setLayoutParams(layoutParams);

            // Replaces the linear manager set above, so each page lays out as a four-column grid.
            view.setLayoutManager(new GridLayoutManager(this, 4));
            adapter.setList(moduleChildData.get(i).getChild());
            adapter.notifyDataSetChanged();


            viewList.add(view);
        }
    }

    /**
     * The presenter must exist before any request or callback uses it, and viewList must exist
     * before setPageView appends to it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        moduleChildPresenter = new ModuleChildPresenter(this);
        ModuleChildPostBean postBean = new ModuleChildPostBean();

        postBean.setToken(UserManager.getInstance().getUser().getToken());
        postBean.setPid(getIntent().getIntExtra("pid", 0));

        enableLoading(true);

        moduleChildPresenter.getModuleChildList(postBean);

        viewList = new ArrayList<View>();

        // Both header icons are handled in onClick below.
        head_right.setOnClickListener(this);
        head_right_search.setOnClickListener(this);

        appBarSelect();
    }

    /**
     * Fades the board as the app bar collapses, using alpha = 1 - |offset| / scroll range. For
     * example, an offset of -150 with a range of 300 gives 0.5.
     */
    private void appBarSelect() {
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (i == 0) {
                acnv_new_board.setAlpha(1.0f);
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                acnv_new_board.setAlpha(0f);
            } else {
                // 计算公式获取透明度值
                float fl = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                float sub = 1.0f - fl;
                acnv_new_board.setAlpha(sub);
            }
        });

    }


    /**
     * The base class gets the click first. The search screen receives the aggregate, which is
     * still null if the categories have not arrived yet.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.head_right:
                AResultUtil.showPop(this, view);
                break;
            case R.id.head_right_search:
                Intent intent = new Intent();
                intent.putExtra("childBean", moduleChildResultBean);
                intent.setClass(this, DoMainSearchActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Adds a new horizontal RadioGroup to the tab container on each call, with one button per
     * category showing its name and holding its index as tag.
     */
    private void makeTabView(List<ModuleChildResultBean> moduleChildData) {
        myRadioGroup = new RadioGroup(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        myRadioGroup.setLayoutParams(params);
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        ll_activity_tabbar_content.addView(myRadioGroup);

        for (int i = 0; i < moduleChildData.size(); i++) {
            String title = moduleChildData.get(i).getName();
            RadioButton rb = new RadioButton(this);
            // A transparent button image hides the radio circle, leaving only the text and the
            // underline drawable set below.
            rb.setButtonDrawable(android.R.color.transparent);
            Drawable drawable = getResources().getDrawable(R.drawable.acnv_line_check);

            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rb.setCompoundDrawables(null, null, null, drawable);
            rb.setTextColor(getResources().getColor(R.color.acnv_line_text_check));

            // Each button is 80dp wide with the same weight, so any spare width in the group is
            // spread evenly.
            LinearLayout.LayoutParams paramsRb = new LinearLayout.LayoutParams((int) CommonUtil.dp2px(this, 80f), ViewGroup.LayoutParams.MATCH_PARENT, 17f);
            rb.setLayoutParams(paramsRb);
            rb.setTextSize(15);
            rb.setGravity(Gravity.CENTER);
            rb.setText(title);
            rb.setTag(i);
            myRadioGroup.addView(rb);
        }


    }

    /**
     * Builds the usual grid from the server list plus a trailing add entry keyed "usual-native",
     * which reGetModuleChild skips as the last item.
     */
    @Override
    public void showUsualUsed(List<ModuleChildResultBean.ChildBean> list) {
        enableLoading(false);

        ModuleChildResultBean.ChildBean childBean = new ModuleChildResultBean.ChildBean();

        childBean.setImgId(R.drawable.acnv_add_usual);
        childBean.setName("添加常用");
        childBean.setKey("usual-native");
        childBean.setVisit("native");

        int count = 0;
        if (list != null) {
            list.add(childBean);
            // Clears every flag first so entries no longer in use lose their mark, then flags each
            // aggregate child whose id matches a listed entry. count tallies the matching pairs
            // and is passed on to the add screen.
            for (int i = 0; moduleChildResultBean != null && i < moduleChildResultBean.getChild().size(); i++) {
                moduleChildResultBean.getChild().get(i).setSelset(false);
            }
            for (int x = 0; moduleChildResultBean != null && x < list.size(); x++) {
                for (int y = 0; y < moduleChildResultBean.getChild().size(); y++) {
                    if (list.get(x).getId() == moduleChildResultBean.getChild().get(y).getId()) {
                        count++;
                        moduleChildResultBean.getChild().get(y).setSelset(true);
                    }
                }
            }
        } else {
            // A null list still yields a grid holding the add entry alone.
            list = new ArrayList<>();
            list.add(childBean);
        }

        // A fresh adapter on each call, so delete mode always starts off here.
        moduleChildItemAdapter = new ModuleChildItemUsualAdapter(this);
        usualRcy.setAdapter(moduleChildItemAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        usualRcy.setLayoutManager(gridLayoutManager);

        moduleChildItemAdapter.setShowDelete(false);
        moduleChildItemAdapter.setList(list);
        moduleChildItemAdapter.notifyDataSetChanged();

        // A long press on any item toggles delete mode for the whole grid.
        moduleChildItemAdapter.setOnItemLongClickListener((view, i) -> {
            moduleChildItemAdapter.setShowDelete(!moduleChildItemAdapter.getShowDelete());
            moduleChildItemAdapter.notifyDataSetChanged();
            return false;
        });


        // A copy the click lambda can capture; it keeps the count from this call.
        int finalCount = count;
        moduleChildItemAdapter.setOnItemClickListener((view, i) -> {
            ModuleChildResultBean.ChildBean bean = (ModuleChildResultBean.ChildBean) moduleChildItemAdapter.getList().get(i);
            // H5 entries open their target in a web view. All other entries are logged as an
            // analytics event carrying their id, then routed by key.
            if (bean.getVisit().equals("H5")) {
                CommonWebViewActivity.startActivity(this, "", bean.getTarget());
            } else {
                MobclickAgent.onEvent(this, "ls_btn_know-result_id-" + bean.getId());

                // flutter页面
                if (bean.getKey().startsWith("improve-")) {
                    AResultUtil.intoFlutter(this);
                } else if (bean.getKey().startsWith("insight_")) {
                    Intent intent = new Intent();
                    intent.putExtra("key", bean.getKey());
                    intent.setClass(this, FindListActivity.class);
                    startActivity(intent);

                } else if (bean.getKey().startsWith("meeting-")) {
                    Intent intent = new Intent();
                    intent.putExtra("key", bean.getKey());
                    intent.putExtra("title", bean.getName());
                    intent.setClass(this, NewMeetingListActivity.class);
                    startActivity(intent);
                }


                switch (bean.getKey()) {
                    case "meeting":
                        startActivity(new Intent(this, MeetingMainActivity.class));
                        break;
                    // The add entry opens the editor with the aggregate, the flagged count and the
                    // same pid, so it can show which children are already in use.
                    case "usual-native":

                        Intent intent2 = new Intent();
                        intent2.putExtra("childBean", moduleChildResultBean);
                        intent2.putExtra("count", finalCount);
                        intent2.putExtra("pid", getIntent().getIntExtra("pid", 0));
                        intent2.setClass(this, DoMainAddUsuallyUsed.class);
                        startActivity(intent2);
                        break;
                    // Plain "doc" always sends id 0, while "doc-directory" below sends the id
                    // parsed from the target.
                    case "doc":
                        Intent intent3 = new Intent();
                        intent3.putExtra("id", 0);
                        intent3.putExtra("title", bean.getName());
                        intent3.setClass(this, MineDetailActivity.class);
                        startActivity(intent3);
                        break;
                    case "clock":
                        // 进入打卡
                        startActivity(new Intent(this, AttendanceActivity.class));
                        break;
                    case "go-out-apply":
                        Intent goOut = new Intent();
                        goOut.setClass(this, OutModuleManagementActivity.class);
                        startActivity(goOut);
                        break;
                    case "go-out-approval":
                        Intent goOutApproval = new Intent();
                        goOutApproval.setClass(this, OutApprovalManagementActivity.class);
                        startActivity(goOutApproval);
                        break;
                    case "leave":
                        Intent toLeave = new Intent();
                        toLeave.putExtra("companyId", 0);
                        toLeave.setClass(this, LeaveManagementActivity.class);
                        startActivity(toLeave);
                        break;
                    case "journal":
                        Intent intent6 = new Intent(this, ReportMainActivity.class);
                        intent6.putExtra("name", bean.getName());
                        startActivity(intent6);
                        break;
                    case "doc-article":
                        Intent intent7 = new Intent();
                        // If the target is not a number, the id extra is left off and the screen
                        // still opens.
                        try {
                            int id = Integer.parseInt(bean.getTarget());
                            intent7.putExtra("id", id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        intent7.putExtra("title", bean.getName());
                        intent7.setClass(this, DocDetailActivity.class);
                        startActivity(intent7);

                        break;
                    case "doc-end":
                        Intent intent8 = new Intent();
                        try {
                            int id = Integer.parseInt(bean.getTarget());
                            intent8.putExtra("id", id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        intent8.putExtra("title", bean.getName());
                        intent8.setClass(this, DocListActivity.class);
                        startActivity(intent8);

                        break;
                    case "doc-directory":

                        Intent intent9 = new Intent();
                        try {
                            int id = Integer.parseInt(bean.getTarget());
                            intent9.putExtra("id", id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        intent9.putExtra("title", bean.getName());
                        intent9.setClass(this, MineDetailActivity.class);
                        startActivity(intent9);


                        break;
                    case "matrix-org-mittee":
                        Intent intentLsfl = new Intent();
                        intentLsfl.setClass(this, LSTableView.class);
                        startActivity(intentLsfl);
                        break;
                }
            }

        });

    }


}
