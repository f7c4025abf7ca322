/*
 * Holds the data for the personal page as one Serializable object graph: the top-level model keeps
 * the user, an info block with user and staff details, an unread flag, a report of counts, amounts
 * and links, an announcement, and two lists of name/url entries. Each nested type is a plain
 * holder with getters and setters and no logic, so values arrive only through setters or a binder
 * that writes the fields. The sample payload in the class comment uses the same snake_case keys as
 * the fields. Nothing is derived or validated; unset objects read as null and unset numbers as 0.
 */
package com.welrarex.model.home;

import com.welrarex.model.community.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面数据整理
 */

public class MineModel implements Serializable {
    /**
     * has_unread : 0
     * report : {"fans_num":1,"follow_num":0,"rewards_num":0,"integral_num":0,"vips_num":0,"total_balance":"0","total_reward":"0","total_vip":0,"total_scores":"0","total_fans":1,"total_follow":0,"is_staff":0,"is_shopkeeper":0,"integral_url":"","earnings_url":"","invite_url":""}
     * oftenUsed : [{"name":"我的店铺","url":"***"},{"name":"添加到会员","url":"***"},{"name":"文化云店","url":"***"},{"name":"城市合伙人","url":"***"},{"name":"经纪人","url":"***"},{"name":"个人设置","url":"***"}]
     * tabUrl : [{"name":"每日积分","url":"***"},{"name":"卡券福利","url":"***"},{"name":"资源广场","url":"***"},{"name":"常用工具","url":"***"},{"name":"地址本","url":"***"}]
     */

    private UserInfo userinfo;
    /**
     * Holds a second UserInfo (info.user) beside userinfo; the two are separate references, so
     * setting one leaves the other unchanged. With no serialVersionUID declared, the runtime
     * derives one from the class shape, so adding, removing or retyping a field makes instances
     * serialized earlier fail to read back.
     */
    private InfoBean info;
    /**
     * The sample carries 0. As an int it reads 0 both when 0 is set and when it is never set, so
     * the two cases cannot be told apart. ReportBean has its own has_unread that is not linked to
     * this one.
     */
    private int has_unread;
    /**
     * Counts, amounts, flags and links for the report area; stays null until set, so callers must
     * check it before reading its fields.
     */
    private ReportBean report;
    private String B2CUrl;
    /**
     * Title and url for a single announcement; null until set.
     */
    private AnnouncementBean announcement;
    /**
     * Entries kept in the order the list holds them; the class comment's sample has six name/url
     * pairs.
     */
    private List<OftenUsedBean> oftenUsed;
    /**
     * Second list of name/url pairs, five in the sample; its element type TabUrlBean is separate
     * from OftenUsedBean even though both carry the same two fields.
     */
    private List<TabUrlBean> tabUrl;

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public String getB2CUrl() {
        return B2CUrl;
    }

    /**
     * Assigns without this. because the parameter b2CUrl differs from the field B2CUrl in case;
     * renaming the parameter to B2CUrl would shadow the field and turn the line into a
     * self-assignment that leaves the field null.
     */
    public void setB2CUrl(String b2CUrl) {
        B2CUrl = b2CUrl;
    }

    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(AnnouncementBean announcement) {
        this.announcement = announcement;
    }

    public int getHas_unread() {
        return has_unread;
    }

    public void setHas_unread(int has_unread) {
        this.has_unread = has_unread;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * name : 我的店铺
     * url : ***
     */

    public List<OftenUsedBean> getOftenUsed() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes the model's list.
        return oftenUsed;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here,
     * and passing null makes getOftenUsed return null.
     */
    public void setOftenUsed(List<OftenUsedBean> oftenUsed) {
        this.oftenUsed = oftenUsed;
    }

    /**
     * name : 每日积分
     * url : ***
     */

    public List<TabUrlBean> getTabUrl() {
        // Like getOftenUsed, hands out the live list, which may be null.
        return tabUrl;
    }

    public void setTabUrl(List<TabUrlBean> tabUrl) {
        this.tabUrl = tabUrl;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * Sets only the top-level user; info.user is a separate field and is not touched.
     */
    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Implements Serializable because Java serialization of a MineModel walks into it; any
     * reachable object that is not Serializable makes writeObject throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {
        private UserInfo user;
        /**
         * In the sample every staff text field is an empty string and is_edit is 0; callers that
         * test only for null will treat such empty values as present.
         */
        private StaffBean staff;

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public StaffBean getStaff() {
            return staff;
        }

        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        public static class UserBean {
            /**
             * sex : 1
             * is_vip : 0
             * validTime : 除夕
             * user_type : 0
             * organization_code : 142024
             * position_star : 0
             * position_color : 0
             * career_direction : 5
             * is_nation : 0
             * eight_profit : []
             */

            private String uid;
            private String nickname;
            private String headimg;
            private String birthday;
            private int sex;
            private String mobile;
            private int is_vip;
            private String validTime;
            private int user_type;
            private String organization_code;
            private int position_star;
            private int position_color;
            private int career_direction;
            private int is_nation;
            private List<?> eight_profit;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public String getOrganization_code() {
                return organization_code;
            }

            public void setOrganization_code(String organization_code) {
                this.organization_code = organization_code;
            }

            public int getPosition_star() {
                return position_star;
            }

            public void setPosition_star(int position_star) {
                this.position_star = position_star;
            }

            public int getPosition_color() {
                return position_color;
            }

            public void setPosition_color(int position_color) {
                this.position_color = position_color;
            }

            public int getCareer_direction() {
                return career_direction;
            }

            public void setCareer_direction(int career_direction) {
                this.career_direction = career_direction;
            }

            public int getIs_nation() {
                return is_nation;
            }

            public void setIs_nation(int is_nation) {
                this.is_nation = is_nation;
            }

            public List<?> getEight_profit() {
                return eight_profit;
            }

            public void setEight_profit(List<?> eight_profit) {
                this.eight_profit = eight_profit;
            }
        }

        /**
         * Plain holder of staff text fields and one int flag; it implements Serializable so the
         * InfoBean holding it can be serialized.
         */
        public static class StaffBean implements Serializable {
            /**
             * realName :
             * store_name :
             * position_name :
             * is_edit : 0
             * staff_url :
             * dutys :
             */

            private String realName;
            private String store_name;
            private String position_name;
            /**
             * Int flag, 0 in the sample; it also stays 0 if never set.
             */
            private int is_edit;
            private String staff_url;
            /**
             * A single String, not a list, so several duties can only arrive packed into one text
             * value.
             */
            private String dutys;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getPosition_name() {
                return position_name;
            }

            public void setPosition_name(String position_name) {
                this.position_name = position_name;
            }

            public int getIs_edit() {
                return is_edit;
            }

            public void setIs_edit(int is_edit) {
                this.is_edit = is_edit;
            }

            public String getStaff_url() {
                return staff_url;
            }

            public void setStaff_url(String staff_url) {
                this.staff_url = staff_url;
            }

            public String getDutys() {
                return dutys;
            }

            public void setDutys(String dutys) {
                this.dutys = dutys;
            }
        }
    }

    /**
     * Declares Serializable like the outer class.
     */
    public static class ReportBean implements Serializable {
        /**
         * fans_num : 1
         * follow_num : 0
         * rewards_num : 0
         * integral_num : 0
         * vips_num : 0
         * total_balance : 0
         * total_reward : 0
         * total_vip : 0
         * total_scores : 0
         * total_fans : 1
         * total_follow : 0
         * is_staff : 0
         * is_shopkeeper : 0
         * integral_url :
         * earnings_url :
         * invite_url :
         */

        private int fans_num;
        /**
         * Counts use mixed types: fans_num, follow_num, vips_num, total_vip, total_fans and
         * total_follow are ints, while rewards_num, integral_num, total_balance, total_reward and
         * total_scores are Strings, so the latter need parsing before arithmetic and compare as
         * text (for example "10" sorts before "9").
         */
        private int follow_num;
        private String rewards_num;
        private String integral_num;
        private int vips_num;
        /**
         * Amount kept as text exactly as received, such as "0" in the sample, so no rounding
         * happens until a caller parses it.
         */
        private String total_balance;
        private String total_reward;
        private int total_vip;
        private String total_scores;
        /**
         * Separate from fans_num; the sample has both at 1, but nothing here keeps them equal.
         */
        private int total_fans;
        private int total_follow;
        /**
         * Flags carried as ints, 0 in the sample, with no range check on set.
         */
        private int is_staff;
        private int is_shopkeeper;
        /**
         * The three link fields are empty strings in the sample, so a caller opening them should
         * test for empty as well as null.
         */
        private String integral_url;
        private String earnings_url;
        private String invite_url;
        /**
         * Independent of MineModel.has_unread; the two can hold different values, and which one a
         * screen reads decides what it shows.
         */
        private int has_unread;
        /**
         * Int flag absent from the class comment's sample, so it reads 0 whenever it is never set.
         */
        private int is_allow_view_report;
        private String become_vip_url;
        /**
         * Float amount: whole values such as 6280 are exact, but a decimal such as 0.1 is stored
         * only approximately, so sums of such amounts can drift in the last digits.
         */
        private float become_vip_amount;

        public String getBecome_vip_url() {
            return become_vip_url;
        }

        public void setBecome_vip_url(String become_vip_url) {
            this.become_vip_url = become_vip_url;
        }

        public float getBecome_vip_amount() {
            return become_vip_amount;
        }

        public void setBecome_vip_amount(float become_vip_amount) {
            this.become_vip_amount = become_vip_amount;
        }

        public int getIs_allow_view_report() {
            return is_allow_view_report;
        }

        public void setIs_allow_view_report(int is_allow_view_report) {
            this.is_allow_view_report = is_allow_view_report;
        }

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public String getRewards_num() {
            return rewards_num;
        }

        public void setRewards_num(String rewards_num) {
            this.rewards_num = rewards_num;
        }

        public String getIntegral_num() {
            return integral_num;
        }

        public void setIntegral_num(String integral_num) {
            this.integral_num = integral_num;
        }

        public int getVips_num() {
            return vips_num;
        }

        public void setVips_num(int vips_num) {
            this.vips_num = vips_num;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public String getTotal_reward() {
            return total_reward;
        }

        public void setTotal_reward(String total_reward) {
            this.total_reward = total_reward;
        }

        public int getTotal_vip() {
            return total_vip;
        }

        public void setTotal_vip(int total_vip) {
            this.total_vip = total_vip;
        }

        public String getTotal_scores() {
            return total_scores;
        }

        public void setTotal_scores(String total_scores) {
            this.total_scores = total_scores;
        }

        public int getTotal_fans() {
            return total_fans;
        }

        public void setTotal_fans(int total_fans) {
            this.total_fans = total_fans;
        }

        public int getTotal_follow() {
            return total_follow;
        }

        public void setTotal_follow(int total_follow) {
            this.total_follow = total_follow;
        }

        public int getIs_staff() {
            return is_staff;
        }

        public void setIs_staff(int is_staff) {
            this.is_staff = is_staff;
        }

        public int getIs_shopkeeper() {
            return is_shopkeeper;
        }

        public void setIs_shopkeeper(int is_shopkeeper) {
            this.is_shopkeeper = is_shopkeeper;
        }

        public String getIntegral_url() {
            return integral_url;
        }

        public void setIntegral_url(String integral_url) {
            this.integral_url = integral_url;
        }

        public String getEarnings_url() {
            return earnings_url;
        }

        public void setEarnings_url(String earnings_url) {
            this.earnings_url = earnings_url;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public int getHas_unread() {
            return has_unread;
        }

        public void setHas_unread(int has_unread) {
            this.has_unread = has_unread;
        }
    }

    /**
     * Title and link for one announcement, serializable with the rest of the model.
     */
    public static class AnnouncementBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One name/url entry of the oftenUsed list.
     */
    public static class OftenUsedBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One name/url entry of the tabUrl list; it has the same fields as OftenUsedBean but is a
     * distinct type, so an OftenUsedBean cannot be put into this list.
     */
    public static class TabUrlBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
