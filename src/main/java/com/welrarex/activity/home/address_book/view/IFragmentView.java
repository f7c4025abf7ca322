/*
 * Callbacks a view implements to receive a friend list, delete completion, error text, a count and
 * a card to display.
 */
package com.welrarex.activity.home.address_book.view;

import com.welrarex.model.home.CardEtity;
import com.welrarex.model.home.FriendListEtity;

import java.util.List;

public interface IFragmentView {
    void onResult(List<FriendListEtity.DataBean> bean);

    void onDelete();

    void onErrors(String error);

    void onNewNum(int num);

    void showCard(CardEtity entity,boolean isOne);
}
