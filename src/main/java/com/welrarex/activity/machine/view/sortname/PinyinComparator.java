package com.welrarex.activity.machine.view.sortname;

import com.welrarex.model.machine.QueryGoodsBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<QueryGoodsBean> {

    @Override
    public int compare(QueryGoodsBean o1, QueryGoodsBean o2) {
        // "@" sorts before everything and "#" after everything. When both sides are special, the
        // first branch wins unless both are the same. Everything else compares as plain strings.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
