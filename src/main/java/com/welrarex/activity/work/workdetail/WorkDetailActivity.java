/*
 * Shows one work order or bug. initData reads id and type from the launching Intent, creates the
 * presenter and requests the detail. showWorkDetail fills the fields and chooses the bottom action
 * by status: status 2 offers an evaluation dialog whose choices are kept in fields until submit,
 * and status 3 offers resubmission. When the presenter reports either action done, the activity
 * returns result code 1 with a result_status extra naming the action and whether type was 1 (work)
 * or not (bug), then finishes.
 */
package com.welrarex.activity.work.workdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.work.WorkDetail;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 工单详情
 * </pre>
 */
public class WorkDetailActivity extends BaseActivity implements WorkDetailConstract.View {

    /**
     * Assigned in initData from the constructor; setPresenter leaves it unchanged.
     */
    WorkDetailConstract.Presenter presenter;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.itemImg)
    CircleImageView itemImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.detail_imptime)
    TextView detail_imptime;
    @BindView(R.id.imp_committee)
    TextView imp_committee;
    @BindView(R.id.workNumber)
    TextView workNumber;
    @BindView(R.id.telContact)
    TextView telContact;
    @BindView(R.id.caName)
    TextView caName;
    @BindView(R.id.titleQuestionText)
    TextView titleQuestionText;
    @BindView(R.id.imp_feedbackdetail)
    TextView imp_feedbackdetail;
    @BindView(R.id.bottomSubmit)
    RelativeLayout bottomSubmit;
    @BindView(R.id.imgfeedbackdetail1)
    ImageView imgfeedbackdetail1;
    @BindView(R.id.imgfeedbackdetail2)
    ImageView imgfeedbackdetail2;
    @BindView(R.id.imgfeedbackdetail3)
    ImageView imgfeedbackdetail3;


    @BindView(R.id.note)
    RelativeLayout note;
    @BindView(R.id.imp_feedbackdetail1)
    TextView imp_feedbackdetail1;


    /**
     * Current user's mobile number, sent with the detail request and with the evaluation.
     */
    private String userName;

    /**
     * Read from the launching Intent; 1 yields the work tags in the result extras, any other value
     * the bug tags.
     */
    private int type=0;
    /**
     * Order id from the Intent, default 0; also shown as the order number.
     */
    private int id=0;
    /**
     * Solved flag for the evaluation, replaced by the numeric tag of the checked radio button; it
     * stays 1 if none is checked.
     */
    private int isSolve=1;

    /**
     * Each score stays 1 until the user moves its rating bar.
     */
    private float speedScore = 1;
    private float satisfiScore = 1;
    private float serviceScore = 1;

    /**
     * Kept so evaluFormFinish can dismiss the dialog before finishing.
     */
    private Dialog scoreDialog;


    /**
     * Builds a bottom-anchored, screen-wide evaluation dialog and wires its radio group and three
     * rating bars to the fields above.
     */
    private void setDialog() {


        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.impDialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.work_setscore, null);
        Dialog alertDialog = dialog.create();
        scoreDialog = alertDialog;

        alertDialog.show();
        // Taps outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false);
        // The custom layout is set on the window after show(), so it takes the place of the
        // dialog's own content.
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        alertDialog.getWindow().setAttributes(p); //设置生效

        RadioGroup r = (RadioGroup) view.findViewById(R.id.radioGroup);
        r.setOnCheckedChangeListener((group1, checkedId) -> {
            RadioButton r_checkd = (RadioButton) r.findViewById(checkedId);
            // The checked button's tag must be a numeric String, or the cast or the parse throws.
            isSolve = Integer.parseInt((String) r_checkd.getTag());
        });
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        // Whole-number steps mean the int casts in submit keep the rating; e.g. 4.0 becomes 4.
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) ->
                speedScore = rating);

        RatingBar ratingBar2 = (RatingBar) view.findViewById(R.id.ratingBar2);
        ratingBar2.setStepSize(1);
        ratingBar2.setOnRatingBarChangeListener((ratingBar12, rating, fromUser) ->
                satisfiScore = rating);


        RatingBar ratingBar3 = (RatingBar) view.findViewById(R.id.ratingBar3);
        ratingBar3.setStepSize(1);
        ratingBar3.setOnRatingBarChangeListener((ratingBar13, rating, fromUser) ->
                serviceScore = rating);

        TextView submit = (TextView) view.findViewById(R.id.submit);
        // Sends the solved flag and the three scores, cast to int. The dialog itself is
        // dismissed in evaluFormFinish, once the evaluation succeeds.
        submit.setOnClickListener(view1 -> {
            presenter.evaluForm(id, userName, type, isSolve, (int) speedScore, (int) satisfiScore, (int) serviceScore);
        });


    }

    /**
     * Starts the screen for a result with request code 0; the caller gets result code 1 after a
     * successful evaluation or resubmission.
     */
    public static void startActivity(Activity activity, int id, int type) {
        Intent intent = new Intent(activity, WorkDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void showWorkDetail(WorkDetail detail) {
        // Hides the loading state turned on in initData.
        enableLoading(false);
        name.setText(detail.getUserInfo().getNickname());
        tel.setText(detail.getUserInfo().getAccount());
        detail_imptime.setText(detail.getOpenedDate());
        imp_committee.setText(detail.getInterval());
        telContact.setText(detail.getPhone());
        caName.setText(detail.getProject());
        titleQuestionText.setText(detail.getTitle());
        imp_feedbackdetail.setText(detail.getSteps());
        // The order number shown is the id from the Intent, not a field of the detail.
        workNumber.setText(id + "");
        GlideUtils.loadAvatarImage(detail.getUserInfo().getAvatar(), this, itemImg);
        int status = detail.getStatus();
        // 0 (waiting for acceptance) and 1 (accepted) hide the action bar; 2 (awaiting evaluation)
        // shows an Evaluate button that opens the score dialog; 3 (rejected) shows the note and a
        // Resubmit button; 4 (completed) hides the bar.
        switch (status) {
            case 0:
                state.setText("待接单");
                bottomSubmit.setVisibility(View.GONE);
                break;
            case 1:
                state.setText("已接单");
                state.setTextColor(getResources().getColor(R.color.paysuccess));
                bottomSubmit.setVisibility(View.GONE);
                break;
            case 2:
                bottomSubmit.setVisibility(View.VISIBLE);
                submit.setText("评价");
                state.setText("待评价");
                submit.setOnClickListener(view -> setDialog());
                break;
            case 3:
                bottomSubmit.setVisibility(View.VISIBLE);
                submit.setText("重新提交");
                state.setText("驳回");
                note.setVisibility(View.VISIBLE);
                imp_feedbackdetail1.setText(detail.getNote());
                submit.setOnClickListener(view -> reSubmit());
                break;
            case 4:
                state.setText("已完成");
                state.setTextColor(getResources().getColor(R.color.paysuccess));
                bottomSubmit.setVisibility(View.GONE);
                break;
            // Any other status reads as awaiting evaluation but offers no action.
            default:
                state.setText("待评价");
                bottomSubmit.setVisibility(View.GONE);
                break;
        }
        // Fills at most three image slots in order; e.g. five files fill all three slots and the
        // other two are not shown.
        if ((detail.getFile() != null) && (detail.getFile().size() > 0)) {
            List<ImageView> list = new ArrayList<>();
            list.add(imgfeedbackdetail1);
            list.add(imgfeedbackdetail2);
            list.add(imgfeedbackdetail3);
            int size = detail.getFile().size();
            for (int i = 0; i < (size > 3 ? 3 : size); i++) {
                list.get(i).setVisibility(View.VISIBLE);
                GlideUtils.loadAvatarImage(detail.getFile().get(i).getPathname(), this, list.get(i));
            }
        }
    }

    /**
     * Tags the result reopen_work when type is 1, otherwise reopen_bug.
     */
    @Override
    public void reOpenFinish() {
        Toast.makeText(this, "重新提交成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        if (1 == type) {
            intent.putExtra("result_status", "reopen_work");
        } else {
            intent.putExtra("result_status", "reopen_bug");

        }
        // Result code 1 plus the tag lets the launching screen tell which action finished.
        setResult(1, intent);
        finish();
    }

    /**
     * Tags the result evalu_success_work or evalu_success_bug by type, closes the score dialog if
     * one was opened, then finishes with result code 1.
     */
    @Override
    public void evaluFormFinish() {
        Toast.makeText(this, "评价成功成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        if (1 == type) {
            intent.putExtra("result_status", "evalu_success_work");
        } else {
            intent.putExtra("result_status", "evalu_success_bug");
        }
        if (scoreDialog != null) {
            scoreDialog.dismiss();
        }
        setResult(1, intent);
        finish();
    }


    /**
     * id and type are read before the detail request, which sends them along with the user's
     * mobile.
     */
    @Override
    protected void initData(Bundle save) {
        showBackBtn();
        enableLoading(true);
        setActionBarTitle("工单详情");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        presenter = new WorkDetailPresenter(this);
        presenter.start();
        userName = UserManager.getInstance().getMobile();
        presenter.getWorkDetail(id, type, userName);
    }

    private void reSubmit() {
        presenter.reOpen(id, type);
    }

    /**
     * Left empty; the presenter field is set directly in initData.
     */
    @Override
    public void setPresenter(WorkDetailConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected int initLayout() {
        return R.layout.work_detaillayout;
    }
}
