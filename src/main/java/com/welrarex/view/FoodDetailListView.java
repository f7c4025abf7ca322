/*
 * Shows one side-dish group as two lists: unchosen dishes as tappable tags in a FlowTagView, and
 * chosen ones in a list whose adapter raises or lowers each count. setData splits the group's
 * dishes by user count, and each move keeps both lists, the dishes' user counts and the group's
 * running total in step. Changes are passed out through AddAndRemoveListener, which must be set
 * before any tap. Both lists hold the same bean objects as the group's own list, so a count set by
 * id also shows in the chosen list.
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
import com.welrarex.adapter.EvaluateAdapter;
import com.welrarex.adapter.FoodTypeAdapter;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-配菜列表
 */

public class FoodDetailListView extends LinearLayout{
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_title;
    private FlowTagView container;
    private WrapListView lv_add;
    /**
     * Tag adapter for the unchosen dishes.
     */
    private EvaluateAdapter adapter;
    /**
     * List adapter for the chosen dishes; it is created after the tag click handler is set, but
     * that handler only reads it at tap time.
     */
    private FoodTypeAdapter adapterList;


    public FoodDetailListView(Context context) {
        super(context);
        initView(context);
    }

    public FoodDetailListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoodDetailListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoodDetailListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_food_double_list,this);
        tv_title = rootView.findViewById(R.id.tv_title);
        container = rootView.findViewById(R.id.container);
        lv_add = rootView.findViewById(R.id.lv_add);
    }
    /**
     * Builds both lists afresh on each call; dishes with a user count above 0 start as chosen, and
     * the rest start as tags.
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean item){
        tv_title.setText(item.getRecommendTypeName());
        final List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> listData = new ArrayList<>();
        final List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> listData2 = new ArrayList<>();
        for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean : item.getRecommendTypeList()){
            if(bean.getUserCount() > 0){
                listData.add(bean);
            } else {
                LogUtils.e(bean.toString());
                listData2.add(bean);
            }
        }
        adapter = new EvaluateAdapter(mContext);
        adapter.setItems(listData2);
        container.setAdapter(adapter);
        container.setItemClickListener(position -> {
            // Stock and the group's maximum are parsed from text on each tap. Example: max "2"
            // with 2 already chosen gives 3 > 2, so the limit toast shows and nothing moves.
            int count = Integer.parseInt(listData2.get(position).getRecAmount());
            if(count < 1){
                ToastUtil.show(mContext,"该配菜库存不足",Toast.LENGTH_SHORT);
            } else {
                int maxCount = Integer.parseInt(item.getMaxAmount());
                if(item.getUserMaxAmount() + 1 > maxCount){
                    ToastUtil.show(mContext,"超出最大选择数量",Toast.LENGTH_SHORT);
                } else {
                    // The dish is added to the chosen list before it is removed from the tags,
                    // because both steps and the listener call read it by the tag position.
                    item.setUserMaxAmount(item.getUserMaxAmount() + 1);
                    listData.add(listData2.get(position));
                    adapterList.setmData(listData);
                    // Matching by dish id marks the tapped dish as chosen once in the group's own
                    // list.
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean : item.getRecommendTypeList()){
                        if(bean.getRecGoodsId().equals(listData2.get(position).getRecGoodsId())){
                            bean.setUserCount(1);
                        }
                    }
                    addAndRemoveListener.onAddListener(listData2.get(position));
                    listData2.remove(position);
                    adapter.setItems(listData2);
                    // An empty tag list hides the tag area; the remove handler shows it again.
                    if(listData2.size() == 0){
                        container.setVisibility(GONE);
                    }
                }
            }
        });
        adapterList = new FoodTypeAdapter(mContext,listData,item);
        lv_add.setAdapter(adapterList);
        adapterList.setRemoveByPosition(new FoodTypeAdapter.RemoveByPosition() {
            @Override
            public void onRemoveListener(int position,int userCount) {
                int total = 0;
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean : item.getRecommendTypeList()){
                    if(bean.getRecGoodsId().equals(listData.get(position).getRecGoodsId())){
                        bean.setUserCount(userCount);
                    }
                    total += bean.getUserCount();
                }
                item.setUserMaxAmount(total);
                addAndRemoveListener.onPriceRemoveListener(listData.get(position));
                // Only a count of 0 moves the dish back to the tags. The emptiness check runs
                // before the add, so the tag area reappears on the first return.
                if(userCount == 0){
                    addAndRemoveListener.onRemoveListener(listData.get(position));
                    if(listData2.size() == 0){
                        container.setVisibility(VISIBLE);
                    }
                    listData2.add(listData.get(position));
                    adapter.setItems(listData2);
                    // The chosen list is read by position above, so the removal comes last.
                    listData.remove(position);
                    adapterList.setmData(listData);
                }
            }

            @Override
            public void onAddListener(int position, int userCount) {
                GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean data = listData.get(position);
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean : item.getRecommendTypeList()){
                    if(bean.getRecGoodsId().equals(data.getRecGoodsId())){
                        bean.setUserCount(userCount);
                    }
                }
                addAndRemoveListener.onPriceRemoveListener(data);
            }
        });
    }
    /**
     * onAddListener and onRemoveListener mark a dish entering or leaving the chosen list;
     * onPriceRemoveListener fires on each count change made from the chosen list.
     */
    public  interface AddAndRemoveListener{
        void onAddListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendType);
        void onRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendType);
        void onPriceRemoveListener(GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendType);
    }
    private AddAndRemoveListener addAndRemoveListener;
    public void setAddAndRemoveListener(AddAndRemoveListener listener){
        this.addAndRemoveListener = listener;
    }
}
