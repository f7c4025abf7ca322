/* Stand-in for BigImageViewPager's OnBigImageLongClickListener (cc.shinichi.library, not served by Maven Central). */
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {
    /** true when the long press was handled. */
    boolean onLongClick(Activity activity, View view, int position);
}
