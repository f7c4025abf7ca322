/*
 * Search screen over the child list from the "childBean" extra: typing filters the entries by
 * name, and none_rl shows when nothing is entered or nothing matches. Tapping a result opens a
 * screen chosen from the item's fields in a fixed order. A visit of "H5" opens a web view and
 * stops. Next come key prefixes, and last an exact match on the key. The delete button clears the
 * text, which runs the same text watcher and so resets the screen to its empty state.
 */
package com.welrarex.activity.justdoit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.DocListActivity;
import com.welrarex.activity.MineDetailActivity;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.NewMeetingListActivity;
import com.welrarex.activity.outmodule.OutApprovalManagementActivity;
import com.welrarex.activity.outmodule.OutModuleManagementActivity;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.adapter.UsualAdapter;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.AResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块的搜索页面
 *
 */
public class DoMainSearchActivity extends BaseActivity {

    @BindView(R.id.search_result_rcy)
    RecyclerView search_result_rcy;



    private UsualAdapter usualAdapter;


    private ModuleChildResultBean moduleChildResultBean;

    @BindView(R.id.delete_input)
    TextView delete_input;


    @BindView(R.id.none_rl)
    RelativeLayout none_rl;


    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;

    @Override
    protected int initLayout() {
        return R.layout.acnv_domain_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        showBackBtn();
        moduleChildResultBean = (ModuleChildResultBean) getIntent().getSerializableExtra("childBean");

        search_result_rcy.setLayoutManager(new LinearLayoutManager(this));
        usualAdapter = new UsualAdapter(this,true);
        search_result_rcy.setAdapter(usualAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        search_result_rcy.setLayoutManager(gridLayoutManager);
        usualAdapter.setList(moduleChildResultBean.getChild());
        usualAdapter.notifyDataSetChanged();

        usualAdapter.setOnItemClickListener((view, index) -> {



            // index is a position in the adapter's current list, which after typing is the
            // filtered result, not the full list.
            ModuleChildResultBean.ChildBean childBean = (ModuleChildResultBean.ChildBean) usualAdapter.getList().get(index);


            // Calls equals on getVisit, so it needs a non-null visit. An "H5" item passes its
            // target with an empty first string and skips all key handling.
            if(childBean.getVisit().equals("H5")){
                CommonWebViewActivity.startActivity(this,"",childBean.getTarget());
                return;
            }

            // The prefix branches do not return, yet no exact key in the switch below starts with
            // "improve-", "insight_" or "meeting-", so only one screen opens for such keys.
            if(childBean.getKey().startsWith("improve-")){


                AResultUtil.intoFlutter(this);

            }else if(childBean.getKey().startsWith("insight_")){

                Intent intent = new Intent();
                intent.putExtra("key", childBean.getKey());
                intent.setClass(this, FindListActivity.class);

                startActivity(intent);
            }else if(childBean.getKey().startsWith("meeting-")){
                Intent intent = new Intent();
                intent.putExtra("key", childBean.getKey());
                intent.putExtra("title", childBean.getName());
                intent.setClass(this, NewMeetingListActivity.class);
                startActivity(intent);
            }


            // Keys that match none of the cases open nothing.
            switch (childBean.getKey()) {
                case "clock":
                    //考勤
                    startActivity(new Intent(this, AttendanceActivity.class));
                    break;
                case "journal":
                    //看看日志

                    Intent intent2 = new Intent(this, ReportMainActivity.class);
                    intent2.putExtra("name", childBean.getName());
                    startActivity(intent2);
                    break;
                case "leave": {

                    Intent intent = new Intent();
                    // The leave screen always gets companyId 0.
                    intent.putExtra("companyId", 0);
                    intent.setClass(this, LeaveManagementActivity.class);

                    startActivity(intent);
                }
                break;
                case "doc":   //最新文档
                {


                    Intent intent = new Intent();
                    // "doc" opens the same screen as "doc-directory", but with a fixed id of 0
                    // instead of one parsed from the target.
                    intent.putExtra("id", 0);
                    intent.putExtra("title", childBean.getName());

                    intent.setClass(this, MineDetailActivity.class);

                    startActivity(intent);

                }
                break;
                case "go-out-apply": {

                    Intent intent = new Intent();
                    intent.setClass(this, OutModuleManagementActivity.class);
                    startActivity(intent);

                }
                break;
                case "go-out-approval": {

                    Intent intent = new Intent();
                    intent.setClass(this, OutApprovalManagementActivity.class);
                    startActivity(intent);

                }
                break;

                case "doc-article": {
                    Intent intent = new Intent();
                    // A numeric target such as "12" becomes id 12. A non-numeric one is logged and
                    // the id extra is left out, so the receiving screen sees only its own default.
                    try {
                        intent.putExtra("id", Integer.parseInt(childBean.getTarget()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("title", childBean.getName());

                    intent.setClass(this, DocDetailActivity.class);
                    startActivity(intent);

                }
                break;
                case "doc-end": {

                    Intent intent = new Intent();
                    try {
                        // Parsed the same way as "doc-article"; a parse failure leaves out only
                        // the id, and the title is still sent.
                        intent.putExtra("id", Integer.parseInt(childBean.getTarget()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("title", childBean.getName());

                    intent.setClass(this, DocListActivity.class);
                    startActivity(intent);

                }
                break;

                case "doc-directory":
                    //文档目录列表

                    Intent intent1 = new Intent();
                    try {
                        // As above, a non-numeric target leaves the "id" extra unset.
                        intent1.putExtra("id", Integer.parseInt(childBean.getTarget()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intent1.putExtra("title", childBean.getName());
                    intent1.setClass(this, MineDetailActivity.class);

                    startActivity(intent1);
                    break;

            }

        });

        // Setting empty text fires afterTextChanged, which hides the results and shows none_rl.
        delete_input.setOnClickListener(view->{
            act_communitycate_edt_content.setText("");

        });


        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so a query of only spaces is treated as empty.
                String content = editable.toString().trim();


                searchKey(content);

            }
        });

    }


    /**
     * An empty key loads the full list but hides it and shows none_rl. Any other key shows the
     * list, filtered by case-sensitive substring on name. With names "Leave" and "Clock", the key
     * "lo" shows "Clock", while "xyz" shows an empty list with none_rl visible.
     */
    public  void searchKey(String searchKey){

        if(TextUtils.isEmpty(searchKey)){
            usualAdapter.setList(moduleChildResultBean.getChild());
            usualAdapter.notifyDataSetChanged();

            search_result_rcy.setVisibility(View.GONE);
            none_rl.setVisibility(View.VISIBLE);
           return;
        }
        search_result_rcy.setVisibility(View.VISIBLE);

        List<ModuleChildResultBean.ChildBean> data = new ArrayList<>();

        if(moduleChildResultBean  == null){

            none_rl.setVisibility(View.VISIBLE);
            return;
        }


        for (int i = 0; i < moduleChildResultBean.getChild().size(); i++) {
            if (moduleChildResultBean.getChild().get(i).getName().contains(searchKey)) {
                data.add(moduleChildResultBean.getChild().get(i));
            }
        }

        // none_rl doubles as the no-match notice and is hidden again as soon as one item matches.
        if(data.size() == 0){
            none_rl.setVisibility(View.VISIBLE);
        }else{
            none_rl.setVisibility(View.GONE);
        }
        usualAdapter.setList(data);
        usualAdapter.notifyDataSetChanged();

    }
}
