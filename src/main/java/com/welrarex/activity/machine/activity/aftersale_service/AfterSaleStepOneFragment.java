/*
 * First after-sale step: lists the goods passed in through newInstance and asks the host to move
 * to the next step when the next button is tapped. The host activity must implement
 * AfterSaleServiceView, which onAttach keeps as the listener and onDetach clears. Views are looked
 * up in onCreateView and wired in onActivityCreated, which runs after it.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.adapter.machine.aftersale.MachineAfterSaleGoodsAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.machine.OrderDetailBean;

import java.util.ArrayList;

public class AfterSaleStepOneFragment extends Fragment {


    private TextView tvNextStepone;
    private RecyclerView rvAfterSaleGoods;
    private CheckBox checkBox;

    /**
     * Read from the arguments bundle, where newInstance puts it, so each instance, restored ones
     * included, shows its own goods.
     */
    private ArrayList<OrderDetailBean.GoodsListBean> afterSaleGoods;

    /**
     * Set in onAttach and cleared in onDetach, so a click after detaching is skipped by the null
     * check.
     */
    private AfterSaleServiceConstract.AfterSaleServiceView afterSaleServiceView;

    private MachineAfterSaleGoodsAdapter machineAfterSaleGoodsAdapter;

    /**
     * The list may be null and is stored under the key goods, the same key that onActivityCreated
     * reads.
     */
    public static AfterSaleStepOneFragment newInstance(ArrayList<OrderDetailBean.GoodsListBean> param1) {
        AfterSaleStepOneFragment fragment = new AfterSaleStepOneFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("goods", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // NoDoubleClickListener wraps the click, and the null check skips the call once the
        // fragment is detached.
        tvNextStepone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (afterSaleServiceView != null) {
                    afterSaleServiceView.nextStep();
                }
            }
        });
        // The layout manager uses the application context and LinearLayoutManager's default
        // vertical orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        rvAfterSaleGoods.setLayoutManager(linearLayoutManager);
        // getArguments is non-null for instances made by newInstance, and a null list goes to the
        // adapter unchanged.
        afterSaleGoods = getArguments().getParcelableArrayList("goods");
        machineAfterSaleGoodsAdapter = new MachineAfterSaleGoodsAdapter(R.layout.item_aftersale_goods, afterSaleGoods);
        rvAfterSaleGoods.setAdapter(machineAfterSaleGoodsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_after_sale_step_one, container, false);
        // These lookups must happen here, before onActivityCreated attaches listeners and the
        // adapter to them.
        rvAfterSaleGoods = (RecyclerView) inflate.findViewById(R.id.rv_step_one);
        checkBox = (CheckBox) inflate.findViewById(R.id.cb_aftersale);
        tvNextStepone = (TextView) inflate.findViewById(R.id.tv_next_stepone);
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive nextStep and lastStep calls.
        if (context instanceof AfterSaleServiceConstract.AfterSaleServiceView) {
            afterSaleServiceView = (AfterSaleServiceConstract.AfterSaleServiceView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        afterSaleServiceView = null;
    }
}
