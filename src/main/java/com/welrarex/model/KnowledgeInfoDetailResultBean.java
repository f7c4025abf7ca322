/*
 * Holds the detail of one course resource. It carries chapter, course and resource ids, a duration
 * in two forms, lock and study state, the media type, an average score, and a nested
 * ResourceInfoBean with the content and media URL. Both classes implement Serializable, so an
 * instance and its nested info serialize together. Every field is a plain property, and nothing is
 * derived from another field. The JSON sample below gives the expected keys and the meaning of the
 * numeric codes.
 */
package com.welrarex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in ResourceInfoBean, so adding, removing or renaming a
 * field changes the computed id, and copies serialized earlier no longer read back.
 */
public class KnowledgeInfoDetailResultBean implements Serializable {
    /**
     * {
     * "chapterId": 2,(章节ID)
     * "commentAmount": 0,(评论数)
     * "courseId":6,(课程ID)
     * "courseResourceId": 13,(课程资源ID)
     * "duration": 555,(时长)
     * "durationStr": "05:55",(时长)
     * "locked": true,(是否已经解锁)
     * "mediaType": 2,(资源类型 1:图文,2:视频,3:多媒体,4:练习,5:考试)
     * "resourceId": 1,(资源ID)
     * "resourceInfo":
     * {
     * "commentFlag": false,(是否允许评论)
     * "content": "Windows® 98简体中文硬盘版",(文件内容)
     * "media": "",(具体媒体资源URL，视频、音频、文档等)
     * "resourceId": 1,(资源ID)
     * "resourceTitle": "测试多媒体资源",(资源标题)
     * "resourceType": "浏览图文学习内容"(资源介绍)
     * },
     * "resourceTitle": "测试多媒体资源01",(资源标题)
     * "scoreAvg": 0.0,(平均分数)
     * "sortNum": 1, (审核状态 0:草稿, 1:待审核, 2:考察中, 3:未通过, 4:已通过, 7:已下线.)
     * "studyStatus": 已学习, (学习状态)
     * "requestId": "",(大数据请求ID)
     * "studyStatusCode": 1,(学习状态
     * 1 "未阅读",
     * 2 "已阅读",
     * 3 "未完成",
     * 4 "未提交",
     * 5"待完成"
     * 6 "已完成",
     * 7 "未通过",
     * 8 "进行中"
     * 9 "待完成"
     * 10 "已完成"
     * 11 "待完成"
     * 12 "待完成"
     * 13 "已完成"
     * 14 "待完成"
     * 15 "待完成"
     * 16 "未完成"
     * 17 "已完成"
     * 18 "待完成"
     * 19 "已报名")
     * 20  "正在审核"
     */


    private int chapterId;
    private int commentAmount;
    private int courseId;
    private int courseResourceId;
    /**
     * Stored separately from durationStr; nothing here derives one from the other, so updating one
     * leaves the other unchanged.
     */
    private int duration;
    private String durationStr;
    private boolean locked;
    /**
     * Per the sample, 1 is text and image, 2 is video, 3 is multimedia, 4 is practice and 5 is
     * exam; an unset value reads 0, which matches none of them.
     */
    private int mediaType;
    private int resourceId;
    /**
     * Null until set; when present, its resourceId and resourceTitle are kept apart from the outer
     * fields of the same names.
     */
    private ResourceInfoBean resourceInfo;
    private String resourceTitle;
    private float scoreAvg;
    private int sortNum;
    /**
     * Display text for the status; it is stored apart from studyStatusCode and is not kept in step
     * with it.
     */
    private String studyStatus;
    private String requestId;
    /**
     * Codes run from 1 to 20 per the sample, and several share one text: 5, 9, 11 and 12 all read
     * as to be completed. So the text alone cannot recover the code.
     */
    private int studyStatusCode;
    /**
     * Its only documented value, 0, is given on the setter; a field that was never set also reads
     * 0.
     */
    private int learnState;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseResourceId() {
        return courseResourceId;
    }

    public void setCourseResourceId(int courseResourceId) {
        this.courseResourceId = courseResourceId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public ResourceInfoBean getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ResourceInfoBean resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public float getScoreAvg() {
        return scoreAvg;
    }

    public void setScoreAvg(float scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getStudyStatusCode() {
        return studyStatusCode;
    }

    public void setStudyStatusCode(int studyStatusCode) {
        this.studyStatusCode = studyStatusCode;
    }

    public int getLearnState() {
        return learnState;
    }

    /**
     * 0  敬请期待
     */
    public void setLearnState(int learnState) {
        this.learnState = learnState;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer instance; it must
     * stay Serializable because the outer bean holds it as a field and serializes it along with
     * itself.
     */
    public static class ResourceInfoBean implements Serializable {
        /**
         * commentFlag : false
         * content : Windows® 98简体中文硬盘版
         * media : 媒体资源URL
         * resourceId : 1
         * resourceTitle : 测试多媒体资源
         * resourceType : 浏览图文学习内容
         */

        private boolean commentFlag;
        /**
         * Content text of the resource. The media field beside it holds the URL of the actual
         * video, audio or document, and may be empty, as in the sample.
         */
        private String content;
        private String media;
        private int resourceId;
        private String resourceTitle;
        /**
         * A descriptive string per the sample, not a numeric code like the outer mediaType.
         */
        private String resourceType;

        /**
         * Per the sample, tells whether comments are allowed on the resource; it reads false until
         * set.
         */
        public boolean getCommentFlag() {
            return commentFlag;
        }

        public void setCommentFlag(boolean commentFlag) {
            this.commentFlag = commentFlag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceTitle() {
            return resourceTitle;
        }

        public void setResourceTitle(String resourceTitle) {
            this.resourceTitle = resourceTitle;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }
    }
}
