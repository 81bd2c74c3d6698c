/*
 * Starts a new checkup on the server and returns the test id it assigns under TEST_ID.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.StartCheckupRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.StartCheckupResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class StartCheckupExecutor extends BaseAbstractExecutor {
	private static final String TAG = StartCheckupExecutor.class.getSimpleName();
	private static BaseAbstractExecutor.OnPostExecute<StartCheckupResponse> onPostExecute;

	/**
	 * No parameters are needed to start a checkup.
	 */
	protected void parseParams(Bundle params) throws ServiceException {
	}

	protected Bundle executeImpl(Context context) throws ServiceException {
		BaseAbstractRequest<StartCheckupResponse> request = new StartCheckupRequest(context);
		BaseCloudcheckLogger.debug(TAG, "executeImpl");
		try {
			StartCheckupResponse response = request.executeRequest(this.mAccessToken);
			// The listener, if set, is called before the code check, so it may receive a null
			// response or one with a failing code.
			if (onPostExecute != null)
				onPostExecute.onPostExecute(response, this.mContext);
			// A null response, a code other than 1000, or any exception, including one thrown by
			// the listener, ends in ERROR_START_CHECKUP.
			if ((response != null) && (response.getCode() == 1000)) {
				this.mReturnValues.putString("TEST_ID", response.getData().getTestId());
				return this.mReturnValues;
			} else {
				throw new ServiceException(CloudcheckServiceException.ERROR_START_CHECKUP);
			}
		} catch (Exception e) {
			throw new ServiceException(CloudcheckServiceException.ERROR_START_CHECKUP);
		}
	}
}
