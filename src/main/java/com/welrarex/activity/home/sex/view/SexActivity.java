/*
 * Screen where the user picks one of the radio buttons in sex_group. It preselects a button from
 * the incoming "sex" extra and locks the group when that value is "1" or "2". The checked-change
 * listener keeps SEX in step with the user's choice. On back, SEX is sent through
 * SetInfoPrensenterCompl.modifyInfo, unless the choice was locked. The screen then closes. The
 * share dialog uses fields inherited from BaseActivity.
 */
package com.welrarex.activity.home.sex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.setting.presenter.SetInfoPrensenterCompl;
import com.welrarex.activity.home.setting.view.ISetInfoView;
import com.welrarex.activity.home.sex.presenter.ISexPresenter;
import com.welrarex.activity.home.sex.presenter.SexPresenterCompl;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

public class SexActivity extends BaseActivity  implements ISetInfoView {
    ISexPresenter presenter;
    SetInfoPrensenterCompl modifyPresenter;
    /**
     * Value sent on back: 1 for the first button, 2 for the second, 0 otherwise. It stays at the
     * int default 0 until the listener sets it.
     */
    private int SEX ;
    /**
     * Holds the raw "sex" extra, not a user id.
     */
    private String uid;
    /**
     * True when the extra was "1" or "2". The buttons are then disabled and back sends no update.
     */
    boolean flag=false;
    private RadioButton mrb;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
         // group must be assigned before defauleSelect and setListener, because both dereference
         // it.
         group=findViewById(R.id.sex_group);
        presenter=new SexPresenterCompl(this);
        modifyPresenter=new SetInfoPrensenterCompl(this,this);
        // Runs before setListener, so the preselection does not fire the checked-change listener.
        // SEX therefore keeps 0 until the user taps a button.
        defauleSelect();
        setListener();
    }

    @Override
    protected  String initActivityName(){
        return "SexActivity";
    }

    @Override
    protected void shareDialogShow() {
        // Built from BaseActivity's invitePrensenterComp and filePath, and anchored at the bottom
        // of the show view.
        ShareDialog shareDialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }
    private RadioGroup group;
    private void defauleSelect() {
        Intent intent=getIntent();
         uid=intent.getStringExtra("sex");
        // With no extra, nothing is checked and flag stays false. Back then still sends SEX, which
        // is 0.
        if (uid==null){
            return;
        }else  if (uid.equals("1")){
            mrb=(RadioButton)group.getChildAt(0);
            mrb.setChecked(true);
            flag=true;
        }else  if (uid.equals("2")){
            mrb=(RadioButton)group.getChildAt(1);
            mrb.setChecked(true);
            flag=true;
        }else {
            mrb=(RadioButton)group.getChildAt(2);
            mrb.setChecked(true);
        }

        // After "1" or "2", every child is disabled so the choice can no longer change.
        if (uid.equals("1")||uid.equals("2")){
            for (int i=0;i<group.getChildCount();i++){
                group.getChildAt(i).setEnabled(false);
            }
        }

    }

    private void setListener() {
       findViewById(R.id.sex_back_btn).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // For example, picking the second button on an unlocked screen sends info[sex]=2.
               // finish runs in either case.
               if (!flag){
                   HashMap <String,String> map=new HashMap <>();
                   map.put("info[sex]",""+SEX);
                   modifyPresenter.modifyInfo(map);
               }
               finish();
           }
       });
       group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Ignores checkedId and scans for the first checked child. Index 0 gives 1, index 1
               // gives 2, and any other index gives 0.
               for (int i = 0; i < group.getChildCount(); i++) {
                   RadioButton rb = (RadioButton) group.getChildAt(i);
                   if (rb.isChecked()) {
                      switch (i){
                          case 0:
                              SEX=1;
                              break;
                          case 1:
                              SEX=2;
                              break;
                          default:
                              SEX=0;
                              break;
                      }
                       // Leaves the scan after the first checked button.
                       break;
                   }
               }
           }
       });
    }

    @Override
    public void freshenData() {

    }

    @Override
    public void finishActivity() {
        finish();
    }
}
