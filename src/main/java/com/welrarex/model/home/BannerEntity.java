/*
 * Holds a code, a msg and a list of DataBean entries, each pairing img_url with url.
 */
package com.welrarex.model.home;

import java.util.List;

public class BannerEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String img_url;
        public String url;
    }
}
