/*
 * Fetches the result of the checkup whose test id is stored in LocalData, then starts the next
 * checkup. doInBackground checks reachability and GETs the result path with that id appended,
 * sending the token and the same device, link and location headers as the other requests here.
 * onPostExecute runs on the main thread. It gives a code-1000 reply to the StartFragment when that
 * is the fragment MainActivity has on top, and otherwise reports a server state. Whatever the
 * outcome, it then deletes the stored id and launches StartCheckupRequest with the same token.
 */
package com.weldabex.sweetspots.service;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.fragments.StartFragment;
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

public class GetDiagnosticsResultRequest extends AsyncTask<ObtainTokenRequest.Token, Void, GetDiagnosticsResultResponse> {
    private Context context;
    private LocalData localData;
    private boolean isInternetAvailable;
    /**
     * Kept so that onPostExecute can hand the same token to the follow-up StartCheckupRequest.
     */
    private ObtainTokenRequest.Token token;

    public GetDiagnosticsResultRequest(Context context) {
        this.context = context;
        localData = new LocalData(context);
    }

    @Override
    protected GetDiagnosticsResultResponse doInBackground(ObtainTokenRequest.Token... params) {
        try {
            // Read before the reachability check, so the token is still set for onPostExecute even
            // when the server is unreachable.
            token = params[0];
            isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();
            if (isInternetAvailable) {
                // The stored test id is appended straight to the path, so id 42 makes the path end
                // in result/42.
                String url = Utils.serverUrl("https://api.wifidiag.example/diag//api/v2/diagnostics/checkup/result/") + localData.getTestId();
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

                // Built but never sent, because the entity below takes headers only, which suits a
                // GET.
                LinkedMultiValueMap<String, String> body = new LinkedMultiValueMap<>();

                HttpHeaders headers = new HttpHeaders();
                headers.add("Authorization", token.getTokenType() + " " + token.getAccessToken());
                boolean isCellularMode = DownloadManager.isCellular(context);

                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String ssid = wifiManager.getConnectionInfo().getSSID();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operatorName = telephonyManager.getNetworkOperatorName();
                headers.add("cc_client_connect_mode", isCellularMode ? "cellular" : "wifi");
                headers.add("cc_client_connect_id", isCellularMode ? operatorName : ssid);
                headers.add("cc_device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                headers.add("cc_device_os_version", Build.VERSION.RELEASE);
                headers.add("cc_device_type", Build.MODEL.replace(" ", ""));
                Location location = LocationUtils.getLocation(context);
                headers.add("cc_latitude", location != null ? location.getLatitude() + "" : "0");
                headers.add("cc_longitude", location != null ? location.getLongitude() + "" : "0");
                headers.setContentType(MediaType.APPLICATION_JSON);
                headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
                headers.setAcceptLanguage("en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");
                headers.set("Connection", "Close");
                HttpEntity requestEntity = new HttpEntity(headers);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setConnectTimeout(10000);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setReadTimeout(10000);
                // Each timeout is 10 seconds. A non-2xx status throws, and the catch below turns
                // it into a null result.
                ResponseEntity<GetDiagnosticsResultResponse> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, GetDiagnosticsResultResponse.class);
                return responseEntity.getBody();
            }

        } catch (Exception e) {
            // Failures are only logged. onPostExecute still runs with null, so the test id is
            // still deleted and a new checkup is still started.
            Log.e("sweetspots", e.getMessage(), e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(GetDiagnosticsResultResponse getDiagnosticsResultResponse) {
        if (getDiagnosticsResultResponse != null) {
            if (getDiagnosticsResultResponse.getCode() == 1000) {


                // The result is shown only when the fragment MainActivity returns as on top is a
                // StartFragment. Otherwise a successful reply is dropped, although the id is still
                // cleared below.
                if (((MainActivity) context).getAboveFragment() instanceof StartFragment) {
                    ((StartFragment) ((MainActivity) context).getAboveFragment()).showResult(getDiagnosticsResultResponse);
                }


            } else {
                // A non-1000 code reports state 2 if the reachability check failed and 1 if it
                // passed.
                if (!isInternetAvailable) {
                    ((MainActivity) context).onServerStateChanged(2);
                } else {
                    ((MainActivity) context).onServerStateChanged(1);

                }
            }
        } else {
            // With no reply at all, the same reachability rule picks between state 2 and state 1.
            if (!isInternetAvailable) {
                ((MainActivity) context).onServerStateChanged(2);
            } else {
                ((MainActivity) context).onServerStateChanged(1);
            }
        }
        // Runs on every outcome, and it runs before the new checkup is launched, so the old id is
        // already gone when StartCheckupRequest stores its replacement on success.
        localData.deleteTestId();
        // An AsyncTask instance can execute only once, so a fresh StartCheckupRequest is created
        // here each time.
        new StartCheckupRequest(context).execute(token);
        // The label is the reply code as text, or "null" when doInBackground returned nothing.
        GoogleAnalyticsWrapper.getInstance(context).sendEvent("Services", "ResponseFinalDiagnosis", getDiagnosticsResultResponse != null ? Integer.toString(getDiagnosticsResultResponse.getCode()) : "null", 1);
    }
}
