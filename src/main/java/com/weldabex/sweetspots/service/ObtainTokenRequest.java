/*
 * Gets an OAuth access token with a client-credentials POST off the main thread and turns it into
 * the Token that the other request tasks use. doInBackground returns the parsed reply, or null.
 * onPostExecute reports state 2 to MainActivity when the server was unreachable. Otherwise it
 * either saves a Token to LocalData and passes it to the listener, or reports state 1.
 */
package com.weldabex.sweetspots.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.weldabex.sweetspots.utils.Utils;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ObtainTokenRequest extends AsyncTask<Void, Void, ObtainTokenResponse> {
    private OnResultListener listener;
    private Context context;
    private LocalData localData;
    /**
     * Written in doInBackground and read in onPostExecute. It stays false if the checker throws.
     */
    private boolean isInternetAvailable;

    public ObtainTokenRequest(Context context, OnResultListener listener) {
        this.listener = listener;
        this.context = context;
        localData = new LocalData(context);
    }

    @Override
    protected ObtainTokenResponse doInBackground(Void... params) {
        try {
            isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();
            if (isInternetAvailable) {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setConnectTimeout(10000);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setReadTimeout(10000);
                // The credentials go in the query string and the body is null. Each timeout is 10
                // seconds, and an error status throws into the catch below.
                return restTemplate.postForObject(Utils.serverUrl("https://api.wifidiag.example/diag//oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials"), null, ObtainTokenResponse.class);
            }
        } catch (Exception e) {
            Log.e("sweetspots", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(ObtainTokenResponse token) {
        // Reachability is tested first, so an unreachable server leads to no analytics event and
        // no listener call.
        if (!isInternetAvailable) {
            ((MainActivity) context).onServerStateChanged(2);
        } else if (token != null) {
            // Copies the snake_case fields into a Token. expiresIn is stored as received, and no
            // expiry time is computed from it.
            Token t = new Token();
            t.setAccessToken(token.getAccess_token());
            t.setExpiresIn(token.getExpires_in());
            t.setTokenType(token.getToken_type());
            // The token is saved before the listener runs, so anything triggered from onResult can
            // already find it in LocalData.
            localData.setToken(t);
            listener.onResult(t);
            GoogleAnalyticsWrapper.getInstance(context).sendEvent("Services", "ResponseAuthorizationToken", "TokenReceived", 1);
        } else {
            ((MainActivity) context).onServerStateChanged(1);
            GoogleAnalyticsWrapper.getInstance(context).sendEvent("Services", "ResponseAuthorizationToken", "TokenNotReceived", 1);
        }
    }

    /**
     * Passed to each request task in this package as the argument of execute. Its type and access
     * token make up the Authorization header.
     */
    public static class Token {

        private String accessToken;
        private int expiresIn;
        private String tokenType;


        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }


    }

    /**
     * Called on the main thread with the new Token, and only when a token was received.
     */
    public interface OnResultListener {
        public void onResult(Token token);
    }

}
