/*
 * Lists the failure kinds that the Cloudcheck executors report through ServiceException, each with
 * a fixed human-readable message.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service;

import com.weldabex.cloudcheck.basictests.sync.IServiceException;

public enum CloudcheckServiceException implements IServiceException {
	ERROR_GENERAL, 
	ERROR_GETTING_TOKEN("Error getting token"),
	ERROR_CREATE_CONNECTION("Error creating connection"),
	ERROR_START_CHECKUP("Error on startcheckup"),
	ERROR_SUBMIT_TEST_RESULT_BAD_CODE("Error submitting test results. Bad success code"),
	ERROR_SUBMIT_TEST_RESULT_CONNECTION("Error submitting test results. Request error"),
	ERROR_POST_FEEDBACK_COMMENT ("Error post feedback commit"),
	ERROR_WIFI_SPOTS ("Error while uploading wifi spots"),
	ERROR_SEARCH_ISP_NAME("Error searching ISP names"),
	ERROR_SEARCH_SERVICE_PLAN("Error searching Service plans"),
	ERROR_UPDATING_RUNNING_ENVIRONMENT("Error updating running environment"),
	ERROR_GETTING_ADVICE("Error getting advice");

	/**
	 * Set once by the constructor. ERROR_GENERAL uses the no-argument constructor, so its message
	 * stays null.
	 */
	private String mMessageCode;

	private CloudcheckServiceException() {
	}

	private CloudcheckServiceException(String messageCode) {
		mMessageCode = messageCode;
	}

	/**
	 * Callers that display this text must handle the null returned for ERROR_GENERAL.
	 */
	public String getExceptionMsge(){
		return mMessageCode;
	}
}
