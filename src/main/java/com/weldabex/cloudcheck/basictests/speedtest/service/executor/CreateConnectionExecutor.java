/*
 * Asks the Cloudcheck server to create a connection and returns its id under CONNECTION_ID. It
 * takes no input parameters.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.CreateConnectionRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.CreateConnectionResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;

public class CreateConnectionExecutor extends BaseAbstractExecutor {

	/**
	 * No parameters are read, so any Bundle content is ignored.
	 */
	@Override
	protected void parseParams(Bundle params) throws ServiceException {
	}

	@Override
	protected Bundle executeImpl(Context context) throws ServiceException {
		try {
			BaseAbstractRequest<CreateConnectionResponse> request = new CreateConnectionRequest(context);
			CreateConnectionResponse response = request.executeRequest(this.mAccessToken);
			// Success requires a non-null response with code 1000. Anything else, and any
			// exception such as a null data object, is caught below and rethrown as
			// ERROR_CREATE_CONNECTION, so callers cannot tell a bad code from a request failure.
			if ((response != null) && (response.getCode() == 1000)) {
				this.mReturnValues.putString("CONNECTION_ID", response.getData().getConnectionId());
				return this.mReturnValues;
			} else {
				throw new ServiceException(CloudcheckServiceException.ERROR_CREATE_CONNECTION);
			}
		} catch (Exception e) {
			throw new ServiceException(CloudcheckServiceException.ERROR_CREATE_CONNECTION);
		}
	}
}
