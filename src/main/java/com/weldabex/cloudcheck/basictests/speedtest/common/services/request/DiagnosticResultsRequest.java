package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.DiagnosticResultsResponse;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.core.HttpManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * DiagnosticResultsRequest (Basic Request version) java Request to communicate with
 * get Diagnostic Results Request for DiagnosticResultsRequest.
 */
public class DiagnosticResultsRequest extends BaseAbstractRequest<DiagnosticResultsResponse> {
     /****************************************************************************************
    * Members
    ****************************************************************************************/

    //test identifier
    private String mTestId;


     /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    /**
     * Alternative Constructor for {@link DiagnosticResultsRequest} setting the {@link #mTestId}.
     * @param context the running context.
     * @param testId Test identifier.
     */
    public DiagnosticResultsRequest(Context context, String testId) {
        super(context);

        // The identifier becomes the last path segment, so it is required. Only null is rejected;
        // an empty string gives a path ending in "result/".
        if (testId == null) {
            throw new IllegalArgumentException("The test identifier can not be null");
        }
        else{
            mTestId = testId;
        }
    }


    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected DiagnosticResultsResponse executeRequestImpl(Token token) throws Exception {
        //Set the HTTP parameters
        mHttpBuilder.urlTarget(mUrl);
        mHttpBuilder.headerParams(mHeaderParameter);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(HttpManager.RequestTypes.GET);
        // This is a GET with only the URL and shared headers set, and no body value.
        return mHttpManager.execute(DiagnosticResultsResponse.class);
    }


    /****************************************************************************************
     * Methods (Private/Protected)
     ****************************************************************************************/

    /**
     * This Method will be used for composing the url field for the current instance.
     *
     * @return String The URL value for the Framework Service.
     */
    @Override
    protected String prepareUrl() {
        // The environment URL must end with "/". The identifier is appended unencoded, so it must
        // already be valid in a URL path. For example, id "42" gives
        // "<base>api/v2/diagnostics/checkup/result/42".
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        //Compose output URL
        return url +
                //Framework URL and server path
                "api/v2/diagnostics/checkup/result/" + mTestId ;
    }


}
