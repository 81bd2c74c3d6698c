/*
 * Names the Cloudcheck server requests and marks whether each may run alongside others. Only
 * GET_DIAGNOSTIC_RESULTS opts in to parallel runs.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service;

import com.weldabex.cloudcheck.basictests.sync.IServiceRequest;

public enum CloudcheckServicesRequest implements IServiceRequest {
	
	CREATE_CONNECTION,
	START_CHECKUP,
	SUBMIT_TEST_VALUE,
	GET_DIAGNOSTIC_RESULTS(true),
	POST_COMMENT_FEEDBACK,
	WIFI_HOT_SPOTS,
	SEARCH_ISP_NAME,
	SEARCH_SERVICE_PLAN,
	GET_ADVICE;
	
	private boolean mRunInParallel;
	
	
	/**
	 * Used by every value declared without an argument, which keeps those requests sequential.
	 */
	private CloudcheckServicesRequest(){
		mRunInParallel = false ;
	}
	
	private CloudcheckServicesRequest(boolean areParallel){
		mRunInParallel = areParallel ;
	}

	@Override
	public boolean canRunInParallel() {
		return mRunInParallel;
	}
	
}
