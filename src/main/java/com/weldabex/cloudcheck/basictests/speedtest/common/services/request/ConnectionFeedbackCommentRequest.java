package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.ConnectionFeedbackComment;
import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.GenericServerResponse;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.BaseServicesAPI;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * ConnectionFeedbackCommentRequest java Request to communicate with request for ConnectionFeedbackCommentRequest Rest Service.
 */
public class ConnectionFeedbackCommentRequest extends BaseAbstractRequest<GenericServerResponse> {
    /****************************************************************************************
    * Members
    ****************************************************************************************/

    //comment to post
    private ConnectionFeedbackComment mComment;


    /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    public ConnectionFeedbackCommentRequest(Context context, ConnectionFeedbackComment comment) {
        super(context);
        // The comment becomes the request body, so it is required. A null comment fails here at
        // construction, not when the request runs.
        if (comment == null) {
            throw new IllegalArgumentException("The comment to post can not be null");
        }
        else{
            mComment = comment;
        }
    }


    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected GenericServerResponse executeRequestImpl(Token token) throws Exception {
        //Set the HTTP parameters
        mHttpBuilder.urlTarget(mUrl);
        mHttpBuilder.headerParams(mHeaderParameter);
        // The caller's comment object is kept by reference and handed to the builder only now.
        // Changes made to it after construction and before execution are the ones sent.
        mHttpBuilder.bodyValue(mComment);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(BaseServicesAPI.Comment.VERB);
        // The HTTP verb comes from the shared services API definition, not from this class, so
        // this request follows that constant.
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
        // The environment URL must end with "/" because the fixed path is appended directly.
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        //Compose output URL
        return url + "api/v2/feedback/comment";
    }

}
