/*
 * Takes one seeded post with a picture through the detail screen: open it from the plaza, add a
 * comment, repost it with friends-only off, open its picture in the viewer, and file a report.
 * Each child screen is launched from the intent its parent started (AppRun.nextStarted), so the
 * order of taps decides which intent comes next. The repost is checked in the stored topics, where
 * the newest entry must point back to the seeded post through trans_id and carry type 2.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.cimmintydetailreport.CommunityReportActivity;
import com.welrarex.activity.comminty.comment.CommentActivity;
import com.welrarex.activity.comminty.commintydetails.CommintyDetailsActivity;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.comminty.plaza.PlazaActivity;
import com.welrarex.activity.comminty.transpond.TranspondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job: a post opened from the plaza is commented on, reposted, reported, and its picture viewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest {

    @Test
    public void commentRepostReportAndViewPicture() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        // Posts.add returns the highest stored id plus one; reset has just emptied topics, so this
        // id is 1.
        int id = Posts.add(1003, "大区例会纪要", "community/poster/invite-1.png");

        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class).setup().get();
        Screen.tap(plaza, "大区例会纪要");
        CommintyDetailsActivity detail = AppRun.launch(AppRun.nextStarted(plaza));
        Screen.text(detail, "赵六");

        Screen.tap(detail, "评论");
        CommentActivity comment = AppRun.launch(AppRun.nextStarted(detail));
        ((EditText) comment.findViewById(R.id.activity_comment_edt_content)).setText("收到，按时参加");
        Screen.tap(comment, "确认");
        AppRun.idleUntil(comment::isFinishing);
        // The comment screen has finished by now, so the new comment must appear on the detail
        // screen itself.
        Screen.text(detail, "收到，按时参加");

        Screen.tap(detail, "转发");
        TranspondActivity repost = AppRun.launch(AppRun.nextStarted(detail));
        Screen.text(repost, "@赵六");
        ((EditText) repost.findViewById(R.id.activity_transpond_edt_content)).setText("大家看看");
        // one tap turns friends-only off: the option shows off and the repost goes out with type 2
        Screen.tap(repost, "朋友可见");
        assertFalse(repost.findViewById(R.id.activity_transpond_tv_friend).isSelected());
        Screen.tap(repost, "确认");
        AppRun.idleUntil(repost::isFinishing);
        // Waits for the detail's repost counter to read 1, the single repost made here.
        AppRun.idleUntil(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.activity_commintydetails_tv_transpond)).getText().toString()));
        List<Object> topics = AppRun.server().stored("topics");
        // The repost is the last stored topic because new topics are appended; its trans_id must
        // equal the seeded id.
        assertEquals(id, ((JsonObject) topics.get(topics.size() - 1)).get("trans_id").getAsInt());
        assertEquals(2, ((JsonObject) topics.get(topics.size() - 1)).get("type").getAsInt());

        detail.findViewById(R.id.activity_commintydetails_img_url).performClick();
        Intent viewer = AppRun.nextStarted(detail);
        assertEquals(ExamineBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The post has one picture, so the viewer's position reads 1 of 1.
        Screen.text(AppRun.launch(viewer), "1/1");
        AppRun.show(detail, null, "post-detail");

        Screen.tap(detail, "举报");
        CommunityReportActivity report = AppRun.launch(AppRun.nextStarted(detail));
        Screen.tap(report, "其他");
        // With the other reason chosen, an empty submit is refused by a toast, and adding text
        // lets the second submit succeed.
        Screen.tap(report, "提交");
        Screen.toast("提交举报不能为空");
        ((EditText) report.findViewById(R.id.report_content_edit)).setText("内容不实");
        Screen.tap(report, "提交");
        Screen.toast("提交举报成功");
    }
}
