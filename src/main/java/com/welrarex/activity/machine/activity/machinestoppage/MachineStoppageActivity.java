/*
 * Lists the faults of one machine, whose id comes from the launching intent's "machineId" extra.
 * initData gives the RecyclerView a vertical linear layout and asks a MachineStoppageImp for the
 * machine's status info. The presenter replies through getMachineStoppage, which installs an
 * adapter over the bean's fault list, or through onError, which shows the message as a toast.
 */
package com.welrarex.activity.machine.activity.machinestoppage;

import android.os.Bundle;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineStoppageAdapter;
import com.welrarex.model.machine.MachineStatusInfoBean;

import java.util.List;

public class MachineStoppageActivity extends BaseActivity implements MachineStoppageConstract.MachineStoppageView{

    private RecyclerView recyclerView;
    private String machineId;
    private List<MachineStatusInfoBean.FaultBean> infoBean;
    @Override
    protected int initLayout() {
        return R.layout.activity_machine_stoppage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_stoppage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        machineId = getIntent().getStringExtra("machineId");
        MachineStoppageImp machineStoppageImp = new MachineStoppageImp(this);
        machineStoppageImp.getMachineStoppage(machineId);
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getMachineStoppage(MachineStatusInfoBean machineStatusInfoBean) {
        // A new adapter is created on each reply and replaces any earlier one.
        recyclerView.setAdapter(new MachineStoppageAdapter(machineStatusInfoBean.getFault()));
    }
}
