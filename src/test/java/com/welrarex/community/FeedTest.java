/*
 * Seeds two posts, by uids 1002 and 1004, then praises and follows the 1002 post on the plaza. The
 * friend feed must show only the followed person's post. The row helpers find a feed row by
 * climbing from a text view up to the first ancestor that holds a known row child. The waits look
 * the row up afresh each time, because the list may rebind its rows after an update.
 */
package com.welrarex.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.friend.FriendActivity;
import com.welrarex.activity.comminty.plaza.PlazaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job: the plaza shows everyone's posts; praising counts, following brings a person's posts into the friend feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {

    @Test
    public void plazaPraiseAndFollowFeedFriendCircle() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        Posts.add(1002, "今天门店到货了新品");
        Posts.add(1004, "华南大区周报");

        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        View post = row(plaza, "今天门店到货了新品");
        post.findViewById(R.id.item_plaza_rel_praise).performClick();
        // The row is found again on each poll instead of reusing post, so a rebound row is still
        // read; praise counts as done once the count reads "1".
        AppRun.idleUntil(() -> "1".equals(((android.widget.TextView) row(plaza, "今天门店到货了新品").findViewById(R.id.item_plaza_tv_praise)).getText().toString()));
        row(plaza, "今天门店到货了新品").findViewById(R.id.item_plaza_img_attention).performClick();
        // Following shows as the attention image turning selected.
        AppRun.idleUntil(() -> row(plaza, "今天门店到货了新品").findViewById(R.id.item_plaza_img_attention).isSelected());
        AppRun.show(plaza, null, "plaza");

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        Screen.text(friends, "今天门店到货了新品");
        // The 1004 post was never followed, so it must be absent while the followed author "王五"
        // shows.
        assertFalse("not followed, not in the friend feed", Screen.shows(friends, "华南大区周报"));
        assertTrue(Screen.shows(friends, "王五"));
    }

    /** The feed row holding this text. */
    static View row(android.app.Activity activity, String text) {
        // The praise area is in every plaza row, which makes it the marker for finding a row.
        return row(activity, text, R.id.item_plaza_rel_praise);
    }

    /** The row holding this text: its nearest ancestor that holds a view with this id. */
    static View row(android.app.Activity activity, String text, int idInRow) {
        // Climbs one parent at a time until the subtree holds idInRow. For example, text view,
        // then inner layout, then the row layout holding item_plaza_rel_praise stops after two
        // steps.
        View view = Screen.text(activity, text);
        while (view.findViewById(idInRow) == null) {
            view = (View) view.getParent();
        }
        return view;
    }
}
