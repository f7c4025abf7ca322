/*
 * Third after-sale step: shows a horizontal strip of chosen photos ending in an add-photo button,
 * and lets the user pick images, remove entries and go back a step. mDataList backs the adapter,
 * and its last entry is the button, marked by a non-zero image resource. Picked photos are
 * inserted just before the button. The picker is opened through AfterSaleStepThreePresenter and
 * answers in onActivityResult with request code 0. The host activity must implement
 * AfterSaleServiceView.
 */
package com.welrarex.activity.machine.activity.aftersale_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.view.NoDoubleClickListener;
import com.welrarex.adapter.machine.aftersale.MachineAfterSaleUploadAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleStepThreeFragment extends Fragment implements AfterSaleStepThreeConstract.AfterSaleStepThreeView {

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private AfterSaleServiceConstract.AfterSaleServiceView mListener;

    private MachineAfterSaleUploadAdapter machineAfterSaleUploadAdapter;
    private TextView tvLastStep;
    private TextView tvCommit;
    private RecyclerView recyclerView;
    /**
     * The adapter's data; onActivityCreated seeds it with the add button, so its size is the photo
     * count plus one.
     */
    private ArrayList<ImagePhotoModel> mDataList = new ArrayList<>();
    private ArrayList<String> mListStr = new ArrayList<>();

    /**
     * Built with this fragment, so the picker's result returns to this fragment's
     * onActivityResult.
     */
    private AfterSaleStepThreeConstract.AfterSaleStepThreePresenter presenter = new AfterSaleStepThreePresenter(this);

    public static String QUESTION_PHOTO_TAG = "question_photo_tag";


    /**
     * Takes no arguments, and the empty bundle only gives getArguments a non-null value.
     */
    public static AfterSaleStepThreeFragment newInstance() {
        AfterSaleStepThreeFragment fragment = new AfterSaleStepThreeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_after_sale_step_three, container, false);
        // Looked up here so that onActivityCreated can attach the adapter and the listeners.
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_up_load_aftersale_pic);
        tvLastStep = (TextView) inflate.findViewById(R.id.tv_last_step);
        tvCommit = (TextView) inflate.findViewById(R.id.tv_commit);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvLastStep.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Asks the host to go back to the describe step.
                mListener.lastStep();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LSApplication.getInstance());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that the strip's own size does not depend on adapter content, so item
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        // The button goes in first, and every later insert keeps it at the end.
        mDataList.add(addImagePhotobtn());
        machineAfterSaleUploadAdapter = new MachineAfterSaleUploadAdapter(mDataList);
        recyclerView.setAdapter(machineAfterSaleUploadAdapter);
        machineAfterSaleUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        if (mListener != null) {
                            // The picker opens only for an entry with a non-zero image resource,
                            // which addImagePhotobtn sets on the add button.
                            if (mDataList.get(position).getImageRes() != 0) {
                                // The presenter caps the pick. With the button and one photo (size
                                // 2), up to 2 more images can be chosen; at size 4 or more,
                                // nothing opens.
                                presenter.getUserSelectPhotoAlbum(mDataList);
                            }

                        }
                        break;
                    case R.id.item_img_del:
                        mDataList.remove(position);
                        adapter.notifyItemRemoved(position);
                        break;
                    default:
                        break;
                }

            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with the paths under "select_result"; they go before the add button.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // Each path is inserted at size minus one, just before the button. For example,
            // [photo, button] with two paths gets them at index 1 and then 2, giving [photo, p1,
            // p2, button].
            for (String path : data.getStringArrayListExtra("select_result")) {
                ImagePhotoModel photo = new ImagePhotoModel();
                photo.setImageUrl(path);
                mDataList.add(mDataList.size() - 1, photo);
            }
            // One full refresh runs after all the inserts instead of a notification for each item.
            machineAfterSaleUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the add-photo entry, whose image resource is what the click handler checks to tell it
     * apart from a photo.
     */
    private ImagePhotoModel addImagePhotobtn() {
        ImagePhotoModel imagePhotoModel = new ImagePhotoModel();
        imagePhotoModel.setImageRes(R.drawable.img_improve_photo_btn);
        return imagePhotoModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive lastStep calls.
        if (context instanceof AfterSaleServiceConstract.AfterSaleServiceView) {
            mListener = (AfterSaleServiceConstract.AfterSaleServiceView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after detaching.
        mListener = null;
    }

    @Override
    public void openPhotoAlbum(String tag) {

    }

    @Override
    public void showUpdateImageViewUi(List<ImagePhotoModel> mDataList) {

    }

    @Override
    public void deletePhotoOperate(String tag, int position) {

    }

    @Override
    public void submit(AddImproveModel addImproveModel) {

    }
}
