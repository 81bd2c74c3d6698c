/*
 * Serializable model type that declares only its serial version id.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class HomeNetworkDiagnosticResult implements Serializable {

    private static final long serialVersionUID = 6764005087932021099L;
}
