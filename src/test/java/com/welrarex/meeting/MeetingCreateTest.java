/*
 * Calls a meeting through the create screen with the device location and the geocoder both pinned
 * to one shop coordinate, so the map screen hands back that shop's address. Before each test the
 * stored meetings are cleared and the fix is set; after each test both fakes are cleared again.
 * The test fills the kind, time, duration, place and introduction, then forwards the map result.
 * It chooses attendees through two nested organisation screens, whose results go back innermost
 * first, confirms the meeting, and checks the stored title, type and attendee count. Two helpers
 * wait for dialogs and list rows that appear asynchronously before tapping them.
 */
package com.welrarex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.meeting.SelectMapViewActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingCreateAndDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Calling a meeting: kind, time, place on the map, attendees by organisation, then the confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingCreateTest {

    /**
     * One address serves as the device fix's address, as the geocoder's entry, and as the text the
     * location field must show.
     */
    static final String SHOP = "北京市东城区一号门店";

    @Before
    public void atTheShop() {
        // Clearing the meetings makes the last stored entry the one this test creates.
        AppRun.server().store.remove("meetings");
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAddress(SHOP);
        AMapLocationClient.setLocationForTests(fix);
        // The geocoder is given the same coordinates as the fix, so finding the place by address
        // and locating the device agree.
        GeocodeSearch.setPlaceForTests(SHOP, 39.9087, 116.3975);
        AppRun.signIn(AppRun.STAFF);
    }

    @After
    public void nowhere() {
        // Passing null clears the pinned fix so that later tests start without a location.
        AMapLocationClient.setLocationForTests(null);
        GeocodeSearch.clearPlacesForTests();
    }

    /**
     * Dialogs here open only after asynchronous work, so this waits until the latest one is
     * showing and actually contains the view before clicking it.
     */
    private static void tapLatestDialog(int id) {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The organisation picker's row of this organisation (its name and head count), once it is listed. */
    private static View orgRow(Activity picker, String text) {
        RecyclerView rows = picker.findViewById(R.id.fragment_notice_recyclerview);
        // A one-element array lets the lambda hand back the row it found, because a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        AppRun.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Matching the name followed by "(" picks the row labelled with a head count. For
                // example, "总公司" matches "总公司(12)" but not a longer name that merely starts with
                // it.
                if (AppRun.texts(rows.getChildAt(i)).stream().anyMatch(t -> t.startsWith(text + "("))) {
                    row[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    @Test
    public void callAMeetingWithTheShopStaff() {
        MeetingCreateAndDetailActivity create = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MeetingCreateAndDetailActivity.class));
        // The wait is for the dictionary search call, after which the kind list has data to show.
        AppRun.idleUntil(() -> AppRun.server().calls.contains("gds.vendor.example/go/rlt/common/data-dictionary/search-by-code"));
        ((EditText) create.findViewById(R.id.meeting_themevalue)).setText("一号门店周例会");
        create.findViewById(R.id.meetingca).performClick();
        // The kind dialog counts as ready only when it holds exactly three rows, and the second of
        // them maps to the stored type "regular".
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.caRcy) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.caRcy)).getChildCount() == 3);
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.caRcy);
        kinds.getChildAt(1).performClick();
        assertEquals("例会", ((TextView) create.findViewById(R.id.meetingcavalue)).getText().toString());
        create.findViewById(R.id.meetingtime).performClick();
        // The time picker is submitted with its preset value.
        tapLatestDialog(R.id.picker_btn_submit);
        ((EditText) create.findViewById(R.id.meetingdurvalue)).setText("45");
        ((EditText) create.findViewById(R.id.meetingplacevalue)).setText("一号门店二楼会议室");
        ((EditText) create.findViewById(R.id.meetingintroductionvalue)).setText("本周排班与陈列");

        // The map screen locates, finds the place and hands it back.
        create.findViewById(R.id.meetinglocation).performClick();
        Intent toMap = AppRun.nextStarted(create);
        SelectMapViewActivity map = AppRun.launch(toMap);
        // The confirm button gets its listener only once the map screen has located the device and
        // found the place.
        AppRun.idleUntil(() -> map.findViewById(R.id.head_right).hasOnClickListeners());
        map.findViewById(R.id.head_right).performClick();
        shadowOf(create).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals(SHOP, ((TextView) create.findViewById(R.id.meetinglocationvalue)).getText().toString());

        // Attendees: the add cell, then "by organisation": the company, its east region, the shop ticked, confirmed.
        RecyclerView joiners = create.findViewById(R.id.joinerRcy);
        // The last cell of the attendee list is the add cell.
        joiners.getChildAt(joiners.getChildCount() - 1).findViewById(R.id.image).performClick();
        // The framework option in this dialog is the "by organisation" choice that starts the
        // organisation screen.
        tapLatestDialog(R.id.framework);
        Intent toOrg = AppRun.nextStarted(create);
        assertEquals(OrgActivity.class.getName(), toOrg.getComponent().getClassName());
        // The storage permission is granted before the organisation screen starts, so the screen
        // sees it as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrgActivity org = AppRun.launch(toOrg);
        orgRow(org, "总公司").findViewById(R.id.rel_item_city_listview_content).performClick();
        Intent toDep = AppRun.nextStarted(org);
        Activity dep = AppRun.launch(toDep);
        // The region row opens inside the same department screen, which is why the shop row is
        // looked up on that screen again.
        orgRow(dep, "华东大区").findViewById(R.id.rel_item_city_listview_content).performClick();
        orgRow(dep, "一号门店").findViewById(R.id.item_vip_img_selsetor).performClick();
        AppRun.show(dep, null, "meeting-org-picker");
        // This button confirms the selection and sets the department screen's result.
        dep.findViewById(R.id.activity_vitae_tv_tel).performClick();
        // Results go back innermost first, because the organisation screen has to hold the
        // department choice before it can pass its own result to the create screen.
        shadowOf(org).receiveResult(toDep, shadowOf(dep).getResultCode(), shadowOf(dep).getResultIntent());
        shadowOf(create).receiveResult(toOrg, shadowOf(org).getResultCode(), shadowOf(org).getResultIntent());
        // The count label confirms two attendees, which the stored array checks again below.
        AppRun.idleUntil(() -> "已选2人".equals(((TextView) create.findViewById(R.id.meetingjoinervalue)).getText().toString()));
        AppRun.show(create, null, "meeting-create");

        create.findViewById(R.id.subMeeting).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.show(create, confirm, "meeting-create-confirm");
        // The right button of the confirmation dialog sends the meeting.
        tapLatestDialog(R.id.rightBtn);
        AppRun.idleUntil(create::isFinishing);
        assertEquals("创建会议成功", ShadowToast.getTextOfLatestToast());
        // The last stored meeting is this one, because setup cleared the list.
        JsonObject stored = (JsonObject) AppRun.server().stored("meetings").get(AppRun.server().stored("meetings").size() - 1);
        assertEquals("一号门店周例会", stored.get("title").getAsString());
        assertEquals("regular", stored.get("type").getAsString());
        // 张三 (who called it and presents) and 王五.
        assertEquals(2, stored.getAsJsonArray("attendees").size());
    }
}
