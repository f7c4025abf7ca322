/*
 * Shows one page of a NewMineModel list in a grid. curIndex and pageSize pick the slice, so grid
 * position 0 maps to item curIndex*pageSize. Each cell shows the name, a round head image, and an
 * unread badge that is visible only when the count is non-zero.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.NewMineModel;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private int curIndex;
    private LayoutInflater inflater;
    private List<NewMineModel> mDatas;
    private int pageSize;
    private int selectPosition;

    public GridViewAdapter(Context context, List<NewMineModel> mDatas, int curPage, int pageSize, int selectPosition) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
        this.curIndex = curPage;
        this.pageSize = pageSize;
        this.selectPosition = selectPosition;
    }

    public int getCount() {
        // A full page shows pageSize cells; the page holding the end of the list shows only what
        // is left. For example, with 23 items and pageSize 8, page 0 has 8 cells, and page 2 has
        // 23 - 16 = 7 because 23 <= 24.
        return this.mDatas.size() <= (this.curIndex + 1) * this.pageSize ? this.mDatas.size() - (this.curIndex * this.pageSize) : this.pageSize;
    }

    public Object getItem(int position) {
        // getItem and getItemId both turn a grid position into an index in the whole list.
        return this.mDatas.get((this.curIndex * this.pageSize) + position);
    }

    public long getItemId(int position) {
        return (long) ((this.curIndex * this.pageSize) + position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_vp_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.menber_name_tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.menber_headimg_iv);
            holder.unread_msg_number = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.itemBg = (RelativeLayout) convertView.findViewById(R.id.itemBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same index as getItem, so text, badge and image all come from one item.
        int pos = (this.curIndex * this.pageSize) + position;
        holder.tv.setText(this.mDatas.get(pos).getName());
        // A zero count makes the badge INVISIBLE, not GONE, so it still takes up its space and
        // cells stay the same size.
        if (this.mDatas.get(pos).getCount() != 0) {
            holder.unread_msg_number.setVisibility(View.VISIBLE);
            holder.unread_msg_number.setText(this.mDatas.get(pos).getCount() + "");
        } else {
            holder.unread_msg_number.setVisibility(View.INVISIBLE);
        }
        GlideUtils.loadRoundHeadImage(this.context, this.mDatas.get(pos).getIcon(), holder.iv);
        return convertView;
    }

    class ViewHolder {
        public RelativeLayout itemBg;
        public ImageView iv;
        public TextView tv;
        public TextView unread_msg_number;

        ViewHolder() {
        }
    }
}
