/*
 * Callbacks SearchPresenter uses to show history, swap in results, and show the empty text.
 */
package com.welrarex.activity.home.search.view;

import com.welrarex.adapter.SearchResultAdpter;

import java.util.ArrayList;

public interface SearchView {
    void setAdapterList(ArrayList<String> arrayList);

    void replaceListView(SearchResultAdpter adpter);

    void setResultText();
}
