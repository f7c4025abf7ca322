/*
 * Lists Evaluate entries in a plain BaseAdapter with a single selection. The selection is held as
 * the string form of a row index. Each getView both draws the selection and writes it into that
 * row's is_choosed flag. Replacing the list or the selection triggers notifyDataSetChanged to
 * redraw.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.model.Evaluate;
import com.welrarex.view.PeoplyNumberView;

import java.util.List;

public class PeopleNumberAdapter extends BaseAdapter {

    /**
     * This holds the selected row index as a decimal string, and the default "0" selects the first
     * row. It is compared with String.valueOf(i), so "2" selects index 2 while "02" or " 2" match
     * no row.
     */
    private String positionSelected = "0";
    private Context mContext;
    private List<Evaluate> mData;

    public PeopleNumberAdapter(Context context, List<Evaluate> list) {
        super();
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Evaluate getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, and the casts below assume every view this adapter
        // receives is a PeoplyNumberView.
        if (null==view){
            view = new PeoplyNumberView(mContext);
        }
        if (String.valueOf(i).equals(positionSelected)){
            ((PeoplyNumberView)view).setSelected(true);
            // The model flag is written only while a row is drawn. Rows never shown keep their old
            // is_choosed value.
            mData.get(i).setIs_choosed(true);
        }else {
            ((PeoplyNumberView)view).setSelected(false);
            mData.get(i).setIs_choosed(false);
        }
        ((PeoplyNumberView)view).setData(mData.get(i).getName());
        return view;
    }

    /**
     * The list reference is replaced and the current selection string is kept. A selected index
     * beyond the new size then matches no row.
     */
    public void setmData(List<Evaluate> evaluateList) {
        this.mData = evaluateList;
        notifyDataSetChanged();
    }

    public void setPositionSelected(String positionSelected) {
        this.positionSelected = positionSelected;
        notifyDataSetChanged();
    }
}
