package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.comminty.friend.add.AddFriendActivity;
import com.welrarex.activity.comminty.searchfriend.AddFriendsActivity;
import com.welrarex.activity.comminty.searchfriend.SearchFriendActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: from the address book menu a staff member finds a person by name and adds one by scanning a QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFriendTest {

    /**
     * Runs before each test, so every test starts from the same server state, post list and
     * signed-in staff member.
     */
    @Before
    public void signIn() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void searchOpensProfileAndScanSendsRequest() {
        CommunicateActivity book = Robolectric.buildActivity(CommunicateActivity.class).setup().get();
        Screen.tap(book, R.id.head_right);
        // The head button shows a popup menu rather than starting a screen, so the menu is taken
        // from the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.pop_communicate_menu_tv_addattention).performClick();
        AddFriendsActivity hub = AppRun.launch(AppRun.nextStarted(book));

        Screen.tap(hub, "搜索昵称或手机号");
        SearchFriendActivity search = AppRun.launch(AppRun.nextStarted(hub));
        EditText box = search.findViewById(R.id.act_communitycate_edt_content);
        box.setText("王五");
        // The search runs on the keyboard's search action, not on text change, so setText alone
        // would start nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent profile = AppRun.nextStarted(search);
        // The profile is matched by its extras holding "staffDetail?id=1002"; the message prints
        // the data and extras if the check fails.
        assertTrue(profile.getDataString() + profile.getExtras(), String.valueOf(profile.getExtras()).contains("staffDetail?id=1002"));

        // The hub stays alive behind the search screen, so its scan entry can be tapped next.
        Screen.tap(hub, "扫一扫");
        MachineQrCodeActivity scanner = AppRun.launch(AppRun.nextStarted(hub));
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Feeds the capture fragment a 300x300 QR image of JSON with type 1 and number "1003", the
        // same path a camera frame would take.
        camera.analyze(CodeUtils.createImage("{\"type\":1,\"number\":\"1003\"}", 300, 300, null));
        Intent next = AppRun.nextStarted(scanner);
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());

        AddFriendActivity add = AppRun.launch(next);
        Screen.text(add, "赵六");
        // The fan count has to be shown with its spacing exactly as written.
        Screen.text(add, "粉丝数   0");
        AppRun.show(add, null, "add-friend");
        Screen.tap(add, "加好友");
        Screen.toast("添加好友请求发送成功");
        // After a successful request the add screen closes itself.
        assertTrue(add.isFinishing());
        java.util.List<Object> applies = AppRun.server().stored("friend_applies");
        // The newest stored apply is taken, since earlier ones may exist; its "to" must be 1003.
        JsonObject apply = (JsonObject) applies.get(applies.size() - 1);
        assertEquals(1003, apply.get("to").getAsInt());
    }
}
