/*
 * Serializable model type that declares only its serial version id.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class OverallAnalysisResult implements Serializable {

    private static final long serialVersionUID = -5464534719068538072L;
}
