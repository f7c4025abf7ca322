/*
 * Shows spec options as single-choice tag labels in an AdapterView. The name and "+price元" text
 * follow the package adapters' rules but use the spec prices. The chosen index lives in
 * positionSelected: the constructor sets it, and setPositionSelected changes it and redraws. While
 * drawing, getView writes the result back to each bean it draws, setting isChoosed to "Y" for the
 * selected row and "N" for the rest, so callers can read the choice from the beans.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

/**
 * Tag标签adapter
 */
public class EvaluateSignAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean> list;
    /**
     * Index of the chosen spec. It is 0 unless the constructor passes another value, and a value
     * outside the list selects no row.
     */
    private int positionSelected = 0;
    private AccountModel accountModel;

    public EvaluateSignAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean> list, int positionSelected) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so the isChoosed writes in getView land on the
        // caller's own beans.
        this.list = list;
        this.positionSelected = positionSelected;
        accountModel = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(context, "vip_info"), AccountModel.class);
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean> getList() {
        return list;
    }

    public void setItems(List<GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder;
        // Only a new row is inflated and given a holder tag. Recycled rows are fully repainted
        // below.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.layout_detail_item, null);
            holder.evaluate_tv = (TextView) v.findViewById(R.id.tv_item_name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean bean = getItem(position);
        // A null or empty spec original price, or one that parses to zero, shows only the spec
        // name. Otherwise the member or original spec price string is appended exactly as stored.
        if (!TextUtils.isEmpty(bean.getSpecOrgPrice())) {
            double specOrgPrice = Double.valueOf(Double.parseDouble(bean.getSpecOrgPrice())).doubleValue();
            if (specOrgPrice != 0) {
                if (("1").equals(String.valueOf(accountModel.getIs_ck()))) {
                    holder.evaluate_tv.setText(bean.getSpecName() + " +" + bean.getSpecMemberPrice() + "元");
                } else {
                    holder.evaluate_tv.setText(bean.getSpecName() + " +" + bean.getSpecOrgPrice() + "元");
                }
            } else {
                holder.evaluate_tv.setText(bean.getSpecName());
            }
        } else {
            holder.evaluate_tv.setText(bean.getSpecName());
        }

        // Flags are updated only for rows that getView actually draws. After moving the selection
        // from 0 to 2, row 0 becomes "N" and row 2 becomes "Y" once both have been rebound.
        if (position == positionSelected) {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_orange);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.white));
            bean.setIsChoosed("Y");
        } else {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_gray);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.black));
            bean.setIsChoosed("N");
        }

        return v;
    }

    /**
     * The index is not range-checked. notifyDataSetChanged makes the widget call getView again,
     * which repaints the tags and rewrites the isChoosed flags.
     */
    public void setPositionSelected(int position) {
        positionSelected = position;
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private TextView evaluate_tv;
    }
}
