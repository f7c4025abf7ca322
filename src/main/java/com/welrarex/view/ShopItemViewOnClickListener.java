/*
 * Single-method callback that hands the clicked View to its implementer.
 */
package com.welrarex.view;

import android.view.View;

public interface ShopItemViewOnClickListener {
    void OnClickListener(View view);
}
