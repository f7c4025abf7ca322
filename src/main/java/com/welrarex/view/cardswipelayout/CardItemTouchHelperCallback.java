package com.welrarex.view.cardswipelayout;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.adapter.RecycleViewAdapter;

import java.util.List;

/**
 * Swipe handling of the card pile laid out by {@link CardLayoutManager}: only the top card
 * (position 0) can be swiped, left or right. While it moves it tilts and the cards below grow
 * into its place, and the listener hears the progress from -1 (far left) to 1 (far right). A card
 * swiped away is removed from the adapter's list (a {@link RecycleViewAdapter}'s own list, else
 * the list given here) and reported with {@link CardConfig#SWIPED_LEFT} or
 * {@link CardConfig#SWIPED_RIGHT}; {@link #toLeft(RecyclerView)} and
 * {@link #toRight(RecyclerView)} remove the top card the same way for the buttons, reporting it
 * through the four-argument onSwiped. After the last card the listener's onSwipedClear runs.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<T> cards() {
        if (adapter instanceof RecycleViewAdapter) {
            List list = ((RecycleViewAdapter) adapter).getList();
            if (list != null) return (List<T>) list;
        }
        return dataList;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Swipes start from the top card's touch listener in {@link CardLayoutManager}.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        List<T> cards = cards();
        int position = viewHolder.getAdapterPosition();
        if (cards == null || position < 0 || position >= cards.size()) return;
        T removed = cards.remove(position);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(viewHolder, removed,
                    direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            if (cards.isEmpty()) listener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
        viewHolder.itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            int level = count - 1 - i;
            if (level == 0) continue;
            float scale = 1 - level * CardConfig.DEFAULT_SCALE + Math.abs(ratio) * CardConfig.DEFAULT_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - Math.abs(ratio)) * child.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
        }
        if (listener != null) {
            int direction = dX < 0 ? CardConfig.SWIPING_LEFT : dX > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE;
            listener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }

    public void toLeft(RecyclerView recyclerView) {
        removeTopCard(false);
    }

    public void toRight(RecyclerView recyclerView) {
        removeTopCard(true);
    }

    private void removeTopCard(boolean right) {
        List<T> cards = cards();
        if (cards == null || cards.isEmpty()) return;
        T removed = cards.remove(0);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(right ? CardConfig.SWIPED_RIGHT : CardConfig.SWIPED_LEFT, 0, removed, right);
            if (cards.isEmpty()) listener.onSwipedClear();
        }
    }
}
