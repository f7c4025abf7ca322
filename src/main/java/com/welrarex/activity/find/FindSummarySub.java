/*
 * Collects a category, an organization, a start date, an end date and an optional description of
 * up to 500 characters, then submits them through the presenter. initData creates the presenter
 * and requests the category list for the typeCode extra. showStatus turns the reply into the names
 * offered by the single-choice dialog, which maps the chosen name back to a sub_code in selectId.
 * The organization comes back from OrgActivity through onActivityResult, and the shared date
 * picker writes both dates as text. Submit reads these fields and turns on loading, and the
 * presenter answers through findSubResult or showErrorMessage, each of which turns it off.
 */
package com.welrarex.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.FindSubPostBean;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FindSummarySub extends BaseActivity implements FindConstract.View {
    @BindView(R.id.meetingthemevalue)
    TextView meetingthemevalue;
    @BindView(R.id.meetingcavalue)
    TextView meetingcavalue;
    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;
    @BindView(R.id.meetingtimevalue_end)
    TextView meetingtimevalue_end;
    @BindView(R.id.submit_text)
    TextView submit_text;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.count_tv)
    TextView count_tv;

    /**
     * The picker currently built and the TextView its selection writes into; together they let a
     * dismissed picker be reopened for the same field.
     */
    private TimePickerView pvTime;
    private TextView pvTimeTarget;

    private FindPresneter presenter;
    /**
     * Set only from the OrgActivity result; submit parses it as an int, so it must hold a decimal
     * integer string.
     */
    private String org_id;
    /**
     * categoryBeans and items are kept in the same order, so items[i] is the name of
     * categoryBeans.get(i).
     */
    private List<AttLeaveStatusBean> categoryBeans;
    /**
     * sub_code of the category picked in the dialog; it stays empty until a pick is made, and
     * submit is refused while it is empty.
     */
    private String selectId;
    private String[] items;
    private Date selectDate;
    /**
     * Read from the launching intent; sent both as the code of the category request and as the
     * type of the submitted post.
     */
    private String typeCode;

    @Override
    protected void addListener() {
        super.addListener();
        // Both date fields go to the same picker method, which writes into whichever field was
        // tapped.
        meetingtimevalue.setOnClickListener(this);
        meetingtimevalue_end.setOnClickListener(this);
        meetingcavalue.setOnClickListener(this);
        meetingthemevalue.setOnClickListener(this);
        submit_text.setOnClickListener(this);

    }

    /**
     * pvTime is non-null here only when an earlier picker was closed without a choice, because the
     * selection callback clears it. That earlier picker is shown again only when the same
     * TextView it was built with is tapped.
     */
    private void showTimePicker(final TextView textView) {
        if (pvTime != null && pvTimeTarget == textView) {
            pvTime.show();
        } else {
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date(System.currentTimeMillis() + (long) 365 * 24 * 60 * 60 * 1000l));

            //时间选择器
            pvTime = new TimePickerView.Builder(FindSummarySub.this, (date, v) -> {
                //选中事件回调
                selectDate = date;
                // This yyyy-MM-dd text in the field is exactly what submit later sends as the
                // start or end time.
                String reportTime = DateUtils.date2Str(selectDate, "yyyy-MM-dd");
                LogUtil.log(reportTime);
                textView.setText(reportTime);
                pvTime.dismiss();
                // With pvTime cleared, the next tap on either date field builds a new picker
                // preset to today.
                pvTime = null;
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(20)
                    .setTitleSize(20)
                    .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)// 是否循环滚动
                    .setTextColorCenter(Color.BLACK)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setRange(selectedDate.get(Calendar.YEAR) - 10, selectedDate.get(Calendar.YEAR) + 20)
                    .isCenterLabel(false)
                    .build();
            // A new picker opens on today, not on a date chosen earlier in the same field.
            pvTime.setDate(Calendar.getInstance());
            // Recorded so the check at the top reuses this picker only for the field that opened
            // it.
            pvTimeTarget = textView;

            pvTime.show();

        }
    }

    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }


    /**
     * 显示单选项列表
     */
    private void showSingSelect() {
        // items stays null until showStatus delivers the categories, so taps before that do
        // nothing.
        if (items == null)
            return;
        new AlertDialog.Builder(this)
                .setTitle("请选择洞见类型")
                .setSingleChoiceItems(items, 0, (dialog, which) -> {
                    meetingcavalue.setText(items[which]);
                    if (categoryBeans != null) {
                        for (int i = 0; i < categoryBeans.size(); i++) {
                            // Matching is by name, not index, and the loop does not stop at the
                            // first match, so if two categories share a name the later one's
                            // sub_code wins.
                            if (categoryBeans.get(i).getName().equals(items[which])) {
                                selectId = categoryBeans.get(i).getSub_code();
                            }
                        }
                    }
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only when it carries data and its result code is 11000; the request
        // code is not checked.
        if (data != null && resultCode == 11000) {
            String id = data.getStringExtra("org_id");
            String name = data.getStringExtra("name");
            LogUtil.log("select name = " + name);
            LogUtil.log("select org_id = " + id);
            org_id = id;
            meetingthemevalue.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.meetingcavalue:
                showSingSelect();
                break;
            case R.id.meetingthemevalue:
                Intent intent = new Intent();
                intent.setClass(this, OrgActivity.class);
                intent.putExtra("createGroup", true);
                intent.putExtra("showRightBtn", false);
                intent.putExtra("title", "选择组织");
                startActivityForResult(intent, 11000);
                break;
            case R.id.meetingtimevalue:
                showTimePicker((TextView) v);
                break;
            case R.id.meetingtimevalue_end:
                showTimePicker((TextView) v);
                break;
            case R.id.submit_text:
                // Category, organization and both dates are required, while the description may be
                // empty. For example, with both dates filled but no organization picked, org_id is
                // still null, so the toast is shown and no request is sent.
                if (TextUtils.isEmpty(selectId) || TextUtils.isEmpty(org_id) || TextUtils.isEmpty(meetingtimevalue.getText().toString())
                        || TextUtils.isEmpty(meetingtimevalue_end.getText().toString())
                ) {
                    ToastUtil.showShort(this, "请填写完整信息");
                    return;
                }
                FindSubPostBean findSubPostBean = new FindSubPostBean();
                findSubPostBean.setOrgId(Integer.parseInt(org_id));
                findSubPostBean.setDesc(reason_edittext.getText().toString());
                // type carries the typeCode from the launching intent, while typeCode carries the
                // chosen category's sub_code.
                findSubPostBean.setType(typeCode);
                findSubPostBean.setStartTime(meetingtimevalue.getText().toString());
                findSubPostBean.setEndTime(meetingtimevalue_end.getText().toString());
                findSubPostBean.setToken(UserManager.getInstance().getUser().getToken());
                findSubPostBean.setTypeCode(selectId);
                presenter.findSub(findSubPostBean, null);
                // Loading stays on until findSubResult or showErrorMessage turns it off.
                enableLoading(true);
                break;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presenter = new FindPresneter(this);
        AttCodeBean attCodeBean = new AttCodeBean();
        // Null if the launcher omits the extra; the same value goes into the category request here
        // and into the submitted post.
        typeCode = getIntent().getStringExtra("typeCode");
        attCodeBean.setCode(typeCode);
        // The reply arrives through showStatus or showErrorMessage, and both of them turn off the
        // loading started next.
        presenter.getFindCategory(attCodeBean);
        enableLoading(true);
        reason_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Example: pasting to reach 520 characters shows the toast, keeps the first 500
                // and calls setText, which runs this method again with 500 characters. Since 500
                // is not over the limit, that second pass only updates the counter and the
                // recursion stops.
                if (str.length() > 500) {
                    ToastUtil.showShort(FindSummarySub.this, "超出字数限制!");
                    str = str.substring(0, 500);
                    reason_edittext.setText(str);
                    // Places the cursor after the last kept character so typing continues at the
                    // end.
                    reason_edittext.setSelection(str.length());
                }
                // Shows the current length against the limit, such as "120/500".
                count_tv.setText(str.length() + "/500");
            }
        });
    }

    @Override
    public void showFindList(FindListResultBean findListResultBean) {

    }

    @Override
    public void showFindResult(FindDetailResultBean findDetailResultBean) {

    }


    @Override
    public void findSubResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "提交成功");
        // The form closes only after the server accepts the submission; on an error it stays open
        // with its input intact.
        finish();
    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> categoryBeans) {
        enableLoading(false);
        this.categoryBeans = categoryBeans;
        // Rebuilt on each call so the dialog names always follow the latest category list.
        items = new String[this.categoryBeans.size()];
        for (int i = 0; i < this.categoryBeans.size(); i++) {
            items[i] = this.categoryBeans.get(i).getName();
        }
    }

    @Override
    public void showFindEvaSubResult() {
        // Unlike findSubResult, this keeps the activity open.
        enableLoading(false);
        ToastUtil.showShort(this, "提交成功");
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    protected int initLayout() {
        return R.layout.find_summary_sub;
    }

}
