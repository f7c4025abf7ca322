package com.welrarex.adapter;

/**
 * Adds an optional header row at position 0 on top of RecycleViewAdapter. List items start at row
 * 1.
 */
public abstract class RecyclerViewHeaderAdapter<T> extends RecycleViewAdapter<T> {

    public static final int TYPE_ITEM = 2;
    public static final int TYPE_HEADER = 1;
    private int headerId;

    public abstract int getLayout();

    protected abstract void onBindHeader(final ItemViewHolder viewHolder);

    protected abstract void onBindItem(final int position, final ItemViewHolder viewHolder);

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 only after addHeader has been given a non-zero id.
        if (position == 0 && headerId != 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemLayout(int position) {
        // 1 is the value of TYPE_HEADER.
        if (position == 1 && headerId != 0) {
            return headerId;
        }

        return getLayout();
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the header slot.
        return getList().size() + 1;
    }

    @Override
    public void onBindData(int position, final ItemViewHolder viewHolder) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                // Shifts by one so that list index 0 is shown in row 1.
                onBindItem(position - 1, viewHolder);
                break;
            case TYPE_HEADER:
                onBindHeader(viewHolder);
                break;
        }
    }

    /**
     * An id of 0 means no header.
     */
    public void addHeader(int headerId) {
        this.headerId = headerId;
    }
}
