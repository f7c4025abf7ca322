/* Stand-in for BigImageViewPager's OnOriginProgressListener (cc.shinichi.library, not served by Maven Central):
 * loading of an original picture. */
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {
    void progress(View parentView, int progress);

    void finish(View parentView);
}
