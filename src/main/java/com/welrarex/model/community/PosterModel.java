/*
 * Holds a poster_url and a list of poster_imgs. Both are null until filled.
 */
package com.welrarex.model.community;

import java.util.List;

public class PosterModel {
    private String poster_url;
    private List<String> poster_imgs;

    public String getPoster_url() {
        return poster_url;
    }

    public List<String> getPoster_imgs() {
        return poster_imgs;
    }
}
