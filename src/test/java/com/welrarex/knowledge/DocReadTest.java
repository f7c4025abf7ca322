/*
 * Drives the document detail screen end to end under Robolectric against the server that
 * AppRun.server() returns. Each test signs in as staff and opens a document through open(), which
 * builds the activity and waits until its content list has rows. The test then taps views and
 * waits with AppRun.idleUntil for screen text or the server's stored lists to change. setUp clears
 * the comment and like lists so that the counts the tests wait for start from zero. The controller
 * field keeps the open document's lifecycle, so the first test can stop it while the comment
 * screen runs and restart it afterwards.
 */
package com.welrarex.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.DocCommentSubmitActivity;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.DocDetailPreViewActivity;
import com.welrarex.activity.imp.DocSendImprovement;
import com.welrarex.global.LSApplication;
import com.welrarex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: read a document, like it, comment on it, like a comment, open its video, and propose a change to a passage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocReadTest {

    /**
     * Held so that a test can read the server's stored lists directly, as the second-like test
     * does when it checks that no like is left.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Both lists are emptied so that the awaited counts "1" and "0" hold whatever an earlier
        // test stored in them.
        server.stored("docComments").clear();
        server.stored("docLikes").clear();
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Set by each open() call; readsLikesCommentsAndPlaysTheVideo uses it to pause and stop the
     * same document instance and later restart and resume it.
     */
    private ActivityController<DocDetailActivity> controller;

    private DocDetailActivity open(int id, String title) {
        // Passes the document id and title as extras, and setup() takes the activity through
        // create, start and resume before the content is awaited.
        controller = Robolectric.buildActivity(DocDetailActivity.class, new Intent(LSApplication.getInstance(), DocDetailActivity.class)
                .putExtra("id", id).putExtra("title", title)).setup();
        DocDetailActivity doc = controller.get();
        RecyclerView content = doc.findViewById(R.id.contentRcy);
        // Waits for at least one content row, because the rows arrive from the server after setup
        // returns; callers never get an empty list.
        AppRun.idleUntil(() -> content.getAdapter().getItemCount() > 0);
        return doc;
    }

    @Test
    public void readsLikesCommentsAndPlaysTheVideo() {
        DocDetailActivity doc = open(201, "开店流程");
        AppRun.show(doc, null, "doc-read");
        assertTrue(AppRun.texts(doc.getWindow().getDecorView()).contains("九点前到店，检查门锁、灯光和收银设备。"));

        TextView likes = doc.findViewById(R.id.praiseCount);
        doc.findViewById(R.id.praiseImg).performClick();
        // The like goes to the server and back, so the count is awaited rather than asserted right
        // after the click.
        AppRun.idleUntil(() -> likes.getText().toString().equals("1"));
        assertTrue(doc.findViewById(R.id.praiseImg).isSelected());

        doc.findViewById(R.id.activity_singlechat_edt_content).performClick();
        Intent write = AppRun.nextStarted(doc);
        // The document is paused and stopped while the comment screen runs, so the restart below
        // passes it through its restart and resume steps, where the comment count is expected to
        // show the new comment.
        controller.pause().stop();
        DocCommentSubmitActivity submit = AppRun.launch(write);
        ((EditText) submit.findViewById(R.id.activity_update_group_notice_edt_content)).setText("晨会前先检查设备，很实用");
        submit.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(submit::isFinishing);
        assertEquals("提交评论成功", ShadowToast.getTextOfLatestToast());

        // Back on the document: the count follows, and the comment sheet lists the comment, which can be liked.
        controller.restart().resume();
        TextView comments = doc.findViewById(R.id.msgCount);
        AppRun.idleUntil(() -> comments.getText().toString().equals("1"));
        doc.findViewById(R.id.msgImg).performClick();
        Dialog[] sheet = new Dialog[1];
        // A one-slot array lets the lambda store the dialog it found; the wait lasts until the
        // sheet is showing and its comment list view has been inflated.
        AppRun.idleUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && sheet[0].findViewById(R.id.msgListRcy) != null);
        RecyclerView list = sheet[0].findViewById(R.id.msgListRcy);
        // The test waits for the view holder as well as the item count, because
        // findViewHolderForAdapterPosition returns null until the row is laid out and the tap
        // below needs that row.
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("共1条分享", ((TextView) sheet[0].findViewById(R.id.removeDisableSendMsg)).getText().toString());
        AppRun.show(doc, sheet[0], "doc-comments");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.praiseImg).performClick();
        AppRun.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.praiseCount)).getText().toString()));

        doc.findViewById(R.id.doc_video).performClick();
        Intent video = org.robolectric.Shadows.shadowOf(doc).getNextStartedActivity();
        // Skips any other activities the document started until the first ACTION_VIEW intent; if
        // none is found, video ends up null and the getData call fails the test.
        while (video != null && !Intent.ACTION_VIEW.equals(video.getAction())) {
            video = org.robolectric.Shadows.shadowOf(doc).getNextStartedActivity();
        }
        assertEquals("http://127.0.0.1/media/open-store.mp4", video.getData().toString());
        assertEquals("video/*", video.getType());
    }

    @Test
    public void aPassageSelectedInTheDocumentIsProposedToItsImprovementSpace() {
        DocDetailActivity doc = open(201, "开店流程");
        RecyclerView content = doc.findViewById(R.id.contentRcy);
        // Row 1 is used rather than row 0, and its view holder is awaited so that the long click
        // has a laid-out passage to act on.
        AppRun.idleUntil(() -> content.findViewHolderForAdapterPosition(1) != null);
        content.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_item).performLongClick();
        // The long click opens a popup, and clicking its content view starts the improvement
        // screen that nextStarted returns.
        org.robolectric.Shadows.shadowOf(doc.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Intent propose = AppRun.nextStarted(doc);
        DocSendImprovement send = AppRun.launch(propose);
        ((EditText) send.findViewById(R.id.reason_edittext)).setText("八点半前到店");
        AppRun.show(send, null, "doc-passage-proposal");
        send.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(send::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The code extra is read from the intent the document built, so it checks which
        // improvement space the document chose, not anything typed on the send screen.
        assertEquals("DOC-MANUAL", propose.getStringExtra("code"));
    }

    @Test
    public void secondLikeTakesItBackAndNoVideoIsSaid() {
        // Document 202 is opened because the video tap on it shows a toast instead of starting a
        // viewer.
        DocDetailActivity doc = open(202, "闭店流程");
        TextView likes = doc.findViewById(R.id.praiseCount);
        doc.findViewById(R.id.praiseImg).performClick();
        AppRun.idleUntil(() -> likes.getText().toString().equals("1"));
        doc.findViewById(R.id.praiseImg).performClick();
        AppRun.idleUntil(() -> likes.getText().toString().equals("0"));
        // A second tap has to remove the like on the server too, not only reset the shown count.
        assertEquals(0, server.stored("docLikes").size());

        doc.findViewById(R.id.doc_video).performClick();
        assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proposalPreviewShowsTheDocumentWithoutItsBar() {
        // The preview is started directly with extras that carry the proposed text and where it
        // goes, meaning the passage index and its start and end offsets.
        DocDetailPreViewActivity preview = AppRun.launch(new Intent(LSApplication.getInstance(), DocDetailPreViewActivity.class)
                .putExtra("id", 201).putExtra("title", "开店流程").putExtra("content", "八点半")
                .putExtra("idx", 1).putExtra("start", 0).putExtra("end", 3));
        RecyclerView content = preview.findViewById(R.id.contentRcy);
        // Exactly four rows are awaited, and the bottom bar must be gone while the proposed text
        // appears somewhere on screen.
        AppRun.idleUntil(() -> content.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, preview.findViewById(R.id.bottom_view).getVisibility());
        assertTrue(AppRun.texts(preview.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("八点半")));
    }
}
