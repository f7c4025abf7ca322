/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;
    private String thumbnailUrl;
    EMDownloadStatus thumbnailStatus = EMDownloadStatus.SUCCESS;

    /** @param duration the video's length in seconds */
    public EMVideoMessageBody(String videoPath, String thumbPath, int duration) {
        super(videoPath);
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /** Null until the message is sent. */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** Files stay on this device, so no secret is needed to fetch them. */
    public String getSecret() {
        return "";
    }

    public long getVideoFileLength() {
        return getFileSize();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailStatus;
    }

    @Override
    void upload() {
        super.upload();
        thumbnailUrl = localThumb;
    }
}
