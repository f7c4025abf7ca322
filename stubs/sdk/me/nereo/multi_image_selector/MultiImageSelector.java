/* Stand-in for multi_image_selector's MultiImageSelector (me.nereo.multi_image_selector), which Maven Central does
 * not serve. start() opens the same picker screen as the Matisse stand-in (com.zhihu.matisse.ui.MatisseActivity),
 * which answers with the picked paths under EXTRA_RESULT ("select_result"). */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private int maxCount = 9;
    private boolean multi = true;
    private ArrayList<String> originData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        originData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(prepare(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(prepare(fragment.requireContext()), requestCode);
    }

    private Intent prepare(Context context) {
        SelectionSpec spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = MimeType.ofImage();
        spec.capture = showCamera;
        int already = originData == null ? 0 : originData.size();
        // The origin paths are not preselected in this stub: they only lower the limit, so count 9
        // with 3 origin paths allows 6 more, and never fewer than 1. The library instead passes
        // them to its picker, where they show as already selected.
        spec.maxSelectable = multi ? Math.max(1, maxCount - already) : 1;
        return new Intent(context, MatisseActivity.class);
    }
}
