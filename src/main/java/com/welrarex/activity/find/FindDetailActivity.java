/*
 * Shows the details of one insight record and routes the user to its follow-up screens. initData
 * reads the insight id and a display type from the launching intent, and onResume asks
 * FindPresneter for the details each time the screen comes back. The presenter answers through
 * showFindResult, which fills the text fields and the picture grid, shows the action buttons and
 * then calls initViewPager. initViewPager builds one list page for each non-empty reply list and
 * tags each tab with its page index. onClick and onPageSelected both rely on those tags to keep
 * the tabs and the pager in step.
 */
package com.welrarex.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.adapter.MenuViewPagerAdapter;
import com.welrarex.adapter.find.FindDetailCa1Adapter;
import com.welrarex.adapter.find.FindDetailCa2Adapter;
import com.welrarex.adapter.find.FindDetailCa3Adapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailPostBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FindDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FindConstract.View {
    @BindView(R.id.vpr)
    ViewPager vpr;
    @BindView(R.id.ca1)
    TextView ca1;
    @BindView(R.id.ca2)
    TextView ca2;
    @BindView(R.id.ca3)
    TextView ca3;


    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.findCaKeyValue)
    TextView findCaKeyValue;
    @BindView(R.id.groupValue)
    TextView groupValue;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.findDescValue)
    TextView findDescValue;
    @BindView(R.id.dealValue)
    TextView dealValue;
    @BindView(R.id.findValue)
    TextView findValue;

    @BindView(R.id.submit_text)
    TextView submit_text;
    @BindView(R.id.submit_others)
    TextView submit_others;
    @BindView(R.id.submit_deal)
    TextView submit_deal;
    @BindView(R.id.submit)
    RelativeLayout submit;


    @BindView(R.id.updatePic)
    RelativeLayout updatePic;
    @BindView(R.id.dealKey)
    TextView dealKey;
    @BindView(R.id.sum_text)
    TextView sum_text;

    /**
     * Created in initData and used for each fetch; it reports back through the FindConstract.View
     * methods below.
     */
    private FindPresneter presenter;
    /**
     * Insight id from the intent extra "insightid", or 0 when the extra is absent; it is sent in
     * the fetch and forwarded to every submit screen.
     */
    private int insightid;
    private String typeCode;
    /**
     * Display mode from the intent: 1 and 2 only change the title, and 3 also swaps the handler
     * row for the summary line; any other value keeps the layout defaults.
     */
    private int type;

    @Override
    protected int initLayout() {
        return R.layout.find_detail;
    }

    private AttDetailImageAdapter attImageAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // The presenter must exist before onResume runs, because onResume calls it straight away.
        presenter = new FindPresneter(this);
        typeCode = getIntent().getStringExtra("typeCode");
        insightid = getIntent().getIntExtra("insightid", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            activity_personhome_tv_nickname.setText("问题详情");
        } else if (type == 2) {
            activity_personhome_tv_nickname.setText("亮点详情");
        } else if (type == 3) {
            // Summary mode shows sum_text, which showFindResult later fills, and hides the handler
            // label and value.
            sum_text.setVisibility(View.VISIBLE);
            dealValue.setVisibility(View.GONE);
            dealKey.setVisibility(View.GONE);
            activity_personhome_tv_nickname.setText("总结详情");
        }

    }

    /**
     * Fetches on every resume rather than once in initData, so the details and buttons are
     * reloaded whenever a submit screen started from here is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableLoading(true);
        FindDetailPostBean bean = new FindDetailPostBean();
        bean.setInsightId(insightid);
        // Requires a logged-in user; the token goes with the insight id in the request body.
        bean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getFindResult(bean);
    }

    @Override
    protected void addListener() {
        super.addListener();
        // The tabs and submit buttons share this activity as their click listener; onClick tells
        // them apart by view id.
        vpr.setOnPageChangeListener(this);
        ca1.setOnClickListener(this);
        ca2.setOnClickListener(this);
        ca3.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        submit_others.setOnClickListener(this);
        submit_deal.setOnClickListener(this);

    }


    /**
     * Adds a page only when its list has entries, so the pager can hold zero to three pages in
     * feedback, deliver, evaluate order. Each visible tab's tag is set to its page's index in that
     * list. For example, with no feedback but some deliver and evaluate entries, ca1 is hidden,
     * ca2 gets tag 0 and is selected, and ca3 gets tag 1.
     */
    private void initViewPager(FindDetailResultBean bean) {
        ArrayList<RecyclerView> list = new ArrayList<>();
        RecyclerView feedbackView = new RecyclerView(this);
        feedbackView.setLayoutManager(new LinearLayoutManager(this));
        FindDetailCa1Adapter findDetailCa1Adapter = new FindDetailCa1Adapter(this);
        // The adapter is given the list even when the page is left out of the pager.
        findDetailCa1Adapter.setList(bean.getFeedbackList());
        feedbackView.setAdapter(findDetailCa1Adapter);
        if (bean.getFeedbackList() != null && bean.getFeedbackList().size() > 0) {
            list.add(feedbackView);
            ca1.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            ca1.setTag(list.size() - 1);
            // Feedback is always the first page when present, so its tab starts selected and the
            // other two start cleared.
            ca1.setSelected(true);
            ca2.setSelected(false);
            ca3.setSelected(false);
        } else {
            ca1.setVisibility(View.GONE);
        }
        RecyclerView deliverView = new RecyclerView(this);
        deliverView.setLayoutManager(new LinearLayoutManager(this));
        FindDetailCa2Adapter findDetailCa2Adapter = new FindDetailCa2Adapter(this);
        deliverView.setAdapter(findDetailCa2Adapter);
        findDetailCa2Adapter.setList(bean.getDeliverList());
        if (bean.getDeliverList() != null && bean.getDeliverList().size() > 0) {
            list.add(deliverView);
            ca2.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            ca2.setTag(list.size() - 1);
            // Selected only when this is the first page added, meaning the feedback page is
            // absent.
            ca2.setSelected(list.size() == 1);
        } else {
            ca2.setVisibility(View.GONE);
        }
        RecyclerView evaluateView = new RecyclerView(this);
        evaluateView.setLayoutManager(new LinearLayoutManager(this));
        FindDetailCa3Adapter findDetailCa3Adapter = new FindDetailCa3Adapter(this);
        evaluateView.setAdapter(findDetailCa3Adapter);
        findDetailCa3Adapter.setList(bean.getEvaluateList());
        if (bean.getEvaluateList() != null && bean.getEvaluateList().size() > 0) {
            list.add(evaluateView);
            ca3.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            ca3.setTag(list.size() - 1);
            ca3.setSelected(list.size() == 1);
        } else {
            ca3.setVisibility(View.GONE);
        }


        MenuViewPagerAdapter pagerAdapter = new MenuViewPagerAdapter(list);
        vpr.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays attached while the user swipes.
        vpr.setOffscreenPageLimit(list.size());
        vpr.setCurrentItem(0);
        // This runs after the visibility calls above, so the bottom bar ends up hidden whenever
        // all three button flags are 0, even if some lists have entries.
        if (bean.getFeedbackButton() == 0 && bean.getDeliverButton() == 0 && bean.getEvaluateButton() == 0) {
            submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resize the pager to the height of the selected page
        int height = vpr.getChildAt(position).getMeasuredHeight();
        // The cast assumes the pager sits directly inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpr.getLayoutParams();
        layoutParams.height = height;
        vpr.setLayoutParams(layoutParams);
        // Finds the tab whose stored page index equals the new position and selects only that tab;
        // a tab that never got a tag is skipped by the null check.
        if (ca1.getTag() != null && (int) ca1.getTag() == position) {
            ca1.setSelected(true);
            ca2.setSelected(false);
            ca3.setSelected(false);
        } else if (ca2.getTag() != null && (int) ca2.getTag() == position) {
            ca1.setSelected(false);
            ca2.setSelected(true);
            ca3.setSelected(false);
        } else if (ca3.getTag() != null && (int) ca3.getTag() == position) {
            ca1.setSelected(false);
            ca2.setSelected(false);
            ca3.setSelected(true);
        }

        switch (position) {
            case 0:
                vpr.setCurrentItem(position);
                break;
            case 1:
                vpr.setCurrentItem(position);
                break;

            case 2:
                vpr.setCurrentItem(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Called by the presenter once the details arrive; it stops the loading indicator that
     * onResume started.
     */
    @Override
    public void showFindResult(FindDetailResultBean bean) {
        enableLoading(false);
        // Summary line made of the organisation name, start and end times, and a fixed suffix; it
        // is visible only in type 3.
        sum_text.setText(bean.getOrgName() + bean.getStartTime() + "-" + bean.getEndTime() + "洞见总结");
        findCaKeyValue.setText(bean.getTypeName());
        groupValue.setText(bean.getOrgName());
        findDescValue.setText(bean.getDesc());
        dealValue.setText(bean.getReceiveName());
        // Keeps only the text before the first space of the creation time, so "X Y" becomes "X".
        findValue.setText(bean.getName() + "   " + bean.getGmtCreate().split(" ")[0]);
        GridLayoutManager aManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        aManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(aManager);
        attImageAdapter = new AttDetailImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        List<AttDetailBean.AttachBean> list = new ArrayList<>();
        // A comma-separated value becomes one grid entry per part, so "u1,u2" gives two entries.
        // Any other value, including null or a single URL, becomes exactly one entry holding that
        // value as is.
        if (bean.getPicUrl() != null && bean.getPicUrl().contains(",")) {
            int length = bean.getPicUrl().split(",").length;
            for (int i = 0; i < length; i++) {
                AttDetailBean.AttachBean bean1 = new AttDetailBean.AttachBean();
                bean1.setUrl(bean.getPicUrl().split(",")[i]);
                list.add(bean1);
            }
        } else {
            AttDetailBean.AttachBean bean1 = new AttDetailBean.AttachBean();
            bean1.setUrl(bean.getPicUrl());
            list.add(bean1);
        }

        // The picture section is shown or hidden from the raw value alone, whatever entries the
        // list above holds.
        if (TextUtils.isEmpty(bean.getPicUrl())) {
            updatePic.setVisibility(View.GONE);
        } else {
            updatePic.setVisibility(View.VISIBLE);
        }

        attImageAdapter.setList(list);

        // Each tap builds the URL list from the adapter's current items and opens the large-image
        // viewer at the tapped position, passing the same list for both image arguments.
        attImageAdapter.setOnItemClickListener((view, position) -> {
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < attImageAdapter.getList().size(); i++)
                strings.add(((AttDetailBean.AttachBean) attImageAdapter.getList().get(i)).getUrl());
            GoodsBigImageActivity.startActivity(FindDetailActivity.this, strings, strings, position);
        });


        // Each button flag set to 1 shows its button and the bottom bar; a flag set to 0 hides
        // only its own button. The evaluate flag drives submit_text, the deliver flag
        // submit_others, and the feedback flag submit_deal.
        if (bean.getEvaluateButton() == 1) {
            submit_text.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            submit_text.setVisibility(View.GONE);
        }
        if (bean.getDeliverButton() == 1) {
            submit_others.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            submit_others.setVisibility(View.GONE);
        }
        if (bean.getFeedbackButton() == 1) {
            submit_deal.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            submit_deal.setVisibility(View.GONE);
        }

        // Must come last, because initViewPager makes the final call on whether the bottom bar is
        // shown.
        initViewPager(bean);
    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> bean) {

    }

    @Override
    public void showErrorMessage(String msg) {
        // Stops the loading indicator and shows the presenter's error message as a short toast.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }

    @Override
    public void showFindList(FindListResultBean bean) {

    }

    @Override
    public void findSubResult() {

    }

    @Override
    public void showFindEvaSubResult() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ca1:
            case R.id.ca2:
            case R.id.ca3:
                // Jumps to the page index stored in the tab's tag by initViewPager; a tab only
                // receives clicks while it is visible, and it is visible only after its tag has
                // been set.
                vpr.setCurrentItem((int) v.getTag());
                break;
            case R.id.submit_text:
                // Each submit button opens its own screen and passes the insight id under the same
                // "insightid" key that FindEstimateSub reads.
                Intent intent4 = new Intent();
                intent4.putExtra("insightid", insightid);
                intent4.setClass(FindDetailActivity.this, FindEstimateSub.class);
                startActivity(intent4);
                break;
            case R.id.submit_others:
                Intent intent5 = new Intent();
                intent5.putExtra("insightid", insightid);
                intent5.setClass(FindDetailActivity.this, FindDealSub.class);
                startActivity(intent5);
                break;
            case R.id.submit_deal:
                Intent intent = new Intent();
                intent.putExtra("insightid", insightid);
                intent.setClass(FindDetailActivity.this, FindSugSub.class);
                startActivity(intent);
                break;
        }
    }
}
