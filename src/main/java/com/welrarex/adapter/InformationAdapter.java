/*
 * Feeds a ListView with information entries, each showing a title, an author, a date and an
 * optional image. The adapter owns its own ArrayList: setList replaces its contents and clear
 * empties it, and both then call notifyDataSetChanged. getView reuses convertView through a
 * ViewHolder stored in the view tag. It formats the entry time in seconds as a yyyy-MM-dd date. An
 * image is loaded with Glide from HttpUrl.VIP_URL plus the entry's path, but only on the main
 * thread.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.InformationEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InformationAdapter extends BaseAdapter {
    /**
     * setList copies the references from the caller's list, so later changes to the caller's list
     * do not show until setList is called again.
     */
    private List<InformationEntity.DataBean> mList;
    private Context mContext;
    /**
     * This single formatter is shared by all rows and uses the device's default time zone.
     */
    private SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public InformationAdapter(Context c) {
        this.mContext = c;
        mList=new ArrayList<>();
    }
    public void setList(ArrayList<InformationEntity.DataBean> list){
        // The list is cleared before addAll, so passing null empties the adapter and then throws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated only when ListView offers none to recycle; the holder saved in
        // the tag spares repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_information, null);
            holder.title_tv = convertView.findViewById(R.id.infor_title);
            holder.author_tv = convertView.findViewById(R.id.infor_author);
            holder.time_tv = convertView.findViewById(R.id.infor_time);
            holder.img = convertView.findViewById(R.id.infor_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        InformationEntity.DataBean bean=mList.get(i);
        holder.title_tv.setText(bean.getNews_title());
        holder.author_tv.setText(bean.getAuthor());
        // addtime is in seconds. Multiplying by 1000L uses long arithmetic, so large values do not
        // overflow int; for example, 86400 seconds becomes 86,400,000 milliseconds.
        String data = sdf.format(new Date(bean.getAddtime()*1000L));
        holder.time_tv.setText(data);
        // Both branches set the visibility, so a recycled row that had an image hides it when the
        // new entry has none.
        if (!TextUtils.isEmpty(bean.getNews_img())){
            holder.img.setVisibility(View.VISIBLE);
            // Off the main thread the image view is made visible, but no load is started.
            if (Util.isOnMainThread()){
                Glide.with(mContext).load(HttpUrl.VIP_URL+bean.getNews_img()).into(holder.img);
            }
        }else{
            holder.img.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView title_tv, author_tv, time_tv;
        private ImageView img;

    }
}
