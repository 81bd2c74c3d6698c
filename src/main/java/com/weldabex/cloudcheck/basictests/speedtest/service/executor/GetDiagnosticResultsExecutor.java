/*
 * Downloads the overall analysis for a finished test, identified by TEST_ID, and returns it
 * together with the server code.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.OverallAnalysisResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.DiagnosticResultsRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.DiagnosticResultsResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class GetDiagnosticResultsExecutor extends BaseAbstractExecutor {
	private static final String TAG = GetDiagnosticResultsExecutor.class.getSimpleName();
	private static BaseAbstractExecutor.OnPostExecute<DiagnosticResultsResponse> mOnPostExecute;
	private String mTestId = null;

	/**
	 * A missing TEST_ID throws IllegalArgumentException rather than ServiceException.
	 */
	protected void parseParams(Bundle params) throws ServiceException {
		this.mTestId = params.getString("TEST_ID");
		if ((this.mTestId == null)){
			throw new IllegalArgumentException("You must provide a valid test id to execute this request");
		}
	}

	protected Bundle executeImpl(Context context) throws ServiceException {
		try {
			DiagnosticResultsRequest request = new DiagnosticResultsRequest(context, this.mTestId);
			DiagnosticResultsResponse response = request.executeRequest(this.mAccessToken);
			int code = response.getCode();
			// A non-1000 code is reported as ERROR_SUBMIT_TEST_RESULT_BAD_CODE and passes through
			// the catch block unchanged. Any other exception, such as a null response, becomes
			// ERROR_SUBMIT_TEST_RESULT_CONNECTION.
			if (code != 1000) {
				throw new ServiceException(CloudcheckServiceException.ERROR_SUBMIT_TEST_RESULT_BAD_CODE);
			}
			OverallAnalysisResult diagnostic = response.getData();
			// RETURN_VALUE is always 1000 when stored, since any other code has already thrown.
			// OVERAL_ANALYSIS_RESULTS holds the serialized analysis.
			this.mReturnValues.putInt("RETURN_VALUE", code);
			this.mReturnValues.putSerializable("OVERAL_ANALYSIS_RESULTS", diagnostic);

			if (mOnPostExecute != null) {
				// The listener receives mContext, the executor's own context field, rather than
				// the context argument.
				mOnPostExecute.onPostExecute(response, this.mContext);
			}
		} catch (Exception e) {
			BaseCloudcheckLogger.debug(TAG, e.getMessage());
			if ((e instanceof ServiceException)){
				throw ((ServiceException) e);
			}
			throw new ServiceException(CloudcheckServiceException.ERROR_SUBMIT_TEST_RESULT_CONNECTION);
		}

		return this.mReturnValues;
	}
}
