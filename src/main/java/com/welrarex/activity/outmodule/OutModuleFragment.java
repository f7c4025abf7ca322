/*
 * Lets the user file an out-of-office request. Two date-and-hour pickers fill the start and end
 * fields, and the hour gap between them is shown as a duration. A reason is typed with a
 * 150-character cap, and images picked through Matisse go into a grid whose last cell is an
 * add-picture placeholder. submit() checks those views, packs them with the chosen image files
 * into an OutPostBean and hands it to the presenter, which answers through attOutSubmitResult;
 * that callback resets the form. Time picking runs in a fixed order: the date wheel stores
 * selectDate first, then an hour list whose callback writes the field and works out the duration.
 */
package com.welrarex.activity.outmodule;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.fragment.community.communicate.BaseCommunicateFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveListBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.model.outmodule.OutPostBean;
import com.welrarex.utils.DateUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.dialog.shop.SelectCommitteeDialog;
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

public class OutModuleFragment extends BaseCommunicateFragment implements OutModuleActivityContract.LeaveView {

    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.time_choose_value)
    TextView time_choose_value;
    @BindView(R.id.time_choose_end_value)
    TextView time_choose_end_value;
    @BindView(R.id.day_choose_end_value)
    TextView day_choose_end_value;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.count_tv)
    TextView count_tv;
    /**
     * Hour entries "00:00" through "23:00", built once in initData and handed to the hour dialog
     * each time it opens; each entry's id and pid are its index as text.
     */
    private List<CommitteeListModel> mCommitteeModels;
    /**
     * Set by showLeaveStatus; items holds its names in the same order.
     */
    private List<AttLeaveStatusBean> attLeaveStatusBeans;
    AttImageAdapter attImageAdapter;
    private OutModuleActivityContract.LeavePresenter presenter;
    private SelectCommitteeDialog mSelectCommitteeDialog;
    /**
     * Day confirmed in the date wheel; read by the hour dialog's callback, which only runs after
     * the wheel has set it.
     */
    private Date selectDate;
    /**
     * Paths returned by the image picker; reset to an empty list after a successful submit.
     */
    private ArrayList<String> mListStr;
    /**
     * Backing list for the image grid; the placeholder entry (att_addpic drawable id, no file
     * path) is kept last.
     */
    private List<ImageUpdateBean> list;
    private int selectId;
    /**
     * Read by the duration check to decide which field to clear when the end falls before the
     * start.
     */
    private int lastChoose = 0;//上次点击的时间：1开始，2结束
    /**
     * Built on the first call to showTimePicker and reused; later calls only show it again.
     */
    private TimePickerView pvTime;

    private String[] items;


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_outmodule;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is given this view, so its results come back through the LeaveView
        // callbacks below.
        presenter = new OutModuleActivityPresenter(this);

        // Four images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);
        reason_edittext.setHint("请输入外出原因");

        attImageAdapter = new AttImageAdapter(getActivity(), this);
        updateimagercy.setAdapter(attImageAdapter);

        // The grid starts with only the placeholder; onActivityResult inserts picked images ahead
        // of it, and submit skips it by sizing its file array one short.
        list = new ArrayList<>();
        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
        imageUpdateBean.setId(R.drawable.att_addpic);
        list.add(imageUpdateBean);
        attImageAdapter.setList(list);

        mCommitteeModels = new ArrayList<>();
        // The index doubles as the hour, e.g. i = 7 gives name "07:00" and id "7".
        for (int i = 0; i < 24; i++) {
            CommitteeListModel model = new CommitteeListModel();
            model.setName((i < 10 ? "0" : "") + i + ":00");
            model.setId(i + "");
            model.setPid(i + "");
            mCommitteeModels.add(model);
        }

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
                // Input over 150 chars is cut back and set again; setText fires this watcher a
                // second time, but that pass sees exactly 150 chars and only updates the counter,
                // so pasting 160 chars leaves 150 and shows "150/150".
                if (str.length() > 150) {
                    ToastUtil.showShort(getActivity(), "超出字数限制!");
                    str = str.substring(0, 150);
                    reason_edittext.setText(str);
                    reason_edittext.setSelection(str.length());
                }
                count_tv.setText(str.length() + "/" + 150);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void selectPic(int num) {
        // num is the number of images still allowed; 0 means the grid is full, so the picker is
        // not opened.
        if (num == 0) {
            ToastUtil.showShort(getActivity(), "已选4张不能再选了");
            return;
        }
        // Opens Matisse for images only, allowing at most num picks; the listeners below only log,
        // and the picked paths arrive later in onActivityResult under request code 0.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false) //是否提供拍照功能
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))//存储到哪里
                .maxSelectable(num)//选择的最大数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//列表中显示每个item的像素大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                .thumbnailScale(0.85f)//缩略图的比率
                .imageEngine(new GlideEngine())//使用的图片加载引擎
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)//是否显示原图控件
                .maxOriginalSize(10)//单位为M
                .autoHideToolbarOnSingleTap(true)//自动隐藏上/下方的工具栏
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(0);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with data is handled; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                mListStr = data.getStringArrayListExtra("select_result");
                LogUtil.log(mListStr.toString());
                // New paths go first, then the current list (earlier picks and the placeholder) is
                // appended, or a fresh placeholder if the grid held only that, so the placeholder
                // always ends the list; e.g. two earlier picks plus the placeholder, then one new
                // pick, gives [new, old1, old2, placeholder].
                list = new ArrayList<>();
                for (int i = 0; i < mListStr.size(); i++) {
                    ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                    imageUpdateBean.setFilePath(mListStr.get(i));
                    list.add(imageUpdateBean);
                }
                if (attImageAdapter.getList().size() > 1) {
                    list.addAll(attImageAdapter.getList());
                    attImageAdapter.setList(list);
                    attImageAdapter.notifyDataSetChanged();
                } else {
                    ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                    imageUpdateBean.setId(R.drawable.att_addpic);
                    list.add(imageUpdateBean);
                    attImageAdapter.setList(list);
                    attImageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void submit() {
        // Both times and the reason must be filled before anything is sent; each failed check
        // shows a toast and returns before loading starts.
        if (TextUtils.isEmpty(time_choose_value.getText().toString())
                || TextUtils.isEmpty(time_choose_end_value.getText().toString())) {
            ToastUtil.showShort(getActivity(), "请选择时间");
            return;
        }

        if (TextUtils.isEmpty(reason_edittext.getText().toString())) {
            ToastUtil.showShort(getActivity(), "请填写外出原因");
            return;
        }
        enableLoading(true);
        OutPostBean outPostBean = new OutPostBean();
        // The duration text is built in showTimePicker as hours like "8.0小时"; both ends are whole
        // hours, so the text ends in ".0小时", which the regex strips (its dot matches any char),
        // leaving "8" for parseInt.
        outPostBean.setDuration(Integer.parseInt(day_choose_end_value.getText().toString()
                .replaceAll(".0小时", "")));
        // Adds seconds, so "... 09:00" is sent as "... 09:00:00".
        outPostBean.setStartTime(time_choose_value.getText().toString() + ":00");
        outPostBean.setEndTime(time_choose_end_value.getText().toString() + ":00");
        outPostBean.setReason(reason_edittext.getText().toString());
        outPostBean.setToken(UserManager.getInstance().getUser().getToken());

        // A list longer than one holds real images; the array is one shorter than the list, and
        // the placeholder, last and without a file path, is skipped by the null check. With only
        // the placeholder, null is sent in place of files.
        if (attImageAdapter.getList() != null && attImageAdapter.getList().size() > 1) {
            File[] files = new File[attImageAdapter.getList().size() - 1];
            for (int i = 0; i < attImageAdapter.getList().size(); i++) {
                if (((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath() != null) {
                    files[i] = new File(((ImageUpdateBean) attImageAdapter.getList().get(i)).getFilePath());
                }
            }
            presenter.attOutSubmit(outPostBean, files);
        } else {
            presenter.attOutSubmit(outPostBean, null);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both time fields send taps to onClick, which records lastChoose and opens the pickers.
        time_choose_end_value.setOnClickListener(this);
        time_choose_value.setOnClickListener(this);
    }

    private void showTimePicker(final TextView textView) {
        // A new hour dialog is made on each call so its callback writes into the given textView;
        // the reused pvTime callback reads this field, so it always opens the newest dialog.
        mSelectCommitteeDialog = new SelectCommitteeDialog(getActivity());
        mSelectCommitteeDialog.setOnSelectAddrDialogListener(model -> {
            String time = DateUtils.date2Str(selectDate, "yyyy-MM-dd");
            String timeText = "";
            // A null pick falls back to "00:00"; otherwise the entry one past the chosen id is
            // used, e.g. id "8" gives index 9, "09:00".
            if (model == null) {
                timeText = time + " " + "00:00";
                LogUtil.log(timeText);
            } else {
                timeText = time + " " + mCommitteeModels.get(Integer.parseInt(model.getId()) + 1).getName();
                LogUtil.log(timeText);
            }
            textView.setText(timeText);
            // The duration is only worked out once both fields hold text.
            if (TextUtils.isEmpty(time_choose_value.getText().toString())
                    || TextUtils.isEmpty(time_choose_end_value.getText().toString()))
                return;
            String first = time_choose_value.getText().toString();
            String second = time_choose_end_value.getText().toString();
            LogUtil.log(time_choose_value.getText().toString().split(" ")[0] + first);
            LogUtil.log(time_choose_end_value.getText().toString().split(" ")[0] + second);
            // 格式化日期
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            java.util.Date d1 = null;//结束时间
            java.util.Date d2 = null;//开始时间
            try {
                d2 = format.parse(first);
                d1 = format.parse(second);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Text that fails to parse leaves a date null, and the method stops here without
            // touching the duration.
            if (d1 == null || d2 == null)
                return;
            long diff = d1.getTime() - d2.getTime();// 这样得到的差值是毫秒级别
            // When the end is before the start, the other field from the one just edited is
            // cleared along with the duration: lastChoose 2 (end) clears the start, anything else
            // clears the end.
            if (diff < 0) {
                if (lastChoose == 2) {
                    time_choose_value.setText("");
                } else {
                    time_choose_end_value.setText("");
                }
                day_choose_end_value.setText("");
                return;
            }
            // Milliseconds over a day's length times 24 gives hours as a double, e.g. 09:00 to
            // 17:00 on one day is 28,800,000 / 86,400,000 × 24 = 8.0, shown as "8.0小时"; equal
            // times give "0.0小时".
            day_choose_end_value.setText(((double) diff / (1000 * 60 * 60 * 24) * 24) + "小时");
        });
        // Only the first call builds the wheel.
        if (pvTime != null) {
            pvTime.show();
        } else {
            //选择时间弹窗
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date());
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date(System.currentTimeMillis() + 365L * 86400000L));
            //时间选择器
            pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
                mSelectCommitteeDialog.notifyData(mCommitteeModels, true);
                mSelectCommitteeDialog.show();
                selectDate = date;//选中的时间
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)//只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(20)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setRange(selectedDate.get(Calendar.YEAR) - 10, selectedDate.get(Calendar.YEAR) + 20)//起始终止年
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .build();
            pvTime.setDate(Calendar.getInstance());//默认选中当前日期
            pvTime.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // For the end field lastChoose is set after showTimePicker, but the pickers only call back
        // on later user input, so it is already 2 by the time the duration is checked.
        switch (v.getId()) {
            case R.id.time_choose_end_value:
                showTimePicker(time_choose_end_value);
                lastChoose = 2;
                break;
            case R.id.time_choose_value:
                lastChoose = 1;
                showTimePicker(time_choose_value);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }

    @Override
    public void showLeaveList(AttLeaveListBean bean) {

    }

    @Override
    public void showLeaveStatus(List<AttLeaveStatusBean> attLeaveStatusBeans) {
        // Keeps the list and copies each name into items in the same order.
        this.attLeaveStatusBeans = attLeaveStatusBeans;
        items = new String[attLeaveStatusBeans.size()];
        for (int i = 0; i < attLeaveStatusBeans.size(); i++) {
            items[i] = attLeaveStatusBeans.get(i).getName();
        }
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showOutList(OutListItemBean bean) {
        // Only stops the loading indicator; this form shows no list.
        enableLoading(false);
    }


    @Override
    public void attLeaveSubmitResult(boolean status, String errorMsg) {
        // Loading stops for either outcome; on failure the server message is shown and the form
        // keeps its input.
        enableLoading(false);
        if (status) {
            ToastUtil.showShort(getActivity(), "提交外出成功");
            selectId = 0;
            time_choose_value.setText("");
            time_choose_end_value.setText("");
            reason_edittext.setText("");
            day_choose_end_value.setText("");
            // Rebuilds the grid with a fresh adapter holding only the placeholder, so picked
            // images are dropped along with the rest of the form.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            updateimagercy.setHasFixedSize(true);
            updateimagercy.setLayoutManager(gridLayoutManager);
            attImageAdapter = new AttImageAdapter(getActivity(), this);
            updateimagercy.setAdapter(attImageAdapter);

            list = new ArrayList<>();
            mListStr = new ArrayList<>();
            ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
            imageUpdateBean.setId(R.drawable.att_addpic);
            list.add(imageUpdateBean);
            attImageAdapter.setList(list);
        } else {
            ToastUtil.showShort(getActivity(), errorMsg);
        }
    }

    @Override
    public void attOutSubmitResult(boolean status, String errorMsg) {
        // Same reset as attLeaveSubmitResult: on success every field, the duration and the image
        // grid go back to their starting state; on failure only errorMsg is shown.
        enableLoading(false);
        if (status) {
            ToastUtil.showShort(getActivity(), "提交外出成功");
            selectId = 0;
            time_choose_value.setText("");
            time_choose_end_value.setText("");
            reason_edittext.setText("");
            day_choose_end_value.setText("");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            updateimagercy.setHasFixedSize(true);
            updateimagercy.setLayoutManager(gridLayoutManager);
            attImageAdapter = new AttImageAdapter(getActivity(), this);
            updateimagercy.setAdapter(attImageAdapter);

            list = new ArrayList<>();
            mListStr = new ArrayList<>();
            ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
            imageUpdateBean.setId(R.drawable.att_addpic);
            list.add(imageUpdateBean);
            attImageAdapter.setList(list);
        } else {
            ToastUtil.showShort(getActivity(), errorMsg);
        }
    }
}
