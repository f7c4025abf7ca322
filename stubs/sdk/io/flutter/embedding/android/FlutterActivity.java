/* Stand-in for Flutter's FlutterActivity (io.flutter.embedding.android), which Maven Central does not serve. An
 * Activity that shows nothing (an empty view where Flutter UI would be). It takes the cached engine named by the
 * "cached_engine_id" extra, or makes its own; calls configureFlutterEngine; reports onFlutterUiDisplayed once it is
 * first resumed; and at destroy cleans up (and destroys its own engine, or a cached one when
 * "destroy_engine_with_activity" is true). */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private FlutterEngine flutterEngine;
    private boolean engineIsOwned;
    private boolean uiDisplayed;

    /** The host activity (this one). */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedId = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (cachedId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the "
                        + "FlutterEngineCache: '" + cachedId + "'");
            }
        } else {
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            engineIsOwned = true;
        }
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!uiDisplayed) {
            uiDisplayed = true;
            getWindow().getDecorView().post(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    onFlutterUiDisplayed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
            boolean destroyCached = getIntent() != null
                    && getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
            if (engineIsOwned || destroyCached) {
                flutterEngine.destroy();
            }
        }
    }

    /** The engine this screen runs on (null before onCreate). */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void onFlutterUiDisplayed() {
    }

}
