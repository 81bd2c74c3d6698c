/*
 * Sends the user's feedback comment on the current test to the diagnostics server off the main
 * thread. execute takes two Objects, a Token at index 0 and a Comment at index 1, which
 * doInBackground casts to those types. After a reachability check it POSTs the comment fields and
 * the stored test id, with the same device, link and location headers as the other requests here.
 * onPostExecute never reports success or a server error to MainActivity; it can only report state
 * 2, and it then sends an analytics event with the reply code.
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
import com.weldabex.sweetspots.utils.DownloadManager;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.weldabex.sweetspots.utils.LocationUtils;
import com.weldabex.sweetspots.utils.Utils;

import java.util.Arrays;

import org.json.JSONArray;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class PostCommentFeedbackRequest extends AsyncTask<Object, Void, PostCommentFeedbackResponse> {

    private Context context;
    private LocalData localData;
    /**
     * Set in doInBackground and read in onPostExecute. It stays false if the checker throws.
     */
    private boolean isInternetAvailable;

    public PostCommentFeedbackRequest(Context context) {
        this.context = context;
        localData = new LocalData(context);
    }

    @Override
    protected PostCommentFeedbackResponse doInBackground(Object... params) {
        try {
            isInternetAvailable = new InternetReachabilityChecker().isInternetAvailable();
            if (isInternetAvailable) {
                // The comment is tied to whichever test id LocalData holds at this moment, because
                // that id becomes commentableId below.
                String testId = localData.getTestId();
                // Arguments passed in another order make these casts throw. The catch below then
                // logs the error and returns null.
                Comment comment = ((Comment) params[1]);
                RestTemplate restTemplate = new RestTemplate();
                String url = Utils.serverUrl("https://api.wifidiag.example/diag//api/v2/feedback/comment");
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
                MultiValueMap<String, String> body = new LinkedMultiValueMap<>();

                HttpHeaders headers = new HttpHeaders();
                ObtainTokenRequest.Token token = (ObtainTokenRequest.Token) params[0];
                // The token type and access token are joined by one space to form the
                // Authorization value.
                headers.add("Authorization", token.getTokenType() + " " + token.getAccessToken());
                boolean isCellularMode = DownloadManager.isCellular(context);

                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String ssid = wifiManager.getConnectionInfo().getSSID();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operatorName = telephonyManager.getNetworkOperatorName();
                headers.add("cc_client_connect_mode", isCellularMode ? "cellular" : "wifi");
                // The connection is identified by the operator name on cellular and by the SSID
                // otherwise.
                headers.add("cc_client_connect_id", isCellularMode ? operatorName : ssid);
                // Spaces are stripped from the model name, so "Model X 2" is sent as "ModelX2".
                headers.add("cc_device_type", Build.MODEL.replace(" ", ""));
                headers.add("cc_device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                headers.add("cc_device_os_version", Build.VERSION.RELEASE);
                Location location = LocationUtils.getLocation(context);
                // Both coordinates fall back to "0" when no location is available. Otherwise the
                // double becomes text by concatenation.
                headers.add("cc_latitude", location != null ? location.getLatitude() + "" : "0");
                headers.add("cc_longitude", location != null ? location.getLongitude() + "" : "0");
                headers.setContentType(MediaType.APPLICATION_JSON);
                headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
                headers.setAcceptLanguage("en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");
                // Uses set rather than add, so any earlier Connection value is replaced.
                headers.set("Connection", "Close");

                body.add("commentableType", comment.getCommentableType());
                body.add("commentableId", testId);
                body.add("overall_rating", comment.getOverall_rating());
                // The issues are sent as one JSON array string. Null issues give "[]", and
                // {"slow", "drops"} gives ["slow","drops"].
                JSONArray issues = new JSONArray();
                if (comment.getIssues() != null) {
                    for (String value : comment.getIssues()) {
                        issues.put(value);
                    }
                }
                body.add("issues", issues.toString());
                body.add("comment", comment.getComment());
                HttpEntity requestEntity = new HttpEntity(body, headers);

                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setConnectTimeout(10000);
                ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setReadTimeout(10000);

                // Each timeout is 10 seconds. A non-2xx status throws, and the catch turns it into
                // a null result.
                ResponseEntity<PostCommentFeedbackResponse> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity, PostCommentFeedbackResponse.class);
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            // Failures are only logged, so the caller is never told that the comment was lost.
            Log.e("sweetspots", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(PostCommentFeedbackResponse postCommentFeedbackResponse) {
        // State 2 needs both a missing or non-100 reply and a failed reachability check. Because
        // doInBackground returns null whenever that check fails, the reachability flag alone
        // decides this in practice.
        if ((postCommentFeedbackResponse == null
                || postCommentFeedbackResponse.getCode() != 100) && !isInternetAvailable) {
            ((MainActivity) context).onServerStateChanged(2);
        }
        // The label is the reply code as text, or "null" when no reply arrived.
        GoogleAnalyticsWrapper.getInstance(context).sendEvent("Services", "ResponsePostComment", postCommentFeedbackResponse != null ? Integer.toString(postCommentFeedbackResponse.getCode()) : "null", 1);
    }

    /**
     * A holder filled by the caller through its setters. Of its fields, only issues is checked for
     * null before it is put in the body.
     */
    public static class Comment {
        private String commentableType;
        private String overall_rating;
        private String[] issues;

        private String comment;

        public String getCommentableType() {
            return commentableType;
        }

        public void setCommentableType(String commentableType) {
            this.commentableType = commentableType;
        }

        public String getOverall_rating() {
            return overall_rating;
        }

        public void setOverall_rating(String overall_rating) {
            this.overall_rating = overall_rating;
        }

        public String[] getIssues() {
            return issues;
        }

        public void setIssues(String[] issues) {
            this.issues = issues;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

}
