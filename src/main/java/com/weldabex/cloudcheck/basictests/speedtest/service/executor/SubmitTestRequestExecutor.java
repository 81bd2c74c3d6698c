/*
 * Submits the results of one test run to the server and reports whether the server accepted them.
 * parseParams must run first. It reads the test id and the ping, speed and home-network-diagnostic
 * results from the bundle, builds a home network check from the device's current connection, and
 * loads all of these into a request builder. executeImpl then builds the request for that test id
 * and sends it with the access token. It turns any failure into a ServiceException carrying a
 * submit-specific error code. The builder factory, the extra-parameters helper and the
 * post-execute hook are static, so every instance shares whatever was last set.
 */
package com.weldabex.cloudcheck.basictests.speedtest.service.executor;

import android.content.Context;
import android.os.Bundle;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HomeNetworkCheckResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HomeNetworkDiagnosticResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.PingResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.SpeedTestResult;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.request.SubmitTestBasicRequest;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.GenericServerResponse;
import com.weldabex.cloudcheck.basictests.speedtest.service.CloudcheckServiceException;
import com.weldabex.cloudcheck.basictests.sync.ServiceException;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.common.utils.BaseNetworkUtils;

public class SubmitTestRequestExecutor extends BaseAbstractExecutor {

    private static final String TAG = SubmitTestRequestExecutor.class.getSimpleName();

    /**
     * Supplies the builder that parseParams fills, so a caller can substitute a Builder subclass
     * for every later submission.
     */
    interface RequestBuilderCreator<T extends SubmitTestBasicRequest.Builder> {

        T create();

    }

    /**
     * Hook for copying extra bundle values into the builder after the standard fields have been
     * set.
     */
    interface ParseParamsHelper<T extends SubmitTestBasicRequest.Builder> {

        void parseParams(Bundle parameters, T requestBuilder);

    }

    private String mTestId;
    private SubmitTestBasicRequest.Builder mRequestBuilder;
    
    private static RequestBuilderCreator<SubmitTestBasicRequest.Builder> requestBuilderCreator;

    /**
     * Notified with each server response before its code is checked, so it also sees rejected
     * submissions; nothing is notified while it is null.
     */
    private static BaseAbstractExecutor.OnPostExecute<GenericServerResponse> onPostExecute;

    private static ParseParamsHelper<SubmitTestBasicRequest.Builder> parseParamsHelper;

    static {
        
        // The default factory returns a fresh plain Builder on each call, so one submission's
        // fields never carry into the next.
        setRequestBuilderCreator(new RequestBuilderCreator<SubmitTestBasicRequest.Builder>() {

            @Override
            public SubmitTestBasicRequest.Builder create() {
                return new SubmitTestBasicRequest.Builder();
            }});

        setParseParamsHelper(null);

    }

    /**
     * Applies to all instances at once; passing null turns the extra parsing step off.
     */
    public static void setParseParamsHelper(ParseParamsHelper parseParamsHelper) {
        SubmitTestRequestExecutor.parseParamsHelper = parseParamsHelper;
    }
    
    /**
     * Must not be null when parseParams runs, because create() is called on it without a check.
     */
    public static void setRequestBuilderCreator(RequestBuilderCreator requestBuilderCreator) {
        SubmitTestRequestExecutor.requestBuilderCreator = requestBuilderCreator;
    }
   
    @Override
    protected void parseParams(Bundle bundle) throws ServiceException {
        // Null when the bundle has no TEST_ID, and it is passed to build() as is.
        mTestId = bundle.getString("TEST_ID");

        // Home Network Condition
        boolean isCellular = BaseNetworkUtils.isCellular(mContext);
        HomeNetworkCheckResult homeNetworkCheckResult = new HomeNetworkCheckResult();
        // On cellular only the four Wi-Fi flags are set, all to false; the address and rate fields
        // are not touched.
        if (isCellular) {
            homeNetworkCheckResult.setWifiDgReachable(false);
            homeNetworkCheckResult.setWifiIpAssigned(false);
            homeNetworkCheckResult.setWifiConnected(false);
            homeNetworkCheckResult.setWifiDgAssigned(false);
        } else {
            // On any non-cellular connection the Wi-Fi details are read from the device and all
            // four flags are set to true without probing the gateway; the rx and tx rates are
            // fixed at 0.
            homeNetworkCheckResult.setRxRate(0);
            homeNetworkCheckResult.setWifiDefaultGateway(BaseNetworkUtils.getGatewayIP(mContext));
            homeNetworkCheckResult.setBssid(BaseNetworkUtils.getBssIdConnection(mContext));
            homeNetworkCheckResult.setSsid(BaseNetworkUtils.getWifiConnectedInterfaceSsid(mContext));
            homeNetworkCheckResult.setClientMacAddress(BaseNetworkUtils.getMyMacAddress());
            homeNetworkCheckResult.setWifiIpAddress(BaseNetworkUtils
                    .getIpAddressInNetworkByteOrder(mContext));
            homeNetworkCheckResult.setTxRate(0);
            homeNetworkCheckResult.setWifiDgReachable(true);
            homeNetworkCheckResult.setWifiIpAssigned(true);
            homeNetworkCheckResult.setWifiConnected(true);
            homeNetworkCheckResult.setWifiDgAssigned(true);
        }
        // The ping result is attached in both branches; a missing key gives null, which is stored
        // as is.
        PingResult pingResult = (PingResult) bundle
                .getSerializable("PING_RESULT");
        homeNetworkCheckResult.setWifiLatencyResult(pingResult);
       
        // speed test result
        SpeedTestResult speedTestResult = (SpeedTestResult) bundle
                .getSerializable("SPEED_RESULT");        

        // network diagnostic mode wifi checks
        HomeNetworkDiagnosticResult homeNetworkDiagnosticResult = (HomeNetworkDiagnosticResult) bundle
                .getSerializable("HOME_NETWORK_DIAGNOSTIC_RESULT");
        
        // The three results are set before the optional helper runs, so the helper can overwrite
        // any of them.
        mRequestBuilder = requestBuilderCreator.create();

        mRequestBuilder.homeNetworkCheckResult(homeNetworkCheckResult);
        mRequestBuilder.speedTestResult(speedTestResult);
        mRequestBuilder.homeNetworkDiagnosticResult(homeNetworkDiagnosticResult);
        
        if (parseParamsHelper != null) {
            parseParamsHelper.parseParams(bundle, mRequestBuilder);
        }  
    }

    @Override
    protected Bundle executeImpl(Context context) throws ServiceException {

        // Runs outside the try, so a failure here propagates unmapped instead of becoming a
        // connection error; mRequestBuilder stays null unless parseParams ran first.
        BaseAbstractRequest<GenericServerResponse> requestSubmit = mRequestBuilder.build(context, mTestId);

        try {

            GenericServerResponse response = requestSubmit
                    .executeRequest(mAccessToken);
            
            // A null response throws here, and the catch below reports it as a connection error.
            int returnValue = response.getCode();
            
            if (onPostExecute != null) {
                onPostExecute.onPostExecute(response, mContext);
            }

            // 1000 is the server's success code
            if (returnValue != 1000) {
                throw new ServiceException(CloudcheckServiceException.ERROR_SUBMIT_TEST_RESULT_BAD_CODE);
            }

            // Reached only when the code is 1000, so RETURN_VALUE is 1000 whenever it is present.
            mReturnValues.putInt("RETURN_VALUE", returnValue);

        } catch (Exception e) {
            BaseCloudcheckLogger.debug(TAG, e.getMessage());
            // The bad-code exception thrown inside the try lands in this catch, so it is rethrown
            // unchanged to keep its code; any other exception, such as a network failure, becomes
            // ERROR_SUBMIT_TEST_RESULT_CONNECTION.
            if (e instanceof ServiceException) {
                throw (ServiceException)e;
            }
            throw new ServiceException(CloudcheckServiceException.ERROR_SUBMIT_TEST_RESULT_CONNECTION);
        }

        return mReturnValues;
    }

}
