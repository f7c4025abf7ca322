/*
 * Shows a list of chosen items passed in by the caller and returns the list, possibly edited
 * through ChoosedAdapter, as the result. The caller supplies the list under one of three extras:
 * "listBeans", "groupList" or "list". The same order of checks picks both the list that is shown
 * and the result code that is returned, so the caller can tell which kind of list comes back.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ChoosedAdapter;

import java.io.Serializable;
import java.util.List;

public class ChooseActivity extends BaseActivity {

    /**
     * Holds the list that is shown and later returned. Whatever it contains when head_right is
     * tapped is sent back to the caller.
     */
    private ChoosedAdapter choosedAdapter;


    @BindView(R.id.selectedRcy)
    RecyclerView selectedRcy;

    @BindView(R.id.head_right)
    TextView head_right;

    @Override
    protected int initLayout() {
        return R.layout.acnv_choosed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        choosedAdapter=new ChoosedAdapter(this);
        selectedRcy.setLayoutManager(new LinearLayoutManager(ChooseActivity.this));
        selectedRcy.setAdapter(choosedAdapter);
        // Extras are checked in the order "listBeans", "groupList", "list", and only the first
        // non-null one is shown. If none is present, the adapter keeps whatever list it was
        // constructed with.
        if(getIntent().getSerializableExtra("listBeans")!=null){
            List staffSelectBeans= (List) getIntent().getSerializableExtra("listBeans");
            choosedAdapter.setList(staffSelectBeans);
            choosedAdapter.notifyDataSetChanged();
        }else  if(getIntent().getSerializableExtra("groupList")!=null){
            List meetingAddGroupListBeans= (List) getIntent().getSerializableExtra("groupList");
            choosedAdapter.setList(meetingAddGroupListBeans);
            choosedAdapter.notifyDataSetChanged();
        }else if(getIntent().getSerializableExtra("list")!=null){
            List choosedetails=(List) getIntent().getSerializableExtra("list");
            choosedAdapter.setList(choosedetails);
            choosedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                Intent intent=new Intent();
                // The list comes back under the key "listBean" whatever extra it arrived in. The
                // cast assumes the adapter's list is Serializable.
                intent.putExtra("listBean", (Serializable) choosedAdapter.getList());
                // Result codes follow the same precedence: 10090 for "listBeans", 10091 for
                // "groupList", and 10092 otherwise, including when no extra was supplied.
                if(getIntent().getSerializableExtra("listBeans")!=null){
                    this.setResult(10090,intent);
                }else if(getIntent().getSerializableExtra("groupList")!=null) {
                    this.setResult(10091,intent);
                }else {
                    this.setResult(10092,intent);
                }
                ChooseActivity.this.finish();
                break;
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Only head_right is wired here; the back button comes from showBackBtn in initData.
        head_right.setOnClickListener(this);
    }
}
