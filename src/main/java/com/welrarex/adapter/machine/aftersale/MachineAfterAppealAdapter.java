/*
 * Lists appeal type strings, one per row. Clicks on each row's radio button are passed to the
 * adapter's child-click listener, so the host screen handles the selection.
 */
package com.welrarex.adapter.machine.aftersale;

import androidx.annotation.Nullable;

import com.welrarex.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineAfterAppealAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MachineAfterAppealAdapter(@Nullable List<String> data) {
        super(R.layout.item_aftersale_appealtype, data);
    }

    @Override

        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_appeal_type,item);
            // Registering the button lets the child-click callback report which row's button was
            // tapped.
            helper.addOnClickListener(R.id.rb_appealtype);
    }
}
