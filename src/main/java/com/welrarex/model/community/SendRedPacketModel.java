/*
 * Describes a red packet posted to a chat: redpacket_id, caht_id, desc, title, imgUrl and link,
 * all read-only, plus a status int that Gson reads and writes under a different JSON key.
 */
package com.welrarex.model.community;

import com.google.gson.annotations.SerializedName;

public class SendRedPacketModel {
    /**
     * Reads 0 when nothing has filled it.
     */
    private int redpacket_id;
    private String caht_id;
    private String desc;
    private String title;
    private String imgUrl;
    private String link;
    /** Read back from a packet message's "earnings" attribute as redpacket_status (0 unopened, 1 opened). */
    @SerializedName("redpacket_status")
    private int status;

    public int getRedpacket_id() {
        return redpacket_id;
    }

    public String getCaht_id() {
        return caht_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
