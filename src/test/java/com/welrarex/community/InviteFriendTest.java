package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.friend.invite.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        ImageView[] qr = new ImageView[1];
        AppRun.idleUntil(() -> (qr[0] = invite.findViewById(R.id.item_invite_qr_code_img)) != null
                && invite.<ImageView>findViewById(R.id.item_invite_bg_img).getDrawable() != null);
        assertEquals(System.getProperty("welrarex.server") + "/invite?inviter=1001", AppRun.qrText(qr[0]));
        AppRun.show(invite, null, "invite-poster");

        Screen.tap(invite, "保存海报");
        Screen.toast("保存成功");
    }
}
