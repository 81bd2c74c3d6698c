/*
 * Generic requester type whose Status enum names the outcomes a request can report.
 */
package com.weldabex.cloudcheck.smartifi.server.requesters;

/**
 * Generic Requester implementations
 */
public interface Requester<T> {


    enum Status {
        UNKNOWN,
        DONE,
        CONNECTION_ERROR,
        ERROR,
        UNAUTHORIZED,
    }
}
