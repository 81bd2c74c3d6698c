/*
 * Serializable model type that declares only its serial version id.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class Advice implements Serializable {

    private static final long serialVersionUID = 6493892843281059142L;
}
