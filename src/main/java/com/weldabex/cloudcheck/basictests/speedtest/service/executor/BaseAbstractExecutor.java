/*
 * Provides the shared setup that every Cloudcheck executor runs before its request. It makes sure
 * a valid application token exists for the redirector URL, refreshes the running environment, then
 * makes sure a token exists for the environment URL that the refresh produced. Tokens are cached
 * per URL in TokenManager, and the last one obtained is kept in mAccessToken, which subclasses
 * pass to their server requests. Failures surface as ServiceException with ERROR_GETTING_TOKEN or
 * ERROR_UPDATING_RUNNING_ENVIRONMENT, and reachability changes are broadcast locally.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.Executor;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.core.BaseLocalBroadcastNotify;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requesters.BaseAbstractRequester;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.common.enviroment.TokenManager;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.smartifi.server.requesters.GetApplicationTokenRequester;
import com.weldabex.cloudcheck.smartifi.server.requesters.Requester;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

public abstract class BaseAbstractExecutor extends Executor {
	private static final String TAG = BaseAbstractExecutor.class
			.getSimpleName();

	/**
	 * Static, so it is shared by all executors, and protected, so subclasses may replace it. When
	 * called from refreshTokenForRedirectorUrl, the default getter reads the environment URL
	 * before manager.update() runs.
	 */
	protected static RedirectorUrlGetter mRedictorUrlGetter = new RedirectorUrlGetter() {
		@Override
		public String get(Context context) {
			return BaseRunningEnvironmentManager
					.getRunningEnvironmentManager(context).getEnvironment()
					.getUrl();
		}
	};
	/**
	 * Holds the token for the most recent URL checked. After a successful preparation it belongs
	 * to the refreshed environment URL, not the redirector URL.
	 */
	protected Token mAccessToken;

	protected Bundle execute(Bundle params, Context context)
			throws ServiceException {
		return super.execute(params, context);
	}

	@Override
	protected void prepareForExecution() throws ServiceException {
		updateCloudcheckEffectiveUrl();
	}

	private void updateCloudcheckEffectiveUrl() throws ServiceException {
		refreshTokenForRedirectorUrl();
		updateRunningEnvironment();
	}

	private void refreshTokenForRedirectorUrl() throws ServiceException {
		String url = mRedictorUrlGetter.get(mContext);
		refreshAcessTokenIfNeeded(url);
	}

	private void refreshAcessTokenIfNeeded(String url)
			throws ServiceException {
		Token token = TokenManager.sharedInstance(mContext).getToken(url);
		// A cached, unexpired token is reused and written back to TokenManager unchanged;
		// otherwise a new one is requested synchronously from the given URL. Only DONE and
		// CONNECTION_ERROR broadcast reachability, and a plain ERROR fails without any broadcast.
		if (token == null || token.isExpired()) {
			BaseAbstractRequester<Token> requester = new GetApplicationTokenRequester(
					url);
			Requester.Status status = requester.execute(mContext);

			switch (status) {
			case DONE:
				gotTokenOk(requester.getResponse());
				BaseLocalBroadcastNotify
						.notifyCloudcheckServerReachable(mContext);
				break;
			case CONNECTION_ERROR:
				BaseCloudcheckLogger
						.error(TAG,
								"Unable to get application token. Connection error.");
				BaseLocalBroadcastNotify
						.notifyCloudcheckServerUnreachable(mContext);
				gotTokenFail();
				break;
			case ERROR:
				BaseCloudcheckLogger.error(TAG,
						"Unable to get application token.");
				gotTokenFail();
				break;
			}
		} else {
			gotTokenOk(token);
		}
	}

	private void gotTokenOk(Token token) {
		TokenManager.sharedInstance(mContext).update(token);
		mAccessToken = token;
	}

	private void gotTokenFail() throws ServiceException {
		throw new ServiceException(
				CloudcheckServiceException.ERROR_GETTING_TOKEN);
	}

	private void updateRunningEnvironment() throws ServiceException {
		BaseRunningEnvironmentManager manager = BaseRunningEnvironmentManager
				.getRunningEnvironmentManager(mContext);
		BaseRunningEnvironmentManager.Error error = manager.update();

		// Connection is tested first because it also differs from None, and testing
		// exceptionOccurred first would skip the unreachable broadcast. For example,
		// Error.Connection makes both flags true and takes the first branch.
		boolean connectionFailed = (error == BaseRunningEnvironmentManager.Error.Connection);
		boolean exceptionOccurred = (error != BaseRunningEnvironmentManager.Error.None);

		if (connectionFailed) {
			BaseCloudcheckLogger
					.error(TAG,
							"Unable to update running environment. Connection error.");
			BaseLocalBroadcastNotify
					.notifyCloudcheckServerUnreachable(mContext);
			throw new ServiceException(
					CloudcheckServiceException.ERROR_UPDATING_RUNNING_ENVIRONMENT);
		} else if (exceptionOccurred) {
			BaseCloudcheckLogger.error(TAG,
					"Unable to update running environment.");
			throw new ServiceException(
					CloudcheckServiceException.ERROR_UPDATING_RUNNING_ENVIRONMENT);
		} else {
			// The environment URL is read again only after a successful update, so the token
			// obtained matches the refreshed environment.
			BaseRunningEnvironmentManager envManager = BaseRunningEnvironmentManager
					.getRunningEnvironmentManager(mContext);
			String url = envManager.getEnvironment().getUrl();
			refreshAcessTokenIfNeeded(url);
		}
	}

	protected interface RedirectorUrlGetter {
		String get(Context context);
	}

	interface OnPostExecute<T> {
		void onPostExecute(T response, Context context);
	}

}
