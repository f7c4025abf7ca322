/*
 * Checks the signed-in staff user's invite poster while Glide requests are paused: a save tap is
 * refused with a not-loaded toast. Once loading resumes and both the background and the QR code
 * views are filled, the QR code must decode to the server's invite URL with inviter 1001, and a
 * later save must report success. Write permission is granted up front so that saving reaches the
 * image check.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.friend.invite.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: the invite poster carries a QR code of the user's own invite link and can be saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendTest {

    @Test
    public void posterCarriesInviteLinkAndSaves() throws Exception {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the poster's pictures are slow to come: a tap on save before they show saves nothing
        Glide.with(RuntimeEnvironment.getApplication()).pauseRequests();
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        // Waits only for the QR view to exist, not for its picture, so the save tap below lands
        // while requests are still paused.
        AppRun.idleUntil(() -> invite.findViewById(R.id.item_invite_qr_code_img) != null);
        Screen.tap(invite, "保存海报");
        // The toast is read before requests resume, so the assertion sees the early refusal and
        // not a later toast.
        String early = ShadowToast.getTextOfLatestToast();
        Glide.with(RuntimeEnvironment.getApplication()).resumeRequests();
        assertEquals("图片还未加载出来，请稍后再试", early);

        ImageView[] qr = new ImageView[1];
        // The one-slot array lets the lambda hand the found view out for decoding, since a lambda
        // cannot assign a local variable.
        AppRun.idleUntil(() -> (qr[0] = invite.findViewById(R.id.item_invite_qr_code_img)) != null
                && invite.<ImageView>findViewById(R.id.item_invite_bg_img).getDrawable() != null);
        assertEquals(System.getProperty("welrarex.server") + "/invite?inviter=1001", AppRun.qrText(qr[0]));
        AppRun.show(invite, null, "invite-poster");

        // once they show, saving works
        AppRun.idleUntil(() -> {
            // The tap sits inside the wait, so each pass retries saving until the latest toast
            // reads success.
            Screen.tap(invite, "保存海报");
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
