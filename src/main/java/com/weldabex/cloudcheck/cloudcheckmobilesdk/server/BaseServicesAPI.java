/*
 * Holds the HTTP verb for each server call, one nested interface per call, each with a VERB
 * constant. Four calls use POST or PUT, and GetCloudcheckEffectiveServerUrl uses GET.
 */
package com.weldabex.cloudcheck.cloudcheckmobilesdk.server;

import com.weldabex.cloudcheck.smartifi.server.core.HttpManager;

public class BaseServicesAPI {

    public static interface ObtainApplicationToken {
        static final HttpManager.RequestTypes VERB = HttpManager.RequestTypes.POST;
    }

    public static interface StartCheckup {
        static final HttpManager.RequestTypes VERB = HttpManager.RequestTypes.POST;
    }

    public static interface SubmitTest {
        static final HttpManager.RequestTypes VERB = HttpManager.RequestTypes.PUT;
    }


    public static interface Comment {
        static final HttpManager.RequestTypes VERB = HttpManager.RequestTypes.POST;
    }


    public static interface GetCloudcheckEffectiveServerUrl {
        static final HttpManager.RequestTypes VERB = HttpManager.RequestTypes.GET;
    }
}
