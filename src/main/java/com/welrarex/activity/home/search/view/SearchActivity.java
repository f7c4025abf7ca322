/*
 * Shop search screen that uses one ListView in two modes, switched by isHistory. In history mode
 * the list shows past search texts through SearchAdapter. In result mode it shows the presenter's
 * SearchResultAdpter. Tapping a history entry or pressing the search button sends the name and the
 * coordinates from the intent to presenter.searchShop. In result mode a tap opens shop details
 * through presenter.jumpAcitivity. The presenter reports back through the SearchView callbacks.
 */
package com.welrarex.activity.home.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.search.presenter.SearchPresenter;
import com.welrarex.adapter.SearchAdapter;
import com.welrarex.adapter.SearchResultAdpter;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, SearchView, View.OnClickListener {

    private EditText search_et;
    private ListView lv;
    private ImageView clear_iv;
    private SearchPresenter presenter;
    private SearchAdapter adapter;
    private double latitude, longitude;
    private TextView history_tv;
    /**
     * True from start-up until the first search; nothing here sets it back to true.
     */
    private Boolean isHistory;
    /**
     * The same list object the presenter built; deleting an entry edits it in place.
     */
    private ArrayList<String> record_list;

    /**
     * Puts the coordinates into extras that findview reads, with 0 as the default when they are
     * absent.
     */
    public static void startActivity(Context context, double latitude, double longitude) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra("latitude", latitude);
        i.putExtra("longitude", longitude);
        context.startActivity(i);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchPresenter(this, this);
        setContentView(R.layout.activity_search);
        findview();
        adapter = new SearchAdapter(this);
        // Must come after the adapter is created, because setAdapterList uses it.
        presenter.getSearchHistroy();
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null,SearchActivity.this,invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);
    }

    private void findview() {
        isHistory = true;
        Intent i = getIntent();
        search_et = (EditText) findViewById(R.id.serarch_edit);
        lv = (ListView) findViewById(R.id.search_lv);
        history_tv = (TextView) findViewById(R.id.seach_history_tv);
        clear_iv = (ImageView) findViewById(R.id.seach_clear_iv);
        lv.setOnItemClickListener(this);
        search_et.addTextChangedListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        clear_iv.setOnClickListener(this);
        latitude = i.getDoubleExtra("latitude", 0);
        longitude = i.getDoubleExtra("longitude", 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //如果是历史则 展示搜索结果
        if (isHistory) {
            // Reachable only after setAdapterList has run, since the ListView has no adapter
            // before that.
            String searchHisStory = record_list.get(i);
            search_et.setText(searchHisStory);
            search_et.setSelection(searchHisStory.length());
            clear_iv.setVisibility(View.GONE);
            history_tv.setText("搜索结果");
            HashMap<String, String> params = new HashMap<>();
            params.put("name", searchHisStory);
            params.put("co[lat]", "" + longitude);
            params.put("co[lng]", "" + latitude);
            presenter.searchShop(params, searchHisStory);
            // From now on, taps land in the else branch and open shop details.
            isHistory = false;
        } else {
            //跳转门店详情
            presenter.jumpAcitivity(i, longitude, latitude);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * Sets up the history adapter; its per-row callback repeats onItemClick's history and result
     * handling.
     */
    @Override
    public void setAdapterList(ArrayList<String> record_list) {
        adapter.addList(record_list);
        this.record_list = record_list;
        adapter.setOnItemViewClickListener(new SearchAdapter.onItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isHistory) {
                    String searchHisStory = SearchActivity.this.record_list.get(position);
                    search_et.setText(searchHisStory);
                    search_et.setSelection(searchHisStory.length());
                    clear_iv.setVisibility(View.GONE);
                    history_tv.setText("搜索结果");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", searchHisStory);
                    params.put("co[lat]", "" + longitude);
                    params.put("co[lng]", "" + latitude);
                    presenter.searchShop(params, searchHisStory);
                    isHistory = false;
                } else {
                    //跳转门店详情
                    presenter.jumpAcitivity(position, longitude, latitude);
                }
            }
        });
        adapter.setOnDeleteClickListener(new SearchAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                ToastUtil.showLong(SearchActivity.this, "删除");
                // Reads the text before removing it from the list, because the preference key is
                // that text.
                presenter.removeSearchRecord(SearchActivity.this.record_list.get(position));
                SearchActivity.this.record_list.remove(position);
                adapter.newList(SearchActivity.this.record_list);

            }
        });
        lv.setAdapter(adapter);
    }

    @Override
    public void replaceListView(SearchResultAdpter adpter) {
        lv.setAdapter(adpter);
    }

    @Override
    public void setResultText() {
        // Reuses the history header to show the no-content message.
        history_tv.setVisibility(View.VISIBLE);
        history_tv.setText("暂无内容");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.search_btn) {
            // Empty input returns before the mode switch, so the history list stays in history mode.
            String str = search_et.getText().toString();
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showShort(this, "请输入店铺名");
                return;
            }
            // Switches mode before the request, so taps on the incoming results open shop details.
            isHistory = false;
            clear_iv.setVisibility(View.GONE);
            history_tv.setText("搜索结果");
            HashMap<String, String> params = new HashMap<>();
            params.put("name", str);
            params.put("co[lat]", "" + longitude);
            params.put("co[lng]", "" + latitude);
            presenter.searchShop(params, str);
        } else if (id == R.id.seach_clear_iv) {
            presenter.clearHistory();
            // Cleared here because the presenter's reload returns early on empty history and never
            // updates the view.
            adapter.clear();
        }
    }

    @Override
    protected String initActivityName() {
        return "SearchActivity";
    }

}
