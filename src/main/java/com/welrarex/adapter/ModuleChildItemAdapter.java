/*
 * Binds the entries of one module group, each showing a name and a round icon, and turns a tap on
 * an entry into navigation. The tap handler logs an analytics event with the entry id. It then
 * opens a web view when the entry's visit mode is H5, or otherwise picks a native screen from the
 * entry's key and passes ids and titles as intent extras. Keys are matched either exactly or by
 * prefix, and a key that matches nothing starts no screen.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.DocListActivity;
import com.welrarex.activity.MineDetailActivity;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newmeeting.NewMeetingListActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingMainActivity;
import com.welrarex.activity.outmodule.OutApprovalManagementActivity;
import com.welrarex.activity.outmodule.OutModuleManagementActivity;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.activity.tableview.LSTableView;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.umeng.analytics.MobclickAgent;

public class ModuleChildItemAdapter extends RecycleViewAdapter {
    private Context context;

    public ModuleChildItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, final ItemViewHolder itemViewHolder) {
        ModuleChildResultBean.ChildBean data = (ModuleChildResultBean.ChildBean) getItem(position);
        TextView title = (TextView) itemViewHolder.findViewById(R.id.menber_name_tv);
        title.setText(data.getName());
        ImageView headIconIv = (ImageView) itemViewHolder.findViewById(R.id.menber_headimg_iv);

        //设置头像
        GlideUtils.loadRoundHeadImage(context, data.getIcon(), headIconIv);

        RecyclerView itemRcy = itemViewHolder.findViewById(R.id.itemRcy);

        //跳转点击
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ModuleChildResultBean.ChildBean data = (ModuleChildResultBean.ChildBean) getItem(position);
                // This event fires on every tap before routing, so the doc-article, doc-end and
                // doc-directory branches add a second event keyed by the target.
                MobclickAgent.onEvent(context, "ls_btn_know-result_id-" + data.getId());
                // The visit value must be non-null, because equals is called on it; H5 entries
                // open the web view with the target and an empty title.
                if (data.getVisit().equals("H5")) {  //跳转h5
                    CommonWebViewActivity.startActivity(context,"", data.getTarget());
                } else {         //跳转原生
                    // The clock and leave checks form a chain separate from the one below, so
                    // after either one starts its screen the key is still tested against the later
                    // chain, where neither value matches anything.
                    if (data.getKey().equals("clock")) {
                        context.startActivity(new Intent(context, AttendanceActivity.class));
                    } else if (data.getKey().equals("leave")) {
                        Intent intent = new Intent();
                        // The leave screen always receives companyId 0.
                        intent.putExtra("companyId", 0);
                        intent.setClass(context, LeaveManagementActivity.class);
                        context.startActivity(intent);
                    }

                    // Prefix matches come first: a key such as meeting-weekly opens the meeting
                    // list with the key and the entry name, while the exact key meeting, with no
                    // dash, falls through to the new meeting screen at the end.
                    if (data.getKey().startsWith("improve-")) {
                        AResultUtil.intoFlutter(context);
                    } else if (data.getKey().startsWith("insight_")) {//心法
                        Intent intent = new Intent();
                        intent.putExtra("key", data.getKey());
                        intent.setClass(context, FindListActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().startsWith("meeting-")) {//会议
                        Intent intent = new Intent();
                        intent.putExtra("key", data.getKey());
                        intent.putExtra("title", data.getName());
                        intent.setClass(context, NewMeetingListActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("doc")) {//文档目录
                        Intent intent = new Intent();
                        // The plain doc key always opens the directory at id 0, unlike
                        // doc-directory, which reads its id from the target.
                        intent.putExtra("id", 0);
                        intent.putExtra("title", data.getName());
                        intent.setClass(context, MineDetailActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("go-out-apply")) {//申请外出
                        Intent intent = new Intent();
                        intent.setClass(context, OutModuleManagementActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("go-out-approval")) {//外出审批
                        Intent intent = new Intent();
                        intent.setClass(context, OutApprovalManagementActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("doc-article")) {//具体文章 target是文档id
                        Intent intent = new Intent();
                        // The target must parse as an integer; if it does not, the exception is
                        // printed and the screen still opens, with no id extra.
                        try {
                            intent.putExtra("id", Integer.parseInt(data.getTarget()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        MobclickAgent.onEvent(context, "ls_article_id-" + data.getTarget());
                        intent.putExtra("title", data.getName());
                        intent.setClass(context, DocDetailActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("doc-end")) {//文档列表 target是文档id
                        Intent intent = new Intent();
                        try {
                            // Same parsing rule as doc-article: a non-numeric target leaves the id
                            // extra out but the list still opens.
                            intent.putExtra("id", Integer.parseInt(data.getTarget()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("title", data.getName());
                        intent.setClass(context, DocListActivity.class);
                        MobclickAgent.onEvent(context, "ls_btn_know-result_list_id-" + data.getTarget());
                        context.startActivity(intent);
                    } else if (data.getKey().equals("doc-directory")) {//文档目录 target是文档id
                        Intent intent = new Intent();
                        try {
                            // Same parsing rule as doc-article: a non-numeric target leaves the id
                            // extra out but the directory still opens.
                            intent.putExtra("id", Integer.parseInt(data.getTarget()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        MobclickAgent.onEvent(context, "ls_btn_know-result_id-" + data.getTarget());
                        intent.putExtra("title", data.getName());
                        intent.setClass(context, MineDetailActivity.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("matrix-org-mittee")) {//组织委员
                        Intent intent = new Intent();
                        intent.setClass(context, LSTableView.class);
                        context.startActivity(intent);
                    } else if (data.getKey().equals("journal")) {//觉察
                        // The journal and meeting keys open their screens with no extras.
                        context.startActivity(new Intent(context, ReportMainActivity.class));
                    } else if (data.getKey().equals("meeting")) {//新版本会议
                        context.startActivity(new Intent(context, MeetingMainActivity.class));
                    }
                }



            }
        });

        RelativeLayout itemBg = itemViewHolder.findViewById(R.id.itemBg);

    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.list_vp_item;
    }


}
