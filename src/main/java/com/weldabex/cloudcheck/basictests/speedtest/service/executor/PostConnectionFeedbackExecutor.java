/*
 * Sends user feedback about a tested connection to the server, built from Bundle values into a
 * ConnectionFeedbackComment, and reports success as RESULT true.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.ConnectionFeedbackComment;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.ConnectionFeedbackCommentRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.GenericServerResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class PostConnectionFeedbackExecutor extends BaseAbstractExecutor {
	private static final String TAG = PostConnectionFeedbackExecutor.class
			.getSimpleName();
	private static BaseAbstractExecutor.OnPostExecute<GenericServerResponse> onPostExecute;
	private ConnectionFeedbackComment mComment;

	/**
	 * None of the six keys is required. TEST_ID, OVERAL_RATING, ISP and SERVICE_PLAN are copied as
	 * given, possibly null. A missing COMMENT becomes an empty string, and missing ISSUES becomes
	 * a one-element array holding an empty string.
	 */
	protected void parseParams(Bundle params) throws ServiceException {
		String testId = params.getString("TEST_ID");
		String overallRate = params.getString("OVERAL_RATING");
		String comment = params.getString("COMMENT");
		String[] issues = params.getStringArray("ISSUES");
		String isp = params.getString("ISP");
		String servicePlan = params.getString("SERVICE_PLAN");

		if (comment == null) {
			comment = "";
		}
		if (issues == null) {
			issues = new String[] { "" };
		}
		this.mComment = new ConnectionFeedbackComment();
		this.mComment.setCommentableId(testId);
		this.mComment.setOveralRate(overallRate);
		this.mComment.setComment(comment);
		// The commentable type is fixed, so this executor only posts comments against connections.
		this.mComment.setCommentableType("Connection");
		this.mComment.setIssues(issues);
		this.mComment.setIsp(isp);
		this.mComment.setServicePlan(servicePlan);
	}

	protected Bundle executeImpl(Context context) throws ServiceException {
		BaseAbstractRequest<GenericServerResponse> request = new ConnectionFeedbackCommentRequest(
				context, this.mComment);
		try {
			GenericServerResponse response = request
					.executeRequest(this.mAccessToken);
			// Any non-1000 code, request error or null response is logged at debug level and
			// reported as ERROR_POST_FEEDBACK_COMMENT. RESULT is only ever stored as true, so its
			// presence marks success.
			if (response.getCode() != 1000) {
				throw new ServiceException(
						CloudcheckServiceException.ERROR_POST_FEEDBACK_COMMENT);
			}
			this.mReturnValues.putBoolean("RESULT", true);

			// The listener runs after RESULT is stored, but an exception it throws still turns the
			// call into a failure.
			if (onPostExecute != null) {
				onPostExecute.onPostExecute(response, context);
			}
		} catch (Exception e) {
			BaseCloudcheckLogger.debug(TAG, e.getMessage());
			throw new ServiceException(
					CloudcheckServiceException.ERROR_POST_FEEDBACK_COMMENT);
		}
		return this.mReturnValues;
	}
}
