/*
 * Exercises the single-chat screen against the customer service account and against the colleague
 * onway1002. The robot and withdrawal tests open the chat by EaseConstant.IM_NUMBER. They check
 * what the chat renders and what the IM client stores as the last message. The colleague tests
 * share chatWithAColleague for sign-in and launch, then drive the title bar, the "+" panel's
 * camera item and the partner's details screen. The two find helpers walk the view tree, because
 * list rows cannot be reached through the activity's findViewById.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.activity.home.detailed_data.view.DetailedDataActivity;
import com.welrarex.activity.home.withdrawal.view.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.List;

/**
 * Customer-service chat: the robot's menu shows as buttons, and a pick is sent as a message to the service; the back
 * office's withdrawal notice opens the withdrawal. The chat screen's partner button shows the partner, and a photo
 * taken in the chat is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ServiceChatTest {

    @Test
    public void robotMenuPickIsSentToTheService() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        SingleChatActivity chat = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("ec_chat_id", EaseConstant.IM_NUMBER));
        // The robot's menu arrives as a message, and "订单什么时候发货" is one of its entries.
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("订单什么时候发货"));

        LinearLayout menu = find(chat.getWindow().getDecorView(), R.id.llyt_menu);
        // The second child of the menu layout is the entry tapped here; after the tap, its text is
        // expected as a sent message.
        menu.getChildAt(1).performClick();
        // The first and last index differ only once the text appears twice on screen, once as the
        // menu entry and once as the sent message.
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).indexOf("订单什么时候发货")
                != AppRun.texts(chat.getWindow().getDecorView()).lastIndexOf("订单什么时候发货"));
        AppRun.show(chat, null, "service-chat");
        // The stored message is checked as well as the screen: the last message in the service
        // conversation must carry the picked text.
        EMTextMessageBody sent = (EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(EaseConstant.IM_NUMBER).getLastMessage().getBody();
        assertEquals("订单什么时候发货", sent.getMessage());
    }

    @Test
    public void theBackOfficesWithdrawalNoticeOpensTheWithdrawal() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        SingleChatActivity chat = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("ec_chat_id", EaseConstant.IM_NUMBER));
        // The notice came with the first sign-in, so it is the chat's first row: the user scrolls up to it.
        ListView rows = find(chat.getWindow().getDecorView(), ListView.class);
        // The selection is set again on every poll, because rows loaded after an earlier poll
        // would otherwise leave the list away from the top.
        AppRun.idleUntil(() -> {
            rows.setSelection(0);
            return AppRun.texts(rows).contains("¥100.00");
        });
        AppRun.show(chat, null, "service-chat-withdrawal");
        // find by id reaches into the list rows; the click goes to the money view's grandparent,
        // which this test treats as the notice card.
        TextView money = find(chat.getWindow().getDecorView(), R.id.tv_money);
        ((View) money.getParent().getParent()).performClick();

        WithdrawalActivity withdrawal = AppRun.launch(AppRun.nextStarted(chat));
        // The withdrawal screen is ready once its amount reads exactly "100.00", matching the
        // notice's ¥100.00.
        AppRun.idleUntil(() -> "100.00".equals(((TextView) withdrawal.findViewById(R.id.tv_money)).getText().toString()));
        AppRun.show(withdrawal, null, "withdrawal");
        List<String> texts = AppRun.texts(withdrawal.getWindow().getDecorView());
        JsonObject account = AppRun.server().seed("accounts").stream().filter(a -> a.get("uid").getAsInt() == 1001).findFirst().get();
        // The texts list is the failure message, so a mismatch shows everything the screen
        // rendered; the reward is formatted with two decimals, so a seeded 35.5 must appear as
        // "35.50".
        assertTrue(texts.toString(), texts.contains("收益提现") && texts.contains("2026-12-01 10:00:00") && texts.contains("微信")
                && texts.contains("4200001288202612020931") && texts.contains(String.format("%.2f", account.get("reward").getAsDouble())));
    }

    @Test
    public void thePartnerButtonOfAChatShowsThePartner() {
        SingleChatActivity chat = chatWithAColleague();
        EaseTitleBar title = find(chat.getWindow().getDecorView(), EaseTitleBar.class);
        // The title bar's third child is the button this test uses as the partner button; it
        // starts the partner's details screen.
        title.getChildAt(2).performClick();

        DetailedDataActivity details = AppRun.launch(AppRun.nextStarted(chat));
        ImageView avatar = details.findViewById(R.id.detailed_headimg_iv);
        // The avatar the back office set: the stand-in's placeholder, a plain light blue.
        AppRun.idleUntil(() -> "王五".equals(((TextView) details.findViewById(R.id.detailed_nickname_tv)).getText().toString())
                && centre(avatar) == 0xFF8FB8DE);
        AppRun.show(details, null, "chat-partner-details");
    }

    /** 拍照 in the chat's + panel: the camera writes through the uri it is handed, and the photo is sent. */
    @Test
    public void aPhotoTakenInTheChatIsSent() throws Exception {
        SingleChatActivity chat = chatWithAColleague();
        // Set up before the camera item is tapped, so the uri the chat hands to the camera can be
        // opened for writing.
        AppRun.filesAsOnAPhone();
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Clicks item position 0 with id 1 of the extend menu; the camera permission granted above
        // lets this start the camera intent.
        find(chat.getWindow().getDecorView(), EaseChatExtendMenu.class).performItemClick(null, 0, 1);

        Intent camera = shadowOf(chat).getNextStartedActivity();
        // The camera's job is done by hand: a 40x30 PNG is written through the EXTRA_OUTPUT uri
        // the chat put on the intent.
        try (OutputStream out = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the chat must read the photo from the uri it
        // handed out.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo counts as sent when the newest message of the onway1002 conversation is an
        // image.
        assertEquals(EMMessage.Type.IMAGE, EMClient.getInstance().chatManager().getConversation("onway1002").getLastMessage().getType());
    }

    /** Only the service's chat carries the service's label as its title; a chat with a colleague does not. */
    @Test
    public void aChatWithAColleagueIsNotTitledAsTheService() {
        SingleChatActivity chat = chatWithAColleague();
        EaseTitleBar title = find(chat.getWindow().getDecorView(), EaseTitleBar.class);
        // The title text is the title bar's second child.
        assertNotEquals("在线客服", ((TextView) title.getChildAt(1)).getText().toString());
    }

    @Test
    public void anOfflineDoNotDisturbTapLeavesThePartnersBoxAsItWas() {
        SingleChatActivity chat = chatWithAColleague();
        find(chat.getWindow().getDecorView(), EaseTitleBar.class).getChildAt(2).performClick();
        DetailedDataActivity details = AppRun.launch(AppRun.nextStarted(chat));
        CheckBox disturb = details.findViewById(R.id.detailed_disturb_cb);
        // The box starts unchecked, so an unchanged state after the tap proves the tap was
        // refused.
        assertFalse(disturb.isChecked());

        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        disturb.performClick();
        // The offline toast must be the latest one, and the box must stay unchecked.
        assertEquals("当前网络不可用，请检查你的网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(disturb.isChecked());
    }

    /** The staff member, signed in, in a chat with the colleague onway1002. */
    private static SingleChatActivity chatWithAColleague() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        // The chat opens on the colleague's IM id, which is the conversation key the photo test
        // reads back.
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("ec_chat_id", "onway1002"));
    }

    /**
     * Draws the view into an ARGB bitmap its own size and returns the middle pixel; for example,
     * an 80x60 view yields the pixel at (40, 30). An unmeasured view of width 0 returns 0 instead,
     * since a zero-sized bitmap cannot be created.
     */
    private static int centre(View view) {
        if (view.getWidth() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The first view of the class in the tree. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Matches by isInstance, so subclasses of the type match too.
        return AppRun.first(root, type::isInstance);
    }

    /** The first view with the id in the tree (the list rows are not reachable through findViewById of the activity). */
    private static <T extends View> T find(View root, int id) {
        // Returns the first view met whose id equals the given one; for views with duplicate ids,
        // such as repeated rows, that is only the first.
        return AppRun.first(root, v -> v.getId() == id);
    }
}
