/*
 * Feedback comment model with setters for ISP, service plan, rate, issues, comment text and
 * commentable type and id. Every setter body is empty, so no value is kept.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

public class ConnectionFeedbackComment {
    public void setIsp(String ispName) {
    }

    public void setServicePlan(String servicePlan) {
    }

    public void setOveralRate(String rate) {
    }

    public void setIssues(String[] issuesArr) {

    }

    public void setComment(String comment) {
    }

    public void setCommentableType(String commentableType) {
    }

    public void setCommentableId(String commentableId) {
    }
}
