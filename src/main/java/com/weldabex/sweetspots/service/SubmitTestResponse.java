/*
 * Carries a single integer status code, exposed read-only through getCode.
 */
package com.weldabex.sweetspots.service;

public class SubmitTestResponse {
    private int code; 

    public int getCode() {
        return code;
    }
}
