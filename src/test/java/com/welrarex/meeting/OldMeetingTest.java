/*
 * Walks the version-one weekly meeting flow on a device signed in as staff. The setup fixes the
 * map location and geocoding to the shop's coordinates, and both are released after each test. The
 * test fills in the pending meeting from the work hub tile and publishes it with a start one
 * minute in the past. It then reopens the meeting in progress to sign in, write a share and like
 * it. It uploads a renamed slide file whose bytes the server stores. Finally it checks that a
 * second picked file is listed but opens nothing.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.meeting.SelectMapViewActivity;
import com.welrarex.activity.newmeeting.NewMeetingDetailActivity;
import com.welrarex.activity.newmeeting.NewMeetingListActivity;
import com.welrarex.activity.newmeeting.NewMeetingShareActivity;
import com.welrarex.activity.newmeeting.NewMeetingWriteShareActivity;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.workhub.DoMainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Old meetings (v1): the week's meeting slot is filled in and published, signed in to, shared about and liked, and given slides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldMeetingTest {

    @Before
    public void atTheShop() {
        AppRun.server().store.remove("meetings");
        AppRun.server().store.remove("meetingShares");
        // The location client and the geocoder both answer with the same coordinates for the shop,
        // so the device's position and the shop's looked-up position coincide.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAddress(MeetingCreateTest.SHOP);
        AMapLocationClient.setLocationForTests(fix);
        GeocodeSearch.setPlaceForTests(MeetingCreateTest.SHOP, 39.9087, 116.3975);
        AppRun.signIn(AppRun.STAFF);
    }

    @After
    public void nowhere() {
        // Both fixed answers are cleared so that later tests do not inherit the shop position.
        AMapLocationClient.setLocationForTests(null);
        GeocodeSearch.clearPlacesForTests();
    }

    /**
     * Builds a picker answer: a beanList extra holding one ListBean with the given uid and
     * nickname, the shape both the presenter and the joiner pickers are answered with.
     */
    private static Intent people(int uid, String name) {
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNickname(name);
        AllFriendInfoListModel.ListBean bean = new AllFriendInfoListModel.ListBean();
        bean.setUserinfo(info);
        List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
        list.add(bean);
        return new Intent().putExtra("beanList", (Serializable) list);
    }

    /** The weekly meetings, from the work hub's tile. */
    private static NewMeetingListActivity openList() {
        // The list must hold exactly one row, the week's slot. Both visits in the test click that
        // single row.
        NewMeetingListActivity list = AppRun.launch(DoMainTest.tapTile("周会"));
        AppRun.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.find_list_rcy)).getChildCount() == 1);
        return list;
    }

    @Test
    public void publishTheWeeklyMeetingSignInAndShare() throws Exception {
        NewMeetingListActivity list = openList();
        // Before publishing, the row shows the pending-publish status text.
        assertTrue(MeetingHomeTest.screen(list).toString(), MeetingHomeTest.screen(list).contains("待发布"));
        ((RecyclerView) list.findViewById(R.id.find_list_rcy)).getChildAt(0).performClick();
        NewMeetingDetailActivity form = AppRun.launch(AppRun.nextStarted(list));

        MeetingHomeTest.sameDayAs(-1);
        // A start one minute ago means the meeting is already in progress once published, which
        // the second visit checks through its status text.
        LocalDateTime start = LocalDateTime.now().minusMinutes(1);
        form.findViewById(R.id.meetingtime).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one. A start in March, month value 3,
        // is set as 2.
        day.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time picker; the wait lets it appear before it is cast.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(start.getHour(), start.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The text fields are filled only after the time dialog has closed.
        AppRun.idleUntil(() -> !time.isShowing());
        ((EditText) form.findViewById(R.id.meetingdurvalue)).setText("60");
        ((EditText) form.findViewById(R.id.meetingplacevalue)).setText("一号门店会议室");
        ((EditText) form.findViewById(R.id.meetingintroductionvalue)).setText("本周复盘");
        // The map screen is launched for real and confirmed once its button has a listener. Its
        // result code and intent are then handed back to the form as the answer to the form's map
        // request.
        form.findViewById(R.id.meetinglocation).performClick();
        Intent toMap = AppRun.nextStarted(form);
        SelectMapViewActivity map = AppRun.launch(toMap);
        AppRun.idleUntil(() -> map.findViewById(R.id.head_right).hasOnClickListeners());
        map.findViewById(R.id.head_right).performClick();
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        form.findViewById(R.id.meetingpresenter).performClick();
        // The presenter is uid 1001 and the joiner uid 1002, each answered with result code 0. The
        // second visit depends on the signed-in user presenting.
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 0, people(1001, "张三"));
        form.findViewById(R.id.meetingjoiner).performClick();
        shadowOf(form).receiveResult(AppRun.nextStarted(form), 0, people(1002, "王五"));
        AppRun.show(form, null, "old-meeting-form");
        form.findViewById(R.id.submitMeeting).performClick();
        AppRun.idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Published and under way: 张三 presents, so it opens with slides and sign-in.
        NewMeetingListActivity again = openList();
        assertTrue(MeetingHomeTest.screen(again).contains("进行中"));
        ((RecyclerView) again.findViewById(R.id.find_list_rcy)).getChildAt(0).performClick();
        Intent toDetail = AppRun.nextStarted(again);
        // The list must start the detail with viewStatus 12. This same intent is reused for every
        // later visit to the detail screen.
        assertEquals(12, toDetail.getIntExtra("viewStatus", 0));
        NewMeetingDetailActivity detail = AppRun.launch(toDetail);
        // The wait needs both the sign-in label and the shop address, which comes from the
        // location fixed in the setup.
        AppRun.idleUntil(() -> MeetingHomeTest.screen(detail).contains("会议签到") && MeetingHomeTest.screen(detail).contains(MeetingCreateTest.SHOP));
        AppRun.show(detail, null, "old-meeting-detail");
        detail.findViewById(R.id.sign).performClick();
        // Signing in closes the detail screen with the punch-in success toast.
        AppRun.idleUntil(detail::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // Opened again from the same intent, the screen now offers to update the sign-in, which
        // shows the first one was recorded.
        NewMeetingDetailActivity view = AppRun.launch(toDetail);
        AppRun.idleUntil(() -> MeetingHomeTest.screen(view).contains("更新签到"));
        view.findViewById(R.id.head_right).performClick();
        // The head-right menu is a PopupWindow, fetched through the application shadow. Its pop2
        // entry opens the screen for writing a share.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.pop2).performClick();
        NewMeetingWriteShareActivity write = AppRun.launch(AppRun.nextStarted(view));
        ((EditText) write.findViewById(R.id.edit_share)).setText("陈列调整后客流明显增加");
        write.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(write::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.head_right).performClick();
        // The rl02 entry of the same menu opens the share list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl02).performClick();
        NewMeetingShareActivity shares = AppRun.launch(AppRun.nextStarted(view));
        RecyclerView rows = shares.findViewById(R.id.shareListRcy);
        AppRun.idleUntil(() -> rows.getChildCount() == 1);
        assertTrue(MeetingHomeTest.screen(shares).contains("共1条分享"));
        rows.getChildAt(0).findViewById(R.id.praiseImg).performClick();
        // After the only share is liked, its row should show the count 1. The list is looked up
        // again by id on each check.
        AppRun.idleUntil(() -> AppRun.texts(shares.findViewById(R.id.shareListRcy)).contains("1"));
        AppRun.show(shares, null, "old-meeting-shares");

        // The presenter uploads the slides, picked as a file and renamed, and they are listed with the meeting.
        File slides = new File(RuntimeEnvironment.getApplication().getCacheDir(), "week.pptx");
        // The file holds the bytes of the word slides, so the server's stored file can be compared
        // with it byte for byte.
        Files.write(slides.toPath(), "slides".getBytes());
        NewMeetingDetailActivity upload = AppRun.launch(toDetail);
        AppRun.idleUntil(() -> MeetingHomeTest.screen(upload).contains("更新签到"));
        upload.findViewById(R.id.choosePPT).performClick();
        // The file chooser's request is answered with RESULT_OK and a file URI. A rename dialog
        // follows, where edit_name takes the new name.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(slides)));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("本周复盘.pptx");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // pptSubmit uploads the file. The screen closes with the upload toast, and the next visit
        // lists the renamed file.
        upload.findViewById(R.id.pptSubmit).performClick();
        AppRun.idleUntil(upload::isFinishing);
        assertEquals("上传PPT成功", ShadowToast.getTextOfLatestToast());
        NewMeetingDetailActivity listed = AppRun.launch(toDetail);
        AppRun.idleUntil(() -> AppRun.texts(listed.findViewById(R.id.pptRcy)).contains("本周复盘.pptx"));
        // The stored oss_files entries are map entries whose values are the uploaded bytes; one of
        // them must equal what was written.
        assertTrue(AppRun.server().stored("oss_files").stream().anyMatch(f -> Arrays.equals((byte[]) ((Map.Entry<?, ?>) f).getValue(), "slides".getBytes())));

        // Another file picked below the listed slides is not uploaded yet: tapping it opens nothing.
        listed.findViewById(R.id.choosePPT).performClick();
        // The same file is picked again and confirmed without a new name, and no submit follows.
        shadowOf(listed).receiveResult(shadowOf(listed).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(slides)));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        RecyclerView files = listed.findViewById(R.id.pptRcy);
        // The list sits in a scroll view that the test's window does not lay out again by itself.
        files.measure(View.MeasureSpec.makeMeasureSpec(files.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays the list out at its current position with its measured height, so that both rows
        // exist as children before they are counted.
        files.layout(files.getLeft(), files.getTop(), files.getRight(), files.getTop() + files.getMeasuredHeight());
        // The two rows are the uploaded slides and the newly picked file.
        assertEquals(2, files.getChildCount());
        // Earlier start requests are cleared, so the null check below sees only what tapping the
        // second row starts.
        shadowOf(listed).clearNextStartedActivities();
        files.getChildAt(1).performClick();
        assertNull(shadowOf(listed).getNextStartedActivity());
    }
}
