package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class SpeedTestResult implements Serializable {
    private static final long serialVersionUID = -8031887309066415939L;

}
