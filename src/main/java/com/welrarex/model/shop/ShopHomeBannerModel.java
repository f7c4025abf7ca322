/*
 * Describes the new home page header: the viewer's identity_type, is_vip, is_staff and cardcode
 * values, together with a list of banner ads. Every field is a plain property with a getter and
 * setter and no checks, so unset fields stay null. The ad list is typed with
 * HomeBannerModel.ResultBean.AdListBean, not with the AdListBean nested here. The two are separate
 * types, and one cannot be assigned to the other.
 */
package com.welrarex.model.shop;

import java.util.List;

/**
 * 新版首页模型
 */
public class ShopHomeBannerModel {

    /**
     * ad_list : [{"ad_id":215,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/D4/oYYBAFoHUaiAdRNQAAIGrLZIq64530.jpg? 20171205154012","ad_link":""},{"ad_id":214,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/D8/oYYBAFoHUaqATakwAAIKccEuHKc823.jpg? 20171205154025","ad_link":""},{"ad_id":213,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/D8/oYYBAFoHUa2AcipZAAHLVo8T0Xs219.jpg? 20171205154032","ad_link":""},{"ad_id":212,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/D9/oYYBAFoHUbOAb_ScAAGM7u0yaTg624.jpg? 20171205154040","ad_link":""},{"ad_id":211,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/DA/oYYBAFoHUbmAdC80AAIkqiJQX4E210.jpg? 20171205154050","ad_link":""},{"ad_id":210,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/DB/oYYBAFoHUcKAdJZhAAIXrIiMmtc163.jpg? 20171205154059","ad_link":""},{"ad_id":209,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/DC/oYYBAFoHUcmAQLrUAACtRiZTrDc121.jpg? 20171205154105","ad_link":""},{"ad_id":208,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/DC/oYYBAFoHUcqAT4WcAAJAtikTIEw245.jpg? 20171205154114","ad_link":""},{"ad_id":207,"ad_name":"20171205-app","ad_img_url":"http://pic.acfun.cn/g4/M03/9C/DD/oYYBAFoHUc-AaWkoAAItEKLROlE869.jpg? 20171205154123","ad_link":""}]
     */

    /**
     * identity_type : 2
     * is_vip : 1
     * is_staff : 1
     */

    private String identity_type;
    /**
     * is_vip and is_staff are Strings even though the sample above shows numbers, so checks
     * against them must compare text such as "1", not ints.
     */
    private String is_vip;
    private String is_staff;
    private String cardcode;
    /**
     * Null until set, so callers that iterate it should guard for null as well as for an empty
     * list.
     */
    private List<HomeBannerModel.ResultBean.AdListBean> ad_list;

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_staff() {
        return is_staff;
    }

    public void setIs_staff(String is_staff) {
        this.is_staff = is_staff;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public List<HomeBannerModel.ResultBean.AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<HomeBannerModel.ResultBean.AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    /**
     * Mirrors one element of the ad_list sample above: a numeric id plus name, image URL and link
     * strings, all mutable and unchecked.
     */
    public static class AdListBean {
        /**
         * ad_id : 215
         * ad_name : 20171205-app
         * ad_img_url : http://pic.acfun.cn/g4/M03/9C/D4/oYYBAFoHUaiAdRNQAAIGrLZIq64530.jpg? 20171205154012
         * ad_link :
         */

        private int ad_id;
        private String ad_name;
        private String ad_img_url;
        /**
         * ad_link may arrive empty, as in the sample, so it should be checked before it is used as
         * a navigation target.
         */
        private String ad_link;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_img_url() {
            return ad_img_url;
        }

        public void setAd_img_url(String ad_img_url) {
            this.ad_img_url = ad_img_url;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }
    }
}
