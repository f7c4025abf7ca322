/* Stand-in for the Matisse picker's OnSelectedListener (com.zhihu.matisse, not served by Maven Central). */
package com.zhihu.matisse.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    /** The current selection, as content Uris and as file paths (same order). */
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
