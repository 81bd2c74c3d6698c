/*
 * Empty serializable model type with no fields or methods.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;

public class Data implements Serializable {
}
