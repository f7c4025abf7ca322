/*
 * Shows a full-width dialog that rises from the bottom and lists work products in a vertical
 * RecyclerView, so the user can pick one. Callers must pass the list through notifyUi before any
 * row is tapped, because the click handler reads the list that notifyUi stored. A tap clears every
 * selected flag, marks the tapped product, redraws the list and dismisses the dialog. It then
 * passes that product to the registered listener. The product objects themselves carry the
 * selection state, so the caller's list shows the choice afterwards.
 */
package com.welrarex.view.dialog.shop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.work.SelectWorkProductAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.work.WorkProductModel;

import java.util.List;

public class SelectWorkProductDialog {
    private final BaseAlertDialog mDialog;
    private List<WorkProductModel> mWorkProductLists;
    private SelectWorkProductAdapter mSelectWorkProductAdapter;
    public OnSelectAddrDialogListener mListener;

    public SelectWorkProductDialog(Activity context) {
        mDialog = new BaseAlertDialog.Bulider(context)
                .setContentView(R.layout.dialog_select_product)
                .fullWidth()
                .fromBottom(true)
                .create();

        // initData must run first, because initListener registers its click handler on the adapter
        // that initData creates.
        initData();
        initListener();
    }

    private void initData() {
        RecyclerView productRlv = (RecyclerView) mDialog.getView(R.id.rlv_addr_content);
        // The layout manager is built with the application instance rather than the activity
        // passed to the constructor.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRlv.setLayoutManager(linearLayoutManager);
        productRlv.setHasFixedSize(true);

        mSelectWorkProductAdapter = new SelectWorkProductAdapter();
        productRlv.setAdapter(mSelectWorkProductAdapter);
    }

    private void initListener() {
        mSelectWorkProductAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener set, a tap does nothing at all, and not even the selected flags
                // change.
                if (mListener != null) {
                    // Clearing every flag before setting one keeps a single product selected. For
                    // example, if item 0 was selected and item 2 is tapped, item 0 is unset and
                    // only item 2 is flagged.
                    resetState();
                    mWorkProductLists.get(position).setSelected(true);
                    notifyUi(mWorkProductLists);
                    // The dialog closes before the listener runs, so the listener can open other
                    // UI without this dialog on top.
                    dismiss();
                    mListener.selectWorkProductOperate(mWorkProductLists.get(position));
                }
            }
        });
    }

    private void resetState() {
        if (mWorkProductLists == null)
            return;
        for (int i = 0; i < mWorkProductLists.size(); i++) {
            mWorkProductLists.get(i).setSelected(false);
        }
    }

    public void notifyUi(List<WorkProductModel> data) {
        // A null list is ignored, so the previous list and the adapter contents stay in place.
        if (data != null) {
            this.mWorkProductLists = data;
            mSelectWorkProductAdapter.setList(data);
            mSelectWorkProductAdapter.notifyDataSetChanged();
        }
    }


    public void setOnSelectAddrDialogListener(OnSelectAddrDialogListener listener) {
        mListener = listener;
    }


    public void show() {
        if (mDialog != null) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public interface OnSelectAddrDialogListener {
        void selectWorkProductOperate(WorkProductModel workProductModel);
    }
}
