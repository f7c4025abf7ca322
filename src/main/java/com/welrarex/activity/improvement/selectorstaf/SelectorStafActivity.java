/*
 * Lists staff candidates for one designation id, taken from the Designate_id intent extra, and
 * lets the user pick one and confirm. initData reads the id, attaches the adapter, and creates
 * SelectorStafPresenter, which registers itself. It then loads the staff for that id and the
 * current uid, and the result arrives in showStaffModelDataList. A row tap stores the chosen
 * StaffModel and passes its uid to adapter.setSelector. The right header button posts that model
 * on RxBus under the tag StaffModel, then asks ActivityTaskManager to go back to
 * MyImprovementDetailActivity.
 */
package com.welrarex.activity.improvement.selectorstaf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.SelectorStafAdapter;
import com.welrarex.model.improvement.StaffModel;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import java.util.List;

public class SelectorStafActivity extends BaseActivity implements SelectorStafConstract.View, RecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.activity_selector_staf_edt_content)
    EditText activitySelectorStafEdtContent;
    @BindView(R.id.activity_selector_staf_rx)
    RecyclerView activitySelectorStafRx;

    private SelectorStafConstract.Presenter mPresenter;
    /**
     * Designation id read from the launch intent and sent with the staff query.
     */
    private String id;
    private SelectorStafAdapter adapter;
    /**
     * The last tapped row. It stays null until a row is tapped, and it is what the confirm button
     * posts.
     */
    private StaffModel staffModel;

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SelectorStafActivity.class);
        // The key must match the getStringExtra call in initData.
        intent.putExtra("Designate_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_selector_staf;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("指派执行人");
        showBackBtn();
        showRightBtn("确定", this);
        id = getIntent().getStringExtra("Designate_id");
        adapter = new SelectorStafAdapter(this);
        activitySelectorStafRx.setAdapter(adapter);
        activitySelectorStafRx.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new SelectorStafPresenter(this);
        mPresenter.start();
        // Loads staff for this designation id and the current user's uid.
        mPresenter.querySeleaseStaf(id, UserManager.getInstance().getUserUid());
        enableLoading(true);
    }

    @Override
    public void setPresenter(SelectorStafConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showStaffModelDataList(List<StaffModel> staffModels) {
        enableLoading(false);
        // Each result replaces the whole list.
        adapter.setList(staffModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        super.addListener();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        staffModel = (StaffModel) adapter.getItem(position);
        // Only the last tap counts: each tap overwrites staffModel and moves the selection to that
        // row's uid.
        adapter.setSelector(staffModel.getUid());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.head_right) {
            Event msg = new Event();
            msg.obj = staffModel;
            // The pick is posted before navigating, so subscribers listening on the StaffModel tag
            // receive the Event whose obj carries it.
            RxBus.get().post("StaffModel", msg);
            ActivityTaskManager.getActivityManager().goBackTo(MyImprovementDetailActivity.class);
        }
    }


}
