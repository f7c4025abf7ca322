/*
 * Runs as the staff user (uid 1001 in this data). It opens the home page of user 1004, follows
 * them, then blocks them from the more dialog. The plaza must then keep 1001's own post and drop
 * 1004's. Finally it opens 1001's own page and deletes that post through a confirm dialog.
 * Posts.add seeds one post per user so each page has one to show. The server's call list shows the
 * delete request went out.
 */
package com.welrarex.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;
import com.welrarex.activity.comminty.plaza.PlazaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: someone's home page: follow them, then black-list them (their posts leave the plaza); on my own page delete a post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonHomeTest {

    @Test
    public void followBlackListAndDeleteOwnPost() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        Posts.add(1004, "华南门店陈列照");
        Posts.add(1001, "我的旧动态");

        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, page(1004)).setup().get();
        Screen.text(home, "孙八");
        Screen.text(home, "华南门店陈列照");
        Screen.tap(home, "+关注");
        Screen.text(home, "已关注");
        AppRun.show(home, null, "person-home");

        Screen.tap(home, "更多");
        // The button is clicked by id because the dialog lives in its own window, which Screen's
        // search of the activity's decor view does not reach.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_persenhome_btn_back).performClick();
        Screen.toast("拉黑成功");
        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        Screen.text(plaza, "我的旧动态");
        // Screen.shows idles once and checks without waiting, which suits an absence check made
        // after Screen.text has already waited for the feed.
        assertFalse(Screen.shows(plaza, "华南门店陈列照"));

        PersonHomeActivity mine = Robolectric.buildActivity(PersonHomeActivity.class, page(1001)).setup().get();
        Screen.text(mine, "我的社群");
        // The delete view is looked up inside the row that holds this text, so the click deletes
        // this post and not another row's.
        FeedTest.row(mine, "我的旧动态", R.id.item_commintygroupdetails_tv_del).findViewById(R.id.item_commintygroupdetails_tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_exit).performClick();
        AppRun.idleUntil(() -> !Screen.shows(mine, "我的旧动态"));
        // Any recorded call whose path ends in topic/del counts, since only the suffix is
        // compared.
        assertTrue(AppRun.server().calls.stream().anyMatch(c -> c.endsWith("topic/del")));
    }

    /**
     * Builds the home-page intent for one user; the uid goes in as an int extra.
     */
    private static Intent page(int uid) {
        return new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", uid);
    }
}
