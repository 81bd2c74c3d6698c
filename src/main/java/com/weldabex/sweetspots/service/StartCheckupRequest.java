/*
 * Asks the diagnostics server to start a new checkup off the main thread and stores the test id
 * that comes back. doInBackground checks reachability and POSTs an empty body, sending the Token
 * from execute plus device, link and location headers. onPostExecute runs on the main thread. On
 * code 1000 it bumps the application's serverCheckCount and saves the test id in LocalData;
 * otherwise it reports state 2 or 1 to MainActivity. GetDiagnosticsResultRequest and
 * PostCommentFeedbackRequest later read that stored id. The context must be a MainActivity.
 */
package com.weldabex.sweetspots.service;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weldabex.cloudcheck.basictests.speedtest.common.services.response.StartCheckupResponse;
import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.SweetSpotsApplication;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.utils.DownloadManager;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.weldabex.sweetspots.utils.LocationUtils;
import com.weldabex.sweetspots.utils.Utils;

import java.util.Arrays;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public class StartCheckupRequest extends AsyncTask<ObtainTokenRequest.Token, Void, StartCheckupResponse> {
    private Context context;
    private LocalData localData;
    /**
     * Carries the reachability result from the background thread to onPostExecute. It stays false
     * if the checker throws.
     */
    private boolean isInternetAvailable;

    public StartCheckupRequest(Context context) {
        this.context = context;
        localData = new LocalData(context);
    }

    @Override
    protected StartCheckupResponse doInBackground(ObtainTokenRequest.Token... params) {
        try {
            // Checked before anything else is built, so an unreachable server means no system
            // services are queried and null is returned.
            isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();
            if (isInternetAvailable) {
                RestTemplate restTemplate = new RestTemplate();
                String url = Utils.serverUrl("https://api.wifidiag.example/diag//api/v2/diagnostics/checkup");
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
                // Left empty, so the server receives only the headers below.
                LinkedMultiValueMap<String, String> body = new LinkedMultiValueMap<>();
                HttpHeaders headers = new HttpHeaders();
                ObtainTokenRequest.Token token = params[0];
                // The token type and access token are joined by one space to form the
                // Authorization value.
                headers.add("Authorization", token.getTokenType() + " " + token.getAccessToken());
                boolean isCellularMode = DownloadManager.isCellular(context);

                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String ssid = wifiManager.getConnectionInfo().getSSID();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operatorName = telephonyManager.getNetworkOperatorName();
                headers.add("cc_client_connect_mode", isCellularMode ? "cellular" : "wifi");
                // Cellular mode sends the operator name as the connection id, and any other mode
                // sends the SSID.
                headers.add("cc_client_connect_id", isCellularMode ? operatorName : ssid);
                headers.add("cc_device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                headers.add("cc_device_os_version", Build.VERSION.RELEASE);
                // Spaces are removed from the model name, so "Model X 2" becomes "ModelX2".
                headers.add("cc_device_type", Build.MODEL.replace(" ", ""));
                headers.setContentType(MediaType.APPLICATION_JSON);
                headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
                Location location = LocationUtils.getLocation(context);
                // With no location, both coordinates are sent as "0". Otherwise the double becomes
                // text by concatenation, so 48.5 is sent as "48.5".
                headers.add("cc_latitude", location != null ? location.getLatitude() + "" : "0");
                headers.add("cc_longitude", location != null ? location.getLongitude() + "" : "0");
                headers.setAcceptLanguage("en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");
                // Uses set rather than add, so this replaces any Connection value already present.
                headers.set("Connection", "Close");
                HttpEntity requestEntity = new HttpEntity(body, headers);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setConnectTimeout(10000);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setReadTimeout(10000);
                // Each timeout is 10 seconds. exchange throws on a non-2xx status, which ends up
                // as a null result.
                ResponseEntity<StartCheckupResponse> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity, StartCheckupResponse.class);
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            // Errors are only logged, and onPostExecute then receives null.
            Log.e("sweetspots", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(StartCheckupResponse startCheckupResponse) {

        // onPostExecute runs on the main thread with whatever doInBackground returned.
        if (startCheckupResponse != null) {
            if (startCheckupResponse.getCode() == 1000) {

                SweetSpotsApplication sweetSpotsApplication = (SweetSpotsApplication) ((Activity) context).getApplication();
                // The counter is shared with CreateConnectionRequest and capped at 2. One success
                // from each task takes it from 0 through 1 to 2, and reaching 2 reports state 0.
                // Every later success keeps it at 2 and reports state 0 again.
                int count = sweetSpotsApplication.serverCheckCount;
                if (count < 2) {
                    sweetSpotsApplication.serverCheckCount = ++count;
                }
                if (sweetSpotsApplication.serverCheckCount == 2) {
                    ((MainActivity) context).onServerStateChanged(0);
                }
                // getData() is used without a null check. GetDiagnosticsResultRequest later
                // appends this id to its URL, and PostCommentFeedbackRequest sends it as
                // commentableId.
                localData.setTestId(startCheckupResponse.getData().getTestId());

            } else {
                // A non-1000 code reports state 2 when the reachability check failed and 1 when it
                // passed.
                if (!isInternetAvailable) {
                    ((MainActivity) context).onServerStateChanged(2);
                } else {
                    ((MainActivity) context).onServerStateChanged(1);

                }
            }
        } else {
            // A missing reply, whether from an HTTP error or an exception, reports 2 only if
            // reachability failed, and 1 otherwise.
            if (!isInternetAvailable) {
                ((MainActivity) context).onServerStateChanged(2);
            } else {
                ((MainActivity) context).onServerStateChanged(1);
            }
        }
        // The event label is the code as text, or "null" when no reply arrived.
        GoogleAnalyticsWrapper.getInstance(context).sendEvent("Services", "ResponseStartCheckUp", startCheckupResponse != null ? Integer.toString(startCheckupResponse.getCode()) : "null", 1);
    }
}
