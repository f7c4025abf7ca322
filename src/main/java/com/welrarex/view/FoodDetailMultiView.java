/*
 * Shows one package option group as tags where several goods can be picked, up to the group's
 * required count. Selection lives in each goods bean's isDefault flag ("Y" or "N"), and a tap
 * flips it, reports the change through the listener and redraws the tags. The tap handler is set
 * when the view is built but uses the group and adapter from setData, so setData and setListener
 * must both run before the first tap.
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
import com.welrarex.adapter.EvaluateMultiAdapter;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;

/**
 * 商品详情-多选
 */

public class FoodDetailMultiView extends LinearLayout{
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Group from the last setData; selected items are counted in its goods list.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean mData;
    private TextView tv_title;
    private FlowTagView container;
    private EvaluateMultiAdapter adapter;

    public FoodDetailMultiView(Context context) {
        super(context);
        initView(context);
    }

    public FoodDetailMultiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodDetailMultiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodDetailMultiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_food_multiselect,this);
        tv_title = rootView.findViewById(R.id.tv_title);
        container = rootView.findViewById(R.id.container);
        container.setItemClickListener(position -> {
            // A selected tag is always freed, with no limit check.
            GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean data = adapter.getItem(position);
            if("Y".equals(data.getIsDefault())){
                data.setIsDefault("N");
                listener.onRemoveListener(data);
            } else {
                // The limit counts goods flagged "Y" at tap time. Example: required count "2" with
                // two already selected gives 2 >= 2, so the toast shows and the tapped item stays
                // unselected.
                int count = 0;
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean bean : mData.getTypeGoodes()){
                    if("Y".equals(bean.getIsDefault())){
                        count++;
                    }
                }
                Integer requiredCnt = Integer.parseInt(mData.getRequiredCnt());
                LogUtils.e(count + "=====" + requiredCnt);
                if(count >= requiredCnt){
                    ToastUtil.show(mContext,"超出最大选择数量",Toast.LENGTH_SHORT);
                }else {
                    data.setIsDefault("Y");
                    listener.onAddListener(data);
                }
            }
            // Runs on every tap, including a refused one.
            adapter.notifyDataSetChanged();
        });
    }
    /**
     * Replaces the adapter with a fresh one over the group's goods on each call.
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean item){
        mData = item;
        tv_title.setText(item.getPackTypeName());
        adapter = new EvaluateMultiAdapter(mContext);
        adapter.setItems(item.getTypeGoodes());
        container.setAdapter(adapter);
    }
    public interface AddAndRemoveListener{
        void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean type);
        void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean type);
    }
    private AddAndRemoveListener listener;
    public void setListener(AddAndRemoveListener listener){
        this.listener = listener;
    }
}
