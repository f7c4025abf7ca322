/*
 * Fills a ListView with coupon rows from a list of CouponModel, using one status string fixed at
 * construction for every row. getView reuses recycled rows through a ViewHolder stored as the view
 * tag, then writes the face amount, spending threshold, brand name and logo, member restriction,
 * dates and store list. The status picks the stamp image on each row. For the unused label only,
 * it also makes a tap on the store text open a dialog from myDialog4, which lists the coupon's
 * brand and stores through MyCouponAdapter.
 */
package com.welrarex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrarex.R;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.CouponitemModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CouponitemAdapter extends BaseAdapter {
    private List<CouponModel> couponModels;
    private Context context;
    /**
     * getView compares this with equals against three fixed labels, so it must not be null; any
     * other value leaves stamps and click listeners untouched.
     */
    private String status;

    public CouponitemAdapter(List<CouponModel> couponModels, Context context, String satus) {
        this.couponModels = couponModels;
        this.context = context;
        this.status = satus;
    }

    @Override
    public int getCount() {
        return couponModels.size();
    }

    @Override
    public Object getItem(int position) {
        return couponModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they stay stable only while the list is not reordered.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rootView = null;
        // A new row is inflated and its child views are looked up once; the holder kept in the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rootView = View.inflate(context, R.layout.layout_coupon_item, null);
            viewHolder.order_intent = rootView.findViewById(R.id.order_intent);
            viewHolder.mIvCouponBg = rootView.findViewById(R.id.iv_coupon_bg);
            viewHolder.mTvReducePrice = rootView.findViewById(R.id.tv_reduce_price);
            viewHolder.mTvLimit = rootView.findViewById(R.id.tv_limit);
            viewHolder.mIvCouponLogo = rootView.findViewById(R.id.iv_coupon_logo);
            viewHolder.mTvRestaurant = rootView.findViewById(R.id.tv_restaurant);
            viewHolder.mTvVip = rootView.findViewById(R.id.tv_vip);
            viewHolder.mTvDate = rootView.findViewById(R.id.tv_date);
            viewHolder.mIvAsk = rootView.findViewById(R.id.iv_ask);
            viewHolder.mTvUse = rootView.findViewById(R.id.tv_use);
            viewHolder.mRlUse = rootView.findViewById(R.id.rl_use);
            viewHolder.mIvStatus = rootView.findViewById(R.id.iv_status);
            viewHolder.mRlCouponStatus = rootView.findViewById(R.id.rl_coupon_status);
            viewHolder.image_bukeyong = rootView.findViewById(R.id.image_bukeyong);
            viewHolder.tv_time_my = rootView.findViewById(R.id.tv_time_my);


            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (ViewHolder) rootView.getTag();
        }
        // Because status is one field for the whole adapter, every row takes the same branch; the
        // first two set the stamp image and drop the click listener on the row container.
        if (status.equals("使用记")) {
            viewHolder.image_bukeyong.setImageResource(R.mipmap.yishiyong);
            viewHolder.order_intent.setOnClickListener(null);
        } else if (status.equals("已过期")) {
            viewHolder.image_bukeyong.setImageResource(R.mipmap.yiguoqi);
            viewHolder.order_intent.setOnClickListener(null);
        } else if (status.equals("未使用")) {
            // The listener reads couponModels when it is clicked, not when it is bound, so it
            // shows whatever coupon sits at that position at tap time.
            viewHolder.mTvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<CouponitemModel> couponitemModels = new ArrayList<>();
                    CouponitemModel model = new CouponitemModel();
                    model.setBrandName(couponModels.get(position).getBrandName());
                    List<CouponModel.StoreListBean> storeListBeans = couponModels.get(position).getStoreList();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Every store name is followed by a line break, so stores A and B give A,
                    // break, B, break, with a trailing break; an empty store list gives an empty
                    // string.
                    for (int i = 0; i < storeListBeans.size(); i++) {
                        stringBuilder.append(storeListBeans.get(i).getStoreName() + "\n");
                    }
                    model.setStoreName(stringBuilder.toString());
                    couponitemModels.add(model);
                    myDialog4(couponitemModels);
                }
            });
        }
        // Amounts are shown as the strings the model returns, so a face amount of 10 and a
        // threshold of 100 display as "¥10" and "满100可用".
        String faceAmount = couponModels.get(position).getFaceAmount();
        viewHolder.mTvReducePrice.setText("¥" + faceAmount);
        String arriveAmount = couponModels.get(position).getArriveAmount();
        viewHolder.mTvLimit.setText("满" + arriveAmount + "可用");
        String brandName = couponModels.get(position).getBrandName();
        viewHolder.mTvRestaurant.setText(brandName);
        String brandLogo = couponModels.get(position).getBrandLogo();

        // Glide loads the logo as a bitmap and shows the default cover image both while it loads
        // and when the load fails.
        Glide.with(context).asBitmap().load(brandLogo)
                .placeholder(R.drawable.img_group_default_cover)
                .error(R.drawable.img_group_default_cover)
                .into(viewHolder.mIvCouponLogo);


        // Only the exact value "Y" marks the coupon as members-only; any other value shows the
        // both-groups text, and a null value would throw.
        if (couponModels.get(position).getIsMemberUse().equals("Y")) {
            viewHolder.mTvVip.setText("仅会员使用");
        } else {
            viewHolder.mTvVip.setText("会员 非会员使用");
        }

        String useDate = couponModels.get(position).getUseDate();
        viewHolder.mTvDate.setText("使用日期：" + useDate);

        String userTime = couponModels.get(position).getUserTime();
        viewHolder.tv_time_my.setText("使用时间：" + userTime);

        // Unlike the dialog text, these lines are joined with a break only between entries, so two
        // stores give two prefixed lines of address plus name with no trailing break.
        List<CouponModel.StoreListBean> storeList = couponModels.get(position).getStoreList();
        StringBuilder storeText = new StringBuilder();
        for (int i = 0; i < storeList.size(); i++) {
            if (i > 0) {
                storeText.append("\n");
            }
            storeText.append("使用店铺：" + storeList.get(i).getLittleBeautifulAddress() + storeList.get(i).getStoreName());
        }
        viewHolder.mTvUse.setText(storeText.toString());

        return rootView;
    }

    /**
     * Shows the given coupon models in a ListView inside an AlertDialog with a no-background
     * style; builder.show displays it at once, and the close image cancels it.
     */
    private void myDialog4(List<CouponitemModel> list) {

        final View view1 = View.inflate(context, R.layout.dialog_view_youhuiquan, null);
        ListView listView = (ListView) view1.findViewById(R.id.lv);
        //创建adapter
        MyCouponAdapter adapter = new MyCouponAdapter(list, context);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NoBackGroundDialog);
        builder.setView(view1);
        final AlertDialog dialog = builder.show();
        ImageView cuo = view1.findViewById(R.id.cuo);
        cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Caches a row's child views; one is created for each inflated row and reattached through the
     * view tag.
     */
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
        public RelativeLayout order_intent;
        public ImageView image_bukeyong;
        public TextView tv_time_my;

    }
}
