/*
 * Fragment for the idea step of creating an improvement. It edits the idea text and a horizontal
 * list of photos. The first photo list and a draft text come from the fragment arguments. Adding,
 * deleting and step navigation go to the host's CreateImproveConstract.View, tagged with
 * IDEA_PHOTO_TAG so the host can tell which list is meant. The host pushes the changed list back
 * through notifyPhotoAlbum, and updateUI switches the right button and a frame by improvement
 * type.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveConstract;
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

public class IdeaFragment extends ShopBaseFragment {

    /**
     * Used both as the argument key for the starting photo list and as the tag sent to the host on
     * photo actions.
     */
    public static String IDEA_PHOTO_TAG = "idea_photo_tag";
    /**
     * Argument key for the draft text put into the editor at start.
     */
    public static String IDEA_STR_TAG = "idea_str_tag";
    @BindView(R.id.et_improve_import)
    EditText etImproveImport;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_input_length)
    TextView tvInputLength;
    @BindView(R.id.rlv_select_img)
    RecyclerView rlvSelectImg;
    @BindView(R.id.fragment_improve_allow_transcript_check)
    CheckBox fragmentImproveAllowTranscriptCheck;
    @BindView(R.id.fragment_improve_idea_frame)
    FrameLayout fragmentImproveIdeaFrame;

    /**
     * Used to look up the clicked item by adapter position; may be null if the arguments or
     * notifyPhotoAlbum supply no list.
     */
    private ArrayList<ImagePhotoModel> mDataList;
    private QuestionAdapter mQuestionAdapter;

    private CreateImproveConstract.View mListener;
    /**
     * Updated only by the checkbox listener through setmIsAnonymity.
     */
    private boolean mIsAnonymity;
    //草稿内容
    private String mDraftStr;

    /**
     * 设置布局
     * @return
     */
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_improve_idea;
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof CreateImproveConstract.View) {
            mListener = (CreateImproveConstract.View) context;
        } else {
            throw new RuntimeException(context.toString()+" 宿主Activity未实现OnCoverChangeListener接口");
        }
        super.onAttach(context);
    }

    /**
     * 系统版本低于 6.0 时在此获取宿主回调
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23){
            if (activity instanceof CreateImproveConstract.View) {
                mListener = (CreateImproveConstract.View) activity;
            } else {
                throw new RuntimeException(activity.toString()+"宿主Activity未实现OnCoverChangeListener接口");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments must be set before initData runs, otherwise getArguments() returns null here.
        // mDataList starts as this initial list, and notifyPhotoAlbum replaces it with the new list.
        mDataList = getArguments().getParcelableArrayList(IDEA_PHOTO_TAG);
        // A missing or empty draft leaves the editor blank.
        mDraftStr = getArguments().getString(IDEA_STR_TAG);

        // No emoji, at most 500 characters.
        EditTextUtils.setEtFilter(etImproveImport, Constant.Improvement.TEXT_MAX_LENGTH);
        if (!TextUtils.isEmpty(mDraftStr)){
            etImproveImport.setText(mDraftStr);
            // The cursor goes to the end of the draft; for a 12-character draft the selection is
            // 12.
            etImproveImport.setSelection(mDraftStr.length());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(LSApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvSelectImg.setLayoutManager(layoutManager);
        rlvSelectImg.setHasFixedSize(true);
        rlvSelectImg.setNestedScrollingEnabled(false);
        mQuestionAdapter = new QuestionAdapter(getActivity());
        rlvSelectImg.setAdapter(mQuestionAdapter);
        mQuestionAdapter.setList(mDataList);
        mQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();
        btnLeft.setOnClickListener(v -> {
            if (mListener == null){
                return;
            }
            mListener.lastStepOperate();
            // Only the back button also calls forbiddenClick(true) on the host.
            mListener.forbiddenClick(true);
        });
        btnRight.setOnClickListener(v -> {
            if (mListener == null){
                return;
            }
            mListener.nextStepAndCommitOperate();
        });
        mQuestionAdapter.setOnItemClickListener((view,position)->{
                if (mListener == null){
                    return;
                }
                // Only items with a non-zero getImageRes() open the album; clicks on others do
                // nothing. This relies on mDataList matching the adapter's positions.
                if (mDataList.get(position).getImageRes() != 0){
                    mListener.openPhotoAlbum(IDEA_PHOTO_TAG);
                }
        });
        mQuestionAdapter.setOnMyclickListener((this::deletePhotoOperate));
        etImproveImport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length followed by 字, and turns imp_status1_color once the
                // length reaches TEXT_MAX_LENGTH. For example, 499 stays in the normal color and
                // 500 changes.
                tvInputLength.setText(s.length()+"字");
                if (s.length() >= Constant.Improvement.TEXT_MAX_LENGTH){
                    tvInputLength.setTextColor(UIUtils.getColor(R.color.imp_status1_color));
                }else {
                    tvInputLength.setTextColor(UIUtils.getColor(R.color.shop_text_black_light));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragmentImproveAllowTranscriptCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setmIsAnonymity(isChecked);
            }
        });
    }

    /**
     * The fragment does not remove the item itself; its list changes only when notifyPhotoAlbum is
     * called.
     */
    private void deletePhotoOperate(int position) {
        if (mListener == null){
            return;
        }
        mListener.deletePhotoOperate(IDEA_PHOTO_TAG,position);
    }

    public void notifyPhotoAlbum(List<ImagePhotoModel> list){
        // mDataList gets a copy while the adapter keeps the caller's list, so later changes the
        // caller makes reach the adapter but not mDataList.
        mDataList = list == null ? null : new ArrayList<>(list);
        mQuestionAdapter.setList(list);
        mQuestionAdapter.notifyDataSetChanged();
    }

    public String getUserImportText(){
        // Trimmed, so input made only of whitespace comes back as an empty string.
        return etImproveImport.getText().toString().trim();
    }

    public void openImportKeybord(){
        // Moves focus into the editor through the shared InputMethodUtils instance.
        InputMethodUtils.getInstance().getEditFocusable(etImproveImport);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter runs destoryOperate and is set to null, so notifyPhotoAlbum after this point
        // hits a null adapter.
        if (mQuestionAdapter != null){
            mQuestionAdapter.destoryOperate();
            mQuestionAdapter = null;
        }
    }

    public void updateUI() {
        if (mListener == null){
            return;
        }
        // Type 1 shows 下一步 and hides the frame; type 2 shows 提交 and shows it; any other value
        // leaves both as they were.
        switch (mListener.getContractImproveType()){
            case 1:
                btnRight.setText("下一步");
                fragmentImproveIdeaFrame.setVisibility(View.GONE);
                break;
            case 2:
                btnRight.setText("提交");
                fragmentImproveIdeaFrame.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the checkbox's last state, or false if it was never toggled.
     */
    public boolean ismIsAnonymity() {
        return mIsAnonymity;
    }

    public void setmIsAnonymity(boolean mIsAnonymity) {
        this.mIsAnonymity = mIsAnonymity;
    }
}
