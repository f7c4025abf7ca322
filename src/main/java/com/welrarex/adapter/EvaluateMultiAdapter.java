/*
 * Shows the goods of a package type as tag labels in an AdapterView: the name plus an optional
 * "+price元" suffix. The account parsed once from the "vip_info" preference in the constructor
 * decides whether the member price or the original price is shown. Selection comes from each
 * bean's isDefault flag, which this adapter only reads. A "Y" gives the orange tag with white
 * text.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Tag标签adapter
 */
public class EvaluateMultiAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list;
    /**
     * Parsed once at construction, so later preference changes are not picked up by this adapter.
     */
    private AccountModel accountModel;

    public EvaluateMultiAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        accountModel = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(context, "vip_info"), AccountModel.class);
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> getList() {
        return list;
    }

    public void setItems(List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list) {
        // Stored by reference, so the caller's beans are the ones displayed. A null list makes
        // getCount report 0.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean getItem(int position) {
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
        // Only a new row is inflated and tagged with a holder. Recycled rows reuse theirs, so
        // every branch below resets text and colours.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.layout_detail_item, null);
            holder.evaluate_tv = (TextView) v.findViewById(R.id.tv_item_name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean bean = getItem(position);
        // A null or empty original price skips parsing and shows the bare name. The original price
        // alone decides whether any suffix appears: "0" shows only the name, even for a member.
        if (!TextUtils.isEmpty(bean.getOrgPrice())) {
            double orgPrice = Double.valueOf(Double.parseDouble(bean.getOrgPrice())).doubleValue();
            if (orgPrice != 0) {
                // The suffix uses the raw strings, so "5" stays "+5元" rather than "+5.0元". For a
                // member, the member price string is appended as stored.
                if (("1").equals(String.valueOf(accountModel.getIs_ck()))) {
                    holder.evaluate_tv.setText(bean.getGoodsName() + " +" + bean.getMemberPrice() + "元");
                } else {
                    holder.evaluate_tv.setText(bean.getGoodsName() + " +" + bean.getOrgPrice() + "元");
                }
            } else {
                holder.evaluate_tv.setText(bean.getGoodsName());
            }
        } else {
            holder.evaluate_tv.setText(bean.getGoodsName());
        }

        if (("Y").equals(bean.getIsDefault())) {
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
