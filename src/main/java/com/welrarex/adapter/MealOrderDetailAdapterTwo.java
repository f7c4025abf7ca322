/*
 * Shows goods-type entries as list rows in the same row layout as the other meal order adapter,
 * and builds each row's specification line from a source chosen by the entry's goods attribute
 * type code. Codes "2" and "4" use chosen spec options, "3" and "4" use recommended items with a
 * positive user count, and "5" uses default package items. Parts are joined with "/". The price
 * shown depends on the membership flag of the EatModel passed to the constructor. Rows are
 * recycled through a holder stored in the view tag, and setmData replaces the list and redraws.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.EatModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.model.store.WeChatOkModel;

import java.util.List;

public class MealOrderDetailAdapterTwo extends BaseAdapter {

    private Context context;

    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean> specTypeList;
    /**
     * The type "4" branch writes to this field and to recGoodsName as scratch values, so after a
     * bind they hold the last names read there.
     */
    private String specName;
    private String recGoodsName;

    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> list;
    private EatModel eatModel;
    private WeChatOkModel weChatOkModel;
    public MealOrderDetailAdapterTwo(Context context, WeChatOkModel weChatOkModel, List<GoodsModel.GoodslistBean.GoodsTypeListBean> list, EatModel eatModel) {
        this.context = context;
        this.weChatOkModel = weChatOkModel;
        this.list = list;
        this.eatModel = eatModel;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A fresh row inflates the layout and caches its views in the holder. A recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_meal_order_detail, null);

            // 初始化控件
            vh.mTvFoodStatus = (TextView) convertView.findViewById(R.id.tv_food_status);
            vh.mTvFoodName = (TextView) convertView.findViewById(R.id.tv_food_name);
            vh.mTvSpecifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            vh.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            vh.mTvCount = (TextView) convertView.findViewById(R.id.tv_count);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 设置菜品状态
        vh.mTvFoodStatus.setText("待抢");

        //商品的规格
        String goodsAttrType = list.get(i).getGoodsAttrType();
        // Type "1" has no specification line. A code outside "1" to "5" leaves the specification
        // view as the recycled row last had it.
        if ("1".equals(goodsAttrType)) {
            vh.mTvSpecifications.setVisibility(View.GONE);
        } else if ("2".equals(goodsAttrType)) {
            StringBuilder sb = new StringBuilder();
            if (list.get(i).getSpecList() != null && list.get(i).getSpecList().size() > 0) {
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : list.get(i).getSpecList()) {
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean specTypeListBean : specListBean.getSpecTypeList()) {
                        if ("Y".equals(specTypeListBean.getIsChoosed())) {
                            String specName = specTypeListBean.getSpecName();
                            if (specName != null && !specName.equals("")) {
                                sb.append(specName + "/");
                            }
                        }
                    }
                }
                if (sb.toString().equals("") || sb.toString() == null) {
                    vh.mTvSpecifications.setVisibility(View.GONE);
                } else {
                    // This is reached only when the builder is non-empty, so it always removes the
                    // trailing "/".
                    sb.deleteCharAt(sb.length() - 1);
                    vh.mTvSpecifications.setText(sb);
                    vh.mTvSpecifications.setVisibility(View.VISIBLE);
                }
            } else {
                vh.mTvSpecifications.setVisibility(View.GONE);
            }
        } else if ("3".equals(goodsAttrType)) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < list.get(i).getRecommendList().getRecommendTypeList().size(); j++) {
                if (list.get(i).getRecommendList().getRecommendTypeList().get(j).getUserCount() > 0) {
                    String recGoodsName = list.get(i).getRecommendList().getRecommendTypeList().get(j).getRecGoodsName();
                    if (recGoodsName != null && !recGoodsName.equals("")) {
                        sb.append(recGoodsName + "/");
                    }
                }
            }
            if (sb.toString().equals("") || sb.toString() == null) {
                vh.mTvSpecifications.setVisibility(View.GONE);
            } else {
                sb.deleteCharAt(sb.length() - 1);
                vh.mTvSpecifications.setText(sb);
                vh.mTvSpecifications.setVisibility(View.VISIBLE);
            }
        } else if ("4".equals(goodsAttrType)) {
            StringBuilder sb = new StringBuilder();
            if (list.get(i).getSpecList() != null && list.get(i).getSpecList().size() > 0) {
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : list.get(i).getSpecList()) {
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean specTypeListBean : specListBean.getSpecTypeList()) {
                        if ("Y".equals(specTypeListBean.getIsChoosed())) {
                            specName = specTypeListBean.getSpecName();
                            if (specName != null && !specName.equals("")) {
                                sb.append(specName + "/");
                            }
                        }
                    }
                }
                // This drops the trailing "/" of the spec part. When no option was chosen, the
                // builder is still empty here and nothing is removed.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // The line break is added only when a spec list exists, even if no option in it
                // was chosen.
                sb.append("\n");
            }
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendTypeListBean : list.get(i).getRecommendList().getRecommendTypeList()) {
                if (recommendTypeListBean.getUserCount() > 0) {
                    recGoodsName = recommendTypeListBean.getRecGoodsName();
                    if (recGoodsName != null && !recGoodsName.equals("")) {
                        sb.append(recGoodsName + "/");
                    }
                }
            }
            // This removes the recommended part's trailing "/". With no recommended item it
            // removes the lone line break instead: "Large" followed by a line break becomes
            // "Large". With no spec chosen but "Rice" picked, the text starts with a line break
            // followed by "Rice".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.toString().equals("") || sb.toString() == null) {
                vh.mTvSpecifications.setVisibility(View.GONE);
            } else {
                vh.mTvSpecifications.setText(sb);
                vh.mTvSpecifications.setVisibility(View.VISIBLE);
            }

        } else if ("5".equals(goodsAttrType)) {
            StringBuilder sb = new StringBuilder();
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : list.get(i).getPackageObj().getPackType()) {
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : packTypeBean.getTypeGoodes()) {
                    if ("Y".equals(typeGoodesBean.getIsDefault())) {
                        if (typeGoodesBean.getGoodsName() != null && !typeGoodesBean.getGoodsName().equals("")) {
                            sb.append(typeGoodesBean.getGoodsName() + "/");
                        }
                    }
                }
            }
            if (sb.toString().equals("") || sb.toString() == null) {
                vh.mTvSpecifications.setVisibility(View.GONE);
            } else {
                sb.deleteCharAt(sb.length() - 1);
                vh.mTvSpecifications.setText(sb);
                vh.mTvSpecifications.setVisibility(View.VISIBLE);
            }

        }

        // 设置菜品名称
        String goodsName = list.get(i).getGoodsName();
        vh.mTvFoodName.setText(goodsName);

        // 设置菜品数量
        int userCount = list.get(i).getUserCount();
        // The count is an int, so an entry with count 0 shows "×0".
        vh.mTvCount.setText("×" + userCount);

        // 设置菜品价格
        String isMember = eatModel.getIsMember();
        // Any value other than "0" selects the member price. isMember must be non-null. Both
        // prices are doubles, so 12.0 is shown as "¥12.0".
        if (isMember.equals("0")) {
            double userPrice = list.get(i).getUserPrice();
            vh.mTvPrice.setText("¥" + userPrice);
        } else {
            double userVipPrice = list.get(i).getUserVipPrice();
            vh.mTvPrice.setText("¥" + userVipPrice);
        }


        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public TextView mTvFoodStatus;
        public TextView mTvFoodName;
        public TextView mTvSpecifications;
        public TextView mTvPrice;
        public TextView mTvCount;
    }

    /**
     * The list is kept by reference. notifyDataSetChanged rebinds the visible rows.
     */
    public void setmData(List<GoodsModel.GoodslistBean.GoodsTypeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
