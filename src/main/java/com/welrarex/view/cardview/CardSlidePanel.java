package com.welrarex.view.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pile of cards: the panel's visible children, the last one on top. The top card follows the
 * finger; let go more than a quarter of the panel's width to one side and it flies off that way
 * and vanishes (type 0 to the left, 1 to the right), otherwise it springs back. Before a card
 * vanishes to the left the listener's onLeftClick is asked, and returning true keeps the card. A
 * tap on the top card reports onItemClick. Each vanished card also drops the first entry of the
 * data list, which the host may fill to keep one {@link CardDataItem} per card.
 */
public class CardSlidePanel extends FrameLayout {

    public interface CardSwitchListener {
        /**
         * Asked before the top card vanishes to the left; true keeps the card on the pile.
         */
        boolean onLeftClick();

        void onCardVanish(View view, int currentIndex, int vanishType);

        void onShow(View view, int index);

        void onViewPosition(View view, float left, float top);

        void onItemClick(View view, int index);
    }

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    private final List<CardDataItem> dataList = new ArrayList<>();
    private final int touchSlop;
    private CardSwitchListener cardSwitchListener;
    private int currentIndex;
    private View dragged;
    private float downX, downY;
    private boolean dragging;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    public List<CardDataItem> getDataList() {
        return dataList;
    }

    private View topCard() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                dragged = topCard();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragged = topCard();
                dragging = false;
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) return false;
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    dragged.setTranslationX(dx);
                    dragged.setTranslationY(dy);
                    dragged.setRotation(dx / Math.max(1, getWidth()) * 15);
                    if (cardSwitchListener != null) {
                        cardSwitchListener.onViewPosition(dragged, dragged.getLeft() + dx, dragged.getTop() + dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) return false;
                View card = dragged;
                dragged = null;
                if (!dragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && cardSwitchListener != null) {
                        cardSwitchListener.onItemClick(card, currentIndex);
                    }
                    return true;
                }
                float moved = ev.getX() - downX;
                if (moved < -getWidth() / 4f && !(cardSwitchListener != null && cardSwitchListener.onLeftClick())) {
                    vanish(card, VANISH_TYPE_LEFT);
                } else if (moved > getWidth() / 4f) {
                    vanish(card, VANISH_TYPE_RIGHT);
                } else {
                    card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void vanish(View card, int type) {
        card.setTranslationX(0);
        card.setTranslationY(0);
        card.setRotation(0);
        card.setVisibility(View.GONE);
        if (!dataList.isEmpty()) dataList.remove(0);
        int vanishedIndex = currentIndex++;
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(card, vanishedIndex, type);
            View next = topCard();
            if (next != null) cardSwitchListener.onShow(next, currentIndex);
        }
    }
}
