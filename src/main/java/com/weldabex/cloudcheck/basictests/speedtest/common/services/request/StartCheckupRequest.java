package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.StartCheckupResponse;
import com.weldabex.cloudcheck.basictests.storage.BaseBasicTestsStorageManager;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.BaseServicesAPI;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * This class is the Request used for starting a diagnostic checkup, sending the stored
 * cc_connection_id in the request headers.
 */
public class StartCheckupRequest extends BaseAbstractRequest<StartCheckupResponse> {

    /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    /**
     * Alternative Constructor used for Setting the Context value into the current instance.
     * @param context The context to be used for this Request.
     */
    public StartCheckupRequest(Context context) {
        super(context);
    }


    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected StartCheckupResponse executeRequestImpl(Token token) throws Exception {
        //Set the HTTP parameters
        String connectionId = BaseBasicTestsStorageManager.getConnectionId(mContext);
        // The stored connection id is read on every execution, not at construction, so an id saved
        // after this request was created is still sent. It goes into the shared header map before
        // that map reaches the builder, so the header is included whether or not the builder
        // copies the map. Running again overwrites the same key.
        mHeaderParameter.put("cc_connection_id", connectionId);
        mHttpBuilder.urlTarget(mUrl);
        mHttpBuilder.headerParams(mHeaderParameter);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(BaseServicesAPI.StartCheckup.VERB);

        return mHttpManager.execute(StartCheckupResponse.class);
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
        // The environment URL must end with "/" because the path is appended directly.
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        return url + "api/v2/diagnostics/checkup";
    }

}
