/*
 * Fetches advice entries for an advice code in a given language and returns them as a serialized
 * array under ADVICE_LIST.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.Advice;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.AdviceRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.AdviceResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class GetAdviceExecutor extends BaseAbstractExecutor {
	private static final String TAG = GetAdviceExecutor.class.getSimpleName();
	private static BaseAbstractExecutor.OnPostExecute<AdviceResponse> onPostExecute;
	private String mAdviceCode;
	private String mLanguage;

	/**
	 * ADVICE_CODE is required, and a missing one throws IllegalArgumentException rather than
	 * ServiceException. LANGUAGE falls back to "en" when absent.
	 */
	protected void parseParams(Bundle params) throws ServiceException {
		mAdviceCode = params.getString("ADVICE_CODE");
		mLanguage = params.getString("LANGUAGE");

		if (mAdviceCode == null) {
			throw new IllegalArgumentException(
					"You must provide a valid advice code to execute this request");
		}
		if ( mLanguage == null) {
			mLanguage = "en";
		}
	}

	protected Bundle executeImpl(Context context) throws ServiceException {
		BaseAbstractRequest<AdviceResponse> request = new AdviceRequest(context, mAdviceCode, mLanguage);
		try {
			AdviceResponse response = request.executeRequest(this.mAccessToken);
			// Every failure, including a non-1000 code, a null response or a thrown request error,
			// is logged at debug level and reported as ERROR_GETTING_ADVICE.
			if (response.getCode() != 1000) {
				throw new ServiceException(CloudcheckServiceException.ERROR_GETTING_ADVICE);
			}
			Advice[] adviceList = response.getData();
			this.mReturnValues.putSerializable("ADVICE_LIST", adviceList);

			// A listener, if one has been set, sees the raw response only after ADVICE_LIST is
			// stored. An exception it throws also becomes ERROR_GETTING_ADVICE.
			if (onPostExecute != null){
				onPostExecute.onPostExecute(response, context);
			}
		} catch (Exception e) {
			BaseCloudcheckLogger.debug(TAG, e.getMessage());
			throw new ServiceException(CloudcheckServiceException.ERROR_GETTING_ADVICE);
		}
		return this.mReturnValues;
	}
}
