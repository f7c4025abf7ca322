/*
 * Shows recommended add-on goods as tag labels in an AdapterView. Each label is the goods name
 * plus a "+price元" suffix when the price is positive. The account parsed once from the "vip_info"
 * preference in the constructor picks the price: Is_ck equal to "1" uses the member price, and
 * anything else uses the original price. A bean whose isChoosed flag is "Y" is painted orange with
 * white text, and all others are gray with black text. setItems swaps in a new list and redraws.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag标签adapter
 */
public class EvaluateAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> list;
    /**
     * Parsed once in the constructor, so a later change to the stored preference is not seen until
     * a new adapter is built.
     */
    private AccountModel accountModel;

    public EvaluateAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        accountModel = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(context, "vip_info"), AccountModel.class);
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> getList() {
        return list;
    }

    public void setItems(List<GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean> list) {
        // The list is kept by reference, not copied. A null list is tolerated by getCount, which
        // then reports 0 rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder;
        // Only a new row is inflated and gets a ViewHolder tag. A recycled convertView reuses its
        // holder, so the code below must set text, background and colour on every path to
        // overwrite the previous row's look.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.layout_detail_item, null);
            holder.evaluate_tv = (TextView) v.findViewById(R.id.tv_item_name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean bean = getItem(position);
        // Both price strings must parse as numbers, because parseDouble throws otherwise. The
        // parsed doubles are what gets appended, so a stored "5" shows as "+5.0元".
        double recOrgPrice = Double.parseDouble(bean.getRecOrgPrice());
        double recMemberPrice = Double.parseDouble(bean.getRecMemberPrice());

        // String.valueOf lets Is_ck be compared as text whatever its type. For example, with Is_ck
        // 1, a member price of 0 shows only the name, and 12.5 shows "name +12.5元".
        if (("1").equals(String.valueOf(accountModel.getIs_ck()))) {
            if (recMemberPrice <= 0) {
                holder.evaluate_tv.setText(bean.getRecGoodsName());
            } else {
                holder.evaluate_tv.setText(bean.getRecGoodsName() + " +" + recMemberPrice + "元");
            }
        } else {
            if (recOrgPrice <= 0) {
                holder.evaluate_tv.setText(bean.getRecGoodsName());
            } else {
                holder.evaluate_tv.setText(bean.getRecGoodsName() + " +" + recOrgPrice + "元");
            }
        }

        if (("Y").equals(bean.getIsChoosed())) {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_orange);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_gray);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.black));
        }

        return v;
    }

    private final class ViewHolder {
        private TextView evaluate_tv;
    }
}
