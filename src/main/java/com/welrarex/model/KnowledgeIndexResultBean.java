/*
 * Holds a three-level tree read through getters: a course, its chapters, and each chapter's
 * resources. Every level implements Serializable, so the whole tree can be written out, provided
 * the List objects supplied at runtime are serializable too. The course and each resource carry
 * their own courseId and locked fields, and nothing here keeps those copies in agreement.
 */
package com.welrarex.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgeIndexResultBean implements Serializable {
    private int courseId;
    private String courseName;
    private String courseImage;
    private String courseDesc;
    private float score;
    /**
     * isFavorite is an int rather than a boolean, and it reads 0 when absent.
     */
    private int isFavorite;
    private boolean locked;
    private List<ChaptersBean> chapters;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public float getScore() {
        return score;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public static class ChaptersBean implements Serializable {
        private String chapterTitle;
        private List<ResourcesBean> resources;

        public String getChapterTitle() {
            return chapterTitle;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        /**
         * Nested two levels deep, so outside code names it
         * KnowledgeIndexResultBean.ChaptersBean.ResourcesBean.
         */
        public static class ResourcesBean implements Serializable {
            private int courseId;
            private int courseResourceId;
            private String resourceTitle;
            private int mediaType;
            /**
             * Duration is kept only as text, so a numeric length needs parsing.
             */
            private String durationStr;
            private int playAmount;
            private int commentAmount;
            private float scoreAvg;
            /**
             * studyStatusCode is a raw int that has no meaning attached here.
             */
            private int studyStatusCode;
            private boolean locked;

            public int getCourseId() {
                return courseId;
            }

            public int getCourseResourceId() {
                return courseResourceId;
            }

            public String getResourceTitle() {
                return resourceTitle;
            }

            public int getMediaType() {
                return mediaType;
            }

            public String getDurationStr() {
                return durationStr;
            }

            public int getPlayAmount() {
                return playAmount;
            }

            public int getCommentAmount() {
                return commentAmount;
            }

            public float getScoreAvg() {
                return scoreAvg;
            }

            public int getStudyStatusCode() {
                return studyStatusCode;
            }

            public boolean isLocked() {
                return locked;
            }
        }
    }
}
