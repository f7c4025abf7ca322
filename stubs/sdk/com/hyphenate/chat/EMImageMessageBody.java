/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import java.io.File;

/** The image is its own thumbnail. */
public class EMImageMessageBody extends EMFileMessageBody {
    private final boolean sendOriginalImage;
    private String thumbnailUrl;
    EMDownloadStatus thumbnailStatus = EMDownloadStatus.SUCCESS;

    public EMImageMessageBody(File imageFile, boolean sendOriginalImage) {
        super(imageFile.getAbsolutePath());
        this.sendOriginalImage = sendOriginalImage;
    }

    /** Null until the message is sent. */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailStatus;
    }

    @Override
    void upload() {
        super.upload();
        thumbnailUrl = getLocalUrl();
    }
}
