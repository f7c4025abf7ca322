/*
 * Lists the departments returned for the signed-in user and opens staff selection for the
 * department the user taps. initData builds the adapter and the presenter, asks for the
 * departments by the user's uid and turns loading on. The presenter then calls back either
 * showDepartmentModel, which fills the list, or showErrorMessage, which shows a toast; both turn
 * loading off. Tapping the group label shows or hides the list. Tapping a row passes that
 * department's id to SelectorStafActivity.
 */
package com.welrarex.activity.improvement.designatexecutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.selectorstaf.SelectorStafActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.DesignateExecutorAdapter;
import com.welrarex.model.improvement.DepartmentModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class DesignateExecutorActivity extends BaseActivity implements DesignateExecutorConstract.View, RecycleViewAdapter.OnItemClickListener {


    /**
     * View fields bound by Butter Knife; they stay null until the binding has run and are cleared
     * again by unbind.
     */
    @BindView(R.id.activity_designate_executor_edt_content)
    EditText activityDesignateExecutorEdtContent;
    @BindView(R.id.activity_designate_executor_rx)
    RecyclerView activityDesignateExecutorRx;
    @BindView(R.id.activity_designate_executor_tv_group)
    TextView activityDesignateExecutorTvGroup;
    private DesignateExecutorAdapter adapter;

    private DesignateExecutorConstract.Presenter mPresenter;

    /**
     * True means the next tap on the group label shows the list, so the first tap makes it
     * visible.
     */
    private boolean isSelected = true;

    /**
     * Plain launch with no extras; the departments are looked up from the current user rather than
     * from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DesignateExecutorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_designate_executor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("选择执行人部门");
        showBackBtn();
        adapter = new DesignateExecutorAdapter(this);
        activityDesignateExecutorRx.setAdapter(adapter);
        activityDesignateExecutorRx.setLayoutManager(new LinearLayoutManager(this));
        // The presenter's constructor calls setPresenter with itself, so mPresenter ends up
        // holding the same object by both routes.
        mPresenter = new DesignateExecutorPresenter(this);
        mPresenter.start();
        mPresenter.getDepartmentModel(UserManager.getInstance().getUserUid());
        enableLoading(true);
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityDesignateExecutorTvGroup.setOnClickListener(this);
        // adapter must already exist from initData, or this call fails on null.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_designate_executor_tv_group:
                // Alternates between VISIBLE and GONE; GONE also frees the list's layout space.
                if (isSelected) {
                    activityDesignateExecutorRx.setVisibility(View.VISIBLE);
                    isSelected = false;
                } else {
                    isSelected = true;
                    activityDesignateExecutorRx.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void setPresenter(DesignateExecutorConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showDepartmentModel(List<DepartmentModel> models) {
        enableLoading(false);
        // The adapter keeps the received list and notifyDataSetChanged redraws every row.
        adapter.setList(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item at the tapped position is cast to DepartmentModel, so the adapter's list must
        // only hold that type.
        SelectorStafActivity.startActivity(this, ((DepartmentModel) adapter.getItem(position)).getId());

    }

}
