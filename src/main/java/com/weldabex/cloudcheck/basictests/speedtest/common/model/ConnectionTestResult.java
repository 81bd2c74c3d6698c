/*
 * Test result whose constructor takes diagnostic and speed results but stores neither.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

public class ConnectionTestResult {
    public ConnectionTestResult(BasicDiagnosticResult basicDiagnosticResult, SpeedTestResult speedTestResult) {
    }
}
