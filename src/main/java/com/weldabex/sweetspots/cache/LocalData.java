/*
 * Wraps the inherited settings reader and editor with one typed getter and setter per key. Each
 * setter writes its key and commits at once, and each getter falls back to a fixed default when
 * the key is absent. Beyond plain values, it caches an access token with its lifetime, reusing the
 * token until it expires and otherwise starting a new token request. It also stores the test
 * server list as a single JSON string through Gson.
 */
package com.weldabex.sweetspots.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.ContentSites;
import com.weldabex.sweetspots.service.ObtainTokenRequest;

/**
 * The app's own cached values, kept in the same preferences as the SDK's BaseLocalData.
 */
public class LocalData extends BaseLocalData {

    /**
     * Key names in storage; renaming one leaves any value saved under the old name unread.
     */
    private static final String FIRST_RUN_TIMESTAMP = "first_run_timestamp";
    private static final String APP_FIRST_RUN = "app_first_run";
    private static final String CLOUDCHECK_TEST = "cloudcheck_test";
    private static final String TOKEN_ACCESS_TOKEN = "token_access_token";
    private static final String TOKEN_TYPE = "token_type";
    private static final String TOKEN_EXPIRES_IN = "token_expires_in";
    private static final String TOKEN_STORED_AT = "token_stored_at";
    private static final String TEST_ID = "test_id";
    private static final String CONNECTION_ID = "connection_id";
    private static final String ISP_NAME = "isp_name";
    private static final String CLOUDCHECK_TEST_SERVERS = "cloudcheck_test_servers";
    private static final String LIKE_FACEBOOK = "like_facebook";
    private static final String FOLLOW_TWITTER = "follow_twitter";
    private static final String REMOVE_ADS_LAST_PRICE = "remove_ads_last_price";
    private static final String REMOVE_ADS_PURCHASED = "remove_ads_purchased";
    private static final String RATE_APP_COUNTER = "rate_app_counter";
    private static final String RATE_SHOULD_ASK = "rate_should_ask";
    private static final String RATE_ASK_LATER = "rate_ask_later";

    public LocalData(Context context) {
        super(context);
    }

    public void setFirstRunTimestamp(long firstRunTimestamp) {
        editor.putLong(FIRST_RUN_TIMESTAMP, firstRunTimestamp);
        editor.commit();
    }

    /**
     * An absent key reads as true, so this stays true until updateAppFirstRun stores false.
     */
    public boolean isAppFirstRun() {
        return settings.getBoolean(APP_FIRST_RUN, true);
    }

    public void updateAppFirstRun() {
        editor.putBoolean(APP_FIRST_RUN, false);
        editor.commit();
    }

    /**
     * Same pattern as the app first-run flag, for the first test run.
     */
    public boolean isCloudcheckTestFirstRun() {
        return settings.getBoolean(CLOUDCHECK_TEST, true);
    }

    public void updateCloudcheckTestRun() {
        editor.putBoolean(CLOUDCHECK_TEST, false);
        editor.commit();
    }

    /**
     * Hands the stored token to the listener while it is still valid, else obtains a new one.
     */
    public void getToken(ObtainTokenRequest.OnResultListener listener) {
        // With no stored token this is null, which always leads to a new request.
        String accessToken = settings.getString(TOKEN_ACCESS_TOKEN, null);
        int expiresIn = settings.getInt(TOKEN_EXPIRES_IN, 0);
        long storedAt = settings.getLong(TOKEN_STORED_AT, 0);
        // The lifetime is in seconds from the moment of storing, and 1000L makes the arithmetic
        // long so a large lifetime cannot overflow int; stored at T with expiresIn 3600, the token
        // is reused until T + 3,600,000 ms.
        if (accessToken != null && System.currentTimeMillis() < storedAt + expiresIn * 1000L) {
            ObtainTokenRequest.Token token = new ObtainTokenRequest.Token();
            token.setAccessToken(accessToken);
            token.setTokenType(settings.getString(TOKEN_TYPE, null));
            // The rebuilt token carries the full stored lifetime, not the time left.
            token.setExpiresIn(expiresIn);
            // A cached token reaches the listener synchronously, inside this call.
            listener.onResult(token);
        } else {
            // Otherwise the listener goes to a new request built with the inherited context.
            new ObtainTokenRequest(context, listener).execute();
        }
    }

    public void setToken(ObtainTokenRequest.Token token) {
        editor.putString(TOKEN_ACCESS_TOKEN, token.getAccessToken());
        editor.putString(TOKEN_TYPE, token.getTokenType());
        editor.putInt(TOKEN_EXPIRES_IN, token.getExpiresIn());
        // The time of storing, not the time the token was issued, starts the lifetime that
        // getToken checks.
        editor.putLong(TOKEN_STORED_AT, System.currentTimeMillis());
        editor.commit();
    }

    public String getTestId() {
        return settings.getString(TEST_ID, null);
    }

    public void setTestId(String testId) {
        editor.putString(TEST_ID, testId);
        editor.commit();
    }

    public void deleteTestId() {
        // Removing the key makes getTestId return null again.
        editor.remove(TEST_ID);
        editor.commit();
    }

    public String getConnectionId() {
        return settings.getString(CONNECTION_ID, null);
    }

    public void setConnectionId(String connectionId) {
        editor.putString(CONNECTION_ID, connectionId);
        editor.commit();
    }

    public String getIspName() {
        return settings.getString(ISP_NAME, null);
    }

    public void setIspName(String ispName) {
        editor.putString(ISP_NAME, ispName);
        editor.commit();
    }

    public ContentSites[] getCloudcheckTestServers() {
        String json = settings.getString(CLOUDCHECK_TEST_SERVERS, null);
        // An absent list gives an empty array rather than null.
        return json != null ? new Gson().fromJson(json, ContentSites[].class) : new ContentSites[0];
    }

    public void setCloudcheckTestServers(ContentSites[] testServers) {
        // The whole array is written as one JSON string, replacing any earlier list.
        editor.putString(CLOUDCHECK_TEST_SERVERS, new Gson().toJson(testServers));
        editor.commit();
    }

    public boolean getLikeFacebook() {
        return settings.getBoolean(LIKE_FACEBOOK, false);
    }

    public void setLikeFacebook(boolean value) {
        editor.putBoolean(LIKE_FACEBOOK, value);
        editor.commit();
    }

    public boolean getFollowTwitter() {
        return settings.getBoolean(FOLLOW_TWITTER, false);
    }

    public void setFollowTwitter(boolean value) {
        editor.putBoolean(FOLLOW_TWITTER, value);
        editor.commit();
    }

    public String getRemoveAdsLastPrice() {
        return settings.getString(REMOVE_ADS_LAST_PRICE, "");
    }

    public void setRemoveAdsLastPrice(String price) {
        editor.putString(REMOVE_ADS_LAST_PRICE, price);
        editor.commit();
    }

    public boolean isRemoveAdsPurchased() {
        return settings.getBoolean(REMOVE_ADS_PURCHASED, false);
    }

    public void setRemoveAdsPurchased(boolean value) {
        editor.putBoolean(REMOVE_ADS_PURCHASED, value);
        editor.commit();
    }

    public int getRateAppCounter() {
        // 0 when never set.
        return settings.getInt(RATE_APP_COUNTER, 0);
    }

    public void setRateAppCounter(int value) {
        editor.putInt(RATE_APP_COUNTER, value);
        editor.commit();
    }

    /**
     * The caller chooses the value returned when the flag has never been written.
     */
    public boolean getRateShouldAsk(boolean defaultValue) {
        return settings.getBoolean(RATE_SHOULD_ASK, defaultValue);
    }

    public void setRateShouldAsk(boolean value) {
        editor.putBoolean(RATE_SHOULD_ASK, value);
        editor.commit();
    }

    public long getRateAskLater() {
        // 0 when never set.
        return settings.getLong(RATE_ASK_LATER, 0);
    }

    public void setRateAskLater(long value) {
        editor.putLong(RATE_ASK_LATER, value);
        editor.commit();
    }
}
