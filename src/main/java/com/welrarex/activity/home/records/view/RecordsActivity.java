/*
 * Displays the consumption bill as a pull-to-refresh list that fills page by page.
 * RecordsPrensenterCompl fetches a page and calls setAdatperList, which appends it to
 * RecordAdapter, advances page and stops the refresh indicator. Pulling down, or checking the
 * store tab, resets page and the adapter and reloads page 1. Pulling up asks for the page after
 * the last one received.
 */
package com.welrarex.activity.home.records.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.records.presenter.RecordsPrensenterCompl;
import com.welrarex.adapter.RecordAdapter;
import com.welrarex.model.home.RecordsEntity;
import com.welrarex.view.dialog.ShareDialog;
import com.welrarex.view.pulltorefresh.PullToRefreshBase;
import com.welrarex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * //描述：消费账单
 */

public class RecordsActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, IRecordsView, View.OnClickListener {
    PullToRefreshListView lv;
    RadioButton store_rb;
    RadioButton line_rb;
    RecordAdapter adapter;
    // pages shown in the list; raised as each page arrives
    int page=0;
    RecordsPrensenterCompl prensenter;
    @Override
    protected String initActivityName() {
        return "RecordsActivity";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        prensenter=new RecordsPrensenterCompl(this,this);
        // init must run before setAdapter because it is what assigns lv.
        init();
        adapter=new RecordAdapter(this);
        lv.setAdapter(adapter);
        prensenter.getConsumeReord(1);
    }
    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }
    void init(){
        lv = (PullToRefreshListView) findViewById(R.id.records_lv);
        store_rb=(RadioButton) findViewById(R.id.records_store_rb);
        store_rb.setOnClickListener(this);
        line_rb=(RadioButton) findViewById(R.id.records_line_rb);
        line_rb.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        lv.setOnRefreshListener(this);
    }
    @Override
    public void setAdatperList(ArrayList<RecordsEntity.DataBean> list) {
        adapter.addList(list);
        // Counting pages as they arrive keeps the next pull-up request at page+1: after the first
        // page, page is 1 and pull-up asks for page 2.
        page++;
        lv.onRefreshComplete();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset together with the adapter so that the list and the page counter both start over
        // from page 1.
        page=0;
        adapter.clear();
        prensenter.getConsumeReord(1);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The request goes out without changing page; page only moves when the result arrives in
        // setAdatperList.
        prensenter.getConsumeReord(page+1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.records_store_rb:
                // The click handler runs on every tap, so the reload happens only when the store
                // tab ends up checked.
                if(store_rb.isChecked()){
                    page=0;
                    adapter.clear();
                    prensenter.getConsumeReord(1);
                }
                break;
            case R.id.records_line_rb:
                if(line_rb.isChecked()){
                    // Choosing the line tab only empties the list; no request is made for it.
                    adapter.clear();
                }
                break;
        }
    }
}
