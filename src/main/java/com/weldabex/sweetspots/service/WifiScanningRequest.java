/*
 * Uploads a batch of Wi-Fi hotspot measurements on a background thread. doInBackground first
 * probes internet reachability and gives up silently when that fails. It then turns the WiFiData
 * entries into a JSON body with a per-device session id and hands it to makeRequest. makeRequest
 * sends the body as an HTTP PUT with an Authorization header built from the token, plus device and
 * network headers. Callers pass the token as the first execute argument and the WiFiData as the
 * second. Any exception is logged and swallowed, so the task always completes with null.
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

import com.weldabex.cloudcheck.basictests.speedtest.common.model.WiFiData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.utils.DownloadManager;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.weldabex.sweetspots.utils.LocationUtils;
import com.weldabex.cloudcheck.common.utils.BaseNetworkUtils;
import com.weldabex.sweetspots.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class WifiScanningRequest extends AsyncTask<Object, Void, Void> {

    private Context context;
    /**
     * Built from the same context in the constructor; here it only supplies the connection id that
     * ends the upload URL.
     */
    private LocalData localData;
    private boolean isInternetAvailable;


    public WifiScanningRequest(Context context) {
        this.context = context;
        this.localData=new LocalData(context);
    }

    @Override
    protected Void doInBackground(Object... params) {

        // Wraps the whole upload so that a failure anywhere, including a bad argument cast or a
        // null entry array, ends in a log line instead of a crashed task.
        try {

            //check if the device have internet connection
            this.isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();
            // The default probe blocks for up to its 3000 ms timeout; when the internet is
            // unreachable, nothing is built or sent.
            if (!isInternetAvailable) {
                return null;
            }

            //Calling API
            WiFiData wiFiData = (WiFiData) params[1];

            // The connection id from LocalData is appended directly after the trailing slash of
            // the path.
            String wifiDiagUrl = Utils.serverUrl("https://diagnostics.example/service//api/v2/diagnostics/wifi/scanning/")
                    + this.localData.getConnectionId();
            org.springframework.web.client.RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            org.springframework.util.MultiValueMap<java.lang.String, java.lang.String> headers = new org.springframework.util.LinkedMultiValueMap<>();

            ObtainTokenRequest.Token token = (ObtainTokenRequest.Token) params[0];

            //Build the JSON object
            JSONObject root = new JSONObject();
            // The session id joins the Android device id and the current epoch milliseconds with a
            // pipe, so two uploads from one device differ unless sent in the same millisecond.
            root.put("sessionId", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "|" + System.currentTimeMillis());
            JSONArray array = new JSONArray();
            WifiHotSpot[] dataEntries = wiFiData.getDataEntry();

            // Each hotspot becomes one element of the data array, in the order getDataEntry
            // returns them; an empty array still produces a request with an empty data list.
            for (int i = 0; i < dataEntries.length; i++) {
                JSONObject object = new JSONObject();
                object.put("latitude", dataEntries[i].getLatitude());
                object.put("longitude", dataEntries[i].getLongitude());
                object.put("speed", dataEntries[i].getSpeed());
                object.put("label", dataEntries[i].getLabel());
                object.put("timestamp", dataEntries[i].getTimestamp());;
                object.put("userLatitude",dataEntries[i].getUserLatitude());
                object.put("userLongitude",dataEntries[i].getUserLongitude());
                object.put("latitude", "0.0");
                object.put("longitude", "0.0");
                array.put(object);
            }
            root.put("data", array);

            HttpResponse response = makeRequest(wifiDiagUrl, root, token);

        } catch (Exception e) {
            Log.e("sweetspots", e.getMessage(), e);
        }

        return null;
    }

    /**
     * Builds and executes the PUT synchronously on the calling thread, so it must run off the main
     * thread, as it does from doInBackground; the client's connection manager is shut down right
     * after execute returns.
     */
    private HttpResponse makeRequest(String url, JSONObject jsonToSend, ObtainTokenRequest.Token token)
            throws Exception {

        DefaultHttpClient client = new DefaultHttpClient();

        HttpPut put = new HttpPut(url);

        // The JSON text is encoded as UTF-8 bytes, so non-ASCII labels keep their characters.
        StringEntity se = new StringEntity(jsonToSend.toString(), "UTF-8");
        se.setContentEncoding("utf-8");
        se.setContentType("utf-8");
        put.setEntity(se);

        // The header value is the token type, a space, then the access token; a null token throws
        // here and the caller logs it.
        put.setHeader("Authorization", token.getTokenType() + " " + token.getAccessToken());

        //--------------service specific headers--------------------------------------------------------------------------
        boolean cellularMode = DownloadManager.isCellular(context);

        String localSID = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The SSID stays empty when no Wi-Fi service exists; it is read even in cellular mode,
        // where it is then not used.
        if (wifiManager != null) {
            localSID = wifiManager.getConnectionInfo().getSSID();
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String mobileOperatorName = "";
        if (telephonyManager != null) {
            // Read name of the mobile operator the with which the device is registered
            // as subscriber
            mobileOperatorName = telephonyManager.getNetworkOperatorName();
        }

        put.setHeader("cc_client_connect_mode", cellularMode ? "cellular" : "wifi");

        // Identifies the network in use: the operator name in cellular mode, otherwise the Wi-Fi
        // SSID; either falls back to an empty string when its service is absent.
        put.setHeader("cc_client_connect_id", cellularMode ? mobileOperatorName : localSID);

        // The country header is left out entirely, not sent empty, when no telephony service
        // exists.
        if (telephonyManager != null) {
            put.setHeader("cc_country_code", telephonyManager.getNetworkCountryIso());
        }

        // Spaces are stripped from the model name, so a model named Model X 2 is sent as ModelX2.
        put.setHeader("cc_device_type", android.os.Build.MODEL.replace(" ", ""));
        put.setHeader("cc_device_id", Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        put.setHeader("cc_device_os_version", android.os.Build.VERSION.RELEASE);

        put.setHeader("Content-type", "application/json; charset=utf-8");

        put.setHeader("Accept", "application/json");

        put.setHeader("Accept-Language", "en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");

        put.setHeader("Connection", "Close");

        put.setHeader("cc_bssid", BaseNetworkUtils.getBssIdConnection(context));

        Location gpsLocation = LocationUtils.getLocation(context);

        // Without a last known fix, both coordinate headers are the string 0; otherwise the double
        // is sent in Java's default text form.
        put.setHeader("cc_latitude", gpsLocation != null ? gpsLocation.getLatitude() + "" : "0");
        put.setHeader("cc_longitude", gpsLocation != null ? gpsLocation.getLongitude() + "" : "0");
        put.setHeader("cc_client_version", Utils.getApplicationVersion(context));

        //------------------------------------------------------------------------------------------------------------------------


        HttpParams myParams = client.getParams();
        //connection timeout
        HttpConnectionParams.setConnectionTimeout(myParams, 10 * 1000);
        //receive data timeout
        HttpConnectionParams.setSoTimeout(myParams, 10 * 1000);
        client.setParams(myParams);

        HttpResponse resp = client.execute(put);
        client.getConnectionManager().shutdown();

        return resp;
    }

}
