package com.weldabex.cloudcheck.basictests.speedtest.common.services.request;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.AdviceResponse;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.server.requests.BaseAbstractRequest;
import com.weldabex.cloudcheck.common.enviroment.BaseRunningEnvironmentManager;
import com.weldabex.cloudcheck.smartifi.server.core.HttpManager;
import com.weldabex.cloudcheck.smartifi.server.responses.data.Token;

/**
 * SDK java Request to communicate with the Advice Rest Service.
 */
public class AdviceRequest extends BaseAbstractRequest<AdviceResponse> {
    /****************************************************************************************
    * Members
    ****************************************************************************************/

    //Advice code
    private String mAdviceCode;

    //Language code
    private String mLanguage;


    /****************************************************************************************
    * Public/Protected Methods
    ****************************************************************************************/

    /**
     *
     * Alternative Constructor for {@link AdviceRequest}.
     * @param context the running context.
     * @param adviceCode the advice code to return. This is a mandatory parameter.
     * @param language the advice language.
     */
    public AdviceRequest(Context context, String adviceCode, String language) {
        super(context);

        // Only null is rejected. An empty code passes and gives a path ending in "advice/" before
        // the query string.
        if (adviceCode == null) {
            throw new IllegalArgumentException("The advice code can not be null");
        }
        else{
            mAdviceCode = adviceCode;
        }

        // The language is not checked. If it is null, string concatenation in prepareUrl sends the
        // literal text "null" as the language value.
        mLanguage =  language;
    }


    /**
     * Executes the Request.
     * @param token the server access token.
     * @return the valid response.
     * @throws Exception if any occurs during execution.
     */
    @Override
    protected AdviceResponse executeRequestImpl(Token token) throws Exception {
        //Set the HTTP parameters
        mHttpBuilder.urlTarget(mUrl);
        mHttpBuilder.headerParams(mHeaderParameter);

        //Create the Http Manager and execute it
        mHttpManager = mHttpBuilder.build(HttpManager.RequestTypes.GET);
        // This is a plain GET: only the URL and the shared headers are set, and no body value is
        // given.
        return mHttpManager.execute(AdviceResponse.class);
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
        // The environment URL must end with "/" because the path is appended with no separator.
        // Code and language are inserted unencoded, so they must already be valid URL text. For
        // example, code "A1" and language "en" give "<base>api/v2/message/advice/A1?language=en".
        String url = BaseRunningEnvironmentManager.getRunningEnvironmentManager(mContext).getEnvironment().getUrl();

        //Compose output URL
        return url + "api/v2/message/advice/" + mAdviceCode + "?language=" + mLanguage;
    }

}
