/*
 * Shows one package option group as a titled row of tags. setData fills the title and a
 * FlowTagView from a PackTypeBean, preselecting the first entry whose isDefault is "Y". Each tap
 * looks up that default entry again, hands it and the tapped item to the AddAndRemoveListener,
 * then moves the adapter's selection. setListener has to be called before the first tap, because
 * the click handler calls the listener without a null check.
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
import com.welrarex.adapter.EvaluateSignMulitAdapter;
import com.welrarex.model.store.GoodsModel;

public class FoodDetailSignMulitView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_title;
    private FlowTagView container;
    private AddAndRemoveListener listener;
    public FoodDetailSignMulitView(Context context) {
        super(context);
        initView(context);
    }

    public FoodDetailSignMulitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodDetailSignMulitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodDetailSignMulitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // returned rootView is this view itself and the lookups below search its new children.
        rootView = inflater.inflate(R.layout.layout_food_radio,this);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        container = (FlowTagView) rootView.findViewById(R.id.container);
    }

    /**
     * 设置数据和规格类型
     * @param item
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean item){
        tv_title.setText(item.getPackTypeName());
        // Stays -1 when no entry is marked "Y". With entries marked N, Y, Y the loop stops at the
        // first match, so index becomes 1.
        int index = -1;
        for(int i = 0;i<item.getTypeGoodes().size();i++){
            if("Y".equals(item.getTypeGoodes().get(i).getIsDefault())){
                index = i;
                break;
            }
        }

        EvaluateSignMulitAdapter adapter = new EvaluateSignMulitAdapter(mContext,item.getTypeGoodes(),index);
        container.setAdapter(adapter);
        // In the listener call, the first argument is the list's default entry and the second is
        // the tapped item. If no entry is marked "Y", the listener is not called, but the
        // selection still moves to the tapped position.
        container.setItemClickListener((position)->{
            for(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : item.getTypeGoodes()){
                if("Y".equals(typeGoodesBean.getIsDefault())){
                    listener.onAddListener(typeGoodesBean,adapter.getItem(position));
                    break;
                }
            }
            adapter.setPositionSelected(position);

        });

    }

    public void setListener(AddAndRemoveListener listener) {
        this.listener = listener;
    }

    public interface AddAndRemoveListener{
        void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean,
                           GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean defaultBean);
    }
}
