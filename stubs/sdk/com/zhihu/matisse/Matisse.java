/* Stand-in for the Matisse picker (com.zhihu.matisse), which Maven Central does not serve. Matisse.from(...) starts a
 * selection; forResult opens ui.MatisseActivity, which hands the pick to the system picker and answers the caller
 * with the picked Uris and file paths. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** ArrayList&lt;Uri&gt; of the picked items. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** ArrayList&lt;String&gt; of the picked items' file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** The same paths under the key this app's screens read. */
    public static final String EXTRA_RESULT_SELECT_PATHS = "select_result";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private final WeakReference<Activity> context;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.context = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** Starts a selection of these kinds; mediaTypeExclusive keeps images and videos apart. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    @Nullable
    Activity getActivity() {
        return context.get();
    }

    @Nullable
    Fragment getFragment() {
        return fragment.get();
    }
}
