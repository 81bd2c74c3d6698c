package com.weldabex.cloudcheck.basictests.speedtest.common.model;

/**
 * There is no setter, so testId stays null unless it is assigned reflectively.
 */
public class TestID {

    private String testId;

    public String getTestId() {
        return testId;
    }



}
