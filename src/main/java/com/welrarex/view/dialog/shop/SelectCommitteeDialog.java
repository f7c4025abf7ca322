/*
 * Shows a bottom wheel picker of committee names and passes the chosen committee to a listener on
 * confirm. notifyData fills the wheel and resets the selection, a scroll listener updates
 * mUserSelectCommittee whenever the wheel stops, and the confirm button reads it. When two is
 * false the first row is a prompt placeholder and confirm requires a committee with an id and a
 * name. When two is true there is no placeholder and that check is skipped.
 */
package com.welrarex.view.dialog.shop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.CommitteeListModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.wheel.OnWheelScrollListener;
import com.welrarex.view.wheel.WheelView;
import com.welrarex.view.wheel.adapters.WheelBrithdayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择委员会弹窗
 *
 */

public class SelectCommitteeDialog {

    private String[] mCommitteeModels;
    private WheelBrithdayAdapter<CommitteeListModel> mCommitteeAdapter;
    public OnSelectCommitteeDialogListener mListener;
    private CommitteeListModel mUserSelectCommittee;
    private WheelView mWheelView;
    /**
     * The list passed to the latest notifyData; wheel rows are mapped back to its entries.
     */
    private List<CommitteeListModel> mModels;
    private final BaseAlertDialog mDialog;
    /**
     * Chooses between the placeholder and no-placeholder modes; set by each notifyData call.
     */
    private boolean two;


    public SelectCommitteeDialog(final Activity activity) {
        mDialog = new BaseAlertDialog.Bulider(activity)
                .setContentView(R.layout.dialog_select_committee)
                .fullWidth()
                .setOnlick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setOnlick(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the default mode a null selection, e.g. the wheel left on the
                        // placeholder row, shows a toast and keeps the dialog open; with two set,
                        // the listener can receive null.
                        if (!two
                                && (null == mUserSelectCommittee || TextUtils.isEmpty(mUserSelectCommittee.getId())
                                || TextUtils.isEmpty(mUserSelectCommittee.getName()))) {
                            ToastUtil.showShort(activity, "请选择委员会！");
                            return;
                        }
                        if (null != mListener) {
                            mListener.UserSelectCommitteeOperate(mUserSelectCommittee);
                        }
                        dismiss();
                    }
                })
                .fromBottom(true)
                .create();
        initListener();
    }

    private void initListener() {
        mWheelView = (WheelView) mDialog.getView(R.id.id_wheel_one);
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (null != mCommitteeAdapter) {
                    mCommitteeAdapter.setPosition(wheel.getCurrentItem());
                }

                // Row 0 maps to no committee and row k to mModels.get(k - 1), matching the
                // placeholder layout built when two is false.
                if (null != mModels) {
                    int currentItem = wheel.getCurrentItem();
                    mUserSelectCommittee = (currentItem == 0) ? null : mModels.get(currentItem - 1);
                }
            }
        });
    }

    public void setOnSelectAddrDialogListener(OnSelectCommitteeDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Both fields are stored before the null check, so a null list clears mModels while the wheel
     * keeps its old adapter. The list must be an ArrayList, or the cast below throws
     * ClassCastException.
     */
    public void notifyData(List<CommitteeListModel> models, boolean two) {
        this.two = two;
        this.mModels = models;
        if (null == models) {
            return;
        }
        mCommitteeModels = initWheelOneModels((ArrayList<CommitteeListModel>) models, two);
        mCommitteeAdapter = new WheelBrithdayAdapter<>(LSApplication.getInstance(), mCommitteeModels, 0);
        mWheelView.setWheelBackground(R.color.white);
        mWheelView.setWheelForeground(R.drawable.wheel_bg);
        mWheelView.setVisibleItems(3);
        mWheelView.setViewAdapter(mCommitteeAdapter);
        // The wheel returns to the first row, and mUserSelectCommittee is reset to match that row.
        mWheelView.setCurrentItem(0);
        mUserSelectCommittee = null;
    }

    //初始化委员会名称列表
    private String[] initWheelOneModels(ArrayList<CommitteeListModel> modelsList, boolean two) {
        String[] models;
        if (!two) {
            models = new String[modelsList.size() + 1];
            models[0] = "请选择委员会";
            for (int i = 0; i < modelsList.size(); i++) {
                models[i + 1] = modelsList.get(i).getName();
            }
        } else {
            models = new String[modelsList.size()];
            for (int i = 0; i < modelsList.size(); i++) {
                models[i] = modelsList.get(i).getName();
            }
        }

        return models;
    }


    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public interface OnSelectCommitteeDialogListener {
        void UserSelectCommitteeOperate(CommitteeListModel mBean);
    }

}
