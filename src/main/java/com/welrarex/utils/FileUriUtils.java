/*
 * Resolves a picked Uri to a local path in stages: a file: Uri gives its own path, a
 * documents-provider id is mapped to external storage, the downloads table or a MediaStore row,
 * and any other content: Uri is queried for its "_data" column. getDataColumn returns only paths
 * that exist on disk, so every lookup that finds nothing falls through to copyToCache, which
 * writes the content into the cache's "picked" folder.
 */
package com.welrarex.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a local file path.
 */
public class FileUriUtils {

    /**
     * file: gives its path. A documents-provider Uri for external storage, downloads or media is
     * mapped to the file it names. Any other content: Uri is looked up in its "_data" column; when
     * the provider has none, the content is copied into the app cache under its display name and
     * that copy's path is returned. Other schemes give null. Read failures throw.
     */
    public static String getByUri(Context context, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        // A file: Uri already carries the path, so no provider is queried.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // A documents-provider branch that cannot map its id does not return null; it falls out of
        // the chain to the copy at the end.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf"
                String[] split = docId.split(":", 2);
                // Only the primary volume is mapped; an id for another volume, or one without a
                // colon (split.length 1), goes to the copy.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id holds the full path after its four-character prefix, e.g.
                // "raw:/storage/a.pdf" gives "/storage/a.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A numeric id is a row of the public downloads table; a digit string beyond the
                // long range makes Long.parseLong throw.
                if (TextUtils.isDigitsOnly(docId)) {
                    String path = getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    if (path != null) {
                        return path;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = docId.split(":", 2);
                Uri contentUri = null;
                // The part before the colon picks the MediaStore table; any other type leaves
                // contentUri null and goes to the copy.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // E.g. "image:42" queries the images table for the row whose _id is "42".
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (path != null) {
                        return path;
                    }
                }
            }
        } else {
            String path = getDataColumn(context, uri, null, null);
            if (path != null) {
                return path;
            }
        }
        // Reached whenever no existing path was found, including every unmatched branch above.
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A path is returned only when the file exists, so an empty or stale column
                    // still leads to the copy.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // no _data column or no permission: fall back to a copy
        } finally {
            // Closed in finally so the cursor is released also when the query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) throws IOException {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // no name from the provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Name fallbacks in order: the provider's display name, then the Uri's last path segment,
        // then the current time in milliseconds.
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "picked");
        // If the folder cannot be made, opening the output stream below throws an IOException to
        // the caller.
        dir.mkdirs();
        // getName keeps only the last part, so "a/b.pdf" is written as "b.pdf" inside the picked
        // folder; a later pick with the same name replaces the earlier copy.
        File file = new File(dir, new File(name).getName());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        // Both streams are closed even when a read or write fails; that IOException still reaches
        // the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file.getAbsolutePath();
    }
}
