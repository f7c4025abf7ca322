/*
 * Shows the list of insight items for one category, reloads it from the server each time the
 * screen resumes, and lets the user filter it on the device, submit a new item or open an item's
 * detail. onResume builds a FindListPostBean and asks FindPresneter for the list. The presenter
 * calls back showFindList, which stores the response in findListResultBean, sets the title and
 * submit label from the response's type, and installs the adapter. The header button opens one of
 * two filter popups, chosen by that type, and each filter rebuilds the adapter's list from the
 * stored response without a new request. Header and submit clicks do nothing until the first
 * response has arrived.
 */
package com.welrarex.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.find.FindListAdapter;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindListPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.utils.PopwindowUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *  洞见二级页面
 */
public class FindListActivity extends BaseActivity implements FindConstract.View {

    /**
     * Opens the filter popup and is hidden for type 3 responses. This field and the views below
     * are filled in from these ids by FindListActivity_ViewBinding.
     */
    @BindView(R.id.head_right)
    ImageView head_right;
    /**
     * Shown only when the response's submitButton is nonzero; its label is set from the response
     * type.
     */
    @BindView(R.id.submit_text)
    TextView submit_text;
    /**
     * Gets an adapter and a layout manager only when a response has at least one item.
     */
    @BindView(R.id.find_list_rcy)
    RecyclerView find_list_rcy;
    /**
     * Title view, used here to show the category label and the active filter.
     */
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    /**
     * Category code from the "key" extra. It is sent as the request type and forwarded to the
     * submit and detail screens, and it becomes null if the extra is absent.
     */
    private String typeCode="";
    /**
     * Created in initData and used by onResume for each reload.
     */
    private FindPresneter presenter;
    /**
     * Latest list response, null until showFindList first runs. Every filter reads its items from
     * here, so each filter starts from the full server list rather than from an earlier filtered
     * result.
     */
    private FindListResultBean findListResultBean;
    /**
     * Created in showFindList only when the response has items. The filters and the item click
     * handler use it.
     */
    private FindListAdapter findListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.find_list;
    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        submit_text.setOnClickListener(this);
    }

    /**
     * The presenter's constructor hands itself back through setPresenter, which this screen leaves
     * empty; the activity keeps its own reference instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        typeCode=getIntent().getStringExtra("key");
        showBackBtn();
        presenter = new FindPresneter(this);
    }

    /**
     * Runs on every resume, so the list is fetched again after returning from the submit or detail
     * screens. Page 1 with size 100000 requests the list in a single page, which the popup filters
     * then split locally. Loading stays on until showFindList or showErrorMessage turns it off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableLoading(true);
        FindListPostBean findListPostBean=new FindListPostBean();
        findListPostBean.setPage(1);
        findListPostBean.setSize(100000);
        findListPostBean.setToken(UserManager.getInstance().getUser().getToken());
        findListPostBean.setRelationMe(0);
        findListPostBean.setState(0);
        findListPostBean.setType(typeCode);
        presenter.getFindList(findListPostBean);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                if(findListResultBean==null){
                    return;
                }

                // The popup opens only when there are items: type 2 gets the relationMe menu, type
                // 1 gets the state menu, and any other type gets no popup.
                if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                    if (findListResultBean.getType() == 2) {
                        showSugPopMenu(this,head_right);
                    } else if (findListResultBean.getType() == 1) {
                        showPopMenu(this, head_right);
                    }
                }
                break;
            case R.id.submit_text:
                if(findListResultBean==null){
                    return;
                }
                // Logs one analytics event per type before navigating. An unknown type logs
                // nothing but still opens FindSubActivity.
                if(findListResultBean.getType()==1){
                    MobclickAgent.onEvent(this,"ls_submit_insight_questions");
                }else if(findListResultBean.getType()==2){
                    MobclickAgent.onEvent(this,"ls_submit_highlights_click");
                }else if(findListResultBean.getType()==3){
                    MobclickAgent.onEvent(this,"ls_submit_insights_summary");
                }

                Intent intent1 = new Intent();
                intent1.putExtra("typeCode",typeCode);
                intent1.putExtra("type",findListResultBean.getType());
                // Type 3 goes to FindSummarySub, and every other type goes to FindSubActivity.
                // Both receive the category code and the type.
                intent1.setClass(this,findListResultBean.getType()==3?FindSummarySub.class:FindSubActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Filter popup used for type 2 lists. pop2 restores the full list, rl02 keeps only items whose
     * relationMe is 1, and tapping mainbg only dismisses the popup. Each choice rewrites the title
     * as the type's label plus the filter's suffix and then closes the popup.
     */
    private void showSugPopMenu(final Activity context, View parent) {
        View view = View.inflate(context, R.layout.pop_find_menu_result_select, null);
        final PopupWindow popupWindow = PopwindowUtils.popWinCustom(view, context, -1, -1, parent);
        view.findViewById(R.id.mainbg).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.pop2).setOnClickListener(v -> {
            // When the response list is empty, this choice skips both the list reset and the title
            // change, but the popup still closes.
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                findListAdapter.setList(findListResultBean.getList());
                findListAdapter.notifyDataSetChanged();
                if (findListResultBean.getType() == 1) {
                    activity_personhome_tv_nickname.setText("洞见问题-全部");
                } else if (findListResultBean.getType() == 2) {
                    activity_personhome_tv_nickname.setText("洞见亮点-全部");
                } else if (findListResultBean.getType() == 3) {
                    activity_personhome_tv_nickname.setText("洞见总结-全部");
                }
            }
            popupWindow.dismiss();

        });
        view.findViewById(R.id.rl02).setOnClickListener(v -> {
            // Filters into a fresh list so the stored response stays complete for later choices.
            // For example, items with relationMe 1, 0, 1 leave two rows.
            List<FindListResultBean.ListBean> list=new ArrayList<>();
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                for (int i = 0; i < findListResultBean.getList().size(); i++) {
                    if (findListResultBean.getList().get(i).getRelationMe() == 1) {
                        list.add(findListResultBean.getList().get(i));
                    }
                }
            }
            if (findListResultBean.getType() == 1) {
                activity_personhome_tv_nickname.setText("洞见问题-与我相关");
            } else if (findListResultBean.getType() == 2) {
                activity_personhome_tv_nickname.setText("洞见亮点-与我相关");
            } else if (findListResultBean.getType() == 3) {
                activity_personhome_tv_nickname.setText("洞见总结-与我相关");
            }
            findListAdapter.setList(list);
            findListAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
    }

    /**
     * Filter popup used for type 1 lists. pop2 shows all items, while pop3, rl02 and pop1 keep the
     * items whose state is 1, 2 and 3 respectively. Each choice sets the title to the type label
     * plus the filter suffix and then closes the popup.
     */
    private void showPopMenu(final Activity context, View parent) {

        View view = View.inflate(context, R.layout.pop_find_menu_select, null);
        final PopupWindow popupWindow = PopwindowUtils.popWinCustom(view, context, -1, -1, parent);
        view.findViewById(R.id.mainbg).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.pop2).setOnClickListener(v -> {
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                findListAdapter.setList(findListResultBean.getList());
                findListAdapter.notifyDataSetChanged();
                if (findListResultBean.getType() == 1) {
                    activity_personhome_tv_nickname.setText("洞见问题-全部");
                } else if (findListResultBean.getType() == 2) {
                    activity_personhome_tv_nickname.setText("洞见亮点-全部");
                } else if (findListResultBean.getType() == 3) {
                    activity_personhome_tv_nickname.setText("洞见总结-全部");
                }
            }
            popupWindow.dismiss();
        });
        view.findViewById(R.id.pop3).setOnClickListener(v -> {
            // Even an empty result replaces the adapter list, so the view shows no rows instead of
            // the rows from the previous filter.
            List<FindListResultBean.ListBean> list=new ArrayList<>();
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
            for(int i=0;i<findListResultBean.getList().size();i++) {
                if (findListResultBean.getList().get(i).getState() == 1) {
                    list.add(findListResultBean.getList().get(i));
                }
            }
            }
            if (findListResultBean.getType() == 1) {
                activity_personhome_tv_nickname.setText("洞见问题-待处理");
            } else if (findListResultBean.getType() == 2) {
                activity_personhome_tv_nickname.setText("洞见亮点-待处理");
            } else if (findListResultBean.getType() == 3) {
                activity_personhome_tv_nickname.setText("洞见总结-待处理");
            }
            findListAdapter.setList(list);
            findListAdapter.notifyDataSetChanged();
            popupWindow.dismiss();

        });
        view.findViewById(R.id.rl02).setOnClickListener(v -> {
            List<FindListResultBean.ListBean> list=new ArrayList<>();
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                for (int i = 0; i < findListResultBean.getList().size(); i++) {
                    if (findListResultBean.getList().get(i).getState() == 2) {
                        list.add(findListResultBean.getList().get(i));
                    }
                }
            }
            if (findListResultBean.getType() == 1) {
                activity_personhome_tv_nickname.setText("洞见问题-待评价");
            } else if (findListResultBean.getType() == 2) {
                activity_personhome_tv_nickname.setText("洞见亮点-待评价");
            } else if (findListResultBean.getType() == 3) {
                activity_personhome_tv_nickname.setText("洞见总结-待评价");
            }
            findListAdapter.setList(list);
            findListAdapter.notifyDataSetChanged();


            popupWindow.dismiss();
        });
        view.findViewById(R.id.pop1).setOnClickListener(v -> {
            List<FindListResultBean.ListBean> list=new ArrayList<>();
            if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
                for (int i = 0; i < findListResultBean.getList().size(); i++) {
                    if (findListResultBean.getList().get(i).getState() == 3) {
                        list.add(findListResultBean.getList().get(i));
                    }
                }
            }

            if (findListResultBean.getType() == 1) {
                activity_personhome_tv_nickname.setText("洞见问题-已完成");
            } else if (findListResultBean.getType() == 2) {
                activity_personhome_tv_nickname.setText("洞见亮点-已完成");
            } else if (findListResultBean.getType() == 3) {
                activity_personhome_tv_nickname.setText("洞见总结-已完成");
            }
            findListAdapter.setList(list);
            findListAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
    }

    /**
     * Runs for each list response. It stores the response, hides the submit button when
     * submitButton is 0, ends loading, and sets the title and submit label by type; type 3 also
     * hides the header filter button. A new adapter and layout manager are installed only when the
     * list has items, so a reload drops any previous filter and the title returns to its full-list
     * label.
     */
    @Override
    public void showFindList(FindListResultBean findListResultBean) {
        this.findListResultBean=findListResultBean;
        if(findListResultBean.getSubmitButton()==0){
            submit_text.setVisibility(View.GONE);
        }else{
            submit_text.setVisibility(View.VISIBLE);
        }
        enableLoading(false);
        if(findListResultBean.getType() == 1 ){
            activity_personhome_tv_nickname.setText("洞见问题-全部");
            submit_text.setText("提交洞见");
        }else if(findListResultBean.getType() == 2 ){
            activity_personhome_tv_nickname.setText("洞见亮点-全部");
            submit_text.setText("提交亮点");

        }else if(findListResultBean.getType() == 3 ){
            activity_personhome_tv_nickname.setText("洞见总结-全部");
            submit_text.setText("提交总结");
            head_right.setVisibility(View.GONE);
        }
        if(findListResultBean.getList()!=null&&findListResultBean.getList().size()>0) {
            findListAdapter = new FindListAdapter(this);
            find_list_rcy.setLayoutManager(new LinearLayoutManager(this));
            find_list_rcy.setAdapter(findListAdapter);
            findListAdapter.setList(findListResultBean.getList());
            // Reads this.findListResultBean at click time rather than the method parameter, so the
            // logged event and the type extra follow the latest response. It opens
            // FindDetailActivity with the item's insightId, the category code and the type.
            findListAdapter.setOnItemClickListener((view1, i) -> {
                if(this.findListResultBean.getType()==1){
                    MobclickAgent.onEvent(this,"ls_insight_details-page_submit_insight");
                }else if(this.findListResultBean.getType()==2){
                    MobclickAgent.onEvent(this,"ls_highlights_submit_insights");
                }else if(this.findListResultBean.getType()==3){
                    MobclickAgent.onEvent(this,"ls_submit_refer_summary");
                }

                Intent intent = new Intent();
                intent.putExtra("insightid",((FindListResultBean.ListBean) findListAdapter.getItem(i)).getInsightId());
                intent.putExtra("typeCode",typeCode);
                intent.putExtra("type",this.findListResultBean.getType());
                intent.setClass(this,FindDetailActivity.class);
                startActivity(intent);
            });
        }
    }

    @Override
    public void findSubResult() {

    }

    @Override
    public void showFindResult(FindDetailResultBean findDetailResultBean) {

    }

    @Override
    public void showFindEvaSubResult() {

    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> listBeans) {

    }

    /**
     * Also ends the loading state started in onResume, then shows the message in a short toast.
     */
    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
        ToastUtil.showShort(this,error);
    }

    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }
}
