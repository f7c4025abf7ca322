/*
 * Opens a Flutter-based module from the work hub's search and checks how it talks to the native
 * app. The page's engine is taken from the launched activity. Its first route must name the module
 * and carry the signed-in token. Calls sent from the Dart side over the method channel must start
 * native screens or store a value. callFromDart hands a MethodCall to the engine's executor as if
 * Dart had sent it and collects the reply. The calls in the test share one engine, so the value
 * set by setLocalValue is still there for getLocalValue.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.flutter.AndroidFlutterActivity;
import com.welrarex.activity.flutter.VideoViewFactory;
import com.welrarex.activity.imp.ImpDetailActivity;
import com.welrarex.activity.justdoit.DoMainActivity;
import com.welrarex.activity.justdoit.DoMainSearchActivity;
import com.welrarex.activity.modulechild.ModuleChildActivity;
import com.welrarex.model.community.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** A Flutter module opened from the "Do" hub: its route carries the session, and its native calls open the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlutterModuleTest {

    /** Sends a call from the Dart side over the page's channel and returns what the app answered. */
    static List<Object> callFromDart(FlutterEngine engine, String method, Map<String, Object> args) {
        // Replies are gathered in a list. success, error and notImplemented each add one entry,
        // and a call never answered leaves the list empty.
        List<Object> answers = new ArrayList<>();
        // The channel name has to match the one the page registers, or no handler receives the
        // call.
        engine.getDartExecutor().handleFromDart("com.js/method_channel", new MethodCall(method, args), new MethodChannel.Result() {
            public void success(Object result) {
                answers.add(result);
            }

            public void error(String code, String message, Object details) {
                // Only the error code is kept, so the message and details are not part of the
                // returned answers.
                answers.add(code);
            }

            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        // The list is returned at once, so it holds the reply only if the handler answered before
        // handleFromDart returned.
        return answers;
    }

    @Test
    public void improvementModuleOpensNativeScreens() {
        AppRun.server();
        User user = AppRun.signIn(AppRun.STAFF);
        DoMainActivity hub = Robolectric.buildActivity(DoMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoMainActivity.class)
                .putExtra("title", "做到").putExtra("pid", 13).putExtra("key", "m-do")).setup().get();
        // The tile must be loaded on the hub before its search can find it.
        AppRun.idleUntil(() -> AppRun.texts(hub.getWindow().getDecorView()).contains("小改进"));
        hub.findViewById(R.id.head_right_search).performClick();
        DoMainSearchActivity search = AppRun.launch(AppRun.nextStarted(hub));
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("小改进");
        RecyclerView found = search.findViewById(R.id.search_result_rcy);
        AppRun.idleUntil(() -> found.getChildCount() == 1);
        // The single search result opens the Flutter screen.
        found.getChildAt(0).performClick();

        AndroidFlutterActivity flutter = AppRun.launch(AppRun.nextStarted(search));
        FlutterEngine engine = flutter.getFlutterEngine();
        // The page's native video view is registered with the engine: a second factory of its view type is refused.
        assertFalse(engine.getPlatformViewsController().getRegistry().registerViewFactory("plugins.bms_video_player/view", new VideoViewFactory(null)));
        // The route is pushed after the engine starts, so the test waits for a non-empty route
        // stack.
        AppRun.idleUntil(() -> !engine.getNavigationChannel().getRouteStack().isEmpty());
        String route = engine.getNavigationChannel().getRouteStack().get(0);
        // The route must start with /improvement? and hold the token as a JSON field: a token abc
        // appears as "token":"abc".
        assertTrue(route, route.startsWith("/improvement?") && route.contains("\"token\":\"" + user.getToken() + "\""));

        // moduleItem is a JSON string, not a map. Its id 14 must arrive as the pid extra of the
        // module screen.
        assertEquals(List.of("success"), callFromDart(engine, "openNativeModule", Map.of("moduleItem", "{\"id\":14,\"key\":\"m-res\"}")));
        Intent results = AppRun.nextStarted(flutter);
        assertEquals(ModuleChildActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(14, results.getIntExtra("pid", 0));
        // The title is not part of the call's arguments, so the app supplies it for module 14.
        assertEquals("结果", results.getStringExtra("title"));

        // impId 3 must arrive as the impid extra of the detail screen. The reply to this call is
        // not checked.
        callFromDart(engine, "openDocDetail", Map.of("impId", 3));
        Intent proposal = AppRun.nextStarted(flutter);
        assertEquals(ImpDetailActivity.class.getName(), proposal.getComponent().getClassName());
        assertEquals(3, proposal.getIntExtra("impid", 0));

        callFromDart(engine, "setLocalValue", Map.of("value", "draft-1"));
        // getLocalValue is answered with the value stored by the previous call on the same engine.
        assertEquals(List.of("draft-1"), callFromDart(engine, "getLocalValue", Map.of()));
    }
}
