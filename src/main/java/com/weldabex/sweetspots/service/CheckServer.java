package com.weldabex.sweetspots.service;

import android.app.Activity;
import android.content.Context;

import com.weldabex.sweetspots.SweetSpotsApplication;
import com.weldabex.sweetspots.cache.LocalData;

/**
 * Checks the server: obtains a token, then creates the connection and starts a checkup.
 * Each of the two requests counts its success in SweetSpotsApplication.serverCheckCount.
 */
public class CheckServer {
    private Context context;

    public CheckServer(Context context) {
        this.context = context;
    }

    public void execute() {
        ((SweetSpotsApplication) ((Activity) context).getApplication()).serverCheckCount = 0;
        new LocalData(context).getToken(new ObtainTokenRequest.OnResultListener() {
            @Override
            public void onResult(ObtainTokenRequest.Token token) {
                new CreateConnectionRequest(context).execute(token);
                new StartCheckupRequest(context).execute(token);
            }
        });
    }
}
