/*
 * Shows the reward screen: a header with the balance, totals and a line chart above a
 * pull-to-refresh list of records, all filled by BonusPresenter callbacks. Resume and pull down
 * reset the page to 1, clear the rows and load page 1; pull up loads the next page, and loadFailed
 * steps the counter back. The store and cash buttons first need the network, then either send the
 * user to VipEnjoyAcitivity when is_Ck is "0" or require a nonzero reward before opening the store
 * or cash screen. The store screen's result can close this screen or trigger a reload.
 */
package com.welrarex.activity.home.bonus.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.bonus.presenter.BonusPresenter;
import com.welrarex.activity.home.cash.view.BonusCashActivity;
import com.welrarex.activity.home.cash.view.BonusStoredActivity;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.adapter.RecordAdapter;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.BonusEntity;
import com.welrarex.model.home.RecordsEntity;
import com.welrarex.utils.SecurityFlowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.LineGraphicView;
import com.welrarex.view.dialog.ShareDialog;
import com.welrarex.view.pulltorefresh.PullToRefreshBase;
import com.welrarex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class BonusActivity extends BaseActivity implements IBonusView,View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView lv;
    private RecordAdapter adapter;
    private RelativeLayout title;
    private TextView money_tv,total_tv,yester_tv;
    private BonusPresenter presenter;
    private LineGraphicView lineGraphicView;
    /**
     * Last data block loaded; the store and cash clicks read its reward balance.
     */
    private BonusEntity.DataBean mData;
    /**
     * Read once in onCreate; a value of "0" sends store and cash clicks to VipEnjoyAcitivity
     * instead of moving money.
     */
    private String is_Ck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BonusPresenter(this,this);
        setContentView(R.layout.activity_bonus);
        adapter = new RecordAdapter(this);
        is_Ck = SecurityFlowUtils.getInstance(this).getIs_CK();
        // Zero placeholder until setViewData replaces it with loaded data.
        mData = new BonusEntity.DataBean();
        // reward must exist from the start because the store and cash clicks read
        // mData.reward.reward, possibly before any load has finished.
        mData.reward = new BonusEntity.DataBean.Reward();
        findView();
    }

    @Override
    protected String initActivityName() {
        return "BonusActivity";
    }

    @Override
    protected void shareDialogShow(){
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM, 0, 0);
    }

    void findView(){
        title = (RelativeLayout)findViewById(R.id.title);
        View bonusFouse = LayoutInflater.from(getApplication()).inflate(R.layout.layout_bonus_head, lv, false);
        ImageView question = (ImageView)findViewById(R.id.question);
        lv = (PullToRefreshListView)findViewById(R.id.bonus_lv);
        money_tv = (TextView)bonusFouse.findViewById(R.id.bonus_money_tv);
        total_tv = (TextView)bonusFouse.findViewById(R.id.bonus_total_income_tv);
        yester_tv = (TextView)bonusFouse.findViewById(R.id.bonus_yester_income_tv);
        lineGraphicView = (LineGraphicView) bonusFouse.findViewById(R.id.bonus_curve);
        question.setOnClickListener(this);
        findViewById(R.id.get_out).setOnClickListener(this);
        findViewById(R.id.question).setOnClickListener(this);
        bonusFouse.findViewById(R.id.stored_btn).setOnClickListener(this);
        bonusFouse.findViewById(R.id.cash_btn).setOnClickListener(this);
        // The header is added before setAdapter, which older ListView versions require for the
        // header to appear.
        lv.getRefreshableView().addHeaderView(bonusFouse);
        lv.setOnRefreshListener(this);
        // BOTH enables pull down, which reloads page 1, and pull up, which asks for the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.getMFooterLayout().setIsUseMyPullUpText(true);
        lv.getMFooterLayout().setmPullUpText("上拉加载更多");
        lv.setAdapter(adapter);
        // Draws a placeholder curve until the first response calls setCurveData.
        curveDefault();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.get_out:
                finish();
                break;
            // Every button except back needs the network; without it only a toast is shown.
            default:
                if(!HttpUrl.checkNetworkState(this)){
                    ToastUtil.showShort(this,"当前网络不可用，请检查你的网络设置");
                }else{
                      switch (v.getId()){
                          case R.id.stored_btn:
                          //存储至零钱
                              if(is_Ck.equals("0")){
                                  // Flag "0" opens VipEnjoyAcitivity with type 1 instead of the
                                  // store flow; the cash case below repeats the same check.
                                  startActivity(new Intent(this, VipEnjoyAcitivity.class).putExtra("type",1) );
                              }else{
                                  if(mData.reward.reward==0){
                                      ToastUtil.showShort(this,"收益余额不足");
                                  }else{
                                      Intent intent = new Intent(this, BonusStoredActivity.class);
                                      intent.putExtra("money",mData.reward.reward);
                                      // Request code 400 routes the store screen's result back to
                                      // onActivityResult; the cash screen is started without a
                                      // result.
                                      startActivityForResult(intent,400);
                                  }
                              }
                              break;
                          case R.id.cash_btn:
                              if(is_Ck.equals("0")){
                                  startActivity(new Intent(this, VipEnjoyAcitivity.class).putExtra("type",1) );
                              }else {
                                  if(mData.reward.reward==0){
                                      ToastUtil.showShort(this,"收益余额不足");
                                  }else{
                                      Intent intent = new Intent(this,BonusCashActivity.class);
                                      intent.putExtra("money",mData.reward.reward);
                                      startActivity(intent);
                                  }
                              }
                              break;
                          case R.id.question:
                              showHelp();
                              break;
                      }
                    }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 8 is passed up to this activity's own caller and the screen closes; 1001 clears
        // the rows and reloads page 1 with fresh totals.
        if (resultCode == 8){
            setResult(8);
            finish();
        }else if (resultCode ==1001){
            adapter.clear();
            presenter.getBounsData(1);
        }
    }

    private void showHelp(){
        View conentView = View.inflate(this, R.layout.dialog_bonus_help, null);
        // Full-screen, focusable popup over a semi-transparent black backdrop; both the OK and
        // cancel buttons dismiss it, and it is placed at the bottom of the title bar's window,
        // offset by dimen_40_dip.
        final PopupWindow mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(conentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popup_window_style);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopupWindow.setOutsideTouchable(true);
        conentView.findViewById(R.id.integral_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        conentView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(title, Gravity.BOTTOM, 0, getResources().getDimensionPixelSize(R.dimen.dimen_40_dip));
    }

    @Override
    public void setViewData(BonusEntity.DataBean mData) {
        // The null catch leaves the earlier header text and mData in place when reward is missing,
        // because mData is assigned last.
        try {
            String money = mData.reward.reward+"";
            money_tv.setText(money);
            total_tv.setText("总收益(元)"+mData.reward.totalrew);
            yester_tv.setText("日均收益(元)"+mData.reward.preward);
            this.mData = mData;
        }catch (NullPointerException e){

        }
    }

    /**
     * Last requested page. It is reset to 1 on pull down and on resume, raised by 1 on pull up,
     * and lowered again when that page fails.
     */
    int pager =1;
    @Override
    public void setListData(ArrayList<RecordsEntity.DataBean> rewardList) {
        // Rows are appended, so every reload path clears the adapter first; onRefreshComplete ends
        // the pull indicator either way.
        adapter.addList(rewardList);
        lv.onRefreshComplete();
    }

    /**
     * Example: a pull up moves pager from 2 to 3 and page 3 fails, so pager returns to 2 and the
     * next pull up asks for 3 again. A late failure for an older page, such as 3 after a pull down
     * reset pager to 1, leaves the counter alone because the numbers differ, and page 1 never goes
     * lower.
     */
    @Override
    public void loadFailed(int pager) {
        // The failed page is asked for again by the next pull up.
        if (pager > 1 && this.pager == pager) this.pager = pager - 1;
        lv.onRefreshComplete();
    }

    @Override
    public void setCurveData(ArrayList<Float> y, ArrayList<String> x, int longChart, int items) {
        lineGraphicView.invalidate();
       lineGraphicView.setData(y, x, longChart, items);
    }

    void curveDefault(){
        // Seven points of value 1 labelled 21 to 27, with top 8 and items 2, in the same shape
        // setCurveView produces.
        ArrayList<Float> y = new ArrayList<>();
        for (int i=0;i<7;i++){
            y.add(1f);
        }
        ArrayList<String> x = new ArrayList<>();
        x.add("21");
        x.add("22");
        x.add("23");
        x.add("24");
        x.add("25");
        x.add("26");
        x.add("27");
        lineGraphicView.setData(y, x, 8, 2);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down starts over with page 1 and an empty list.
        pager = 1;
        adapter.clear();
        presenter.getBounsData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter moves before the request, so it names the page in flight that loadFailed may
        // step back.
        pager += 1;
        presenter.getBounsData(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, including the first showing
        // after onCreate and returns from the store, cash and VIP screens, so the balance stays
        // current.
        pager = 1;
        adapter.clear();
        presenter.getBounsData(1);
    }
}
