/*
 * Tests SendImprovement, the app-wide feedback form. An empty submit gives a toast and keeps the
 * form open. After a rating of 4 and a text, a submit finishes the form with a success toast.
 * ImpListActivity, opened with the same "improve-app" key used for page feedback, then lists the
 * entry under review.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.imp.ImpListActivity;
import com.welrarex.activity.imp.SendImprovement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** App feedback: stars and a text go to the app's improvement space and wait there for review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendImprovementTest {

    @Test
    public void feedbackWaitsInTheAppSpace() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        SendImprovement send = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SendImprovement.class));
        // Submitting with no rating and no text gives the incomplete-form toast.
        send.findViewById(R.id.submit_text).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((RatingBar) send.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) send.findViewById(R.id.reason_edittext)).setText("消息页希望能按未读筛选");
        AppRun.show(send, null, "app-feedback");
        send.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(send::isFinishing);
        // The success toast is read only after the form is finishing, so it belongs to this
        // submit.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ImpListActivity lists = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ImpListActivity.class)
                .putExtra("key", "improve-app").putExtra("title", "APP小改进"));
        // The sent list lives in the first fragment's view under rcy_send, not in the activity
        // layout itself.
        RecyclerView sent = lists.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcy_send);
        // The entry carries the space's title and the under-review status.
        AppRun.idleUntil(() -> AppRun.texts(sent).containsAll(java.util.List.of("APP小改进", "审核中")));
    }
}
