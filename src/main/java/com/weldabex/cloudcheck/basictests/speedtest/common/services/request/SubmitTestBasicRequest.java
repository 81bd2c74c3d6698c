package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.BasicDiagnosticResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.ConnectionTestResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HomeNetworkCheckResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HomeNetworkDiagnosticResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.SpeedTestResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.GenericServerResponse;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.BaseServicesAPI;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * SubmitTestBasicRequest java Class to define a Request to communicate with the
 * Post Test Result Rest Service.
 */
public class SubmitTestBasicRequest extends BaseAbstractRequest<GenericServerResponse> {

    /****************************************************************************************
    * Members
    ****************************************************************************************/

    //Diagnostic result
    private BasicDiagnosticResult mDiagnosticResult;

    //Speed Diagnostic result
    private SpeedTestResult mSpeedTestResult;

    //speed test record identifier
    private String mTestId;


    /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    /**
     * Alternative Constructor for {@link SubmitTestBasicRequest}.
     * @param context the running context.
     * @param testId the common platform speed test record identifier.
     * @param diagnosticResult the build diagnostic result, to be set in the body of the {@link ConnectionTestResult}.
     * @param speedTestResult the speed test result, to be set in the body of the {@link ConnectionTestResult}.
     */
    protected SubmitTestBasicRequest(Context context, String testId, BasicDiagnosticResult diagnosticResult, SpeedTestResult speedTestResult) {
        // No checks are made here. The constructor is protected, and Builder.build is where a null
        // test id is rejected. The speed result is null when the builder never received one.
        super(context);

        //Set attributes
        mSpeedTestResult = speedTestResult;
        mDiagnosticResult = diagnosticResult;
        mTestId = testId;
    }

    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected GenericServerResponse executeRequestImpl(Token token) throws Exception {
        //Create Connection Test Result
        ConnectionTestResult connectionTestResult = new ConnectionTestResult(mDiagnosticResult, mSpeedTestResult);

        //Set the HTTP parameters
        mHttpBuilder.urlTarget(mUrl);
        mHttpBuilder.headerParams(mHeaderParameter);
        // The body is a ConnectionTestResult built on each execution from the fields as they are
        // at that moment. It joins the diagnostic and speed results into one payload.
        mHttpBuilder.bodyValue(connectionTestResult);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(BaseServicesAPI.SubmitTest.VERB);
        // The HTTP verb comes from the shared services API definition, not from this class.
        return mHttpManager.execute(GenericServerResponse.class);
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
        // The test id is the last path segment and is appended unencoded after a "/"-terminated
        // environment URL. For example, id "42" gives "<base>api/v2/diagnostics/checkup/42".
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        //Compose output URL
        return url + "api/v2/diagnostics/checkup/" + mTestId;
    }



    /****************************************************************************************
     * NESTED CLASS: Builder
     ****************************************************************************************/

    /**
     * Create SubmitTestRequest instances Builder pattern class.
     */
    public static class Builder {

        /****************************************************************************************
         * Members
         ****************************************************************************************/

        //The Home Network Diagnostic result
        private HomeNetworkDiagnosticResult mHomeNetworkDiagnosticResult;

        //The Home Network Check Result
        private HomeNetworkCheckResult mHomeNetworkCheckResult;

        //Speed result
        private SpeedTestResult mSpeedTestResult;


        /****************************************************************************************
         * Public/Protected Methods
         ****************************************************************************************/

        /**
         * Sets the Home Network Diagnostic result.
         * @param homeNetworkDiagnosticResult the Home Network Diagnostic result.
         * @return this builder.
         */
        public Builder homeNetworkDiagnosticResult(HomeNetworkDiagnosticResult homeNetworkDiagnosticResult){
            // Null is accepted and simply leaves the home network diagnostic unset when build
            // runs.
            mHomeNetworkDiagnosticResult = homeNetworkDiagnosticResult;
            return this;
        }

        /**
         * Sets the Home Network Check Result.
         * @param homeNetworkCheckResult the Home Network Check Result
         * @return this builder.
         */
        public Builder homeNetworkCheckResult(HomeNetworkCheckResult homeNetworkCheckResult){
            // Null is accepted. Both home network results may be set together, and build applies
            // each one that is present.
            mHomeNetworkCheckResult = homeNetworkCheckResult;
            return this;
        }

        /**
         * Sets the Speed test result.
         * @param speedTestResult the speed test result.
         * @return this builder.
         */
        public Builder speedTestResult(SpeedTestResult speedTestResult){
            // This is optional. If it is never set, the built request carries a null speed result.
            mSpeedTestResult = speedTestResult;
            return this;
        }


        /**
         * Creates the SubmitTestBasicRequest with the information set to the builder.
         * @param context cannot be null, the Application context to post the request.
         * @param testId cannot be null, the test identifier.
         * @return the built SubmitTestBasicRequest.
         */
        public SubmitTestBasicRequest build(Context context, String testId) {
            // Only the test id is checked. The context is passed on unchecked, and every builder
            // field may be left unset.
            if (testId == null) {
                throw new IllegalArgumentException("The test identificator can not be null");
            }

            //Create diagnostics result instance for the HomeNetworkDiagnosticResult or HomeNetworkCheckResult based on the type of the subclass
            BasicDiagnosticResult diagnosticResult = createDiagnosticResult();

            // createDiagnosticResult runs on every build, so each request gets its own diagnostic
            // object. The speed result object is shared by all requests built from the same
            // builder. Setters are only called for parts that were set.
            if (mHomeNetworkDiagnosticResult != null) {
                diagnosticResult.setHomeNetworkDiagnosticResult(mHomeNetworkDiagnosticResult);
            }

            if (mHomeNetworkCheckResult != null) {
                diagnosticResult.setHomeNetworkCheckResult(mHomeNetworkCheckResult);
            }

            //return set values to the builder to generate the {@link SubmitTestBasicRequest}
            return create(context, testId, diagnosticResult, mSpeedTestResult);
        }


        /**
         * Creates the ConnectionDiagnosticResult instance
         * @return The valid {@link BasicDiagnosticResult} to be set to the ConnectionTestResult
         */
        protected BasicDiagnosticResult createDiagnosticResult(){
            // Subclasses override this to return a subtype of BasicDiagnosticResult. build fills
            // it the same way either way.
            return new BasicDiagnosticResult();
        }

        /**
         * Create the {@link SubmitTestBasicRequest} instance
         * @param context cannot be null, the Application context to post the request.
         * @param testId cannot be null, the test identifier.
         * @param diagnosticResult cannot be null, the built diagnostic result.
         * @param speedTestResult the built speed test result.
         * @return the built {@link SubmitTestBasicRequest}
         */
        protected SubmitTestBasicRequest create(Context context, String testId, BasicDiagnosticResult diagnosticResult, SpeedTestResult speedTestResult){
            // Subclasses override this to return their own request subtype from the same inputs.
            return new SubmitTestBasicRequest(context, testId, diagnosticResult, mSpeedTestResult);
        }
    }


}
