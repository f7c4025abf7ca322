/*
 * Shows coupon rows with face value, spending threshold, brand name and logo, member rule, dates
 * and usable stores. The constructor's substring fixes the mode for every row. With "不可", rows get
 * the unavailable image and order_intent has its click listener cleared. With "可用", tapping the
 * store text opens a dialog listing the brand's stores, and tapping order_intent returns that
 * coupon to the hosting activity as its result and finishes it. Any other value sets no listeners.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.CouponitemModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CouponTwoAdapter extends BaseAdapter {
    private List<CouponModel> orderCouponModels;
    private Context context;
    /**
     * Compared in getView to exactly "不可" and "可用"; it does not change after construction.
     */
    private String substring;

    public CouponTwoAdapter(List<CouponModel> orderCouponModels, Context context, String substring) {
        this.orderCouponModels = orderCouponModels;
        this.context = context;
        this.substring = substring;
    }

    @Override
    public int getCount() {
        return orderCouponModels.size();
    }

    @Override
    public Object getItem(int position) {
        return orderCouponModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
        // saved in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_coupon_item, null);
            holder.mIvCouponBg = (ImageView) convertView.findViewById(R.id.iv_coupon_bg);
            holder.mTvReducePrice = (TextView) convertView.findViewById(R.id.tv_reduce_price);
            holder.mTvLimit = (TextView) convertView.findViewById(R.id.tv_limit);
            holder.mIvCouponLogo = (ImageView) convertView.findViewById(R.id.iv_coupon_logo);
            holder.mTvRestaurant = (TextView) convertView.findViewById(R.id.tv_restaurant);
            holder.mTvVip = (TextView) convertView.findViewById(R.id.tv_vip);
            holder.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.mIvAsk = (ImageView) convertView.findViewById(R.id.iv_ask);
            holder.mTvUse = (TextView) convertView.findViewById(R.id.tv_use);
            holder.mRlUse = (RelativeLayout) convertView.findViewById(R.id.rl_use);
            holder.mIvStatus = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.mRlCouponStatus = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_status);
            holder.image_bukeyong = convertView.findViewById(R.id.image_bukeyong);
            holder.order_intent = convertView.findViewById(R.id.order_intent);
            holder.tv_time_my = convertView.findViewById(R.id.tv_time_my);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String faceAmount = orderCouponModels.get(i).getFaceAmount();
        holder.mTvReducePrice.setText("¥" + faceAmount);

        String arriveAmount = orderCouponModels.get(i).getArriveAmount();
        holder.mTvLimit.setText("满" + arriveAmount + "可用");
        String brandName = orderCouponModels.get(i).getBrandName();
        holder.mTvRestaurant.setText(brandName);
        String brandLogo = orderCouponModels.get(i).getBrandLogo();
        // The default cover image shows while the logo loads and also replaces it if loading
        // fails.
        Glide.with(context).asBitmap().load(brandLogo).placeholder(R.drawable.img_group_default_cover).error(R.drawable.img_group_default_cover)
                .into(holder.mIvCouponLogo);

        // Only "Y" means members only; any other value shows the members and non-members text.
        if (orderCouponModels.get(i).getIsMemberUse().equals("Y")) {
            holder.mTvVip.setText("仅会员使用");
        } else {
            holder.mTvVip.setText("会员 非会员使用");
        }
        String useDate = orderCouponModels.get(i).getUseDate();
        holder.mTvDate.setText("使用日期：" + useDate);

        String userTime = orderCouponModels.get(i).getUserTime();
        holder.tv_time_my.setText("使用时间:"+userTime);
        final List<CouponModel.StoreListBean> storeList = orderCouponModels.get(i).getStoreList();

        // Every store gets its own line. With an empty list, the line is left blank.
        StringBuilder storeText = new StringBuilder();
        // Address and store name are joined with no separator. For example, two stores give
        // "使用店铺：A1S1", a line break, then "使用店铺：A2S2".
        for (int j = 0; j < storeList.size(); j++) {
            if (j > 0) {
                storeText.append("\n");
            }
            storeText.append("使用店铺：" + storeList.get(j).getLittleBeautifulAddress() + storeList.get(j).getStoreName());
        }
        holder.mTvUse.setText(storeText.toString());

        //点击事件
        if (substring.equals("不可")) {//不可用
            holder.image_bukeyong.setImageResource(R.mipmap.bukeyong);
            holder.order_intent.setOnClickListener(null);

        } else if (substring.equals("可用")) {//可用
            // The position is captured as the final i, so the handler reads the coupon for this
            // row when the tap happens.
            holder.mTvUse.setOnClickListener(new View.OnClickListener() {//点击查看可使用的店铺

                @Override
                public void onClick(View v) {
                    // A fresh list is built on each tap, so the dialog shows only the tapped
                    // coupon as a single entry.
                    list = new ArrayList<>();
                    CouponitemModel couponitemModel = new CouponitemModel();

                    //品牌名称
                    String brandName = orderCouponModels.get(i).getBrandName();
                    couponitemModel.setBrandName(brandName);

                    //店铺名称
                    List<CouponModel.StoreListBean> storeList = orderCouponModels.get(i).getStoreList();
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < storeList.size(); j++) {
                        String storeName = storeList.get(j).getStoreName();
                        // Each store name ends with a newline, so stores S1 and S2 give
                        // "S1\nS2\n".
                        sb.append(storeName + "\n");
                    }
                    couponitemModel.setStoreName(sb.toString());
                    list.add(couponitemModel);
                    myDialog4(list);
                }
            });

            // The context must be a FragmentActivity for these casts. The coupon travels under the
            // extra key "couponModel" with RESULT_OK, and finish then hands it back to the caller.
            holder.order_intent.setOnClickListener(new View.OnClickListener() {//点击事件，传值
                @Override
                public void onClick(View v) {
                    CouponModel couponModel = orderCouponModels.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("couponModel", couponModel);
                    ((FragmentActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((FragmentActivity) context).finish();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        public View rootView;
        public ImageView mIvCouponBg;
        public TextView mTvReducePrice;
        public TextView mTvLimit;
        public ImageView mIvCouponLogo;
        public TextView mTvRestaurant;
        public TextView mTvVip;
        public TextView mTvDate;
        public ImageView mIvAsk;
        public TextView mTvUse;
        public RelativeLayout mRlUse;
        public ImageView mIvStatus;
        public RelativeLayout mRlCouponStatus;
        public ImageView image_bukeyong;
        public RelativeLayout order_intent;
        public TextView tv_time_my;
    }

    /**
     * Holds the list built by the latest tap on the store text; myDialog4 receives it as a
     * parameter.
     */
    private List<CouponitemModel> list;

    /**
     * Each call inflates and shows a new dialog whose ListView is filled by MyCouponAdapter. Its
     * close image cancels that same dialog.
     */
    private void myDialog4(List<CouponitemModel> list) {

        View view = View.inflate(context, R.layout.dialog_view_youhuiquan, null);

        ListView lv = (ListView) view.findViewById(R.id.lv);
        MyCouponAdapter mya = new MyCouponAdapter(list, context);

        lv.setAdapter(mya);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NoBackGroundDialog);
        builder.setView(view);
        // builder.show creates and displays the dialog in one step; the dialog is final so the
        // close listener can reach it.
        final AlertDialog dialog = builder.show();
        ImageView cuo = (ImageView) view.findViewById(R.id.cuo);
        cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }
}
