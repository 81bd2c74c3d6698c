package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

/**
 * SpeedTest Result class.
 */
public class SpeedTestResult implements Serializable {


    /**
     * Serial UID field.
     */
    private static final long serialVersionUID = -8031887309066415939L;

}
