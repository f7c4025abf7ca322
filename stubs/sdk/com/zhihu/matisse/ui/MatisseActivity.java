/* Stand-in for the Matisse picker screen (com.zhihu.matisse, not served by Maven Central). It shows nothing itself:
 * it opens the system picker (ACTION_GET_CONTENT) for the kinds and count of the current SelectionSpec, turns what
 * comes back into Uris and file paths (content is copied into the cache when it has no file), and answers its caller
 * with RESULT_OK and Matisse's result extras. Needs a manifest entry. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class MatisseActivity extends Activity {
    static final int REQUEST_CODE_SYSTEM_PICK = 0x4d41;

    private final SelectionSpec spec = SelectionSpec.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spec.orientation != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        if (savedInstanceState == null) {
            startActivityForResult(buildPickIntent(), REQUEST_CODE_SYSTEM_PICK);
        }
    }

    private Intent buildPickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Set<String> types = new LinkedHashSet<>();
        for (MimeType t : spec.mimeTypeSet) {
            types.add(t.isImage() ? "image/*" : "video/*");
        }
        if (types.size() == 1) {
            intent.setType(types.iterator().next());
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SYSTEM_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null && !uris.contains(u)) uris.add(u);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Extra picks past maxSelectable are dropped from the end without notice, whereas Matisse
        // stops the user at the limit.
        while (uris.size() > spec.maxSelectable) {
            uris.remove(uris.size() - 1);
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            String path = pathOf(uri);
            if (path != null) {
                kept.add(uri);
                paths.add(path);
            }
        }
        // Called once with the final pick, while Matisse calls it on each change of the selection.
        if (spec.onSelectedListener != null) {
            spec.onSelectedListener.onSelected(kept, paths);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, kept);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECT_PATHS, paths);
        // Always false here, as no original switch is shown; Matisse sends the switch's state.
        result.putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, false);
        setResult(RESULT_OK, result);
        finish();
    }

    /** A file path for this Uri: the file itself, the media store's file, or a copy in the cache. */
    private String pathOf(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME};
        String name = null;
        try (Cursor c = getContentResolver().query(uri, projection, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int dataIndex = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = c.getString(dataIndex);
                    if (data != null && new File(data).canRead()) return data;
                }
                int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) name = c.getString(nameIndex);
            }
        } catch (RuntimeException ignored) {
            // the provider may not know these columns; the copy below still works
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        String safe = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(dir, System.currentTimeMillis() + "_" + (safe.isEmpty() ? "picked" : safe));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
