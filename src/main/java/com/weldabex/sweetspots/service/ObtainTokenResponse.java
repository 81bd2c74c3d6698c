/*
 * Read-only holder of a token reply: with no setters, only reflection matching these exact field
 * names can fill it.
 */
package com.weldabex.sweetspots.service;

public class ObtainTokenResponse {
    private String access_token;
    private int expires_in;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getToken_type() {
        return token_type;
    }
}
