package com.weldabex.sweetspots.service;

public class CreateConnectionResponse {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    static class Data {
    }

}
