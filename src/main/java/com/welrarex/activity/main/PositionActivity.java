/*
 * Lets the user choose an organization and then one or more of its positions, either to build a
 * group from them or to return them to a web-page caller. Tapping the organization row opens
 * OrgActivity. Its 11000 result supplies org_id, type and a name and triggers
 * queryCompanyDutyList, whose answer arrives in showCompanyDutyList. Tapping a row toggles its
 * selection. The confirm view joins the selected names and ids and either calls createGroupByDuty
 * or returns them as result 10091. Each presenter call turns the loading view on, and the reply
 * callbacks used here turn it off.
 */
package com.welrarex.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.PositionAdapter;
import com.welrarex.fragment.community.communicate.notice.NoticeFragmentContsact;
import com.welrarex.fragment.community.communicate.notice.NoticeFragmentPresenter;
import com.welrarex.model.CompanyDutyBean;
import com.welrarex.model.ContactsOrg;
import com.welrarex.model.CreateGroupResult;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ToastUtil;

import java.util.List;

/**
 * 选择岗位，用于按岗位建群或返回给h5页面
 */
public class PositionActivity extends BaseActivity implements NoticeFragmentContsact.View{

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.activity_new_tv_group_affiche)
    TextView activity_new_tv_group_affiche;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.choosetextview)
    TextView choosetextview;
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;

    @BindView(R.id.position_rv)
    RecyclerView position_rv;
    @BindView(R.id.activity_position_rl)
    RelativeLayout activity_position_rl;

    private NoticeFragmentContsact.Presenter mPresenter;
    PositionAdapter positionAdapter ;
    private String org_id = "";
    private String type = "";
    //是否从h5页面进入
    private boolean bFromWebView;

    @Override
    protected int initLayout() {
        return R.layout.position_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // In web mode the group menu is hidden and the title changed, and confirming returns the
        // choice instead of creating a group.
        bFromWebView = getIntent().getBooleanExtra("bFromWebView", false);
        if(bFromWebView){
            //从h5跳转过来  隐藏右侧按钮，设置标题
            head_right.setVisibility(View.GONE);
            activity_personhome_tv_nickname.setText("岗位选择");
        }
        mPresenter = new NoticeFragmentPresenter(this);
        positionAdapter = new PositionAdapter(this);
        // Each tap flips one row and then recounts every row, so after any tap the label reflects
        // the whole list; for example, two selected rows out of three read 已选择 2 岗位.
        positionAdapter.setOnItemClickListener( (view, position) -> {
            CompanyDutyBean item = (CompanyDutyBean) positionAdapter.getList().get(position);
            item.setSelect(!item.isSelect());
            // Writes the same object back to the same position; notifyItemChanged then redraws
            // only that row.
            positionAdapter.getList().set(position, item);
            positionAdapter.notifyItemChanged(position);

            List<CompanyDutyBean> list = positionAdapter.getList();
            int totalselect = 0;
            for(int j=0;j<list.size();j++){
                if(list.get(j).isSelect()){
                    totalselect++;
                }
            }
            choosetextview.setText("已选择 "+totalselect +" 岗位");
        } );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                AResultUtil.showPopGroup(this, v);
                break;
            case R.id.activity_position_rl:
                Intent intent = new Intent();
                // OrgActivity is opened with its right button hidden, and its answer arrives in
                // onActivityResult with result code 11000.
                intent.setClass(this, OrgActivity.class);
                intent.putExtra("createGroup", true);
                if(bFromWebView){
                    intent.putExtra("title", "岗位选择");
                }
                intent.putExtra("showRightBtn", false);
                startActivityForResult(intent, 11000);
                break;
            case R.id.activity_vitae_tv_tel:
                //创建群聊或者岗位选择
                if(positionAdapter == null ){
                    return;
                }
                if(positionAdapter.getList().size() <=0){
                    return;
                }
                List<CompanyDutyBean> list = positionAdapter.getList();
                String duty_ids = "";
                String duty_names = "";
                // Builds comma-joined lists in list order; for example, selected rows (id 3, name
                // A) and (id 7, name B) give duty_ids "3,7," and duty_names "A,B," before the
                // trailing commas are cut below.
                for(int i=0; i< list.size();i++){
                    if(list.get(i).isSelect()){
                        duty_names += list.get(i).getName() +",";
                        duty_ids += list.get(i).getId() +",";
                    }
                }
                // Checking only the ids is enough, because both strings gain an entry for the same
                // rows.
                if(TextUtils.isEmpty(duty_ids)){
                    ToastUtil.showShort(PositionActivity.this, "请选择岗位");
                    return;
                }
                if(duty_names.endsWith(",")){
                    duty_names = duty_names.substring(0, duty_names.length()-1);
                }
                if(duty_ids.endsWith(",")){
                    duty_ids = duty_ids.substring(0, duty_ids.length()-1);
                }
                // In group mode the loading view stays on until showCreatResult or
                // showErrorMessage answers.
                if(!bFromWebView){
                    //创建群聊
                    enableLoading(true);
                    mPresenter.createGroupByDuty(org_id,duty_names,type,duty_ids);
                }else{
                    Intent intent1 = new Intent();
                    intent1.putExtra("org_id",org_id);
                    intent1.putExtra("org_name", activity_new_tv_group_affiche.getText().toString());
                    intent1.putExtra("duty_ids",duty_ids);
                    intent1.putExtra("duty_names",duty_names);
                    // The caller receives 10091; org_name is taken from the header text that was
                    // set when the organization was chosen.
                    setResult(10091,intent1);
                    finish();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11000 with data is handled; the request code is not checked.
        if(data != null &&  resultCode == 11000){
            org_id = data.getStringExtra("org_id");
            type = data.getStringExtra("type");
            enableLoading(true);
            //选择组织返回
            activity_new_tv_group_affiche.setText(data.getStringExtra("name"));
            //获取岗位list
            mPresenter.queryCompanyDutyList(data.getStringExtra("org_id"));
        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
        activity_position_rl.setOnClickListener(this);
        activity_vitae_tv_tel.setOnClickListener(this);
    }

    @Override
    public void showCompanyDutyList(List<CompanyDutyBean> list) {
       // The list gets its layout manager and adapter only when a reply arrives, and each reply
       // sets both again before replacing the data.
       position_rv.setLayoutManager(new LinearLayoutManager(this));
       position_rv.setAdapter(positionAdapter);
       positionAdapter.setList(list);
       positionAdapter.notifyDataSetChanged();
       enableLoading(false);
    }

    @Override
    public void showCreatResult(CreateGroupResult model) {
       enableLoading(false);
       ToastUtil.showShort(this,"建群成功");
       finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(this, msg);
        enableLoading(false);
    }

    /**
     * Left empty because mPresenter is built directly in initData.
     */
    @Override
    public void setPresenter(NoticeFragmentContsact.Presenter presenter) {
    }
    @Override
    public void showNoticeModel(ContactsOrg model) {
        // 不在这里处理
    }

    @Override
    public void showReturnAttentionStatus(Object model) {
    }

    @Override
    public void showFansAttentionType(int model, List<AllFriendInfoListModel.ListBean> list, RelationFollwModel follwModel) {

    }

    @Override
    public void showLoadDataModel(List<AllFriendInfoListModel.ListBean> model) {
    }
}
