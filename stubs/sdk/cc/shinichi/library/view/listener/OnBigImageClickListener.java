/* Stand-in for BigImageViewPager's OnBigImageClickListener (cc.shinichi.library, not served by Maven Central). */
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageClickListener {
    void onClick(Activity activity, View view, int position);
}
