/*
 * Shows package goods as single-choice tags, with the same text rules as EvaluateMultiAdapter. The
 * choice is tracked by index in positionSelected instead of being read from the beans. getView
 * writes isDefault "Y" to the selected bean and "N" to every other bean it draws;
 * EvaluateMultiAdapter reads this same flag to colour its tags. setPositionSelected changes the
 * index and triggers a redraw.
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
public class EvaluateSignMulitAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list;
    /**
     * Defaults to -1, meaning no row is selected. The constructor overwrites it, and passing -1
     * keeps every tag gray and sets every drawn bean's isDefault to "N".
     */
    private int positionSelected = -1;
    private AccountModel accountModel;

    public EvaluateSignMulitAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list, int positionSelected) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, so the isDefault writes in getView change the caller's
        // beans.
        this.list = list;
        this.positionSelected = positionSelected;
        accountModel = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(context, "vip_info"), AccountModel.class);
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> getList() {
        return list;
    }

    public void setItems(List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list) {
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
        // Only a new row is inflated and tagged. A recycled row keeps its holder, and its text and
        // colours are overwritten below.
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
        if (!TextUtils.isEmpty(bean.getOrgPrice())) {
            double orgPrice = Double.valueOf(Double.parseDouble(bean.getOrgPrice())).doubleValue();
            // A zero original price, such as "0" or "0.00", shows only the name. A price of "15"
            // for a non-member gives "name +15元". A member gets the member price string in its
            // place.
            if (orgPrice != 0) {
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

        // The position is compared with the current index on every draw, so a recycled row
        // switches colour correctly. The isDefault write happens only for rows that are actually
        // drawn.
        if (position == positionSelected) {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_orange);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.white));
            bean.setIsDefault("Y");
        } else {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_gray);
            holder.evaluate_tv.setTextColor(context.getResources().getColor(R.color.black));
            bean.setIsDefault("N");
        }

        return v;
    }

    /**
     * An out-of-range value selects nothing. notifyDataSetChanged re-runs getView, so the colours
     * and isDefault flags follow the new index.
     */
    public void setPositionSelected(int position) {
        positionSelected = position;
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private TextView evaluate_tv;
    }
}
