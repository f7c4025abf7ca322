/*
 * Shows a bottom sheet that lists delivery addresses and reports either the picked address or a
 * request to add a new one. The caller fills the list through notify and registers a listener.
 * Each row tap or press of the add button informs the listener and closes the sheet. mLastBox
 * remembers the checkbox of the last tapped row so the next action can flip it back.
 */
package com.welrarex.view.dialog.shop;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.shop.SelectAddrAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.SendAreaModel;

import java.util.List;

/**
 * 选择地址
 */

public class SelectAddrDialog {
    private final BaseAlertDialog mDialog;
    /**
     * Checkbox flipped by the most recent row tap; null after the add button or before any tap.
     */
    private CheckBox mLastBox;
    private SelectAddrAdapter mSelectAddrAdapter;
    private List<SendAreaModel.AddressListBean> mAddressLists;
    public OnSelectAddrDialogListener mListener;

    public SelectAddrDialog(final GoodsInfoActivity activity) {
        mDialog = new BaseAlertDialog.Bulider(activity)
                .setContentView(R.layout.dialog_select_addr)
                .fullWidth()
                .setOnlick(R.id.iv_dialog_legal_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .fromBottom(true)
                .create();
        initData();
        initListener();
    }

    private void initData() {
        //初始化地址适配器
        RecyclerView rlv_addr_content = (RecyclerView) mDialog.getView(R.id.rlv_addr_content);
        LinearLayoutManager manager = new LinearLayoutManager(LSApplication.getInstance());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_addr_content.setLayoutManager(manager);
        rlv_addr_content.setHasFixedSize(true);
        mSelectAddrAdapter = new SelectAddrAdapter();
        rlv_addr_content.setAdapter(mSelectAddrAdapter);
    }

    private void initListener() {
        mSelectAddrAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The tapped row's checkbox is toggled, and the box from the previous tap is
                // toggled again and forgotten, so at most one remembered box is flipped per tap.
                CheckBox view = (CheckBox) v.findViewById(R.id.cb_ischeck);
                if (null != view) {
                    view.setChecked(!view.isChecked());
                }
                if (null != mLastBox) {
                    mLastBox.setChecked(!mLastBox.isChecked());
                    mLastBox = null;
                }


                // Nothing is reported until notify has supplied a list, but the sheet still
                // closes; pos indexes the same list that was given to the adapter.
                if (null != mListener && null != mAddressLists) {
                    mListener.UserSelectAddrOperate(mAddressLists.get(pos));
                }
                dismiss();

                // Saved after dismiss so that the next row tap or the add button can flip this
                // box.
                mLastBox = view;
            }
        });

        mDialog.getView(R.id.fv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mLastBox) {
                    mLastBox.setChecked(!mLastBox.isChecked());
                    mLastBox = null;
                }
                if (null != mListener) {
                    mListener.addAddrOperate();
                }
                dismiss();
            }
        });
    }

    public interface OnSelectAddrDialogListener {
        void UserSelectAddrOperate(SendAreaModel.AddressListBean mBean);

        void addAddrOperate();
    }

    public void setOnSelectAddrDialogListener(OnSelectAddrDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * A null list is ignored and the previous rows stay; the given reference is kept for position
     * lookups on tap.
     */
    public void notify(List<SendAreaModel.AddressListBean> addressList) {
        if (null == addressList) {
            return;
        }
        mAddressLists = addressList;
        mSelectAddrAdapter.setList(mAddressLists);
        mSelectAddrAdapter.notifyDataSetChanged();
    }

    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

}
