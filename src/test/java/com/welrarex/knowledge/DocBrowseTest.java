/*
 * Tests browsing the document type tree. MineDetailActivity shows one level of types, and picking
 * a type opens the same activity one level down. Picking a sub-type opens DocListActivity, whose
 * first document starts DocDetailActivity with its id and title. A second test enters through the
 * results hub's directory tile and reaches the same sub-types. listOf waits until a list holds
 * exactly the expected number of rows before any row is tapped.
 */
package com.welrarex.knowledge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.DocListActivity;
import com.welrarex.activity.MineDetailActivity;
import com.welrarex.activity.modulechild.ModuleChildActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.workhub.DoMainTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job: browse the document types from "my learning" down to a type's documents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocBrowseTest {

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Both MineDetailActivity and DocListActivity keep their list under mineRcy. The wait is for
     * an exact count, so a list that is still growing, or that is too long, does not pass.
     */
    private static RecyclerView listOf(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.mineRcy);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void typesLeadToSubTypesAndThenToDocuments() {
        // As the me tab's "my learning" opens it: the top of the type tree.
        MineDetailActivity top = AppRun.launch(new Intent(LSApplication.getInstance(), MineDetailActivity.class)
                .putExtra("id", 0).putExtra("title", "我的学习"));
        RecyclerView types = listOf(top, 2);
        AppRun.show(top, null, "doc-types");
        // The second top type is the one with sub-types.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent sub = AppRun.nextStarted(top);
        // A type with sub-types opens MineDetailActivity again, one level deeper.
        assertEquals(MineDetailActivity.class.getName(), sub.getComponent().getClassName());
        MineDetailActivity manuals = AppRun.launch(sub);
        RecyclerView subTypes = listOf(manuals, 2);
        List<String> texts = AppRun.texts(manuals.getWindow().getDecorView());
        // Index 1 of the window's texts holds the chosen type's heading, and the last two are its
        // sub-types in list order.
        assertEquals("岗位手册", texts.get(1));
        assertEquals(List.of("店长手册", "店员手册"), texts.subList(texts.size() - 2, texts.size()));
        subTypes.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent docs = AppRun.nextStarted(manuals);
        assertEquals(DocListActivity.class.getName(), docs.getComponent().getClassName());
        DocListActivity list = AppRun.launch(docs);
        RecyclerView documents = listOf(list, 2);
        AppRun.show(list, null, "doc-list");
        // The first document passes its id 201 and its title as extras.
        documents.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = AppRun.nextStarted(list);
        assertEquals(DocDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(201, read.getIntExtra("id", 0));
        assertEquals("开店流程", read.getStringExtra("title"));
    }

    @Test
    public void directoryTileOfTheResultsHubOpensItsType() {
        // The "results" hub, as the chat tab's icon opens it.
        ModuleChildActivity hub = AppRun.launch(new Intent(LSApplication.getInstance(), ModuleChildActivity.class)
                .putExtra("title", "结果").putExtra("pid", 14).putExtra("key", "m-res"));
        // DoMainTest.tapTile taps the named tile on the hub and returns the intent it started.
        MineDetailActivity directory = AppRun.launch(DoMainTest.tapTile(hub, "文档目录"));
        listOf(directory, 2);
        AppRun.show(directory, null, "doc-directory");
        List<String> texts = AppRun.texts(directory.getWindow().getDecorView());
        // The directory tile leads to the same two sub-types as the second top type above.
        assertEquals(List.of("店长手册", "店员手册"), texts.subList(texts.size() - 2, texts.size()));
    }
}
