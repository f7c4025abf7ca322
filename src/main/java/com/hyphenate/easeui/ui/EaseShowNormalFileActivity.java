/*
 * Reads a source and a file name from the intent and copies the source into the app's external
 * files folder on a background thread. Back on the main thread, it then either opens the copy and
 * closes, or shows a failure toast and closes. A message body in the intent takes precedence over
 * the separate URL and name extras. The worker thread posts progress through the main-thread
 * handler to the progress bar.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file that is not on the phone yet into the app's files folder (under its own name,
 * where the chat looks for it next time), then opens it. The file is named either by a file
 * message body ("msgbody") or by a URL and name (startActivity).
 */
public class EaseShowNormalFileActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * The download thread uses this handler for progress updates and for the final result, because
     * views may only be touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void startActivity(Context context, String fileUrl, String fileName) {
        Intent intent = new Intent(context, EaseShowNormalFileActivity.class);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_show_file);
        TextView nameView = findViewById(R.id.tv_file_name);
        progressBar = findViewById(R.id.progressBar);

        String fileUrl = getIntent().getStringExtra("fileUrl");
        String fileName = getIntent().getStringExtra("fileName");
        EMFileMessageBody body = (EMFileMessageBody) getIntent().getSerializableExtra("msgbody");
        // When a body is present, its URL and name replace the extras; its local path is used only
        // when it has no remote URL.
        if (body != null) {
            fileUrl = body.getRemoteUrl();
            fileName = body.getFileName();
            if (TextUtils.isEmpty(fileUrl)) {
                fileUrl = body.getLocalUrl();
            }
        }
        // Without a source, or without a name to give the copy, there is nothing to fetch, so the
        // screen fails at once.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileName)) {
            failed();
            return;
        }
        nameView.setText(fileName);
        final String source = fileUrl;
        // getName keeps only the last path part, so a name like "docs/a.pdf" is stored as a.pdf
        // directly in the folder; an existing file with that name is overwritten.
        final File target = new File(String.valueOf(getExternalFilesDir("")), new File(fileName).getName());
        new Thread(() -> {
            boolean ok = download(source, target);
            handler.post(() -> {
                // The user may have left while the copy ran; in that case the file is not opened
                // and no toast is shown.
                if (isFinishing()) {
                    return;
                }
                if (ok) {
                    FileUtils.openFile(target, this);
                    finish();
                } else {
                    failed();
                }
            });
        }).start();
    }

    /**
     * Copies the file at source (an http(s) URL or a path on the phone) to target, showing the
     * progress. A partial copy is deleted.
     */
    private boolean download(String source, File target) {
        // The mkdirs result is not checked; if the folder is missing, opening the output stream
        // fails with an IOException, which is handled below.
        target.getParentFile().mkdirs();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(source).build()).execute()) {
                    // A non-success status or a missing body counts as failure, and target is not
                    // written in that case.
                    if (!response.isSuccessful() || response.body() == null) {
                        return false;
                    }
                    copy(response.body().byteStream(), response.body().contentLength(), target);
                }
            } else {
                File file = new File(source.startsWith("file://") ? source.substring("file://".length()) : source);
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, file.length(), target);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the request, the read or the write lands here. The partial
            // target is removed so that a broken copy is not found later in the folder.
            target.delete();
            return false;
        }
    }

    private void copy(InputStream in, long total, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // A total of -1 (an unknown length) or 0 leaves the bar untouched. Otherwise, 8192
                // of 16384 bytes gives 50; multiplying before dividing keeps integer division from
                // rounding each step down to 0.
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    handler.post(() -> progressBar.setProgress(percent));
                }
            }
        }
    }

    private void failed() {
        Toast.makeText(this, R.string.download_file_fail, Toast.LENGTH_SHORT).show();
        finish();
    }
}
