/*
 * Holds display state for one ranked item: whether to show a heart, heart count, rank, image url,
 * name and score, all settable and unvalidated.
 */
package com.welrarex.model.improvement;

/**
 * 完善首页
 */

public class ImprovementMainState {
    /**
     * Defaults to false until setShowHeart(true) is called.
     */
    private boolean showHeart;
    /**
     * Count, rank and score are Strings, so they display as given but need parsing for any numeric
     * comparison.
     */
    private String heartCount;
    private String rankingNum;
    private String itemImgUrl;
    private String name;
    private String score;

    public String getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(String rankingNum) {
        this.rankingNum = rankingNum;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(String heartCount) {
        this.heartCount = heartCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isShowHeart() {
        return showHeart;
    }

    public void setShowHeart(boolean showHeart) {
        this.showHeart = showHeart;
    }

}
