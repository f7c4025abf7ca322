/*
 * Defines how the improvement-creation screen and its presenter talk to each other. View lists the
 * UI callbacks the presenter drives: refreshing image lists, showing the committee list, reporting
 * a submit result and step navigation. Presenter lists the actions the screen asks for: picking
 * photos, handling the picker result, submitting, loading committees and saving a draft.
 */
package com.welrarex.activity.improvement.creation;

import android.content.Intent;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.ImagePhotoModel;
import com.welrarex.model.improvement.AddImproveModel;
import com.welrarex.model.improvement.CommitteeListModel;

import java.util.ArrayList;
import java.util.List;

public interface CreateImproveConstract {

    interface View extends BaseView<Presenter>{
        void  showUpdateImageViewUi(List<ImagePhotoModel>  listData);//传递图片信息 刷新ui
        void  deletePhotoOperate(String path, int position); //删除指定url图片信息
        void  shopCommitteeDialog();//展示选择委员会的弹框
        void  openPhotoAlbum(String choose); //打开相册
        void  submitSuccessOperate(AddImproveModel addImproveModel);//提交成功进行的操作
        void  ShowCommitteeList(List<CommitteeListModel> addImproveModels);//展示委员会的列表
        void  nextStepAndCommitOperate(); //下一步
        void  lastStepOperate();//上一步
        void  forbiddenClick(boolean isForbidden);//禁止点击view控制
        int   getContractImproveType();
    }

    interface Presenter extends BasePresenter{
        void  getUserSelectPhotoAlbum(CreateImproveActivity createImproveActivity, ArrayList<ImagePhotoModel> image_list_photo);
        /**
         * The implementation handles only request code 0, the picker started by
         * getUserSelectPhotoAlbum, and adds the picked paths into image_list_photo in place before
         * refreshing the view.
         */
        void  onActivityResult(int requestCode, int resultCode, Intent data, List<ImagePhotoModel> image_list_photo);
        void  submitImproveOperate(ArrayList<ImagePhotoModel>  question_img,ArrayList<ImagePhotoModel>  idea_img,String committee,String committee_code, String complaintStr, String suggestStr,String isContractor, String isInner,int type);
        void  getCommitteeList(String type);
        /**
         * The implementation writes these four values to shared preferences as one JSON string,
         * replacing any earlier draft.
         */
        void  saveUserDraft(ArrayList<ImagePhotoModel>  question_img,ArrayList<ImagePhotoModel>  idea_img, String complaintStr, String suggestStr);
    }
}
