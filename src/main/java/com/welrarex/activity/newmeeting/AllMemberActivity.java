/*
 * Shows a read-only grid of meeting members passed in by the launching Intent. initData puts the
 * optional "title" extra in the header. It then lays the RecyclerView out as a vertical six-column
 * grid and hands the adapter the list stored under "attendUserListBeans". The views it uses come
 * from the bound fields, so binding must happen before initData runs.
 */
package com.welrarex.activity.newmeeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.meeting.MemberDetailsAdapter;
import com.welrarex.global.LSApplication;

import java.util.List;

public class AllMemberActivity extends BaseActivity {


    @BindView(R.id.resultStaffRcy)
    RecyclerView resultStaffRcy;


    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    private MemberDetailsAdapter memberDetailsAdapter;

    @Override
    protected void addListener() {
        super.addListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // The header is only overwritten when the extra is non-empty; otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        }
        memberDetailsAdapter = new MemberDetailsAdapter(this);

        // Six items per row: for example, 13 members fill rows of 6, 6 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(LSApplication.getInstance(), 6);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置为纵向排列
        resultStaffRcy.setHasFixedSize(true);
        resultStaffRcy.setLayoutManager(layoutManager);
        resultStaffRcy.setAdapter(memberDetailsAdapter);
        // The serializable extra is cast to a raw List, so the element type is not checked here.
        memberDetailsAdapter.setList((List) getIntent().getSerializableExtra("attendUserListBeans"));
    }

    @Override
    protected int initLayout() {
        return R.layout.allmember_layou;
    }
}
