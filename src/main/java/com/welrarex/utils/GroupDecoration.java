/*
 * Draws grouped section headers for a RecyclerView whose adapter is a ChatGalleryGroupAdapter.
 * getItemOffsets leaves a 20 dp gap above each item the adapter marks as a header and 1 px above
 * every other item. onDraw fills those gaps with header bars and group names, or gray divider
 * lines. onDrawOver then paints a sticky header for the first visible item's group over the top of
 * the list. With any other adapter nothing is offset or drawn; the paints and text bounds rect are
 * created once and reused by every draw pass.
 */
package com.welrarex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.adapter.ChatGalleryGroupAdapter;
import com.hyphenate.util.DensityUtil;

public class GroupDecoration extends RecyclerView.ItemDecoration {

    private Paint mItemHeaderPaint, mTextPaint;
    /**
     * Reused on every draw to measure group names, so no Rect is allocated per frame.
     */
    private Rect mTextRect;
    private int mItemHeaderHeight;
    private int mTextPaddingLeft;
    private Paint mLinePaint;

    public GroupDecoration(Context context) {
        this.mItemHeaderHeight = DensityUtil.dip2px(context,20);
        this.mTextPaddingLeft = DensityUtil.dip2px(context,6);

        this.mTextRect = new Rect();

        this.mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mItemHeaderPaint.setColor(context.getResources().getColor(R.color.acnv_chat_gallery_bar));

        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is in raw pixels and is not scaled by density, unlike the header height and
        // padding.
        this.mTextPaint.setTextSize(28);
        this.mTextPaint.setColor(Color.WHITE);

        this.mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLinePaint.setColor(Color.GRAY);
    }

    /**
     * 预留出 item 头部的距离。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof ChatGalleryGroupAdapter) {

            ChatGalleryGroupAdapter adapter = (ChatGalleryGroupAdapter) parent.getAdapter();
            // 如果是头部，则预留出头部距离，否则要预留出分割线的距离
            if (adapter.isItemHeader(parent.getChildLayoutPosition(view))) {
                outRect.top = mItemHeaderHeight;
            } else {
                // The 1 px gap matches the divider drawn in onDraw, so the line does not overlap
                // item content.
                outRect.top = 1;
            }
        }
    }

    /**
     * 绘制分割线和 item 的头部
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof ChatGalleryGroupAdapter) {

            ChatGalleryGroupAdapter adapter = (ChatGalleryGroupAdapter) parent.getAdapter();

            final int count = parent.getChildCount();

            for (int i = 0; i < count; i++) {
                final View view = parent.getChildAt(i);
                // Layout position is used because it matches the positions the adapter's header
                // checks expect during a layout pass.
                final int position = parent.getChildLayoutPosition(view);

                if (adapter.isItemHeader(position)) {
                    // 绘制条目头部的背景
                    c.drawRect(0, view.getTop() - mItemHeaderHeight, parent.getWidth(), view.getTop(), mItemHeaderPaint);
                    // 绘制条目头部的文字
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    // Baseline puts the text's measured height at the bar's vertical centre, e.g.
                    // a 60 px bar and 20 px text give a baseline 20 px above the view's top.
                    c.drawText(adapter.getGroupName(position), mTextPaddingLeft, view.getTop() - mItemHeaderHeight + (mItemHeaderHeight / 2) + (mTextRect.height() / 2), mTextPaint);
                }
                else
                {
                    // 绘制分割线
                    c.drawRect(0, view.getTop() - 1, parent.getWidth(), view.getTop(), mLinePaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof ChatGalleryGroupAdapter)
        {
            ChatGalleryGroupAdapter adapter = (ChatGalleryGroupAdapter) parent.getAdapter();
            // The cast assumes a LinearLayoutManager; any other layout manager throws here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // The first visible position may have no bound holder, e.g. before layout, so nothing
            // is drawn then.
            if(parent.findViewHolderForAdapterPosition(mFirstVisibleItemPosition) == null){
                return;
            }

            View view = parent.findViewHolderForAdapterPosition(mFirstVisibleItemPosition).itemView;
            if ((adapter.isItemHeader(mFirstVisibleItemPosition + 1)))
            {
                // When the next item starts a new group, the sticky header is pushed up by that
                // item's header; e.g. a 60 px bar with the first view's bottom at 40 clips the bar
                // at 40 and lifts the text by 20 px.
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());
                // 背景色
                c.drawRect(0, view.getTop() - mItemHeaderHeight, parent.getWidth(), bottom, mItemHeaderPaint);
                // 文字
                mTextPaint.getTextBounds(adapter.getGroupName(mFirstVisibleItemPosition), 0, adapter.getGroupName(mFirstVisibleItemPosition).length(), mTextRect);
                c.drawText(adapter.getGroupName(mFirstVisibleItemPosition), mTextPaddingLeft, mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom), mTextPaint);
            }
            else
            {
                // 背景色
                c.drawRect(0, 0, parent.getWidth(), mItemHeaderHeight, mItemHeaderPaint);
                // 文字
                mTextPaint.getTextBounds(adapter.getGroupName(mFirstVisibleItemPosition), 0, adapter.getGroupName(mFirstVisibleItemPosition).length(), mTextRect);
                c.drawText(adapter.getGroupName(mFirstVisibleItemPosition), mTextPaddingLeft, mItemHeaderHeight / 2 + mTextRect.height() / 2, mTextPaint);
            }
        }
    }
}
