/*
 * Draws a sticky group header over the top of a RecyclerView and reports when the group of the
 * first visible item changes. onDrawOver takes the first visible position and looks up that item
 * in the list given by setData. When the header is turned on, it may shift the canvas up so the
 * next group pushes the header out, and drawHeader then measures, lays out and draws one reused
 * header view. currentFirstLevelId holds the last reported group id, and setCurrentTag can set it
 * from outside so that the same group is not reported again. The list must line up with the
 * adapter's positions, and nothing happens until setData is called.
 */
package com.welrarex.view.shop.itemheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;

import java.util.List;

public class ItemHeaderDecoration<T extends ItemHeaderMes> extends RecyclerView.ItemDecoration {

    /**
     * the items shown in the list, each carrying its first level group.
     */
    private List<T> mDatas;

    /**
     * the height of title in section.
     */
    private int mTitleHeight;

    /**
     * Looked up once inside topTitleView and reused; only its text changes between frames.
     */
    private TextView tvTitle;

    /**
     * the layoutInflater to inflate the title.
     */
    private LayoutInflater mInflater;


    /**
     * Inflated on the first draw and reused for every later frame.
     */
    private View topTitleView;

    /**
     * When false, no header is drawn but group changes are still sent to the listener.
     */
    private boolean mIsShowTitleLayout;

    public void setCheckListener(CheckListener mCheckListener) {
        this.mCheckListener = mCheckListener;
    }

    /**
     * Optional; this class always passes isTagView as false.
     */
    private CheckListener mCheckListener;

    public interface CheckListener{
        void check(String currentFirstLevelId,boolean isTagView,int groupIndex);
    }


    public ItemHeaderDecoration(Context context) {
        Paint mTitlePaint = new Paint();
        // 30dp in pixels, for example 90 px at density 3; the local paint is not kept.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context
                .getResources().getDisplayMetrics());
        mTitlePaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        mTitlePaint.setAntiAlias(true);
        mInflater = LayoutInflater.from(context);
    }

    public ItemHeaderDecoration setData(List<T> list){
        mDatas = list;
        return this;
    }

    /**
     * 从外面传来当前可见的头id
     */
    public void setCurrentTag(String tag){
        currentFirstLevelId = tag;
    }

    /**
     * Compared with the first visible item's group id on each draw; starts as null.
     */
    public String currentFirstLevelId;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(mDatas == null){
            return;
        }
        // The cast also accepts GridLayoutManager because it extends LinearLayoutManager.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // A frame whose first visible position has no view holder yet is skipped.
        if(parent.findViewHolderForLayoutPosition(pos) == null){
            return;
        }
        View v = parent.findViewHolderForLayoutPosition(pos).itemView;
        String tagCurrent = mDatas.get(pos).getFirstLevelId();
        if (mIsShowTitleLayout) {
            boolean flag = false;

            // 如果是grid布局
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // The span size of this one item, not the grid's span count.
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
                        .getSpanSize(pos);
                // 当前显示头和后面两个条目的头都不一样，并且spanCount是1，并且当前条目被顶上去
                if (pos + 2 < mDatas.size()
                        && !TextUtils.equals(mDatas.get(pos).getFirstLevelId(), mDatas.get(pos + 1).getFirstLevelId())
                        && !TextUtils.equals(mDatas.get(pos).getFirstLevelId(), mDatas.get(pos + 2).getFirstLevelId())
                        && spanCount == 1 && v.getHeight() + v.getTop() < mTitleHeight) {
                    //此时需要绘制并移动Canvas，注意Canvas有移动可能，在最后恢复Canvas位置
                    flag = true;
                    c.save();
                    // For example, with a 90 px header and an item bottom at 60 px, the shift is
                    // -30 px, so the header's bottom meets the item's bottom.
                    c.translate(0, v.getHeight() + v.getTop() - mTitleHeight);
                }
            } else {// 如果是线性布局
                boolean itemTitle = mDatas.get(pos).isItemTitle();
                // The push-up applies only when the next item starts another group, this item is
                // not a title row and it is not the first item.
                if (pos + 1 < mDatas.size()
                        && !TextUtils.equals(mDatas.get(pos).getFirstLevelId(), mDatas.get(pos + 1).getFirstLevelId())
                        && !itemTitle && pos != 0) {
                    if (v.getHeight() + v.getTop() < mTitleHeight) {
                        //此时需要绘制并移动Canvas，注意Canvas有移动可能，在最后恢复Canvas位置
                        flag = true;
                        c.save();
                        c.translate(0, v.getHeight() + v.getTop() - mTitleHeight);
                    }
                }
            }

            // Always drawn at the parent's top padding; any shift comes from the canvas
            // translation above.
            drawHeader(parent, pos, c);

            //最后将Canvas恢复到标志位状态
            if (flag)
                c.restore();
        }
        // Runs even when the header is hidden, so the listener follows scrolling either way.
        if(!TextUtils.equals(tagCurrent,currentFirstLevelId)){
            //通知父控件
            currentFirstLevelId = tagCurrent;
            if (mCheckListener != null) {
                mCheckListener.check(
                        currentFirstLevelId,
                        false,
                        mDatas.get(pos).getItemGroupIndex()
                );
            }
        }
    }


    public void setmIsShowTitleLayout(boolean mIsShowTitleLayout) {
        this.mIsShowTitleLayout = mIsShowTitleLayout;
    }


    /**
     * draw the header in section
     *
     */
    private void drawHeader(RecyclerView parent, int pos, Canvas c) {

        if(topTitleView == null){
            // Passing parent lets the inflater build layout params without attaching the view.
            topTitleView = mInflater.inflate(R.layout.item_shop_mallclass_header, parent, false);
        }

        if(tvTitle == null){
            tvTitle = topTitleView.findViewById(R.id.tv_title);
        }
        //分组名字
        tvTitle.setText("——" + mDatas.get(pos).getFirstLevelName() + "——");

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topTitleView.getLayoutParams();
        // When the inflated root has no params, the header uses match-parent width and
        // wrap-content height.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topTitleView.setLayoutParams(lp);
        }
        topTitleView.setLayoutParams(lp);
        int widthSpec;
        int heightSpec;

        // Width and height are measured against the parent's size minus its padding, exactly for
        // match-parent and as an upper bound for wrap-content.
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            // A fixed height in the layout is replaced by mTitleHeight.
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHeight, View.MeasureSpec.EXACTLY);
        }
        //初始化topTitleView的尺寸
        topTitleView.measure(widthSpec, heightSpec);
        //布局topTitleView
        topTitleView.layout(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getPaddingLeft() + topTitleView.getMeasuredWidth(), parent.getPaddingTop() + topTitleView.getMeasuredHeight());


        topTitleView.draw(c);

    }

}
