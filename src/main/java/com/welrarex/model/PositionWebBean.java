/*
 * Carries a position choice as strings: duty ids and duty names, plus an organization id and name,
 * with no link kept between the ids and the names.
 */
package com.welrarex.model;

public class PositionWebBean{
    /**
     * The plural name on a single string means several duties travel as one delimited value that
     * the caller builds.
     */
    private String duty_ids;
    private String duty_names;
    private String org_id;
    private String org_name;

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getDuty_ids() {
        return duty_ids;
    }

    public void setDuty_ids(String duty_ids) {
        this.duty_ids = duty_ids;
    }

    public String getDuty_names() {
        return duty_names;
    }

    public void setDuty_names(String duty_names) {
        this.duty_names = duty_names;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
}
