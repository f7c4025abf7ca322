package com.welrarex.adapter;

/**
 * Row click callback of RecycleViewAdapter under its own name, used by the module tile adapter.
 */
public interface ItemClickListener extends RecycleViewAdapter.OnItemClickListener {
}
