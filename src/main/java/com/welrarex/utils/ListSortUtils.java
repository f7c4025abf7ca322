/*
 * Builds section indexes for a friend list already ordered by pinyin, recording where each first
 * letter begins so a view can jump to a letter. A comparator orders friends by first letter,
 * putting A–Z before other characters and turning an empty pinyin into "#". The singleton holds no
 * state of its own.
 */
package com.welrarex.utils;

import android.text.TextUtils;

import com.welrarex.model.community.AllFriendInfoListModel;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ListSortUtils {

    private volatile static ListSortUtils instance;

    private ListSortUtils() {
    }

    /**
     * Double-checked locking. The volatile instance field makes the fully built object visible to
     * other threads.
     */
    public static ListSortUtils getInstance() {
        if (instance == null) {
            synchronized (ListSortUtils.class) {
                if (instance == null) {
                    instance = new ListSortUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将List<AllFriendInfoListModel.ListBean> list根据pinyin集合为key-value形式存入map
     *
     * @param list
     * @param listMap
     * @param sectionIdx
     */
    public void sortList(List<AllFriendInfoListModel.ListBean> list,
                         HashMap<String, Integer> listMap, String[] sectionIdx) {
        // Compares each item's first letter with the previous item's, and records the position
        // wherever it changes. Example: initials A, A, B give listMap {A=0, B=2} and
        // sectionIdx[0]="A", sectionIdx[2]="B". sectionIdx must be at least list.size() long.
        for (int i = 0, l = list.size(); i < l; i++) {
            String currentCharacter = PingYinUtil.getFirstLetter(list.get(i).getPiny());
            String previewCharacter = (i >= 1) ? PingYinUtil.getFirstLetter(list.get(i - 1).getPiny()) : "";
            if (!TextUtils.equals(currentCharacter, previewCharacter)) {
                listMap.put(currentCharacter, i);
                sectionIdx[i] = currentCharacter;
            }
        }
    }

    /**
     * 自定义排序函数
     *
     * @param key1
     * @param key2
     * @return
     */
    private int sort(String key1, String key2) {
        // Only the first char of each key is used. Two letters compare alphabetically, ignoring
        // case. A letter key1 sorts before a non-letter key2. A non-letter key1 always gives 1.
        char c1 = key1.toUpperCase().charAt(0);
        char c2 = key2.toUpperCase().charAt(0);
        if (c1 >= 'A' && c1 <= 'Z') {
            if (c2 >= 'A' && c2 <= 'Z') {
                return key1.toUpperCase().compareTo(key2.toUpperCase());
            } else {
                return -1;
            }
        } else {
            return 1;
        }
    }

    private class CityComparator implements Comparator<AllFriendInfoListModel.ListBean> {
        @Override
        public int compare(AllFriendInfoListModel.ListBean o1, AllFriendInfoListModel.ListBean o2) {
            // An empty pinyin is replaced with "#" in the bean itself, so comparing also changes
            // the data.
            if (TextUtils.isEmpty(o1.getPiny())) {
                o1.setPiny("#");
            }
            if (TextUtils.isEmpty(o2.getPiny())) {
                o2.setPiny("#");
            }
            String key1 = o1.getPiny().substring(0, 1);
            String key2 = o2.getPiny().substring(0, 1);
            return sort(key1, key2);
        }
    }

}
