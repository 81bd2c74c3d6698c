/*
 * Result holder whose two setters accept home-network results but store nothing.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

public class BasicDiagnosticResult {
    public void setHomeNetworkCheckResult(HomeNetworkCheckResult res) {
    }

    public void setHomeNetworkDiagnosticResult(HomeNetworkDiagnosticResult res) {

    }
}
