/*
 * Composes and posts a dynamic made of text and picked images, shown in a grid whose trailing
 * entry with a non-zero image resource is the add tile. The presenter supplies the initial list
 * through showImagePhotoModel, and this list becomes mList. Grid clicks, deletes and picker
 * results all go to the presenter with mList, and it answers through showUpdateImageViewUi or
 * showItemLongClick. Three toggles store 1 or 2 and are sent with the text. The confirm button
 * stays disabled while a post is in flight. On success the screen finishes and posts an RxBus
 * event.
 */
package com.welrarex.activity.comminty.releasedynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.ReleaseDyanamicAdapter;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.BitmapOptionsUtils;
import com.welrarex.utils.InputMethodUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.file.FileHelper;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.MyGridView;
import com.welrarex.view.TouchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态界面
 */

public class ReleaseDyanamicActivity extends BaseActivity implements ReleaseDynamicContract.View, AdapterView.OnItemClickListener, TextWatcher, ReleaseDyanamicAdapter.OnReleaseDynamicAdapterListenter {

    @BindView(R.id.activity_releasedynamic_edt_content)
    EditText activityReleasedynamicEdtContent;
    @BindView(R.id.activity_releasedynamic_gv)
    MyGridView activityReleasedynamicGv;
    @BindView(R.id.act_releasedynamic_rel)
    RelativeLayout actReleasedynamicRel;
    @BindView(R.id.head_right)
    TouchButton headRight;
    @BindView(R.id.act_releasedynamic_tv_number)
    TextView actReleasedynamicTvNumber;
    @BindView(R.id.act_releasedynamic_tv_friend)
    TextView actReleasedynamicTvFriend;
    @BindView(R.id.act_releasedynamic_rel_trans)
    RelativeLayout actReleasedynamicRelTrans;
    @BindView(R.id.act_releasedynamic_tv_fans)
    TextView actReleasedynamicTvFans;
    @BindView(R.id.act_releasedynamic_tv_vip)
    TextView actReleasedynamicTvVip;
    private ReleaseDynamicContract.Presenter mPresenter;
    private ReleaseDyanamicAdapter adapter;
    /**
     * Replaced wholesale in showImagePhotoModel. Entries with image resource 0 hold a picked image
     * path; the add tile has a drawable resource.
     */
    private List<ImagePhotoModel> mList = new ArrayList<>();
    private CharSequence inputNum;
    /**
     * Each of these three starts at 1, which matches the selected state the views get in
     * showImagePhotoModel; a tap flips it to 2 and back.
     */
    private int type = 1; // 可见范围
    private int notifyVip = 1; // VIP
    private int notifyFans = 1; // 粉丝

    @Override
    protected int initLayout() {
        return R.layout.activity_releasedynamic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("发布");
        showBackBtn();
        showRightBtn("确认", this);
        adapter = new ReleaseDyanamicAdapter(this);
        activityReleasedynamicGv.setAdapter(adapter);
        mPresenter = new ReleaseDynamicPresenter(this);
        // The list arrives through showImagePhotoModel, which also marks all three toggles
        // selected.
        mPresenter.queryImagePhotoModel();
        InputMethodUtils.getInstance().showInputMethod(activityReleasedynamicEdtContent);
    }

    public static void startActivity(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ReleaseDyanamicActivity.class);
        // CLEAR_TOP together with startActivityForResult lets the caller get the outcome under its
        // requestCode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, ReleaseDyanamicActivity.class));
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReleaseDyanamicActivity.class));
    }

    @Override
    protected void addListener() {
        super.addListener();
        activityReleasedynamicGv.setOnItemClickListener(this);
        actReleasedynamicRel.setOnClickListener(this);
        activityReleasedynamicEdtContent.addTextChangedListener(this);
        adapter.setOnReleaseDynamicAdapterListenter(this);
        actReleasedynamicTvFriend.setOnClickListener(this);
        actReleasedynamicTvVip.setOnClickListener(this);
        actReleasedynamicTvFans.setOnClickListener(this);
        headRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_releasedynamic_rel: // 点击弹出输入法
                InputMethodUtils.getInstance().showInputMethod(activityReleasedynamicEdtContent);
                break;
            case R.id.head_right: // 确认
                // Disabled before validation so a double tap cannot post twice. The empty branch
                // below and showErrorMessage re-enable it; on success the screen simply finishes.
                headRight.setClickable(false);
                headRight.setEnabled(false);
                // Text that is blank after trimming, with at most one entry (just the add tile),
                // counts as empty. For example, no text and the list holding only the add tile
                // shows the toast.
                if (TextUtils.isEmpty(activityReleasedynamicEdtContent.getText().toString().trim()) && mList.size() <= 1) {
                    ToastUtil.showShort(this, "请输入内容");
                    headRight.setClickable(true);
                    headRight.setEnabled(true);
                } else {
                    // 发布的内容
                    enableLoading(true);
                    Map<String, String> map = new HashMap<>();
                    map.put("content", activityReleasedynamicEdtContent.getText().toString().trim());
                    map.put("trans_id", "");
                    map.put("type", String.valueOf(type));
                    map.put("notify_vip", String.valueOf(notifyVip));
                    map.put("notify_fans", String.valueOf(notifyFans));
                    File[] files;
                    // The add tile is left out of the files. Nine entries ending in an image
                    // (resource 0) means nine images, so nine files are sent. Nine entries ending
                    // in the add tile give eight files. Three images plus the tile (size 4) give
                    // three files.
                    if (9 == mList.size()) {
                        if (mList.get(mList.size() - 1).getImageRes() == 0) {
                            files = new File[mList.size()];
                            for (int i = 0; i < mList.size(); i++) {
                                files[i] = FileHelper.getImageFile(mList.get(i).getImageUrl());
                            }
                        } else {
                            files = new File[mList.size() - 1];
                            for (int i = 0; i < mList.size() - 1; i++) {
                                files[i] = FileHelper.getImageFile(mList.get(i).getImageUrl());
                            }
                        }
                    } else {
                        // Relies on the list holding at least the add tile when it has fewer than
                        // nine entries.
                        files = new File[mList.size() - 1];
                        for (int i = 0; i < mList.size() - 1; i++) {
                            files[i] = FileHelper.getImageFile(mList.get(i).getImageUrl());
                        }
                    }
                    // The outcome comes back through showReleaseDynamicContentModel or
                    // showErrorMessage.
                    mPresenter.uploadingImage(map, files);
                }
                break;
            case R.id.act_releasedynamic_tv_friend: // 朋友可见
                // With type 1 and the friend text selected, a tap sets type 2 and deselects it;
                // the next tap restores type 1.
                if (1 == type) {
                    type = 2;
                    actReleasedynamicTvFriend.setSelected(false);
                } else {
                    type = 1;
                    actReleasedynamicTvFriend.setSelected(true);
                }
                break;
            case R.id.act_releasedynamic_tv_fans: // 粉丝
                if (1 == notifyFans) {
                    notifyFans = 2;
                    actReleasedynamicTvFans.setSelected(false);
                } else {
                    notifyFans = 1;
                    actReleasedynamicTvFans.setSelected(true);
                }
                break;
            case R.id.act_releasedynamic_tv_vip: // 会员
                if (1 == notifyVip) {
                    notifyVip = 2;
                    actReleasedynamicTvVip.setSelected(false);
                } else {
                    notifyVip = 1;
                    actReleasedynamicTvVip.setSelected(true);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mList is passed so the presenter can work with the same list the grid shows.
        mPresenter.onActivityResult(requestCode, resultCode, data, mList);
    }

    @Override
    public void setPresenter(ReleaseDynamicContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        // Undoes the disabling and the loading state from the confirm tap, so the user can try
        // again.
        headRight.setClickable(true);
        headRight.setEnabled(true);
        enableLoading(false);
        showToast(message);
    }

    @Override
    public void showImagePhotoModel(List<ImagePhotoModel> list) {
        // The field now refers to the presenter's list, so later submits and presenter calls use
        // that object.
        mList = list;
        adapter.addAll(mList);
        actReleasedynamicTvFriend.setSelected(true);
        actReleasedynamicTvFans.setSelected(true);
        actReleasedynamicTvVip.setSelected(true);
    }

    @Override
    public void showUpdateImageViewUi(List<ImagePhotoModel> list) {
        adapter.setList(list);
    }

    @Override
    public void showReleaseDynamicContentModel() {
        enableLoading(false);
        finish();
        // finish only schedules the close, so the event is still posted. Other screens listening
        // on this string learn that a post succeeded.
        RxBus.get().post("releasedyngamic_activity");
    }

    @Override
    public void showItemLongClick(int position, List<ImagePhotoModel> list) {
        list.remove(position); // 次步数已经去除了该数据
        // Restores the add tile when the list is below nine entries and ends in an image. For
        // example, deleting one of nine images leaves eight images, so a tile is appended, making
        // nine entries. At least one entry must remain after the removal.
        if (9 != list.size() && list.get(list.size() - 1).getImageRes() == 0) {
            ImagePhotoModel imagePhotoModel = new ImagePhotoModel();
            imagePhotoModel.setImageRes(R.drawable.img_add_poho);
            list.add(list.size(), imagePhotoModel);
        }
        adapter.setList(list);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid click itself is not handled here; the presenter gets the position, mList and
        // the adapter.
        mPresenter.onItemClickImagePhotoModel(this, position, mList, adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Overwritten immediately in onTextChanged, so only the current text matters.
        inputNum = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputNum = activityReleasedynamicEdtContent.getText().toString();
        try {
            if (activityReleasedynamicEdtContent.getText().toString() != null && inputNum != null) {
                // At exactly 255 characters the counter turns red; any other length shows it grey.
                if (255 == inputNum.length()) {
                    actReleasedynamicTvNumber.setTextColor(Color.parseColor("#ee4d4d"));
                } else {
                    actReleasedynamicTvNumber.setTextColor(Color.parseColor("#999999"));
                }
                // Shows the current length followed by 字, for example 12 characters shows 12字.
                actReleasedynamicTvNumber.setText((inputNum.length() + 1 - 1) + "字");
            }
        } catch (Exception e) {
            // Any exception during the update resets the counter text to 0字.
            actReleasedynamicTvNumber.setText("0字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        BitmapOptionsUtils.isRecyled();
    }

    @Override
    public void onClickDel(int position, ImagePhotoModel model, List<ImagePhotoModel> list) {
        // Passes mList, not the list argument, to the presenter's delete handler.
        mPresenter.onItemLongClickImagePhotoModel(this, position, mList);
    }
}
