/*
 * Drives the second step of an after-sale request: the user picks one appeal reason from a fixed
 * list and moves back or forward through the flow. The hosting activity must implement
 * AfterSaleServiceView; onAttach checks this and keeps it as mListener, and both step buttons call
 * through it. onCreateView only inflates the layout and finds the views, and onActivityCreated
 * then wires the buttons, fills the reason list and attaches MachineAfterAppealAdapter. Only one
 * reason stays checked, because the adapter's child-click callback unchecks the previously chosen
 * radio button and records the new position in mSelectedPos.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.adapter.machine.aftersale.MachineAfterAppealAdapter;
import com.welrarex.global.LSApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleStepTwoFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; both step buttons call it.
     */
    private AfterSaleServiceConstract.AfterSaleServiceView mListener;
    private TextView tvLastStep, tvNextStep;
    private RecyclerView recyclerView;

    /**
     * Reason texts that back the adapter; they are added in onActivityCreated before the adapter
     * is created.
     */
    private List<String> list = new ArrayList<>();
    private MachineAfterAppealAdapter machineAfterAppealAdapter;
    /**
     * Adapter position of the currently checked reason; -1 means the user has not chosen one yet.
     */
    private int mSelectedPos = -1;

    public AfterSaleStepTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments bundle is empty, so the fragment receives no state from its creator.
     */
    public static AfterSaleStepTwoFragment newInstance() {
        AfterSaleStepTwoFragment fragment = new AfterSaleStepTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_after_sale_step_two, container, false);
        tvLastStep = view.findViewById(R.id.btn_left);
        tvNextStep = view.findViewById(R.id.btn_right);
        recyclerView = view.findViewById(R.id.rv_aftersale_type);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Previous and next taps go straight to the host's lastStep and nextStep, and the fragment
        // does no navigation of its own.
        tvLastStep.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mListener.lastStep();
            }
        });
        tvNextStep.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mListener.nextStep();
            }
        });
        list.add("商品包装破损");
        list.add("商品质保期问题");
        list.add("多扣费");
        list.add("其他问题");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        recyclerView.setLayoutManager(linearLayoutManager);

        machineAfterAppealAdapter = new MachineAfterAppealAdapter(list);
        recyclerView.setAdapter(machineAfterAppealAdapter);
        // Keeps a single choice among the radio buttons, for example with row 1 checked, tapping
        // row 3 unchecks row 1 through getViewByPosition and stores 3, while tapping row 1 again
        // changes nothing.
        machineAfterAppealAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rb_appealtype) {
                    if(mSelectedPos != -1 && position != mSelectedPos) {
                        ((RadioButton) adapter.getViewByPosition(recyclerView,mSelectedPos, R.id.rb_appealtype)).setChecked(false);
                    }
                    mSelectedPos = position;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the view contract makes attachment fail with a
        // RuntimeException.
        if (context instanceof AfterSaleServiceConstract.AfterSaleServiceView) {
            mListener = (AfterSaleServiceConstract.AfterSaleServiceView
                    ) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the activity after it is
        // detached.
        mListener = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
