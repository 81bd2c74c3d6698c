/*
 * Turns each CloudcheckServicesRequest into a fresh executor for the SyncService framework to run,
 * and passes request parameters through unchanged. A new executor instance is built on every call,
 * so no executor state carries over from one request to the next.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service;

import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.service.executor.BaseAbstractExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.CreateConnectionExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.GetAdviceExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.GetDiagnosticResultsExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.PostConnectionFeedbackExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.StartCheckupExecutor;
import com.weldabex.cloudcheck.basictests.speedtest.service.executor.SubmitTestRequestExecutor;
import com.weldabex.cloudcheck.basictests.sync.Executor;
import com.weldabex.cloudcheck.basictests.sync.IServiceRequest;
import com.weldabex.cloudcheck.basictests.sync.SyncService;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

/**
 *
 * Base class for performing request to Cloudcheck cloud services.
 * The class use the {@link Executor} class internally for the execution of the different
 * requests.
 *
 */
public class BaseCloudcheckSyncServices extends SyncService {

	private final static String TAG = BaseCloudcheckSyncServices.class.getSimpleName();

	/**
	 * Casts the generic request to CloudcheckServicesRequest, so any other IServiceRequest type
	 * fails with ClassCastException before anything is logged. Six of the nine enum values map to
	 * an executor. WIFI_HOT_SPOTS, SEARCH_ISP_NAME and SEARCH_SERVICE_PLAN reach the default
	 * branch, and the method returns null for them.
	 */
	@Override
	protected Executor getExecutor(IServiceRequest request) {
		BaseAbstractExecutor executor = null;

		CloudcheckServicesRequest cloudcheckServiceRequest = (CloudcheckServicesRequest) request;
		BaseCloudcheckLogger.debug(TAG, "getExecutor:" + cloudcheckServiceRequest);
		switch (cloudcheckServiceRequest) {
		case CREATE_CONNECTION:
			executor = new CreateConnectionExecutor();
			break;
		case START_CHECKUP:
			executor = new StartCheckupExecutor();
			break;
		case SUBMIT_TEST_VALUE:
			executor = new SubmitTestRequestExecutor();
			break;
		case GET_DIAGNOSTIC_RESULTS:
			executor = new GetDiagnosticResultsExecutor();
			break;
		case POST_COMMENT_FEEDBACK:
			executor = new PostConnectionFeedbackExecutor();
			break;
		case GET_ADVICE:
			executor = new GetAdviceExecutor();
			break;
		default:
			break;
		}

		return executor;
	}

	/**
	 * No preprocessing is done here. The same Bundle instance is handed back, so later changes to
	 * it are visible to both sides.
	 */
	@Override
	protected Bundle prepareForExecution(Bundle params) {
		return params;
	}

}
