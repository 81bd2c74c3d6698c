/*
 * Holds the JSON reply to a feedback post, which contains only a numeric status code.
 */
package com.weldabex.sweetspots.service;

public class PostCommentFeedbackResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
