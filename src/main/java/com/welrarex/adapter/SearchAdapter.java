/*
 * Backs a list of search-history strings, one row per string with a text view and a delete icon.
 * Callers fill it through addList or newList and empty it with clear, and each of these calls
 * notifyDataSetChanged so the list redraws. getView reuses recycled rows through a ViewHolder
 * stored as the row's tag and sets both click handlers again on every bind. Taps go to the two
 * optional listener interfaces, which receive only the position, and the adapter itself removes
 * nothing.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索历史：每行一条记录和一个删除按钮
 */
public class SearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing records in display order. getCount and getItem read this list directly, so a
     * position passed to a listener indexes into it.
     */
    private List<String> list = new ArrayList<>();
    private onItemViewClickListener onItemViewClickListener;
    private onDeleteClickListener onDeleteClickListener;

    public interface onItemViewClickListener {
        void onItemClick(int position);
    }

    public interface onDeleteClickListener {
        void onDeleteClick(int position);
    }

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /** 追加记录 */
    public void addList(ArrayList<String> records) {
        // A null batch adds nothing, but the list is still refreshed, so newList(null) behaves
        // like clear.
        if (records != null) {
            list.addAll(records);
        }
        notifyDataSetChanged();
    }

    /** 用新记录替换全部 */
    public void newList(ArrayList<String> records) {
        // Clearing first and then reusing addList means a single notifyDataSetChanged covers both
        // the clear and the append.
        list.clear();
        addList(records);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(onItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves to another record after addList or
        // newList changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated against the parent with attachToRoot false, so the list attaches it.
        // The holder is stored as the tag so later binds can skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_search_history, parent, false);
            holder = new ViewHolder();
            holder.record = convertView.findViewById(R.id.search_history_tv);
            holder.delete = convertView.findViewById(R.id.search_history_delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.record.setText(list.get(position));
        // Listeners are set on every bind, replacing those from the row's previous position. The
        // listener fields are read only when a tap happens, so a listener set after binding still
        // receives it.
        holder.record.setOnClickListener(v -> {
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(position);
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView record;
        ImageView delete;
    }
}
