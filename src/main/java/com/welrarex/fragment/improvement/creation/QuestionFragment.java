/*
 * Holds the problem step of creating an improvement: a text box for the description and a
 * horizontal strip of selected photos. Starting values come from the fragment arguments, which
 * hold a draft string and a photo list under the two tag keys. initData must run before
 * setListener, because the listeners use the adapter it creates. The host activity must implement
 * CreateImproveConstract.View and receives the next-step, album and delete actions; the album and
 * delete requests carry QUESTION_PHOTO_TAG. A new photo list comes back in through
 * notifyPhotoAlbum, and the text is read through getUserImportText.
 */
package com.welrarex.fragment.improvement.creation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveConstract;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.improvement.QuestionAdapter;
import com.welrarex.fragment.base.ShopBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.utils.Constant;
import com.welrarex.utils.EditTextUtils;
import com.welrarex.utils.InputMethodUtils;
import com.welrarex.utils.shop.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建改善-问题的Fragment
 */
public class QuestionFragment extends ShopBaseFragment {

    @BindView(R.id.et_improve_import)
    EditText etImproveImport;
    @BindView(R.id.tv_input_length)
    TextView tvInputLength;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.rlv_select_img)
    RecyclerView rlvSelectImg;


    /**
     * Serves as the argument key for the photo list and as the tag passed to the host with album
     * and delete requests.
     */
    public static String QUESTION_PHOTO_TAG = "question_photo_tag";
    public static String QUESTION_TEXT_TAG = "question_text_tag";

    /**
     * Set during attach; every listener below checks it for null before using it.
     */
    private CreateImproveConstract.View mListener;
    private ArrayList<ImagePhotoModel> mDataList;
    private String mDraftStr;

    private QuestionAdapter mQuestionAdapter;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_improve_question;
    }

    @Override
    public void onAttach(Context context) {

        // The host is checked before super.onAttach, so a host without the interface fails at
        // attach time rather than at the first click.
        if (context instanceof CreateImproveConstract.View) {
            mListener = (CreateImproveConstract.View) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " 宿主Activity未实现OnCoverChangeListener接口");
        }

        super.onAttach(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Below API 23 the listener is also assigned from the activity here; from API 23 on, only
        // the Context overload assigns it.
        if (Build.VERSION.SDK_INT < 23) {
            if (activity instanceof CreateImproveConstract.View) {
                this.mListener = (CreateImproveConstract.View) activity;
            } else {
                throw new RuntimeException(activity.toString()
                        + "宿主Activity未实现OnCoverChangeListener接口");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // getArguments must be non-null. If the photo key is absent, mDataList becomes null.
        mDataList = getArguments().getParcelableArrayList(QUESTION_PHOTO_TAG);
        mDraftStr = getArguments().getString(QUESTION_TEXT_TAG);

        // 设置输入框的过滤
        // 置为500字限制
        EditTextUtils.setEtFilter(etImproveImport, Constant.Improvement.TEXT_MAX_LENGTH);

        // A null or empty draft leaves the box blank; otherwise the cursor is placed after the
        // restored text.
        if (!TextUtils.isEmpty(mDraftStr)) {
            etImproveImport.setText(mDraftStr);
            etImproveImport.setSelection(mDraftStr.length());
        }

        // The layout manager is built from the application instance rather than the activity.
        // Photos scroll in a single horizontal row, and nested scrolling is turned off for the
        // strip.
        LinearLayoutManager lm = new LinearLayoutManager(LSApplication.getInstance());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvSelectImg.setLayoutManager(lm);
        rlvSelectImg.setHasFixedSize(true);
        rlvSelectImg.setNestedScrollingEnabled(false);
        mQuestionAdapter = new QuestionAdapter(getActivity());
        rlvSelectImg.setAdapter(mQuestionAdapter);

        // 显示传过来的图片集合
        mQuestionAdapter.setList(mDataList);
        mQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // forbiddenClick(false) is sent before nextStepAndCommitOperate, so the host
                // receives the two calls in that order.
                if (null != mListener) {
                    mListener.forbiddenClick(false);

                    // 走向下一步操作 同时提交数据
                    mListener.nextStepAndCommitOperate();
                }
            }
        });

        mQuestionAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes mDataList, which must hold the same items the adapter
                // shows. Only an item with a non-zero image resource opens the album; clicks on
                // items whose resource is 0 do nothing.
                if (null == mListener) {
                    return;
                }

                // 跳转系统相册
                if (mDataList.get(position).getImageRes() != 0) {
                    mListener.openPhotoAlbum(QUESTION_PHOTO_TAG);
                }
            }
        });

        mQuestionAdapter.setOnMyclickListener(new QuestionAdapter.OnMyclickListener() {
            @Override
            public void DeleteOperate(int position) {

                // 减去一张图片
                deletePhotoOperate(position);
            }
        });

        // 监听输入框的字数变化
        etImproveImport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvInputLength.setText(s.length() + "字");

                // The counter turns to the status colour once the length reaches the limit. With a
                // limit of 500, 499 characters stay light black and 500 switch colour.
                if (s.length() >= Constant.Improvement.TEXT_MAX_LENGTH) {
                    tvInputLength.setTextColor(UIUtils.getColor(R.color.imp_status1_color));
                } else {
                    tvInputLength.setTextColor(UIUtils.getColor(R.color.shop_text_black_light));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 减去一张图片操作
    private void deletePhotoOperate(int position) {

        if (null == mListener) {
            return;
        }

        // The fragment's own list is not changed here; it changes only through notifyPhotoAlbum.
        mListener.deletePhotoOperate(QUESTION_PHOTO_TAG, position);
    }

    // 设置相册所选到的图片
    public void notifyPhotoAlbum(List<ImagePhotoModel> list) {

        // mDataList gets its own copy, or null for a null list, while the adapter receives the
        // caller's list itself; item clicks read positions from the copy. This must not run after
        // onDestroyView, which nulls the adapter.
        mDataList = null == list ? null : new ArrayList<>(list);
        mQuestionAdapter.setList(list);
        mQuestionAdapter.notifyDataSetChanged();
    }

    // 获取用户输入后的文本
    public String getUserImportText() {
        // Leading and trailing whitespace is removed, so a box holding only spaces yields an empty
        // string.
        return etImproveImport.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is released through destoryOperate and dropped. The null check lets a
        // repeated call pass without error.
        if (null != mQuestionAdapter) {
            mQuestionAdapter.destoryOperate();
            mQuestionAdapter = null;
        }
    }

    // 唤起键盘
    public void openImportKeybord() {

        // Focus and keyboard handling are left to InputMethodUtils.
        InputMethodUtils.getInstance().getEditFocusable(etImproveImport);
    }
}
