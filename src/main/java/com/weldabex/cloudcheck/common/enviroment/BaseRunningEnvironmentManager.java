/*
 * Holds the process-wide running environment, development or production, and resolves its server
 * URL. init builds a first environment from the stored or default redirector URL. update asks the
 * redirector for the effective URL and swaps in a new environment built from it. getEnvironment
 * and getError read the shared state under mLock, and changeStatus records the Status and Error of
 * each attempt. Which kind of environment is built depends on stored SDK credentials and a
 * production flag.
 */
package com.weldabex.cloudcheck.common.enviroment;

import android.content.Context;

import com.weldabex.cloudcheck.common.BaseStoreManager;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.smartifi.server.requesters.GetCloudcheckEffectiveServerUrlRequester;

public class BaseRunningEnvironmentManager {

    static private String TAG = "BaseRunningEnvironmentManager";
    /**
     * Set by every constructor call, so the most recently constructed manager, including a
     * subclass, is the one getRunningEnvironmentManager returns.
     */
    static private BaseRunningEnvironmentManager sharedEnvironmentManager;
    /**
     * Guards mEnvironment, mStatus and mError for update, getEnvironment and getError.
     */
    protected final Object mLock = new Object();
    /**
     * Default used when preferences hold no stored redirector URL; init then replaces it with the
     * URL of the environment it creates.
     */
    protected String mRedirectorUrl = "https://redirector.example/service/";
    protected final Context mContext;
    protected final BaseStoreManager mStoreManager;
    private RunningEnvironment mEnvironment;
    private Status mStatus = Status.NotInitilized;
    private Error mError = Error.None;

    public BaseRunningEnvironmentManager(Context context, BaseStoreManager storeManager) {
        mStoreManager = storeManager;
        mContext = context;
        sharedEnvironmentManager = this;
        // init runs inside the constructor, so a subclass override of init or createEnvironment
        // runs before the subclass's own fields are initialized.
        init();
    }

    public static BaseRunningEnvironmentManager getRunningEnvironmentManager(Context context) {
        if (sharedEnvironmentManager == null) {
            sharedEnvironmentManager = new BaseRunningEnvironmentManager(context, BaseStoreManager.getStoreManager(context));
        }
        return sharedEnvironmentManager;
    }

    protected  void init() {
        // The preference key is the enum constant's name, since StoreKeys does not override
        // toString.
        String url = this.mStoreManager.getStringFromPreferences(StoreKeys.EnvironmentManagerRedirectorUrl.toString());
        if (url != null) {
            this.mRedirectorUrl = url;
        }
        BaseCloudcheckLogger.info(TAG, "Redirector url is | " + this.mRedirectorUrl);
        this.mEnvironment = createEnvironment(this.mRedirectorUrl);
        this.mRedirectorUrl = this.mEnvironment.getUrl();
        BaseCloudcheckLogger.debug(TAG, this.mEnvironment.getUrl());
        this.mStatus = Status.Initilized;
    }

    public Error update() {
        synchronized (this.mLock) {
            // Once a lookup succeeds the status stays Updated, so later calls skip the network and
            // return None; after Error the next call tries again. The request runs while the lock
            // is held, so getEnvironment and getError block until it finishes.
            if (this.mStatus != Status.Updated) {
                BaseCloudcheckLogger.info(TAG, "Updating | " + toString());
                updateCloudcheckEffectiveUrl(this.mContext);
            }
        }
        return getError();
    }

    private void updateCloudcheckEffectiveUrl(Context context) {
        GetCloudcheckEffectiveServerUrlRequester requester = new GetCloudcheckEffectiveServerUrlRequester(getRedirectorUrl());
        // execute runs the request and returns its outcome; on either error the environment is
        // left as it was, and any other outcome changes neither status nor error.
        switch (requester.execute(context)) {
            case DONE:
                updateRunningEnvironmentWithEffectiveCloudcheckUrl(requester.getUrl());
                return;
            case CONNECTION_ERROR:
                changeStatus(Status.Error, Error.Connection);
                return;
            case ERROR:
                changeStatus(Status.Error, Error.CannotRetrieveEffectiveUrl);
                return;
            default:
                return;
        }
    }

    protected void updateRunningEnvironmentWithEffectiveCloudcheckUrl(String cloudcheckEffectiveUrl) {
        this.mEnvironment = createEnvironment(cloudcheckEffectiveUrl);
        changeStatus(Status.Updated, Error.None);
    }

    protected RunningEnvironment createEnvironment(String url) {
        BaseStoreManager storeManager = BaseStoreManager.getStoreManager(this.mContext);
        String customer = storeManager.getStringFromPreferences("KEY_API_SDK_CUSTOMER");
        String password = storeManager.getStringFromPreferences("KEY_API_SDK_PASSWORD");
        // Development is chosen only when both credentials are non-empty and the production flag
        // is false or unset. For example, customer and password set with no flag stored gives
        // development, while an empty password gives production whatever the flag says.
        if (customer != null && !customer.equals("") && password != null && !password.equals("")) {
            if (!storeManager.getBooleanFromPreference("KEY_API_USE_PRODUCTION_SERVER", false)) {
                BaseCloudcheckLogger.info(TAG, "Development running environment with default url.");
                // A null URL falls back to the environment's no-argument constructor.
                if (url == null) {
                    return new BaseRunningEnvironmentDevelopment();
                }
                return new BaseRunningEnvironmentDevelopment(url);
            }
        }
        BaseCloudcheckLogger.info(TAG, "Production running environment with default url.");
        if (url == null) {
            return new RunningEnvironmentProduction();
        }
        return new RunningEnvironmentProduction(url);
    }

    private void changeStatus(Status newStatus, Error newError) {
        BaseCloudcheckLogger.info(TAG, this.mStatus + " --> " + newStatus);
        this.mStatus = newStatus;
        this.mError = newError;
    }

    protected String getRedirectorUrl() {
        // Returns the current environment's URL, which after a successful update is the effective
        // URL rather than the stored redirector.
        return getEnvironment().getUrl();
    }

    public RunningEnvironment getEnvironment() {
        RunningEnvironment runningEnvironment;
        synchronized (this.mLock) {
            runningEnvironment = this.mEnvironment;
        }
        return runningEnvironment;
    }

    public Error getError() {
        Error error;
        synchronized (this.mLock) {
            error = this.mError;
        }
        return error;
    }

    public String toString() {
        return "[" + this.mStatus.name() + ", " + this.mError.name() + ", " + this.mRedirectorUrl + ", " + this.mEnvironment + "]";
    }

    public enum Status {
        NotInitilized,
        Initilized,
        Updating,
        Updated,
        Error
    }

    public enum Error {
        None,
        Connection,
        CannotRetrieveEffectiveUrl
    }

    protected enum StoreKeys {
        EnvironmentManagerRedirectorUrl
    }
}
