/*
 * Read-only summary of totals and counts, page URLs and three int flags. Reward, score and
 * integral values are Strings while the fans and vip numbers are ints, so the two groups need
 * different handling when shown or summed.
 */
package com.welrarex.model.home;

public class HomeEntity {

    private String total_reward;
    private int total_fans;
    private int total_vip;
    private String total_scores;
    private String rewards_num;
    private int fans_num;
    private int vips_num;
    private String integral_num;
    /**
     * The five url fields are plain Strings with no checks here, and any of them may be null.
     */
    private String integral_url;
    private String earnings_url;
    private String tong_url;
    private String invite_url;
    private String daily_url;
    /**
     * is_staff, is_shopkeeper and has_unread are ints, not booleans. Each reads 0 when not filled,
     * and the meaning of other values is not fixed here.
     */
    private int is_staff;
    private int is_shopkeeper;
    private int has_unread;

    public String getTotal_reward() {
        return total_reward;
    }

    public int getTotal_fans() {
        return total_fans;
    }

    public int getTotal_vip() {
        return total_vip;
    }

    public String getTotal_scores() {
        return total_scores;
    }

    public String getRewards_num() {
        return rewards_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getVips_num() {
        return vips_num;
    }

    public String getIntegral_num() {
        return integral_num;
    }

    public String getIntegral_url() {
        return integral_url;
    }

    public String getEarnings_url() {
        return earnings_url;
    }

    public String getTong_url() {
        return tong_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public String getDaily_url() {
        return daily_url;
    }

    public int getIs_staff() {
        return is_staff;
    }

    public int getIs_shopkeeper() {
        return is_shopkeeper;
    }

    public int getHas_unread() {
        return has_unread;
    }
}
