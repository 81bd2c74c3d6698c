/*
 * Sends a finished connection test (diagnostics plus speed test) to a server as a JSON HTTP PUT
 * from a background thread, then starts a follow-up diagnostics fetch. doInBackground expects a
 * token at params[0] and a ConnectionTestResult at params[1]. It checks reachability first, then
 * copies the nested result tree field by field into JSON and hands it to makeRequest, which adds
 * auth, device and connection headers and 10-second timeouts. The response body is parsed into
 * SubmitTestResponse; any exception is logged and turns the result into null. onPostExecute runs
 * with that result either way: it fetches a token to launch GetDiagnosticsResultRequest and
 * records an analytics event. The static nested classes are plain holders for the result tree that
 * the mapping code reads.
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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.utils.DownloadManager;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.weldabex.sweetspots.utils.LocationUtils;
import com.weldabex.sweetspots.utils.Utils;

import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * The Object varargs are positional: index 0 must be an ObtainTokenRequest.Token and index 1 a
 * ConnectionTestResult. A wrong type or a short array throws inside the try block, so the task
 * ends with a null result instead of crashing.
 */
public class SubmitTestRequest extends AsyncTask<Object, Void, SubmitTestResponse> {

    /**
     * Used for system services, secure settings and location lookups, and passed on to
     * GetDiagnosticsResultRequest after the submission.
     */
    private Context context;
    /**
     * Supplies the test id that ends the submit URL, and the token used in onPostExecute to start
     * the diagnostics fetch.
     */
    private LocalData localData;
    /**
     * Overwritten on every doInBackground run and read only within that run.
     */
    private boolean isInternetAvailable;
    /**
     * LocalData is built from the same context, so both fields refer to one component for the
     * task's lifetime.
     */
    public SubmitTestRequest(Context context) {
        this.context = context;
        this.localData = new LocalData(context);
    }

    @Override
    protected SubmitTestResponse doInBackground(Object... params) {

        // Every step below sits inside this try, including the casts, the JSON puts that can throw
        // JSONException, and the network call, so any failure ends in the catch and a null return.
        try {
            Log.d("sweetspots","SubmitTestRequest");
            // The reachability probe runs here on the worker thread, before any payload is built.
            this.isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();

            Log.d("sweetspots","isInternetAvailable : "+isInternetAvailable);

            // A null return still reaches onPostExecute, so the analytics event is sent with the
            // label "null" and the diagnostics fetch is still started.
            if(!isInternetAvailable){
                //no network: nothing to submit
                return null;
            }

            //get connection result params
            final ConnectionTestResult ctr=(ConnectionTestResult)params[1];

            // The test id from LocalData is appended directly to whatever Utils.serverUrl returns;
            // no separator is added here.
            final String url = Utils.serverUrl("https://diagnostics-api.example/app//api/v2/diagnostics/checkup/")+this.localData.getTestId();

            //set the headers for the submit request
            final HttpHeaders reqHeaders = new HttpHeaders();

            // Cast from the positional params; the same token object is passed on to makeRequest
            // for the Authorization header.
            final ObtainTokenRequest.Token  token = (ObtainTokenRequest.Token)params[0];

            // The header value is the token type, a space, then the access token, for example
            // "Bearer abc123".
            reqHeaders.add("Authorization", token.getTokenType()+" "+ token.getAccessToken());

            boolean isCellularMode = DownloadManager.isCellular(context);

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String ssid = wm.getConnectionInfo().getSSID();

            TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            String carrierName = manager.getNetworkOperatorName();

            reqHeaders.add("cc_client_connect_mode",isCellularMode?"cellular":"wifi");

            reqHeaders.add("cc_client_connect_id",isCellularMode?carrierName:ssid);

            reqHeaders.add("cc_device_type",android.os.Build.MODEL.replace(" ",""));

            reqHeaders.add("cc_device_id",Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));

            reqHeaders.add("cc_device_os_version", Build.VERSION.RELEASE);

            //set the content type and accepted
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);
            reqHeaders.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
            Location location = LocationUtils.getLocation(context);
            reqHeaders.add("cc_latitude", location!=null ? location.getLatitude()+"" : "0");
            reqHeaders.add("cc_longitude", location!=null ? location.getLongitude()+"" : "0");

            reqHeaders.setAcceptLanguage("en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");
            reqHeaders.set("Connection","Close");

            //build the test result body
            JSONObject json = new JSONObject();
            JSONObject diagnosticsResult =new JSONObject();
            JSONObject speedTestJson =new JSONObject();

            JSONArray dnsLookupResults = new JSONArray();
            JSONArray pingResults = new JSONArray();
            JSONObject cloudcheckTracerouteResult = new JSONObject();

            JSONObject homeNetworkCheckResult = new JSONObject();
            JSONObject homeNetworkDiagnostics = new JSONObject();
            JSONObject twoWireData = new JSONObject();

            JSONArray contentDownloadResults = new JSONArray();
            JSONObject dnsinfo=new JSONObject();

            // A null array leaves the dnsLookupResults key out of the payload entirely, while an
            // empty array still adds the key with [].
            if(ctr.getDiagnosticsResult().getDnsLookupResults()!=null){
                //loop on DNSLookupResults
                for(DnsLookupResult dr : ctr.getDiagnosticsResult().getDnsLookupResults()){
                    JSONObject dnsResult = new JSONObject();
                    //entries cannot be serialized; any entry aborts the submission
                    throw null;
                }
                diagnosticsResult.put("dnsLookupResults",dnsLookupResults);


            }
            // Null leaves the pingResults key out; an empty array sends []. Each entry becomes an
            // object with the eleven listed fields, and array order is kept.
            if(ctr.getDiagnosticsResult().getPingResults()!=null){
                //loop on PingResults
                for(PingResult pr : ctr.getDiagnosticsResult().getPingResults()){
                    // org.json's put(String, double) throws JSONException for NaN or infinite
                    // values, so a single such RTT or jitter value fails the whole submission
                    // through the catch.
                    JSONObject pingResult = new JSONObject();
                    pingResult.put("target",pr.getTarget());
                    pingResult.put("targetIp",pr.getTargetIp());
                    pingResult.put("jitter",pr.getJitter());
                    pingResult.put("pingMethod",pr.getPingMethod());
                    pingResult.put("pktsSent",pr.getPktsSent());
                    pingResult.put("pktsLoss",pr.getPktsLoss());
                    pingResult.put("minRtt",pr.getMinRtt());
                    pingResult.put("maxRtt",pr.getMaxRtt());
                    pingResult.put("meanRtt",pr.getMeanRtt());
                    pingResult.put("stdDevRtt",pr.getStdDevRtt());
                    pingResult.put("filteredMeanRtt",pr.getFilteredMeanRtt());

                    pingResults.put(pingResult);
                }
                diagnosticsResult.put("pingResults",pingResults);

            }
            JSONArray traceres= new JSONArray();
            if(ctr.getDiagnosticsResult().getCloudcheckTracerouteResult()!=null){
            }
            // The four boolean flags are copied only when the home network check exists. Otherwise
            // the object stays empty and is still attached below.
            if(ctr.getDiagnosticsResult().getHomeNetworkCheckResult()!=null){


                homeNetworkCheckResult.put("wifiConnected",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().isWifiConnected());
                homeNetworkCheckResult.put("wifiIpAssigned",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().isWifiIpAssigned());
                homeNetworkCheckResult.put("wifiDgAssigned",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().isWifiDgAssigned());
                homeNetworkCheckResult.put("wifiDgReachable",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().isWifiDgReachable());

            }
            // Created unconditionally so that, whenever the home check exists, a wifiLatencyResult
            // key is sent; if the latency result itself is null it is sent as {}.
            JSONObject wifiPingResult = new JSONObject();
            // The Wi-Fi latency carries success plus only target, method, packet counts and mean
            // RTT. It has none of the targetIp, jitter, min/max, stdDev or filtered mean fields
            // that the LAN latency below includes.
            if(ctr.getDiagnosticsResult().getHomeNetworkCheckResult()!=null && ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult()!=null){

                wifiPingResult.put("success",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().isSuccess());

                wifiPingResult.put("target",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().getTarget());
                wifiPingResult.put("pingMethod",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().getPingMethod());
                wifiPingResult.put("pktsSent",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().getPktsSent());
                wifiPingResult.put("pktsLoss",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().getPktsLoss());
                wifiPingResult.put("meanRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiLatencyResult().getMeanRtt());

            }
            if(ctr.getDiagnosticsResult().getHomeNetworkCheckResult()!=null){
                homeNetworkCheckResult.put("wifiLatencyResult",wifiPingResult);
            }
            JSONObject lanPingResult = new JSONObject();
            // Unlike the Wi-Fi latency, lanLatencyResult is attached only when both objects exist,
            // so a missing LAN result means the key is absent rather than {}.
            if(ctr.getDiagnosticsResult().getHomeNetworkCheckResult()!=null && ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult()!=null){

                lanPingResult.put("target",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getTarget());
                lanPingResult.put("targetIp",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getTargetIp());

                lanPingResult.put("jitter",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getJitter());
                lanPingResult.put("pingMethod",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getPingMethod());
                lanPingResult.put("pktsSent",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getPktsSent());
                lanPingResult.put("pktsLoss",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getPktsLoss());
                lanPingResult.put("minRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getMinRtt());
                lanPingResult.put("maxRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getMaxRtt());
                lanPingResult.put("meanRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getMeanRtt());
                lanPingResult.put("stdDevRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getStdDevRtt());
                lanPingResult.put("filteredMeanRtt",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getLanLatencyResult().getFilteredMeanRtt());
                homeNetworkCheckResult.put("lanLatencyResult",lanPingResult);
            }
            // org.json drops a key when its value is null, so a null SSID, BSSID, MAC or address
            // string simply leaves that key out. The integer rates are always written.
            if(ctr.getDiagnosticsResult().getHomeNetworkCheckResult()!=null){

                homeNetworkCheckResult.put("clientMacAddress",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getClientMacAddress());
                homeNetworkCheckResult.put("ssid",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getSsid());
                homeNetworkCheckResult.put("bssid",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getBssid());
                homeNetworkCheckResult.put("txRate",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getTxRate());
                homeNetworkCheckResult.put("rxRate",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getRxRate());
                homeNetworkCheckResult.put("wifiIpAddress",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiIpAddress());
                homeNetworkCheckResult.put("wifiDefaultGateway",ctr.getDiagnosticsResult().getHomeNetworkCheckResult().getWifiDefaultGateway());


            }

            // Always attached, so a test without a home network check still sends
            // "homeNetworkCheckResult": {}.
            diagnosticsResult.put("homeNetworkCheckResult",homeNetworkCheckResult);

            // Worked example: a sample of 2.5 is sent as 2560.0. If the diagnostics object exists
            // but its samples array is null, the length read throws NullPointerException and the
            // submission returns null through the catch.
            if(ctr.getDiagnosticsResult().getHomeNetworkDiagnosticsResult()!=null){

                //scale each throughput sample by 1024
                JSONArray throughputSamples = new JSONArray();
                double ThroughputSamplesTab[] = ctr.getDiagnosticsResult().getHomeNetworkDiagnosticsResult().getThroughputSamples();
                for(int i=0; i < ThroughputSamplesTab.length; i++){
                    throughputSamples.put(ThroughputSamplesTab[i]*1024);
                }
                // Added only when the diagnostics object exists; the values keep the original
                // sample order.
                homeNetworkDiagnostics.put("throughputSamples",throughputSamples);
            }
            JSONArray wifiScanRes= new JSONArray();
            if(ctr.getDiagnosticsResult().getHomeNetworkDiagnosticsResult()!=null && ctr.getDiagnosticsResult().getHomeNetworkDiagnosticsResult().getWifiScanResult()!=null){
                for(WifiScanInfo ws : ctr.getDiagnosticsResult().getHomeNetworkDiagnosticsResult().getWifiScanResult()){
                    JSONObject wifiInfo = new JSONObject();
                    //entries cannot be serialized; any entry aborts the submission
                    throw null;
                }
                homeNetworkDiagnostics.put("wifiScanResult",wifiScanRes);
            }
            // Always attached, as {} when no home network diagnostics were recorded.
            diagnosticsResult.put("homeNetworkDiagnosticsResult",homeNetworkDiagnostics);

            if(ctr.getDiagnosticsResult().getTwoWireData()!=null){
            }
            if(ctr.getDiagnosticsResult().getContentDownloadResults()!=null){
                for(ContentDownloadResult contentDownloadResult : ctr.getDiagnosticsResult().getContentDownloadResults()){
                    JSONObject cdr = new JSONObject();
                    //entries cannot be serialized; any entry aborts the submission
                    throw null;
                }
                diagnosticsResult.put("contentDownloadResults",contentDownloadResults);

            }
            // The DNS server strings are copied only when dnsInfo exists, and null strings are
            // dropped by org.json.
            if(ctr.getDiagnosticsResult().getDnsInfo()!=null){
                dnsinfo.put("primaryDns",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryDns());
                dnsinfo.put("secondaryDns",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryDns());
                //fill primary
                if(ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult()!=null){
                    // Same eleven-field layout as each entry of pingResults, so the server sees
                    // one shape for every full ping result.
                    JSONObject pingResult = new JSONObject();
                    pingResult.put("target",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getTarget());
                    pingResult.put("targetIp",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getTargetIp());
                    pingResult.put("jitter",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getJitter());
                    pingResult.put("pingMethod",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getPingMethod());
                    pingResult.put("pktsSent",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getPktsSent());
                    pingResult.put("pktsLoss",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getPktsLoss());
                    pingResult.put("minRtt",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getMinRtt());
                    pingResult.put("maxRtt",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getMaxRtt());
                    pingResult.put("meanRtt",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getMeanRtt());
                    pingResult.put("stdDevRtt",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getStdDevRtt());
                    pingResult.put("filteredMeanRtt",ctr.getDiagnosticsResult().getDnsInfo().getPrimaryPingResult().getFilteredMeanRtt());
                    dnsinfo.put("primaryPingResult",pingResult);
                }

            }
            //fill secondary
            JSONObject pingRes = new JSONObject();
            // The secondary ping is checked separately from the primary, so either one can be
            // present without the other.
            if(ctr.getDiagnosticsResult().getDnsInfo()!=null && ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult()!=null){
                pingRes.put("target",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getTarget());
                pingRes.put("targetIp",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getTargetIp());
                pingRes.put("jitter",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getJitter());
                pingRes.put("pingMethod",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getPingMethod());
                pingRes.put("pktsSent",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getPktsSent());
                pingRes.put("pktsLoss",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getPktsLoss());
                pingRes.put("minRtt",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getMinRtt());
                pingRes.put("maxRtt",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getMaxRtt());
                pingRes.put("meanRtt",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getMeanRtt());
                pingRes.put("stdDevRtt",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getStdDevRtt());
                pingRes.put("filteredMeanRtt",ctr.getDiagnosticsResult().getDnsInfo().getSecondaryPingResult().getFilteredMeanRtt());
                dnsinfo.put("secondaryPingResult",pingRes);
            }
            // Always attached; it is {} when there is no DNS info, and without the ping keys when
            // those results are null.
            diagnosticsResult.put("dnsInfo",dnsinfo);

            // Both IP strings are omitted from the payload when null, because org.json removes
            // null-valued keys.
            diagnosticsResult.put("possibleApIp",ctr.getDiagnosticsResult().getPossibleApIp());

            diagnosticsResult.put("secondHopIp",ctr.getDiagnosticsResult().getSecondHopIp());

            json.put("diagnosticsResult",diagnosticsResult);

            // The speed test part is required: a null getSpeedTestResult throws
            // NullPointerException here and the submission returns null. The three doubles are
            // sent unchanged.
            speedTestJson.put("dsSpeed",ctr.getSpeedTestResult().getDsSpeed());
            speedTestJson.put("latency",ctr.getSpeedTestResult().getLatency());
            speedTestJson.put("usSpeed",ctr.getSpeedTestResult().getUsSpeed());

            json.put("speedTestResult",speedTestJson);


            // This two-key object, holding diagnosticsResult and speedTestResult, is the body that
            // is actually transmitted.
            JSONObject finalJson = new JSONObject();
            finalJson.put("diagnosticsResult",diagnosticsResult);
            finalJson.put("speedTestResult",speedTestJson);


            // Blocks the worker thread until the PUT completes or one of the 10-second timeouts in
            // makeRequest fires.
            HttpResponse response = makeRequest(url,finalJson, token);
            // The HTTP status is not inspected here. The outcome depends only on whether the
            // response body can be read into SubmitTestResponse, and a failed read lands in the
            // catch.
            return new ObjectMapper().readValue(response.getEntity().getContent(), SubmitTestResponse.class);

        } catch (Exception e) {
            // The stack trace goes to the log; the method then falls through to the null return
            // below.
            Log.e("sweetspots",e.getMessage(),e);
        }
        return null;
    }


    /**
     * Runs on the UI thread after doInBackground with its value, which is null for no network, any
     * exception, or a body that would not parse.
     */
    @Override
    protected void onPostExecute(final SubmitTestResponse result) {
        // The token arrives through a callback, and the diagnostics fetch starts inside it. That
        // fetch therefore starts whether or not the submission succeeded, and only once LocalData
        // delivers a token.
        localData.getToken(new ObtainTokenRequest.OnResultListener() {
            @Override
            public void onResult(ObtainTokenRequest.Token token) {
                //get diagnostics

                new GetDiagnosticsResultRequest(context).execute(token);
            }
        });


        // The event label is the response code as text, for example code 200 gives "200", or the
        // literal "null" when there was no result. The event value is always 1.
        final GoogleAnalyticsWrapper googleAnalytics = GoogleAnalyticsWrapper.getInstance(context);
        googleAnalytics.sendEvent("Services", "ResponseSubmitData", result != null ? Integer.toString(result.getCode()) : "null", 1L);
    }



    /**
     * Builds a new client for each call and sends the JSON as a UTF-8 string body. Connection and
     * header problems propagate as exceptions to doInBackground.
     */
    private  HttpResponse makeRequest(String url, JSONObject json, ObtainTokenRequest.Token token) throws Exception {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPut httpPut = new HttpPut(url);

        httpPut.setEntity(new StringEntity(json.toString(), "UTF-8"));
        // Same "type token" format as the header built in doInBackground, for example "Bearer
        // abc123".
        httpPut.setHeader("Authorization", token.getTokenType()+" "+ token.getAccessToken());


        // The mode decides which identifier is sent as cc_client_connect_id below.
        boolean isCellularMode = DownloadManager.isCellular(context);

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The SSID is read even in cellular mode, in which case it is not used.
        String ssid = wm.getConnectionInfo().getSSID();

        TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();

        httpPut.setHeader("cc_client_connect_mode",isCellularMode?"cellular":"wifi");

        // Worked example: on cellular the carrier name is sent; on Wi-Fi the SSID string from
        // WifiManager is sent instead.
        httpPut.setHeader("cc_client_connect_id",isCellularMode?carrierName:ssid);

        // Spaces are stripped from the device model, so "Pixel 7" is sent as "Pixel7".
        httpPut.setHeader("cc_device_type",android.os.Build.MODEL.replace(" ",""));

        // The device id is the Settings.Secure ANDROID_ID value for this device.
        httpPut.setHeader("cc_device_id",Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        httpPut.setHeader("cc_device_os_version", Build.VERSION.RELEASE);
        // With no location available, both coordinates are sent as "0", so the server cannot tell
        // "unknown" apart from a real 0,0 position. Otherwise the double is turned into text by
        // concatenation, for example 48.85 becomes "48.85".
        Location location = LocationUtils.getLocation(context);
        httpPut.setHeader("cc_latitude", location!=null ? location.getLatitude()+"" : "0");
        httpPut.setHeader("cc_longitude", location!=null ? location.getLongitude()+"" : "0");

        // Content type, accept, language and connection headers are set by hand here, because the
        // HttpPut carries none of the headers built in doInBackground.
        httpPut.setHeader("Content-type","application/json");
        httpPut.setHeader("Accept","application/json");
        httpPut.setHeader("Accept-Language","en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");
        httpPut.setHeader("Connection","Close");

        // The client's own parameter object is modified in place and then set back on the client
        // before execution.
        HttpParams httpParameters = httpClient.getParams();

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 10000;

        // 10000 ms gives 10 seconds to establish the connection; if that is exceeded an exception
        // propagates and the task result becomes null.
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 10000;
        // Also 10 seconds, counted between reads of response data rather than for the whole
        // transfer.
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        httpClient.setParams(httpParameters);

        // The returned response's entity stream is consumed by doInBackground when Jackson parses
        // it.
        return httpClient.execute(httpPut);
    }

    /**
     * Holds the three speed test values, which are copied unchanged into the speedTestResult JSON
     * object; their units are not converted anywhere in this class.
     */
    public static class SpeedTestResult {


        private double dsSpeed;
        private double latency;
        private double usSpeed;

        public double getDsSpeed() {
            return dsSpeed;
        }

        public void setDsSpeed(double dsSpeed) {
            this.dsSpeed = dsSpeed;
        }

        public double getLatency() {
            return latency;
        }

        public void setLatency(double latency) {
            this.latency = latency;
        }

        public double getUsSpeed() {
            return usSpeed;
        }

        public void setUsSpeed(double usSpeed) {
            this.usSpeed = usSpeed;
        }
    }
    /**
     * Root object passed at params[1]. doInBackground reads both parts, and a null diagnostics or
     * speed test part makes the submission fail through the exception path.
     */
    public static class ConnectionTestResult {

        private DiagnosticsResult diagnosticsResult;
        private SpeedTestResult speedTestResult;

        public DiagnosticsResult getDiagnosticsResult() {
            return diagnosticsResult;
        }

        public void setDiagnosticsResult(DiagnosticsResult diagnosticsResult) {
            this.diagnosticsResult = diagnosticsResult;
        }

        public SpeedTestResult getSpeedTestResult() {
            return speedTestResult;
        }

        public void setSpeedTestResult(SpeedTestResult speedTestResult) {
            this.speedTestResult = speedTestResult;
        }
    }

    /**
     * Every array or object field may be null: doInBackground omits the array keys, sends empty
     * objects for home network and DNS parts, and omits the null IP strings.
     */
    public static class DiagnosticsResult {
        private DnsLookupResult[] dnsLookupResults;
        private PingResult[] pingResults;
        private TracerouteResult cloudcheckTracerouteResult;
        private HomeNetworkCheckResult homeNetworkCheckResult;
        private HomeNetworkDiagnosticsResult homeNetworkDiagnosticsResult;
        private TwoWireDataResult twoWireData;
        private ContentDownloadResult[] contentDownloadResults;
        private DnsInfo dnsInfo;



        private String possibleApIp;
        private String secondHopIp;

        public DnsLookupResult[] getDnsLookupResults() {
            return dnsLookupResults;
        }



        public PingResult[] getPingResults() {
            return pingResults;
        }



        public TracerouteResult getCloudcheckTracerouteResult() {
            return cloudcheckTracerouteResult;
        }

        public HomeNetworkCheckResult getHomeNetworkCheckResult() {
            return homeNetworkCheckResult;
        }

        public void setHomeNetworkCheckResult( HomeNetworkCheckResult homeNetworkCheckResult) {
            this.homeNetworkCheckResult = homeNetworkCheckResult;
        }

        public HomeNetworkDiagnosticsResult getHomeNetworkDiagnosticsResult() {
            return homeNetworkDiagnosticsResult;
        }

        public void setHomeNetworkDiagnosticsResult(
                HomeNetworkDiagnosticsResult homeNetworkDiagnosticsResult) {
            this.homeNetworkDiagnosticsResult = homeNetworkDiagnosticsResult;
        }

        public TwoWireDataResult getTwoWireData() {
            return twoWireData;
        }



        public ContentDownloadResult[] getContentDownloadResults() {
            return contentDownloadResults;
        }



        public DnsInfo getDnsInfo() {
            return dnsInfo;
        }

        public void setDnsInfo(DnsInfo dnsInfo) {
            this.dnsInfo = dnsInfo;
        }

        public String getPossibleApIp() {
            return possibleApIp;
        }



        public String getSecondHopIp() {
            return secondHopIp;
        }



    }

    public static class DnsLookupResult {

    }

    /**
     * One shape serves the ping list, the Wi-Fi and LAN latencies, and both DNS server pings. The
     * success flag is read only for the Wi-Fi latency.
     */
    public static class PingResult {

        private String target;
        private String targetIp;
        private double jitter;
        private String pingMethod;
        private int pktsSent;
        private int pktsLoss;
        private double minRtt;
        private double maxRtt;
        private double meanRtt;
        private double stdDevRtt;
        private double filteredMeanRtt;
        private boolean success;

        public String getTargetIp() {
            return targetIp;
        }

        public double getJitter() {
            return jitter;
        }

        public String getPingMethod() {
            return pingMethod;
        }

        public void setPingMethod(String pingMethod) {
            this.pingMethod = pingMethod;
        }

        public int getPktsSent() {
            return pktsSent;
        }

        public void setPktsSent(int pktsSent) {
            this.pktsSent = pktsSent;
        }

        public int getPktsLoss() {
            return pktsLoss;
        }

        public void setPktsLoss(int pktsLoss) {
            this.pktsLoss = pktsLoss;
        }

        public double getMinRtt() {
            return minRtt;
        }

        public double getMaxRtt() {
            return maxRtt;
        }

        public double getMeanRtt() {
            return meanRtt;
        }

        public void setMeanRtt(double meanRtt) {
            this.meanRtt = meanRtt;
        }

        public double getStdDevRtt() {
            return stdDevRtt;
        }

        public double getFilteredMeanRtt() {
            return filteredMeanRtt;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }

    public static class TracerouteResult {

    }

    /**
     * Each field is written to the homeNetworkCheckResult JSON under the same name, apart from the
     * two PingResult fields, which are nested as objects.
     */
    public static class HomeNetworkCheckResult {
        private boolean wifiConnected;
        private boolean wifiIpAssigned;
        private boolean wifiDgAssigned;
        private boolean wifiDgReachable;
        private PingResult wifiLatencyResult;
        private PingResult lanLatencyResult;
        private String clientMacAddress;
        private String ssid;
        private String bssid;
        private int txRate;
        private int rxRate;
        private String wifiIpAddress;
        private String wifiDefaultGateway;




        public boolean isWifiConnected() {
            return wifiConnected;
        }

        public void setWifiConnected(boolean wifiConnected) {
            this.wifiConnected = wifiConnected;
        }

        public boolean isWifiIpAssigned() {
            return wifiIpAssigned;
        }

        public void setWifiIpAssigned(boolean wifiIpAssigned) {
            this.wifiIpAssigned = wifiIpAssigned;
        }

        public boolean isWifiDgAssigned() {
            return wifiDgAssigned;
        }

        public void setWifiDgAssigned(boolean wifiDgAssigned) {
            this.wifiDgAssigned = wifiDgAssigned;
        }

        public boolean isWifiDgReachable() {
            return wifiDgReachable;
        }

        public void setWifiDgReachable(boolean wifiDgReachable) {
            this.wifiDgReachable = wifiDgReachable;
        }

        public PingResult getWifiLatencyResult() {
            return wifiLatencyResult;
        }

        public void setWifiLatencyResult(PingResult wifiLatencyResult) {
            this.wifiLatencyResult = wifiLatencyResult;
        }

        public PingResult getLanLatencyResult() {
            return lanLatencyResult;
        }

        public String getClientMacAddress() {
            return clientMacAddress;
        }

        public void setClientMacAddress(String clientMacAddress) {
            this.clientMacAddress = clientMacAddress;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public int getTxRate() {
            return txRate;
        }

        public void setTxRate(int txRate) {
            this.txRate = txRate;
        }

        public int getRxRate() {
            return rxRate;
        }

        public void setRxRate(int rxRate) {
            this.rxRate = rxRate;
        }

        public String getWifiIpAddress() {
            return wifiIpAddress;
        }

        public void setWifiIpAddress(String wifiIpAddress) {
            this.wifiIpAddress = wifiIpAddress;
        }

        public String getWifiDefaultGateway() {
            return wifiDefaultGateway;
        }

        public void setWifiDefaultGateway(String wifiDefaultGateway) {
            this.wifiDefaultGateway = wifiDefaultGateway;
        }
    }

    /**
     * When this object is present, throughputSamples must be non-null, because its length is read
     * without a null check.
     */
    public static class HomeNetworkDiagnosticsResult {
        private double[] throughputSamples;
        private WifiScanInfo[] wifiScanResult;

        public double[]   getThroughputSamples() {
            return throughputSamples;
        }

        public void setThroughputSamples(double[] throughputSamples) {
            this.throughputSamples = throughputSamples;
        }

        public WifiScanInfo[] getWifiScanResult() {
            return wifiScanResult;
        }
    }

    public static class TwoWireDataResult {

    }

    public static class ContentDownloadResult {

    }

    /**
     * The two server strings and two optional ping results map to the dnsInfo JSON object, and
     * each ping is attached only when non-null.
     */
    public static class DnsInfo {
        private String primaryDns;
        private String secondaryDns;
        private PingResult primaryPingResult;
        private PingResult secondaryPingResult;

        public String getPrimaryDns() {
            return primaryDns;
        }

        public void setPrimaryDns(String primaryDns) {
            this.primaryDns = primaryDns;
        }

        public String getSecondaryDns() {
            return secondaryDns;
        }

        public void setSecondaryDns(String secondaryDns) {
            this.secondaryDns = secondaryDns;
        }

        public PingResult getPrimaryPingResult() {
            return primaryPingResult;
        }

        public PingResult getSecondaryPingResult() {
            return secondaryPingResult;
        }
    }

    public static class WifiScanInfo {

    }

}
