/*
 * Shows one spec group as a titled row of tags and reports the prices of whichever spec the user
 * taps. setData fills the title and the FlowTagView from a SpecListBean, preselecting the first
 * entry whose isChoosed is "Y". Each tap moves the adapter selection first and then passes that
 * entry's original and member price strings to the ItemClickListener. That listener must be set
 * with setListener before any tap.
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
import com.welrarex.adapter.EvaluateSignAdapter;
import com.welrarex.model.store.GoodsModel;

public class FoodDetailSignView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_title;
    private FlowTagView container;
    private ItemClickListener listener;
    public FoodDetailSignView(Context context) {
        super(context);
        initView(context);
    }

    public FoodDetailSignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodDetailSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodDetailSignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_food_radio,this);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        container = (FlowTagView) rootView.findViewById(R.id.container);
    }

    /**
     * 设置数据和规格类型
     * @param item
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean item){
        tv_title.setText(item.getSpecTypeName());
        // Starts at 0, unlike the multi-package view, so the first spec is preselected when none
        // is marked "Y". An empty list also leaves 0.
        int index = 0;
        for(int i = 0;i<item.getSpecTypeList().size();i++){
            if("Y".equals(item.getSpecTypeList().get(i).getIsChoosed())){
                index = i;
                break;
            }
        }

        EvaluateSignAdapter adapter = new EvaluateSignAdapter(mContext,item.getSpecTypeList(),index);
        container.setAdapter(adapter);
        container.setItemClickListener((position)->{
            adapter.setPositionSelected(position);
            // Prices are read from the list at the same position the adapter just selected, so the
            // list handed to the adapter and this list must stay in the same order.
            listener.onIemClickListener(item.getSpecTypeList().get(position).getSpecOrgPrice(),item.getSpecTypeList().get(position).getSpecMemberPrice());
        });

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onIemClickListener(String orgPrice, String memberPrice);
    }
}
