/*
 * Fragment for the committee step of creating an improvement. It shows the question text and
 * photos and the idea text and photos, each list in its own horizontal RecyclerView. Its buttons
 * send back and next-or-commit actions to the host. A checkbox records an anonymity flag, and a
 * frame asks the host to show a committee dialog. The host must implement
 * CreateImproveConstract.View, or attaching throws. The adapters exist only between initData and
 * onDestroyView, so shopPageData works only in that window.
 */
package com.welrarex.fragment.improvement.creation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveConstract;
import com.welrarex.adapter.improvement.CommitteeAdapter;
import com.welrarex.fragment.base.ShopBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;

import java.util.List;

public class CommitteeFragment extends ShopBaseFragment {

    @BindView(R.id.tv_question_str)
    TextView tvQuestionStr;
    @BindView(R.id.rlv_question_photo)
    RecyclerView rlvQuestionPhoto;
    @BindView(R.id.tv_idea_str)
    TextView tvIdeaStr;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.rlv_idea_photo)
    RecyclerView rlvIdeaPhoto;
    @BindView(R.id.improve_allow_transcript_check)
    CheckBox improveAllowTranscriptCheck;
    @BindView(R.id.fl_select_committee)
    FrameLayout flSelectCommittee;
    @BindView(R.id.tv_user_select_committee_name)
    TextView tvUserSelectCommitteeName;
    /**
     * Both adapters are created in initData and set to null in onDestroyView.
     */
    private CommitteeAdapter mQuestionAdapter;
    private CommitteeAdapter mIdeaAdapter;
    /**
     * Host callback assigned in onAttach; the button listeners check it for null before use.
     */
    private CreateImproveConstract.View mListener;
    /**
     * Starts false and changes only through the checkbox listener.
     */
    private boolean mIsAnonymity;

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_improve_committee;
    }

    @Override
    public void onAttach(Context context) {
        // A host without the interface gets a RuntimeException here, so the fragment never
        // attaches without a callback.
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
        // Each list needs its own LinearLayoutManager, because a layout manager cannot be attached
        // to two RecyclerViews at once.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(LSApplication.getInstance());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvQuestionPhoto.setLayoutManager(layoutManager1);
        rlvQuestionPhoto.setHasFixedSize(true);
        // Nested scrolling is off, so scrolls on these lists are not passed up to a
        // nested-scrolling parent.
        rlvQuestionPhoto.setNestedScrollingEnabled(false);
        mQuestionAdapter = new CommitteeAdapter(getActivity());
        rlvQuestionPhoto.setAdapter(mQuestionAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LSApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvIdeaPhoto.setLayoutManager(layoutManager);
        rlvIdeaPhoto.setHasFixedSize(true);
        rlvIdeaPhoto.setNestedScrollingEnabled(false);
        mIdeaAdapter = new CommitteeAdapter(getActivity());
        rlvIdeaPhoto.setAdapter(mIdeaAdapter);
    }

    /**
     * 加载数据到界面上
     * @param bqhContent
     * @param cjyjContent
     * @param bqhList
     * @param cjyjList
     */
    public void shopPageData(String bqhContent,String cjyjContent, List<ImagePhotoModel> bqhList,List<ImagePhotoModel> cjyjList){
        tvQuestionStr.setText(bqhContent);
        tvIdeaStr.setText(cjyjContent);
        // Each adapter gets its new list and then a full refresh; calling this before initData or
        // after onDestroyView hits a null adapter.
        mQuestionAdapter.setList(bqhList);
        mQuestionAdapter.notifyDataSetChanged();
        mIdeaAdapter.setList(cjyjList);
        mIdeaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive with no host callback are ignored.
                if (mListener == null){
                    return;
                }
                mListener.lastStepOperate();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null){
                    return;
                }
                mListener.nextStepAndCommitOperate();
            }
        });
        improveAllowTranscriptCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field is updated; the value is read later through isAnonymity.
                mIsAnonymity = isChecked;
            }
        });
        flSelectCommittee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two buttons, this click does not check mListener for null.
                mListener.shopCommitteeDialog();
            }
        });
    }

    /**
     * Returns the checkbox's last state, or false if it was never toggled.
     */
    public boolean isAnonymity() {
        return mIsAnonymity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each adapter runs destoryOperate before being dropped; the null checks keep a repeated
        // call harmless.
        if (mQuestionAdapter != null){
            mQuestionAdapter.destoryOperate();
            mQuestionAdapter = null;
        }
        if (mIdeaAdapter != null){
            mIdeaAdapter.destoryOperate();
            mIdeaAdapter = null;
        }
    }

    public void shopCommitteeName(String committeeName) {
        // Only changes the visible label; no committee choice is stored in this fragment.
        tvUserSelectCommitteeName.setText(committeeName);
    }
}
