/*
 * Supplies the server URL of the chosen development or production environment.
 */
package com.weldabex.cloudcheck.common.enviroment;

public interface RunningEnvironment {
    public String getUrl();
}
