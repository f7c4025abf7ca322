/*
 * Drives a leave-request form that picks a leave type, start and end half-days, a reason and up to
 * four photos, then sends them through the presenter. initData asks the presenter for leave types,
 * and showLeaveStatus later fills the parallel items and attLeaveStatusBeans arrays that the type
 * dialog reads. Picking a date opens a morning/afternoon dialog; once both ends are set and
 * ordered, the presenter is asked for the day count, which showGetDays writes back as text. submit
 * rebuilds the request from those on-screen texts, so the texts themselves hold the form's state.
 * attLeaveSubmitResult resets every field on success.
 */
package com.welrarex.activity.attendance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttGetDaysPostBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.dialog.shop.SelectCommitteeDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeaveFragment extends BaseCommunicateFragment implements AttendanceActivityContract.LeaveView {
    /**
     * The two half-day choices fed to the dialog after a date is picked: "上午" (morning) with id
     * "0" and "下午" (afternoon) with id "1".
     */
    private List<CommitteeListModel> mCommitteeModels;
    /**
     * Leave type names, index-aligned with attLeaveStatusBeans; stays null until showLeaveStatus
     * runs, and the type dialog does not open before then.
     */
    private String[] items;
    @BindView(R.id.other_sub)
    TextView other_sub;
    @BindView(R.id.status_choose_value)
    TextView status_choose_value;
    @BindView(R.id.status_choose_residue)
    TextView status_choose_residue;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.day_choose_end_value)
    TextView day_choose_end_value;
    @BindView(R.id.time_choose_value)
    TextView time_choose_value;
    @BindView(R.id.time_choose_end_value)
    TextView time_choose_end_value;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;

    AttImageAdapter attImageAdapter;
 private    List<ImageUpdateBean>  list;
    private List<AttLeaveStatusBean> attLeaveStatusBeans;
    private ArrayList<String> mListStr;
    /**
     * Code of the chosen leave type; empty or null means no type yet, which blocks both the
     * day-count request and submit.
     */
    private String selectId;
    private TimePickerView pvTime;
    private SelectCommitteeDialog mSelectCommitteeDialog;
    /**
     * Date from the wheel picker, kept until the half-day dialog's listener formats it.
     */
    private Date selectDate;
    private int vctUnit=0;
    /**
     * Which time field was tapped last: 0 for start, 1 for end; the listener reads it when the
     * range comes out reversed.
     */
    private int lastCheck=0;

    private AttendanceActivityContract.LeavePresenter presenter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_leave;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter=new AttendanceActivityPresenter(this);
        // Asks for the leave types under the code "VACATION"; the answer arrives through
        // showLeaveStatus.
        AttCodeBean attCodeBean=new AttCodeBean();
        attCodeBean.setCode("VACATION");
        attCodeBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getLeaveStatus(attCodeBean);


        // Four-column photo grid whose list always ends with a placeholder bean holding the
        // add-picture drawable.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);// 布局管理器。
        attImageAdapter = new AttImageAdapter(getActivity(),this);
        updateimagercy.setAdapter(attImageAdapter);
        list=new ArrayList<>();
        ImageUpdateBean imageUpdateBean=new ImageUpdateBean();
        imageUpdateBean.setId(R.drawable.att_addpic);
        list.add(imageUpdateBean);
        attImageAdapter.setList(list);
        mCommitteeModels = new ArrayList<>();
        CommitteeListModel committeeListModel = new CommitteeListModel();
        committeeListModel.setName("上午");
        committeeListModel.setId("0");
        committeeListModel.setPid("0");
        mCommitteeModels.add(committeeListModel);
        CommitteeListModel committeeListModel2 = new CommitteeListModel();
        committeeListModel2.setName("下午");
        committeeListModel2.setId("1");
        committeeListModel2.setPid("1");
        mCommitteeModels.add(committeeListModel2);
        reason_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the reason at 150 characters: longer text is cut and set again, which
                // re-enters this method once with 150 characters and stops there.
                int number = s.toString().length();
                String temp = s.toString();
                if (number > 150) {
                    ToastUtil.showShort(getActivity(), "超出字数限制!");
                    temp = temp.substring(0, 150);
                    reason_edittext.setText(temp);
                    reason_edittext.setSelection(temp.length());
                }
                // Counter text, such as "42/150".
                count_tv.setText(temp.length() + "/" + "150");
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {

    }


  //请假状态 请下拉框样式

    private void showSingSelect() {
        // Does nothing until the leave types have arrived.
        if (items==null)return;
        new AlertDialog.Builder(getActivity())
                .setTitle("请选择请假类型")
                .setSingleChoiceItems(items, 0,
                        (dialog, which) -> {
                            status_choose_value.setText(items[which]);
                            // Shows the remaining balance only for types whose isLimit is 1, such
                            // as "年假剩余5.0天" for a balance of 5.0.
                            if (attLeaveStatusBeans.get(which).getIsLimit()==1){
                                status_choose_residue.setText(items[which]+"剩余"+attLeaveStatusBeans.get(which).getBalance()+"天" );
                                status_choose_residue.setVisibility(View.VISIBLE);
                            }else {
                                status_choose_residue.setText("");
                            }
                          // Finds the type by name to take its code and unit, then asks for a new
                          // day count, which getDays sends only if both times are already set.
                          if ( attLeaveStatusBeans!=null){
                              for (int x=0;x<attLeaveStatusBeans.size();x++){
                                  if (attLeaveStatusBeans.get(x).getName().equals(items[which])){
                                      selectId=attLeaveStatusBeans.get(x).getCode();
                                      vctUnit=attLeaveStatusBeans.get(x).getVctUnit();
                                      getDays();
                                  }
                              }

                          }
                            dialog.dismiss();
                        }

                ).create().show();
    }

    //获取时间差
    private void getDays() {
        // Sends nothing until both the start and end texts are filled.
        if (TextUtils.isEmpty(time_choose_value.getText().toString()) || TextUtils.isEmpty(time_choose_end_value.getText().toString())) {

        } else {
            AttGetDaysPostBean attGetDaysPostBean = new AttGetDaysPostBean();
            // Turns the display text into the server form, so "yyyy-MM-dd 上午" becomes "yyyy-MM-dd
            // 1" and an afternoon becomes "... 2".
            String startTime=time_choose_value.getText().toString().replaceAll("上午","1").replaceAll("下午","2");
            String endTime=time_choose_end_value.getText().toString().replaceAll("上午","1").replaceAll("下午","2");
            attGetDaysPostBean.setStartTime(startTime);
            attGetDaysPostBean.setEndTime(endTime);
            attGetDaysPostBean.setLeaveType(selectId);
            attGetDaysPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.getDays(attGetDaysPostBean);
            // The loading state is cleared in showGetDays.
            enableLoading(true);
        }
    }

    public void selectPic(int num) {
        // num is how many more photos may be picked; 0 means the four slots are full and only a
        // toast is shown.
        if (num == 0) {
            ToastUtil.showShort(getActivity(), "已选4张不能再选了");
            return;
        }
        // Opens the Matisse image picker for images only, with at most num items, under request
        // code 0, which onActivityResult checks for.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
               .maxSelectable(num)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {

                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                }).showSingleMediaType(true).originalEnable(true).maxOriginalSize(10).autoHideToolbarOnSingleTap(
                true
        ).setOnCheckedListener(isChecked -> {
            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
        }).forResult(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for request code 0 with data is handled; the picked paths come
        // in the "select_result" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            mListStr = data.getStringArrayListExtra("select_result");
            LogUtil.log(mListStr.toString());
            // New paths go first; the add placeholder is kept last. From [add], picking two gives
            // [p1, p2, add]; picking one more then gives [p3, p1, p2, add].
            list=new ArrayList<>();
           for (int i=0;i<mListStr.size();i++){
               ImageUpdateBean imageUpdateBean=new ImageUpdateBean();
               imageUpdateBean.setFilePath(mListStr.get(i));
               list.add(imageUpdateBean);
           }
           if (attImageAdapter.getList().size()>1){
               list.addAll(attImageAdapter.getList());
               attImageAdapter.setList(list);
               attImageAdapter.notifyDataSetChanged();
           }else {
               // The adapter held only the placeholder, so a fresh one is added after the new
               // photos.
               ImageUpdateBean imageUpdateBean=new ImageUpdateBean();
               imageUpdateBean.setId(R.drawable.att_addpic);
               list.add(imageUpdateBean);
               attImageAdapter.setList(list);
               attImageAdapter.notifyDataSetChanged();
           }
        }
    }


    /**
     * Needs a leave type, both times and the day count; otherwise it only shows a toast.
     */
    public void submit(long storeId) {
        // Checks run in order: type first, then both times and a non-empty day count.
        if (TextUtils.isEmpty(selectId)){
            ToastUtil.showShort(getActivity(),"请选择请假类型");
            return;
        }
        if (TextUtils.isEmpty(time_choose_value.getText().toString()) || TextUtils.isEmpty(time_choose_end_value.getText().toString()) || TextUtils.isEmpty(day_choose_end_value.getText().toString().replaceAll("天",""))) {
            ToastUtil.showShort(getActivity(),"请选择请假时间");
        } else {
            enableLoading(true);
            AttLeaveBean attLeaveBean = new AttLeaveBean();
            // Rebuilds each time as "date 1" or "date 2" from the text "date 上午" or "date 下午",
            // split on the single space.
            String   time_choose_value_=time_choose_value.getText().toString().split(" ")[0]+(time_choose_value.getText().toString().split(" ")[1].equals("上午")?" 1":" 2");
            String   time_choose_end_value_=time_choose_end_value.getText().toString().split(" ")[0]+(time_choose_end_value.getText().toString().split(" ")[1].equals("上午")?" 1":" 2");
            attLeaveBean.setStoreId(storeId);
            attLeaveBean.setStartTime(time_choose_value_);
            attLeaveBean.setEndTime(time_choose_end_value_);
            attLeaveBean.setVctUnit(vctUnit);
            // The day count is read back from the label by dropping "天", so "1.5天" gives 1.5; the
            // same value is sent as both leave length and days.
            attLeaveBean.setLeaveTimeLong(Float.parseFloat(day_choose_end_value.getText().toString().replaceAll("天","")));
            attLeaveBean.setDays((Float.parseFloat(day_choose_end_value.getText().toString().replaceAll("天",""))));
            attLeaveBean.setLeaveType(selectId);
            attLeaveBean.setRemark(reason_edittext.getText().toString());
            attLeaveBean.setToken(UserManager.getInstance().getUser().getToken());
            // Stays null when there are no photos, that is, when the adapter list holds only the
            // placeholder.
            File[] files = null;
            if (attImageAdapter.getList() != null) {
                if (attImageAdapter.getList().size()>1) {
                    // One slot per photo, the list size minus the placeholder; an item whose file
                    // path is null is skipped.
                    files = new File[attImageAdapter.getList().size() - 1];
                    for (int i = 0; i < attImageAdapter.getList().size(); i++) {
                        if (((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath() != null) {
                            files[i] = new File(((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath());
                        }
                    }
                }
            }
            // The result comes back through attLeaveSubmitResult, which clears the loading state.
            presenter.attLeaveSubmit(attLeaveBean, files);

        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        time_choose_end_value.setOnClickListener(this);
        time_choose_value.setOnClickListener(this);
        status_choose_value.setOnClickListener(this);
        other_sub.setOnClickListener(this);

    }

    private void showTimePicker(TextView tv) {
        // A new half-day dialog is made on each tap, and its listener captures tv, the field that
        // was tapped; the shared wheel picker always opens this latest dialog.
        mSelectCommitteeDialog = new SelectCommitteeDialog(getActivity());
        mSelectCommitteeDialog.setOnSelectAddrDialogListener(model -> {
            String dateStr = DateUtils.date2Str(selectDate,"yyyy-MM-dd");
            String dateStr2="";
            // A null model gives the morning half; any chosen model gives the afternoon half.
            if(model==null) {
                 dateStr2=dateStr+" 上午";
                LogUtil.log(dateStr2);
            }else {
                 dateStr2=dateStr+" 下午";
                LogUtil.log(dateStr2);
            }

            tv.setText(dateStr2);
            // Range checks and the day-count request wait until both fields have text.
            if (TextUtils.isEmpty(time_choose_value.getText().toString())||TextUtils.isEmpty(time_choose_end_value.getText().toString())){

            }else {
                // Maps each half to a clock time for ordering: morning to 12:00:00 and afternoon
                // to 24:00:00, which a lenient SimpleDateFormat reads as midnight of the next day.
                // The afternoon of day D and the morning of day D+1 thus map to times twelve hours
                // apart.
                String time=  time_choose_value.getText().toString().split(" ")[1].equals("上午")?" 12:00:00":" 24:00:00";
                String time_=  time_choose_end_value.getText().toString().split(" ")[1].equals("上午")?" 12:00:00":" 24:00:00";
                LogUtil.log(time_choose_value.getText().toString().split(" ")[0]+time);
                LogUtil.log(time_choose_end_value.getText().toString().split(" ")[0]+time_);
                // 日期格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // If a text does not parse, its date stays null and the range check below is
                // skipped.
                Date startTime = null;
                Date endTime = null;
                try {
                    startTime=sdf.parse( time_choose_value.getText().toString().split(" ")[0]+time);
                    endTime = sdf.parse(time_choose_end_value.getText().toString().split(" ")[0]+time_);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (endTime != null && startTime != null) {
                    // A reversed range clears one field: the start text when lastCheck is 1,
                    // otherwise the end text.
                    if(endTime.getTime() - startTime.getTime() < 0){
                        if (lastCheck==1){
                            time_choose_value.setText("");
                        }else  time_choose_end_value.setText("");
                    }else {
                        //获取时间差
                        if (TextUtils.isEmpty(selectId)){
                            ToastUtil.showShort(getActivity(),"请选择请假类型");
                        }else {
                            // Same request as getDays, sent only once a type is chosen; without
                            // one a toast is shown instead.
                            AttGetDaysPostBean attGetDaysPostBean = new AttGetDaysPostBean();
                            String startTime_=time_choose_value.getText().toString().replaceAll("上午","1").replaceAll("下午","2");
                            String endTime_=time_choose_end_value.getText().toString().replaceAll("上午","1").replaceAll("下午","2");
                            attGetDaysPostBean.setStartTime(startTime_);
                            attGetDaysPostBean.setEndTime(endTime_);
                            attGetDaysPostBean.setLeaveType(selectId);
                            attGetDaysPostBean.setToken(UserManager.getInstance().getUser().getToken());
                            presenter.getDays(attGetDaysPostBean);
                            enableLoading(true);
                        }

                    }
                }

            }
        });
        // The wheel picker is built once and reused, so later taps keep whatever date was last
        // shown.
        if(pvTime!=null){
            pvTime.show();
        }else {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Date startDat=new Date();
            startDate.setTime(startDat);
            Calendar endDate = Calendar.getInstance();

            Date nextYear = new Date(System.currentTimeMillis()+365*24*60*60*1000L);
            endDate.setTime(nextYear);

            // On confirm the wheel hands its date over to the half-day dialog; selectDate is set
            // before the user can pick a half, so the listener always sees it.
            pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
                mSelectCommitteeDialog.notifyData(mCommitteeModels,true);
                mSelectCommitteeDialog.show();
                selectDate = date;
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(20)
                    .setTitleSize(20)
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTextColorCenter(Color.BLACK)//滚轮文字的颜色
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setRange(selectedDate.get(Calendar.YEAR) - 10, selectedDate.get(Calendar.YEAR) + 20)
                    .isCenterLabel(false)
                    .build();
            // Starts the wheel on today; the year range runs from ten years back to twenty years
            // ahead.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.status_choose_value:

                showSingSelect();
                break;
            // lastCheck is set after the call, but the dialogs answer later, so it is already 0 by
            // the time the listener reads it.
            case R.id.time_choose_value:
                showTimePicker(time_choose_value);
                lastCheck=0;
                break;
            case R.id.time_choose_end_value:
                lastCheck=1;
                showTimePicker(time_choose_end_value);
                break;
            case R.id.other_sub:
                MobclickAgent.onEvent(getActivity(),"ls_leave_application_submission");
                // Logs an analytics event, then submits under the app's organization id.
                submit(LSApplication.getInstance().getOrg_id());
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }

    @Override
    public void showGetDays(float days) {
        // Label format that submit parses back, for example 2.0 gives "2.0天".
        day_choose_end_value.setText(days+"天");
        enableLoading(false);
    }




    @Override
    public void attLeaveSubmitResult(boolean result, String message) {
        enableLoading(false);
         if (result){
             ToastUtil.showShort(getActivity(),"提交请假成功");
             // On success, clears the type, times, reason and day count and swaps in a new adapter
             // holding only the placeholder; on failure the form stays and the message is shown.
             selectId="";
             time_choose_value.setText("");
             time_choose_end_value.setText("");
             status_choose_value.setText("类型");
             reason_edittext.setText("");
             day_choose_end_value.setText("");

             GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
             gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
             updateimagercy.setHasFixedSize(true);
             updateimagercy.setLayoutManager(gridLayoutManager);// 布局管理器。
             attImageAdapter = new AttImageAdapter(getActivity(),this);
             updateimagercy.setAdapter(attImageAdapter);
             list=new ArrayList<>();
             mListStr=new ArrayList<>();
             ImageUpdateBean imageUpdateBean=new ImageUpdateBean();
             imageUpdateBean.setId(R.drawable.att_addpic);
             list.add(imageUpdateBean);
             attImageAdapter.setList(list);
         }else {
             ToastUtil.showShort(getActivity(),message);
         }
    }
    @Override
    public void showLeaveStatus(List<AttLeaveStatusBean> attLeaveStatusBeans1) {
        // Fills items by index so that the dialog's position maps to the bean at the same
        // position.
        attLeaveStatusBeans=attLeaveStatusBeans1;
        items=new String[attLeaveStatusBeans1.size()];
        for (int  i=0;i<attLeaveStatusBeans.size();i++){
            items[i]=attLeaveStatusBeans.get(i).getName();
        }
    }

    @Override
    public void showLeaveList(List<AttHistoryListItemBean> attHistoryListItemBean) {

    }

}
