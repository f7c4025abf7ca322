/*
 * Binds feedback entries for a detail screen. Each row shows a round avatar, a name, the date part
 * of the creation time and a description, plus a nested four-column grid of pictures built from a
 * comma-separated URL string. Tapping a picture opens a full-screen viewer with every URL of that
 * row, starting at the tapped one. The stored context serves image loading, the nested adapter and
 * the viewer launch, which casts it to Activity.
 */
package com.welrarex.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.AttDetailImageAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FindDetailCa1Adapter extends RecycleViewAdapter {
    /**
     * Must be an Activity, because the picture click handler casts it to Activity before opening
     * the viewer.
     */
    private Context context;


    public FindDetailCa1Adapter(Context context) {
        this.context = context;

    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.find_detail_item;

    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        FindDetailResultBean.FeedbackListBean result = (FindDetailResultBean.FeedbackListBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView reason = holder.findViewById(R.id.reason);
        ImageView head = holder.findViewById(R.id.head);

        GlideUtils.loadRoundHeadImage(context, result.getAvatar(), head);

        name.setText(result.getName());
        // Keeps only the text before the first space, so a timestamp written as date, space, time
        // shows just the date.
        time.setText(result.getGmtCreate().split(" ")[0]);
        reason.setText(result.getDesc());

        RecyclerView imgRcy = holder.findViewById(R.id.img_rcy);
        // A fresh layout manager and image adapter are made on every bind, so a recycled row never
        // keeps the previous item's pictures.
        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        imgRcy.setHasFixedSize(true);
        imgRcy.setLayoutManager(manager);
        AttDetailImageAdapter adapter = new AttDetailImageAdapter(context);
        imgRcy.setAdapter(adapter);
        List<AttDetailBean.AttachBean> list = new ArrayList<>();
        // Example: "a.jpg,b.jpg,c.jpg" gives three beans in that order, and a string without a
        // comma gives one bean. An empty string also gives one bean with an empty URL, but the
        // grid is hidden just below.
        if (result.getPicUrl().contains(",")) {
            int size = result.getPicUrl().split(",").length;
            for (int i = 0; i < size; i++) {
                AttDetailBean.AttachBean bean = new AttDetailBean.AttachBean();
                bean.setUrl(result.getPicUrl().split(",")[i]);
                list.add(bean);
            }
        } else {
            AttDetailBean.AttachBean bean = new AttDetailBean.AttachBean();
            bean.setUrl(result.getPicUrl());
            list.add(bean);
        }

        // Visibility is set in both branches because rows are recycled and may arrive hidden.
        if (TextUtils.isEmpty(result.getPicUrl())) {
            imgRcy.setVisibility(View.GONE);
        } else {
            imgRcy.setVisibility(View.VISIBLE);
        }
        adapter.setList(list);
        // The URL list is read from the adapter when the click happens, and the same list goes in
        // as both list arguments, with position1 selecting the opened picture.
        adapter.setOnItemClickListener((view, position1) -> {
            ArrayList<String> mImageList = new ArrayList<>();
            for (int i = 0; i < adapter.getList().size(); i++) {
                mImageList.add(((AttDetailBean.AttachBean) adapter.getList().get(i)).getUrl());
            }
            GoodsBigImageActivity.startActivity((Activity) context, mImageList, mImageList, position1);

        });
    }


}
