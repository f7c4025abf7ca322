/*
 * Groups three independent URLs for marketing, education and finance as nullable strings, with
 * plain accessors and no defaults or checks.
 */
package com.welrarex.model;

public class ConfigUrlModel {

    /**
     * All three start null, and nothing in this class fills them in.
     */
    private String marketingUrl;
    private String eduUrl;
    private String financeUrl;

    public String getEduUrl() {
        return eduUrl;
    }

    public void setEduUrl(String eduUrl) {
        this.eduUrl = eduUrl;
    }

    public String getFinanceUrl() {
        return financeUrl;
    }

    public void setFinanceUrl(String financeUrl) {
        this.financeUrl = financeUrl;
    }

    public String getMarketingUrl() {
        return marketingUrl;
    }

    public void setMarketingUrl(String marketingUrl) {
        this.marketingUrl = marketingUrl;
    }
}
