/*
 * Holds one detail record made of descriptive strings, three int button fields and three lists of
 * nested entries, all read through getters only. The list getters return the stored lists
 * themselves, so changes made through them show up in this bean. Creation, start and end times are
 * kept as strings, so nothing here parses them or checks their order.
 */
package com.welrarex.model;

import java.util.List;

public class FindDetailResultBean {
    private String name;
    private String gmtCreate;
    private String orgName;
    private String typeName;
    private String desc;
    private String receiveName;
    private String startTime;
    private String endTime;
    private String picUrl;
    /**
     * These three button ints are independent of the three lists. A button value says nothing here
     * about whether its list is empty or null, so check both.
     */
    private int feedbackButton;
    private int deliverButton;
    private int evaluateButton;
    private List<FeedbackListBean> feedbackList;
    private List<DeliverListBean> deliverList;
    private List<EvaluateListBean> evaluateList;

    public String getName() {
        return name;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDesc() {
        return desc;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getFeedbackButton() {
        return feedbackButton;
    }

    public int getDeliverButton() {
        return deliverButton;
    }

    public int getEvaluateButton() {
        return evaluateButton;
    }

    public List<FeedbackListBean> getFeedbackList() {
        return feedbackList;
    }

    public List<DeliverListBean> getDeliverList() {
        return deliverList;
    }

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    /**
     * Feedback entry with a name, an avatar, a time, a description and a picture URL, mirroring
     * the outer bean's desc and picUrl pair.
     */
    public static class FeedbackListBean {
        private String name;
        private String avatar;
        private String gmtCreate;
        private String desc;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getDesc() {
            return desc;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * Deliver entry with only a name, a receiveName and a creation time; it has no avatar or
     * description.
     */
    public static class DeliverListBean {
        private String name;
        private String receiveName;
        private String gmtCreate;

        public String getName() {
            return name;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }

    public static class EvaluateListBean {
        private String name;
        private String avatar;
        private String gmtCreate;
        private String desc;
        /**
         * score is a float, so a fractional value such as 4.5 is kept, unlike the int score that
         * FindEvaPostBean sets.
         */
        private float score;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getDesc() {
            return desc;
        }

        public float getScore() {
            return score;
        }
    }
}
