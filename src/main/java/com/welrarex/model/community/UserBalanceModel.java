/*
 * Read-only wrapper around a single scores value kept as a String.
 */
package com.welrarex.model.community;

public class UserBalanceModel {
    private String scores;

    public String getScores() {
        return scores;
    }
}
