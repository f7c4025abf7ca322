/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import java.io.File;

/**
 * A message whose content is a file. Every user of the stand-in shares the device's file system, so
 * "uploading" on send makes the local path the remote one and receivers read the same file.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESS, FAILED, PENDING
    }

    private final String localUrl;
    private final String fileName;
    private final long fileSize;
    private String remoteUrl;
    private EMDownloadStatus downloadStatus = EMDownloadStatus.SUCCESS;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
        File file = new File(localUrl);
        this.fileName = file.getName();
        this.fileSize = file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** Null until the message is sent. */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    /** Called on send. */
    void upload() {
        remoteUrl = localUrl;
    }
}
