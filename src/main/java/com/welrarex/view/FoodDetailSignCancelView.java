/*
 * Shows one package option group as tags where at most one goods item is marked, and a tap on the
 * marked item clears it. setData finds the starting choice from the goods' isDefault flags and
 * passes its index to the adapter. Later taps flip the flag of the tapped item, tell the listener
 * and move the adapter's selected index. The listener must be set before the first tap.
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

import com.welrarex.R;
import com.welrarex.adapter.EvaluateSignMulitCancelAdapter;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.LogUtils;

/**
 * 商品详情单选，可以取消
 */

public class FoodDetailSignCancelView extends LinearLayout{
    private LayoutInflater inflater;
    private Context mContext;
    private View rootView;
    private TextView tv_title;
    private FlowTagView container;
    private EvaluateSignMulitCancelAdapter adapter;

    public FoodDetailSignCancelView(Context context) {
        super(context);
        initView(context);
    }

    public FoodDetailSignCancelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodDetailSignCancelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodDetailSignCancelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_food_radio,this);
        tv_title = rootView.findViewById(R.id.tv_title);
        container = rootView.findViewById(R.id.container);
    }
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean item){
        tv_title.setText(item.getPackTypeName());
        LogUtils.e(item.toString());
        // Index of the first goods item flagged "Y", or -1 when none is; -1 is the same value used
        // below when the choice is cleared.
        int position = -1;
        for(int k = 0;k<item.getTypeGoodes().size();k++){
            if("Y".equals(item.getTypeGoodes().get(k).getIsDefault())){
                position = k;
                break;
            }
        }
        adapter = new EvaluateSignMulitCancelAdapter(mContext,item.getTypeGoodes(), position);
        container.setAdapter(adapter);
        // The click handler is set on each setData call, after the adapter it reads.
        container.setItemClickListener(position1 -> {
            GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean data = adapter.getItem(position1);
            // Tapping the marked item sets it to "N" and the selected index to -1; tapping another
            // item sets it to "Y" and moves the index there.
            if("Y".equals(data.getIsDefault())){
                data.setIsDefault("N");
                listener.onAddListener(data,null);
                adapter.setPositionSelected(-1);
            } else {
                data.setIsDefault("Y");
                listener.onRemoveListener(data);
                adapter.setPositionSelected(position1);
            }
        });
    }
    public interface AddAndRemoveListener{
        void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean adddata,
                           GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean minusdata);
        void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean type);
    }
    /**
     * Set by the host; each tap calls one of its two methods.
     */
    private AddAndRemoveListener listener;
    public void setListener(AddAndRemoveListener listener){
        this.listener = listener;
    }
}
