/*
 * Describes one image or video entry from a chat gallery. It holds local, thumbnail, picture,
 * remote and video URLs, a group name, a duration and a checked flag. It implements Serializable,
 * so whole instances can be passed or stored through Java serialization.
 */
package com.welrarex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form depends on the id the JVM computes, and
 * that id changes when fields are added, removed or renamed.
 */
public class ChatGalleryDataBean implements Serializable {
    private String msgId ;
    private String secret;
    private String localUrl ;
    private String thumbUrl;
    private String picUrl;
    private String groupName;
    /**
     * Nothing here ties video to videoUrl or dur; all three are set independently, and dur reads 0
     * when unset.
     */
    private boolean video ;
    private String  videoUrl;
    private int dur ;
    private boolean checked ;
    private String remoteUrl ;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
