/*
 * Adds an optional header row before a list. A header is present only after addHeader is called
 * with a non-zero layout id. Row 0 is then the header and list index i shows in row i + 1.
 */
package com.welrarex.adapter;

public abstract class RecyclerViewHeaderAdapter<T> extends RecycleViewAdapter<T> {

    public static final int TYPE_ITEM = 2;
    public static final int TYPE_HEADER = 1;
    /**
     * The header layout id; 0 means no header.
     */
    private int headerId;

    public abstract int getLayout();

    protected abstract void onBindHeader(final ItemViewHolder viewHolder);

    protected abstract void onBindItem(final int position, final ItemViewHolder viewHolder);

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerId != 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemLayout(int position) {
        // The header layout is returned when the argument is 1, the value of TYPE_HEADER, and a
        // header is set; every other argument gets getLayout().
        if (position == 1 && headerId != 0) {
            return headerId;
        }

        return getLayout();
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header slot when a header is set.
        return getList().size() + (headerId != 0 ? 1 : 0);
    }

    @Override
    public void onBindData(int position, final ItemViewHolder viewHolder) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                // With a header, shifts by one so that list index 0 is shown in row 1.
                onBindItem(headerId != 0 ? position - 1 : position, viewHolder);
                break;
            case TYPE_HEADER:
                onBindHeader(viewHolder);
                break;
        }
    }

    public void addHeader(int headerId) {
        this.headerId = headerId;
    }
}
