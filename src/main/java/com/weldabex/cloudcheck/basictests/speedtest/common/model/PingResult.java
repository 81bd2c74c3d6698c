/*
 * Serializable model type that declares only its serial version id.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class PingResult implements Serializable {

    private static final long serialVersionUID = 2924222053146028246L;
}
