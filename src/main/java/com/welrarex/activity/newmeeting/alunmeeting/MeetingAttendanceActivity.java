/*
 * Shows the acnv_meeting_attendance layout with a back button; initLayout supplies the layout,
 * initData only enables the back button, and onDestroy only calls the superclass.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;

public class MeetingAttendanceActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       showBackBtn();
    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_attendance;
    }
}
