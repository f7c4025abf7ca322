/*
 * Shows a vertical list of lines fetched from the server. initData sets up the RecyclerView with a
 * linear layout, then creates the presenter and asks it for the line list. When the presenter
 * calls displayLineList, a new adapter is built around the received list and attached. onDestroy
 * passes teardown on to the presenter.
 */
package com.welrarex.activity.machine.activity.linelist;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.LineListAdapter;
import com.welrarex.model.machine.LineListBean;

import java.util.List;

/**
 * 线路列表
 */
public class LineListActivity extends BaseActivity implements LineListConstract.LineListView {
    private RecyclerView recyclerView;
    private LineListAdapter lineListAdapter;
    private LineListImp lineListImp;


    @Override
    protected int initLayout() {
        return R.layout.activity_line_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView=findViewById(R.id.rv_line_list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The presenter keeps this activity as its view, so it is created before getLineList is
        // called and is handed onDestroy when the screen goes away.
        lineListImp=new LineListImp(this);
        lineListImp.getLineList();

    }

    @Override
    public void displayLineList(List<LineListBean> lineListBeans) {
        // Each call builds a fresh adapter rather than updating the old one, so the shown list is
        // always the latest received.
        lineListAdapter=new LineListAdapter(lineListBeans,this);
        recyclerView.setAdapter(lineListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lineListImp.onDestroy();
    }

    @Override
    public void onError(String msg) {

    }
}
