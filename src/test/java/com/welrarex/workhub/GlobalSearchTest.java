/*
 * Drives the search screen with a keyword typed into its text field and checks which result
 * sections appear for each keyword. The second test starts the screen with message extras, so
 * tapping a found colleague forwards that text into the colleague's chat. Each test starts the
 * fake server and signs in before launching. Results arrive after the text is set, so every check
 * first waits on the views it reads.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.activity.search.NewSearchDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The global search finds colleagues and the user's groups; in forward mode a found colleague gets the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlobalSearchTest {

    /**
     * The keyword is set only after launch and nothing waits here, so callers must wait on the
     * result views before asserting.
     */
    static NewSearchActivity search(Intent intent, String key) {
        NewSearchActivity search = AppRun.launch(intent);
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText(key);
        return search;
    }

    @Test
    public void findsColleaguesAndGroups() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        NewSearchActivity search = search(new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class), "门店");
        AppRun.idleUntil(() -> search.findViewById(R.id.groupRl).getVisibility() == View.VISIBLE);
        AppRun.show(search, null, "search-groups");
        assertTrue(AppRun.texts(search.findViewById(R.id.resultGroupRcy)).contains("142024门店群"));
        // A store keyword matches a group but no colleague, so the staff section stays hidden; the
        // next keyword reverses both sections.
        assertEquals(View.GONE, search.findViewById(R.id.staffRl).getVisibility());

        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("王五");
        AppRun.idleUntil(() -> AppRun.texts(search.findViewById(R.id.resultStaffRcy)).contains("王五"));
        assertEquals(View.GONE, search.findViewById(R.id.groupRl).getVisibility());
        // Tapping the staff header starts the full staff-result list, which must show the same
        // name once its own load finishes.
        search.findViewById(R.id.staffRl).performClick();
        NewSearchDetailListActivity all = AppRun.launch(AppRun.nextStarted(search));
        AppRun.idleUntil(() -> AppRun.texts(all.findViewById(R.id.resultRcy)).contains("王五"));
    }

    @Test
    public void forwardsTextToAFoundColleague() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        NewSearchActivity search = search(new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)
                .putExtra("msg", "明天九点开会").putExtra("type", "text"), "王五");
        RecyclerView staff = search.findViewById(R.id.resultStaffRcy);
        // Exactly one row is awaited so that child 0 is the single colleague found; clicking it
        // forwards the message extras.
        AppRun.idleUntil(() -> staff.getChildCount() == 1);
        staff.getChildAt(0).performClick();
        assertEquals("转发成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
        // The forwarded text must be the last message of the conversation whose id ends in 1002,
        // the uid this name carries in InsightProblemTest.
        assertEquals("明天九点开会", ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("onway1002")
                .getLastMessage().getBody()).getMessage());
    }
}
