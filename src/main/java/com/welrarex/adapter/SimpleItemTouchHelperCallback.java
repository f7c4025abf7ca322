/*
 * Connects ItemTouchHelper gestures to an ItemTouchHelperAdapter. A long press on a row starts a
 * drag in any of four directions, and each step of the drag passes source and target to
 * onItemMove. The start of the drag is reported through onItemSelect and its end through
 * onItemClear. Swiping is turned off.
 */
package com.welrarex.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.utils.LogUtil;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;

    /**
     * 实现所必需的构造函数将其联系在一起。
     * @param adapter
     */
    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 返回某些动作状态的可移动标志
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Up, down, left and right drags are allowed; swipe flags of 0 mean no swipe gesture is
        // recognized.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 当用户拖动一个item时，回调这个方法（也是实现上下切换的核心方法）
     * @param recyclerView
     * @param source 拖拽的item
     * @param target 目的地的item
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);
        LogUtil.log("onMove");
        // Returning true tells ItemTouchHelper the item now sits at the target's position, so the
        // drag continues from there.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Lets a long press start the drag without a manual startDrag call.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 当用户的item处于swipe状态的时候（手指拖吧item滑出屏幕外），回调这个方法
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDissmiss(viewHolder);
        LogUtil.log("onSwiped");
    }

    /**
     * 当用户长按当前某一个item时，回调该方法
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        LogUtil.log("onSelectedChanged");
        // ItemTouchHelper reports the end of an interaction as ACTION_STATE_IDLE with a null
        // holder, so only the start of a drag or swipe reaches onItemSelect.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
    }

    /**
     * 当item拖动结束时，回调这个方法
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        LogUtil.log("clearView");
        // RecyclerView throws if adapter change notifications arrive while it computes a layout,
        // so onItemClear is skipped in that case.
        if (!recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }
}
