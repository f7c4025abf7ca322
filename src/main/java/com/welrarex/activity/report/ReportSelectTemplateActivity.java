/*
 * Shows a full-screen, landscape grid of seven report templates and returns the one the user
 * picks. initRcy builds one item per template id from 1 to 7 and hands them to the adapter, where
 * a tap marks the item as selected. "sure" sends the adapter's selection back as the "templateId"
 * extra with result code 10010, and "cancel" closes without setting a result. The screen forces
 * landscape in initLayout and onResume, and asks for sensor portrait again in onDestroy on newer
 * API levels.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ReportSelectItemAdapter;
import com.welrarex.model.ReportCreateBean;
import com.welrarex.model.ReportPreBean;

import java.util.ArrayList;
import java.util.List;

public class ReportSelectTemplateActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.select_rcy)
    RecyclerView recyclerView;
    /**
     * One entry per template, each wrapping a ReportPreBean that carries only its template id.
     */
    private List<ReportCreateBean> list = new ArrayList<>();

    ReportSelectItemAdapter reportSelectItemAdapter;

    public ReportSelectTemplateActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 27 and above, the orientation request is switched back to sensor portrait after
        // the forced landscape.
        if (Build.VERSION.SDK_INT >= 27) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    private void initRcy() {
        // The loop runs for i = 1 to 7, giving seven entries with template ids 1 to 7 in that
        // order.
        for (int i = 1; i < 8; i++) {
            ReportCreateBean reportCreateBean = new ReportCreateBean();
            ReportPreBean reportPreBean = new ReportPreBean();
            reportPreBean.setTplId(i);
            reportCreateBean.setReportPreBean(reportPreBean);
            list.add(reportCreateBean);
        }
        reportSelectItemAdapter = new ReportSelectItemAdapter(this);
        // Three columns give three rows for the seven templates: 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(reportSelectItemAdapter);
        reportSelectItemAdapter.setList(list);
        reportSelectItemAdapter.notifyDataSetChanged();
        reportSelectItemAdapter.setOnItemClickListener((item, position) -> {
            // The selection is stored as position + 1, so it equals the template id. For example,
            // tapping position 0 selects template 1.
            reportSelectItemAdapter.setSelect((position + 1));
            reportSelectItemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        // Landscape is asked for again on each resume, and only when a different orientation is
        // currently requested.
        if (getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Both buttons use this activity as their click listener, so taps go to onClick below.
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                Intent intent = new Intent();
                // Returns whatever selection the adapter holds, which the item click sets to
                // position + 1.
                intent.putExtra("templateId", reportSelectItemAdapter.getSelectPosition());
                // The caller sees result code 10010 only after "sure". "cancel" finishes without
                // setting a result.
                setResult(10010, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        // Full screen and landscape are set here, before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.acnv_add_tem_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRcy();
    }

}
