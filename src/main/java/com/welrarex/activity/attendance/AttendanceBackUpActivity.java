package com.welrarex.activity.attendance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;

/**
 * Earlier copy of the clock-in screen, kept with its binding. It is the same screen with the
 * header title filled in; nothing opens it.
 */
public class AttendanceBackUpActivity extends AttendanceActivity {

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity_personhome_tv_nickname.setText("考勤打卡");
    }
}
