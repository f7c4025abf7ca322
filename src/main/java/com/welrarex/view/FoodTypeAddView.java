/*
 * Provides one row for a recommended side item, with a name, a count, and plus and minus buttons.
 * setData must be called before any tap, because both buttons read the bound item and its
 * recommend group. Plus is checked against the item's stock, its per-item limit and the group's
 * total limit. Minus only changes the shown count, and both buttons report the new count through
 * the Remove callback.
 */
package com.welrarex.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.ToastUtil;

public class FoodTypeAddView extends LinearLayout {

    private Context mContext;

    private LayoutInflater inflater;

    private View rootView;

    private TextView tvName;

    private TextView tvMinus;

    private TextView count;

    private TextView tvAdd;

    /**
     * The side item this row controls, holding its stock and its per-item limit.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean mData;

    /**
     * The recommend group this item belongs to; its userMaxAmount is the running total shared
     * across the group's rows.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean listBean;

    private Remove mRemove;

    public FoodTypeAddView(Context context) {
        super(context);
        initView(context);
    }

    public FoodTypeAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodTypeAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodTypeAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflates item_selected_type straight into this LinearLayout and binds the row's four
        // text views.
        rootView = inflater.inflate(R.layout.item_selected_type, this);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvMinus = (TextView) rootView.findViewById(R.id.tvMinus);
        count = (TextView) rootView.findViewById(R.id.count);
        tvAdd = (TextView) rootView.findViewById(R.id.tvAdd);


        tvAdd.setOnClickListener(view -> {
            // The current count is parsed from the label, so the label must always hold an
            // integer.
            int size = Integer.valueOf(count.getText().toString());
            int orgCount = Integer.parseInt(mData.getRecAmount());
            int maxSubAmount = Integer.parseInt(mData.getMaxSubAmount());
            int maxAmount = Integer.parseInt(listBean.getMaxAmount());
            // The checks run in order: stock, then the per-item limit, then the group total. For
            // example, count 2 with recAmount 3 and maxSubAmount 2 passes the stock check but
            // fails the per-item check.
            if (size + 1 > orgCount) {
                ToastUtil.show(mContext, "该配菜库存不足", Toast.LENGTH_SHORT);
            } else if (size + 1 > maxSubAmount) {
                ToastUtil.show(mContext, "超出最大选择数量", Toast.LENGTH_SHORT);
            } else if (listBean.getUserMaxAmount() + 1 > maxAmount) {
                ToastUtil.show(mContext, "超出最大选择数量", Toast.LENGTH_SHORT);
            } else {
                //加数量
                listBean.setUserMaxAmount(listBean.getUserMaxAmount() + 1);
                count.setText(String.valueOf(size + 1));
                mRemove.onAddListener(size + 1);
            }
        });

        tvMinus.setOnClickListener(view -> {
            int size = Integer.valueOf(count.getText().toString());
            // A count below 2 reports 0 and leaves the label as it is; the caller decides what to
            // do with the row.
            if (size < 2) {
                mRemove.onRemoveListener(0);
            } else {
                // Only the label and the callback change here; the group's userMaxAmount is not
                // lowered.
                count.setText(String.valueOf(size - 1));
                mRemove.onRemoveListener(size - 1);
            }
        });
    }

    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean data,
                        GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean listData) {
        mData = data;
        listBean = listData;
        tvName.setText(data.getRecGoodsName());
    }


    /**
     * Must be set before any tap, because both buttons call it without a null check.
     */
    public void setmRemove(Remove mRemove) {
        this.mRemove = mRemove;
    }

    public interface Remove {
        void onAddListener(int count);

        void onRemoveListener(int count);
    }
}
