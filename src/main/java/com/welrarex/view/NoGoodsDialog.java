/*
 * Shows a dialog listing goods in a ListView through NoGoodsItemAdapter, with a cancel icon that
 * dismisses it and a submit button that calls back to the owner. The list can only be passed
 * through the themed constructor. The views are looked up and the adapter built in onCreate, after
 * setContentView, because findViewById finds nothing before the content is set.
 */
package com.welrarex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.NoGoodsItemAdapter;
import com.welrarex.model.store.GoodsModel;

import java.util.List;

public class NoGoodsDialog extends Dialog {

    private Context mContext;
    private ListView lv_data;
    private ImageView iv_cancel;
    private TextView tvSubmit;
    private NoGoodsItemAdapter adapter;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList;
    private SubmitClickListener listener;

    public NoGoodsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This is the only constructor that sets dataList; with the other two, the adapter is built
     * with a null list.
     */
    public NoGoodsDialog(@NonNull Context context, int themeResId, List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList) {
        super(context, themeResId);
        this.mContext = context;
        this.dataList = dataList;
    }

    protected NoGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_no_goods_dialog);
        initView();
        // The lambda reads listener at tap time, so setListener may be called before or after
        // show, but it must be called before the user taps submit. Submit does not dismiss the
        // dialog itself.
        tvSubmit.setOnClickListener(view -> listener.onClickListener());
    }

    private void initView() {
        lv_data = (ListView) findViewById(R.id.lv_data);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        adapter = new NoGoodsItemAdapter(mContext, dataList);
        lv_data.setAdapter(adapter);
        iv_cancel.setOnClickListener(view -> dismiss());
    }

    public void setListener(SubmitClickListener listener) {
        this.listener = listener;
    }

    public interface SubmitClickListener {
        public void onClickListener();

    }

}
