/*
 * Carries only a topic_id, which reads as 0 when unset.
 */
package com.welrarex.model.community;

public class CommentModel {
    private int topic_id;

    public int getTopic_id() {
        return topic_id;
    }
}
