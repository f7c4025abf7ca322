/*
 * Shows one improvement item: the intent supplies its id and an isPending flag, the presenter
 * loads it, and showImpDetail fills text, images, state icon and role-dependent rows. For role 2,
 * when the item has status 1 and isPending is set, setSecretary unlocks the workflow. A score is
 * picked in a bottom dialog, an executor is reached through DesignateExecutorActivity, and a
 * review is typed before submit sends updateResolve. Tags on scorevalue and executorvalue carry
 * the chosen score and staff uid between these steps. resolveOver returns result 1 and closes the
 * screen.
 */
package com.welrarex.activity.improvement.improvementdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.improvement.designatexecutor.DesignateExecutorActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.ImageModel;
import com.welrarex.model.improvement.GoImageModel;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.model.improvement.StaffModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyImprovementDetailActivity extends BaseActivity implements MyImprovementDetailConstract.View {
    /**
     * Assigned in initData and again by the presenter's constructor through setPresenter;
     * onDestroy forwards to it.
     */
    MyImprovementDetailConstract.Presenter mPresenter;
    @BindView(R.id.itemImg)
    CircleImageView itemImg;
    @BindView(R.id.imgpresenter)
    ImageView imgpresenter;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.stateimg)
    ImageView stateimg;
    @BindView(R.id.imp_feedbackdetail)
    TextView imp_feedbackdetail;
    @BindView(R.id.imp_opiniondetail)
    TextView imp_opiniondetail;

    /**
     * Six complaint image slots; setImgData reveals as many, in order, as the item has images.
     */
    @BindView(R.id.imgfeedbackdetail1)
    ImageView imgfeedbackdetail1;
    @BindView(R.id.imgfeedbackdetail2)
    ImageView imgfeedbackdetail2;
    @BindView(R.id.imgfeedbackdetail3)
    ImageView imgfeedbackdetail3;
    @BindView(R.id.imgfeedbackdetail4)
    ImageView imgfeedbackdetail4;
    @BindView(R.id.imgfeedbackdetail5)
    ImageView imgfeedbackdetail5;
    @BindView(R.id.imgfeedbackdetail6)
    ImageView imgfeedbackdetail6;


    /**
     * Six suggestion image slots, filled the same way as the complaint slots.
     */
    @BindView(R.id.imgopiniondetail1)
    ImageView imgopiniondetail1;
    @BindView(R.id.imgopiniondetail2)
    ImageView imgopiniondetail2;
    @BindView(R.id.imgopiniondetail3)
    ImageView imgopiniondetail3;
    @BindView(R.id.imgopiniondetail4)
    ImageView imgopiniondetail4;
    @BindView(R.id.imgopiniondetail5)
    ImageView imgopiniondetail5;
    @BindView(R.id.imgopiniondetail6)
    ImageView imgopiniondetail6;


    @BindView(R.id.executordetail)
    ImageView executordetail;
    @BindView(R.id.isshowrealname)
    CheckBox isshowrealname;
    @BindView(R.id.tvdetailimprovetype)
    TextView tvdetailimprovetype;

    @BindView(R.id.detail_imptime)
    TextView detail_imptime;
    @BindView(R.id.scoredetail)
    ImageView scoredetail;
    @BindView(R.id.executortv)
    TextView executortv;
    @BindView(R.id.reviewvalue)
    TextView reviewvalue;
    /**
     * Its tag holds the uid of the chosen staff member, set only by showRxBusStafModel; a null tag
     * blocks submit.
     */
    @BindView(R.id.executorvalue)
    TextView executorvalue;
    /**
     * Its tag holds the integer score, first from the server in showImpDetail and then from the
     * dialog's confirm; submit reads it.
     */
    @BindView(R.id.scorevalue)
    TextView scorevalue;
    /**
     * Review text typed by the reviewer; submit requires it to be non-empty.
     */
    @BindView(R.id.imp_reviewdetail)
    EditText imp_reviewdetail;
    @BindView(R.id.reviewtime)
    TextView reviewtime;
    @BindView(R.id.lssug)
    TextView lssug;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.bottomSubmit)
    RelativeLayout bottomSubmit;

    @BindView(R.id.imp_committee)
    TextView imp_committee;
    @BindView(R.id.impscore)
    RelativeLayout impscore;
    @BindView(R.id.impexecutor)
    RelativeLayout impexecutor;
    @BindView(R.id.impreviewtime)
    RelativeLayout impreviewtime;
    @BindView(R.id.impsuginput)
    RelativeLayout impsuginput;
    @BindView(R.id.tv_decs)
    TextView tv_decs;
    @BindView(R.id.realnamedis)
    TextView realnamedis;

    /**
     * Comes from the intent and defaults to false; together with status 1 and role 2 it decides
     * whether the item is editable.
     */
    private boolean isPending = false;


    @Override
    protected int initLayout() {
        return R.layout.myimprovementdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("小改进详情");
        showBackBtn();
        mPresenter = new MyImprovementDetailPresenter(this);
        mPresenter.start();
        // A missing extra gives id 0, which is still sent to getImpDetail.
        int id = getIntent().getIntExtra("impid", 0);
        // Read before the request is issued, so setSecretary sees the value when the detail
        // arrives.
        isPending = getIntent().getBooleanExtra("isPending", false);
        // Turned off in showImpDetail.
        enableLoading(true);
        mPresenter.getImpDetail(id);
    }


    /**
     * Hides the keyboard, then opens a full-width bottom dialog of score radio buttons. The
     * checked button's label becomes checkValue. Confirm writes it into scorevalue's text and tag
     * and unlocks or relocks the fields through disableEdit. Both cancel and confirm reset
     * checkValue to 0.
     */
    private void setDialogSettings() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.impDialog_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.imp_addscore, null);
        RadioButton RadioButton = dialogView.findViewById(R.id.unpassrb);
        TextView TextView = dialogView.findViewById(R.id.unpasstv);
        // The "unpass" radio button and its label are hidden by default in this layout and are
        // switched on for this dialog.
        RadioButton.setVisibility(View.VISIBLE);
        TextView.setVisibility(View.VISIBLE);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The custom view and gravity are applied to the window after show(), replacing the
        // builder's default content.
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        /**
         * 设置弹出框的宽度
         */
        Display d = this.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Width is taken from the display in pixels, e.g. a 1080-pixel-wide display gives a
        // 1080-pixel dialog.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        RadioGroup rg = dialogView.findViewById(R.id.imp_dialog_rg);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton r = group.findViewById(group.getCheckedRadioButtonId());
            // Each radio label must be a plain integer, e.g. text "5" gives checkValue 5; any
            // other text throws NumberFormatException.
            checkValue = Integer.parseInt(r.getText().toString());
        });
        dialogView.findViewById(R.id.imp_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            // Resetting on cancel keeps a choice from an earlier dialog from carrying into the
            // next one.
            checkValue = 0;
        });
        dialogView.findViewById(R.id.imp_confirm).setOnClickListener(v -> {
            // Confirm with nothing chosen writes "0分" and tag 0, which relocks the fields and
            // makes submit reject the form.
            scorevalue.setText(checkValue + "分");
            scorevalue.setTag(checkValue);
            disableEdit(checkValue);
            dialog.dismiss();
            checkValue = 0;
        });
    }

    /**
     * Shared by the dialog's listeners; 0 means no score has been chosen.
     */
    private int checkValue = 0;

    // 默认分数为 0 ，代表未评分
    private void disableEdit(int Score) {
        // A zero score greys the review time, executor and suggestion rows, makes the executor row
        // unclickable and stops the review field from taking focus.
        if (Score == 0) {
            reviewtime.setTextColor(getResources().getColor(R.color.color_999999));
            reviewvalue.setTextColor(getResources().getColor(R.color.color_999999));
            executortv.setTextColor(getResources().getColor(R.color.color_999999));
            executorvalue.setTextColor(getResources().getColor(R.color.color_999999));
            lssug.setTextColor(getResources().getColor(R.color.color_999999));
            imp_reviewdetail.setTextColor(getResources().getColor(R.color.color_999999));
            impexecutor.setClickable(false);
            imp_reviewdetail.setFocusable(false);
            imp_reviewdetail.setFocusableInTouchMode(false);
        } else {
            reviewtime.setTextColor(getResources().getColor(R.color.black));
            reviewvalue.setTextColor(getResources().getColor(R.color.paysuccess));
            executortv.setTextColor(getResources().getColor(R.color.black));
            executorvalue.setTextColor(getResources().getColor(R.color.imptextcolor));
            lssug.setTextColor(getResources().getColor(R.color.black));
            imp_reviewdetail.setTextColor(getResources().getColor(R.color.color_666666));
            impexecutor.setClickable(true);
            // Focusability is restored before requestFocus, because an unfocusable view would
            // refuse the focus request.
            imp_reviewdetail.setFocusableInTouchMode(true);
            imp_reviewdetail.setFocusable(true);
            imp_reviewdetail.requestFocus();
        }
    }

    @Override
    public void setPresenter(MyImprovementDetailConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    protected void addListener() {
        super.addListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.impexecutor:
                DesignateExecutorActivity.startActivity(this);
                break;
        }
    }

    /**
     * Builds two parallel lists in the same order, original URLs and thumbnail URLs, so index i in
     * both refers to the same image; an empty input gives two empty lists.
     */
    private ImageModel getImageModel(List<GoImageModel> models) {
        ImageModel imageModel = new ImageModel();
        List<String> imgUrls = new ArrayList<>();
        List<String> imgHolderUrls = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            imgUrls.add(models.get(i).getOriginImgUrl());
            imgHolderUrls.add(models.get(i).getThumbImgUrl());
        }
        imageModel.setImgUrls(imgUrls);
        imageModel.setImgHolderUrls(imgHolderUrls);
        return imageModel;
    }


    private void setImgData(ImproveDetailsModel detailsModel) {
        List<GoImageModel> complains = detailsModel.getComplainImgStr();
        if (complains != null && complains.size() > 0) {
            // Only six slots exist, so a list longer than six has no slot for index 6 and get()
            // would throw.
            List<ImageView> imgViewLists = new ArrayList<>();
            imgViewLists.add(imgfeedbackdetail1);
            imgViewLists.add(imgfeedbackdetail2);
            imgViewLists.add(imgfeedbackdetail3);
            imgViewLists.add(imgfeedbackdetail4);
            imgViewLists.add(imgfeedbackdetail5);
            imgViewLists.add(imgfeedbackdetail6);
            ImageModel imageModel = getImageModel(complains);
            for (int i = 0; i < complains.size(); i++) {
                imgViewLists.get(i).setVisibility(android.view.View.VISIBLE);
                // The original URL, not the thumbnail, is loaded into the small view.
                GlideUtils.loadAvatarImage(complains.get(i).getOriginImgUrl(), this, imgViewLists.get(i));
                // The tag is the slot index, so the shared click handler opens the viewer at the
                // tapped image; e.g. the third slot has tag 2 and starts the viewer at image 2.
                imgViewLists.get(i).setTag(i);
                imgViewLists.get(i).setOnClickListener(v -> {
                    ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), (Integer) v.getTag());
                });
            }
        }

        List<GoImageModel> suggestImgStr = detailsModel.getSuggestImgStr();
        if (suggestImgStr != null && suggestImgStr.size() > 0) {
            ImageModel imageModel = getImageModel(suggestImgStr);
            List<ImageView> imgViewLists = new ArrayList<>();
            imgViewLists.add(imgopiniondetail1);
            imgViewLists.add(imgopiniondetail2);
            imgViewLists.add(imgopiniondetail3);
            imgViewLists.add(imgopiniondetail4);
            imgViewLists.add(imgopiniondetail5);
            imgViewLists.add(imgopiniondetail6);
            for (int i = 0; i < suggestImgStr.size(); i++) {
                imgViewLists.get(i).setVisibility(android.view.View.VISIBLE);
                GlideUtils.loadAvatarImage(suggestImgStr.get(i).getOriginImgUrl(), this, imgViewLists.get(i));
                imgViewLists.get(i).setTag(i);
                imgViewLists.get(i).setOnClickListener(v -> {
                    ExamineBigImageActivity.startActivity(this, imageModel.getImgHolderUrls(), imageModel.getImgUrls(), (Integer) v.getTag());
                });
            }
        }
    }


    private void setSecretary(ImproveDetailsModel entity) {
        // Only status 1 with isPending set unlocks editing; every other case leaves the item
        // read-only.
        if (entity.getStatus() == 1 && isPending) {
            impscore.setVisibility(android.view.View.VISIBLE);
            if (entity.getIsAnonymity() == 1) {
                isshowrealname.setVisibility(android.view.View.GONE);
                realnamedis.setVisibility(android.view.View.GONE);
                // Unchecked before the listener is attached, so this call does not trigger the
                // name change.
                isshowrealname.setChecked(false);
                name.setText("匿名");
                // Checking the box shows the author's nickname, and unchecking it shows the
                // anonymous label again.
                isshowrealname.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (!isChecked) {
                        name.setText("匿名");
                    } else {
                        name.setText(entity.getUserInfo().getNickname());
                    }
                });
            }
            bottomSubmit.setVisibility(android.view.View.VISIBLE);
            scoredetail.setVisibility(android.view.View.VISIBLE);
            executordetail.setVisibility(android.view.View.VISIBLE);
            impexecutor.setVisibility(android.view.View.VISIBLE);
            impsuginput.setVisibility(android.view.View.VISIBLE);
            impexecutor.setClickable(true);
            impexecutor.setOnClickListener(this);
            impscore.setClickable(true);
            // Starts with the executor and review fields locked until a nonzero score is confirmed
            // in the dialog.
            disableEdit(0);
            impscore.setOnClickListener(v -> {
                setDialogSettings();
            });
            submit.setOnClickListener(v -> {
                // Rejected when the score tag is 0, the review is empty, or no executor has been
                // chosen.
                if (((scorevalue.getTag() != null && (int) scorevalue.getTag() == 0)|| imp_reviewdetail.getText().toString().equals("") || executorvalue.getTag() == null)) {
                    Toast.makeText(this, "请完善提交内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the reviewer's uid, the review text, an empty string, the score, the
                    // executor uid parsed from its String tag (e.g. "12" gives 12) and the item
                    // id.
                    mPresenter.updateResolve(UserManager.getInstance().getUserUid(), imp_reviewdetail.getText().toString(), "", (int) scorevalue.getTag(), executorvalue.getTag() == null ? 0 : Integer.parseInt((String) executorvalue.getTag()), entity.getId());
                }
            });
        } else {
            // Read-only path: the review field cannot take focus, both rows ignore taps and the
            // submit bar is hidden.
            imp_reviewdetail.setFocusable(false);
            impscore.setClickable(false);
            impexecutor.setClickable(false);
            bottomSubmit.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showImpDetail(ImproveDetailsModel improveDetailsModel) {
        enableLoading(false);
        imgpresenter.setVisibility(android.view.View.VISIBLE);
        GlideUtils.loadAvatarImage(improveDetailsModel.getUserInfo().getHeadImg(), this, itemImg);
        // The executor row appears only when a solver with a non-empty nickname exists and the
        // status is not 0.
        if (improveDetailsModel.getSolveUserInfo() != null && !TextUtils.isEmpty(improveDetailsModel.getSolveUserInfo().getNickname()) && improveDetailsModel.getStatus() != 0) {
            impexecutor.setVisibility(android.view.View.VISIBLE);
            executorvalue.setText(improveDetailsModel.getSolveUserInfo().getNickname());
        }
        // An existing review suggestion is shown as plain text and the edit field is hidden, so it
        // cannot be entered again.
        if (!TextUtils.isEmpty(improveDetailsModel.getReviewSuggest())) {
            impsuginput.setVisibility(android.view.View.VISIBLE);
            tv_decs.setText(improveDetailsModel.getReviewSuggest());
            imp_reviewdetail.setVisibility(android.view.View.GONE);
        }
        // Only submit type "1" is labelled as a suggestion; any other value, including null, is
        // labelled as a complaint.
        if ("1".equals(improveDetailsModel.getSubmitType())) {
            tvdetailimprovetype.setText("建议");
        } else {
            tvdetailimprovetype.setText("投诉");
        }
        detail_imptime.setText(improveDetailsModel.getCreateTimeStr());
        imp_committee.setText(improveDetailsModel.getCommitteeName());
        imp_feedbackdetail.setText(improveDetailsModel.getComplain());
        imp_opiniondetail.setText(improveDetailsModel.getSuggest());
        // For example, a score of 3 shows "3分" and stores tag 3, which submit later reads.
        scorevalue.setText(improveDetailsModel.getScore() + "分");
        scorevalue.setTag(improveDetailsModel.getScore());
        name.setText(improveDetailsModel.getIsAnonymity() == 1 ? "匿名" : improveDetailsModel.getUserInfo().getNickname());
        setImgData(improveDetailsModel);
        // Statuses 2 and 3 both show the score row and the passed icon; 4 hides the score. Values
        // outside 0 to 6 leave the state icon as the layout sets it.
        switch (improveDetailsModel.getStatus()) {
            case 0://未指定执行人
                stateimg.setImageResource(R.drawable.imp_ingicon);
                impscore.setVisibility(android.view.View.GONE);
                break;
            case 1://办理中
                stateimg.setImageResource(R.drawable.img_tentative);
                impscore.setVisibility(android.view.View.GONE);
                break;
            case 2://评价过期
                stateimg.setImageResource(R.drawable.imp_passed);
                impscore.setVisibility(android.view.View.VISIBLE);
                if (!TextUtils.isEmpty(improveDetailsModel.getUpdateTimeStr())) {
                    impreviewtime.setVisibility(android.view.View.VISIBLE);
                    reviewvalue.setText(improveDetailsModel.getUpdateTimeStr());
                }
                break;
            case 3://已完成评价
                stateimg.setImageResource(R.drawable.imp_passed);
                impscore.setVisibility(android.view.View.VISIBLE);
                if (!TextUtils.isEmpty(improveDetailsModel.getUpdateTimeStr())) {
                    impreviewtime.setVisibility(android.view.View.VISIBLE);
                    reviewvalue.setText(improveDetailsModel.getUpdateTimeStr());
                }
                break;
            case 4://评价未通过
                stateimg.setImageResource(R.drawable.imp_unpassed);
                impscore.setVisibility(android.view.View.GONE);
                if (!TextUtils.isEmpty(improveDetailsModel.getUpdateTimeStr())) {
                    impreviewtime.setVisibility(android.view.View.VISIBLE);
                    reviewvalue.setText(improveDetailsModel.getUpdateTimeStr());
                }
                break;
            case 5://办理超时
            case 6://移交区委
                impscore.setVisibility(android.view.View.GONE);
                stateimg.setImageResource(R.drawable.imp_checkingicon);
                break;

        }
        // The box is checked when the author is not anonymous; this runs before setSecretary,
        // which may uncheck it again.
        isshowrealname.setChecked(improveDetailsModel.getIsAnonymity() == 0 ? true : false);
        // Role 2 goes through setSecretary. Roles 1 and 3 hide the score and executor arrow icons
        // with INVISIBLE (4), which keeps their space. Any other role keeps them as they are.
        if (UserManager.getInstance().getImpRole() == 2) {
            setSecretary(improveDetailsModel);
        } else if(UserManager.getInstance().getImpRole() == 3 || UserManager.getInstance().getImpRole() == 1){
            scoredetail.setVisibility(4);
            executordetail.setVisibility(4);
        }
    }

    @Override
    public void showRxBusStafModel(StaffModel staffModel) {
        // Name and post are joined with spaces for display, and the uid goes into the tag that
        // submit checks and parses.
        executorvalue.setText(staffModel.getName() + "      " + staffModel.getPostName());
        executorvalue.setTag(staffModel.getUid());
    }

    @Override
    public void resolveOver() {
        // Result code 1 reaches the caller that started this screen with request code 1.
        setResult(1);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }


    /**
     * Requires an Activity because it uses startActivityForResult; the extra keys must match those
     * read in initData.
     */
    public static void startActivity(Activity context, int id, boolean isPending) {
        Intent intent = new Intent(context, MyImprovementDetailActivity.class);
        intent.putExtra("impid", id);
        intent.putExtra("isPending", isPending);
        context.startActivityForResult(intent, 1);
    }
}
