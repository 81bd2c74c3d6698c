package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.CreateConnectionResponse;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.core.HttpManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * CreateConnectionRequest java Request to communicate with request for CreateConnection Rest Service.
 */
public class CreateConnectionRequest extends BaseAbstractRequest<CreateConnectionResponse> {

    /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    public CreateConnectionRequest(Context context) {
        // Only the context is needed. The endpoint takes no identifiers, so every instance targets
        // the same URL.
        super(context);
    }


    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected CreateConnectionResponse executeRequestImpl(Token token) throws Exception {
        //Set the HTTP parameters
        mHttpBuilder.urlTarget(mUrl);
        // Only the shared headers are set. No body value is given here, so this POST carries
        // nothing built by this class.
        mHttpBuilder.headerParams(mHeaderParameter);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(HttpManager.RequestTypes.POST);
        return mHttpManager.execute(CreateConnectionResponse.class);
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
        // The environment URL must end with "/" because "api/v2/general/connections" is appended
        // with no separator.
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        //Compose output URL
        return url +
                //Framework URL and server path
                "api/v2/general/connections";
    }

}
