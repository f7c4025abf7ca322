/*
 * Covers the address book in its VIP page type, the organisation drill-down from its notice entry,
 * and the common staff search. Typing in a search box narrows the list, and each test waits until
 * a name that does not match disappears. The staff search returns its pick to the caller as result
 * code 10003 with the uids JSON. Two further tests check that the staff search still loads without
 * the storage permission, and that the organisation screen survives recreation.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.DepFrameWorkActivity;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.search.CommonSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Job: the address book lists and searches the staff member's members, drills down the organisation, and the staff search picks a colleague. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressBookTest {

    @Before
    public void signIn() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void membersThenOrganisationDrillDown() {
        // KEY_PAGE_TYPE set to PAGE_TYPE_VIP selects the members list that shows "李四" and "陈七".
        CommunicateActivity book = Robolectric.buildActivity(CommunicateActivity.class,
                new Intent().putExtra(CommunicateActivity.KEY_PAGE_TYPE, CommunicateActivity.PAGE_TYPE_VIP)).setup().get();
        Screen.text(book, "李四");
        Screen.text(book, "陈七");
        ((EditText) book.findViewById(R.id.act_communitycate_edt_content)).setText("陈");
        // The filter is applied asynchronously, so the test waits for the non-matching "李四" to go
        // before checking that "陈七" stays.
        AppRun.idleUntil(() -> !Screen.shows(book, "李四"));
        assertTrue("the search keeps the matching member", Screen.shows(book, "陈七"));

        Screen.tap(book, R.id.act_communitycate_rel_notice);
        // "总公司(" is a prefix of the entry, which goes on to show a count in parentheses.
        Screen.tap(book, "总公司(");
        Intent next = AppRun.nextStarted(book);
        assertEquals(DepFrameWorkActivity.class.getName(), next.getComponent().getClassName());

        DepFrameWorkActivity org = AppRun.launch(next);
        Screen.tap(org, "华东大区(");
        Screen.text(org, "一号门店(");
        Screen.text(org, "赵六");
        // After drilling into 华东大区, both levels must still show in the breadcrumb.
        assertTrue("breadcrumb shows the path", Screen.shows(org, "总公司") && Screen.shows(org, "华东大区"));
        AppRun.show(org, null, "contacts-organisation");

        CommonSearchActivity search = Robolectric.buildActivity(CommonSearchActivity.class).setup().get();
        Screen.text(search, "孙八");
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("王");
        AppRun.idleUntil(() -> !Screen.shows(search, "孙八"));
        Screen.tap(search, "王五");
        // The pick ends the search with result code 10003; the uids extra is a JSON string with
        // uid "1002" as a string.
        assertEquals(10003, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("uids").contains("\"uid\":\"1002\""));
    }

    /** The staff search of a department loads without the storage permission, and clearing a search that found no one shows all again. */
    @Test
    public void staffSearchWithoutStoragePermission() {
        // Denied before the screen is built, so the screen meets the refusal while it creates
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonSearchActivity search = Robolectric.buildActivity(CommonSearchActivity.class,
                new Intent().putExtra("cid", "1")).setup().get();
        // Answers the permission request with a denial; the list must still load afterwards.
        AppRun.answerPermissions(search, false);
        Screen.text(search, "孙八");
        EditText key = search.findViewById(R.id.act_communitycate_edt_content);
        key.setText("无此人");
        assertTrue(Screen.shows(search, "抱歉，暂无匹配结果~"));
        // Clearing a search that found no one must bring the full list back.
        key.setText("");
        Screen.text(search, "孙八");
    }

    /** The organisation screen comes back after it is recreated, as on a rotation. */
    @Test
    public void organisationSurvivesRecreation() {
        CommunicateActivity book = Robolectric.buildActivity(CommunicateActivity.class,
                new Intent().putExtra(CommunicateActivity.KEY_PAGE_TYPE, CommunicateActivity.PAGE_TYPE_VIP)).setup().get();
        Screen.tap(book, R.id.act_communitycate_rel_notice);
        Screen.tap(book, "总公司(");
        ActivityController<DepFrameWorkActivity> org = Robolectric.buildActivity(DepFrameWorkActivity.class,
                AppRun.nextStarted(book)).setup();
        Screen.text(org.get(), "华东大区(");
        // After recreate, org.get() returns the new instance, and the test taps into it to prove
        // its list loaded again.
        org.recreate();
        Screen.tap(org.get(), "华东大区(");
        Screen.text(org.get(), "一号门店(");
    }
}
