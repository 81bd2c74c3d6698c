/*
 * Holds one hot-spot measurement. Location, speed, label and timestamp map from the JSON names
 * given in the SerializedName annotations. It also holds SSID, BSSID, RSSI, signal level,
 * duration, an averaged flag, and a date kept both as a Date and as milliseconds. Speed is clamped
 * to zero or more on both set and get. clone is public and returns a shallow copy through
 * Object.clone.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Segment of wifi BSS (Access Point)
 */
public class WifiHotSpot implements Serializable, Cloneable {

    private static final long serialVersionUID = -5845507677837245387L;

    @SerializedName("longitude")
    private double mLongitude;
    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("speed")
    private double mSpeed;
    @SerializedName("label")
    private String mLabel;
    @SerializedName("timestamp")
    private String mTimestamp;
    /**
     * Boxed Double, so a missing value stays null instead of 0.0.
     */
    @SerializedName("userLatitude")
    private Double mUserLatitude;
    @SerializedName("userLongitude")
    private Double mUserLongitude;

    /**
     * Fields without SerializedName use their own field names as JSON keys under Gson.
     */
    private boolean averaged;

    private long durationInSeconds;

    private String ssid;
    private String bssid;
    private int rssi;
    private int signalLevel;

    private Date mDate;
    /**
     * Set separately from mDate; the sorting and identical-value checks in this package read only
     * this field.
     */
    private long mDateInMillis;

    public long getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(long durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getSpeed() {
        // Clamped here as well, because Gson writes the field directly and bypasses setSpeed.
        return Math.max(0, mSpeed);
    }

    public void setSpeed(double speed) {
        // Example: -3.5 is stored as 0.
        this.mSpeed = Math.max(0, speed);
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.mLabel = label;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(String mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public long getDateInMillis() {
        return mDateInMillis;
    }

    public void setDateInMillis(long dateInMillis) {
        this.mDateInMillis = dateInMillis;
    }

    public Double getUserLatitude() {
        return mUserLatitude;
    }

    public void setUserLatitude(Double mUserLatitude) {
        this.mUserLatitude = mUserLatitude;
    }

    public Double getUserLongitude() {
        return mUserLongitude;
    }

    public void setUserLongitude(Double mUserLongitude) {
        this.mUserLongitude = mUserLongitude;
    }

    public boolean isAveraged() {
        return averaged;
    }

    public void setAveraged(boolean averaged) {
        this.averaged = averaged;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getBssid() {
        return bssid;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same Date and String objects as the original.
        return super.clone();
    }
}
