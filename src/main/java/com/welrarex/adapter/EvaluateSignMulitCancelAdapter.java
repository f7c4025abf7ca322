/*
 * Renders goods options as single-line labels: the goods name, plus a "+price元" surcharge when the
 * item has a non-zero original price. Accounts whose is_ck is "1" see the member price, all others
 * the original price. The account is parsed once in the constructor from the "vip_info"
 * preference, so a later change there shows only in a newly built adapter. Highlighting follows
 * each item's isDefault flag. setItems and setPositionSelected both store their value and call
 * notifyDataSetChanged.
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

public class EvaluateSignMulitCancelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list;
    private AccountModel accountModel;
    private int positionSelected = -1;

    public EvaluateSignMulitCancelAdapter(Context context, List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list, int positionSelected) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.positionSelected = positionSelected;
        // getView reads accountModel on every priced row to choose between member and original
        // price.
        accountModel = GsonUtils.fromJson(PreferencesUtils.getSharePreStr(context, "vip_info"), AccountModel.class);
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> getList() {
        return this.list;
    }

    public void setItems(List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list yields zero rows, so getView and getItem are never asked for an item.
     */
    public int getCount() {
        List<GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean> list = this.list;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // An inflated row keeps its TextView in a ViewHolder tag, and a recycled row reuses it
        // without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.layout_detail_item, null);
            holder.evaluate_tv = (TextView) view.findViewById(R.id.tv_item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean = getItem(position);
        // An empty or null orgPrice, or one that parses to zero such as "0.00", shows the name
        // alone. A value like "12.5" shows "name +<price>元". A non-numeric orgPrice makes
        // parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(typeGoodesBean.getOrgPrice())) {
            if (Double.valueOf(Double.parseDouble(typeGoodesBean.getOrgPrice())).doubleValue() != 0.0d) {
                // is_ck is compared as text, so only a value whose string form is exactly "1"
                // selects memberPrice.
                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                    holder.evaluate_tv.setText(typeGoodesBean.getGoodsName() + " +" + typeGoodesBean.getMemberPrice() + "元");
                } else {
                    holder.evaluate_tv.setText(typeGoodesBean.getGoodsName() + " +" + typeGoodesBean.getOrgPrice() + "元");
                }
            } else {
                holder.evaluate_tv.setText(typeGoodesBean.getGoodsName());
            }
        } else {
            holder.evaluate_tv.setText(typeGoodesBean.getGoodsName());
        }
        // Only "Y" counts as default (orange background, white text); anything else, null
        // included, gets gray and black. Both branches set background and text color, so a
        // recycled row never keeps the previous item's style.
        if ("Y".equals(typeGoodesBean.getIsDefault())) {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_orange);
            holder.evaluate_tv.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            holder.evaluate_tv.setBackgroundResource(R.drawable.bg_round_corner_line_gray);
            holder.evaluate_tv.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        return view;
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        private TextView evaluate_tv;

        private ViewHolder() {
        }
    }
}
