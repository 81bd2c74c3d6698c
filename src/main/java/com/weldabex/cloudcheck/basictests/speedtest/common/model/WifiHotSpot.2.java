package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * This Model/POJO class used for representing the Wi-Fi Hotspot and its Captured data/attributes.
 */
public class WifiHotSpot implements Serializable, Cloneable {

    /**
     * Serial UID field.
     */
    private static final long serialVersionUID = -5845507677837245387L;

    /**
     * The Latitude field, being used for tracking the Wi-Fi Hotspots.
     */
    @SerializedName("latitude")
    private double mLatitude;

    /**
     * The Longitude field, being used for tracking the Wi-Fi Hotspots.
     */
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * This field will store the captured SPEED (data only) for each one of the Wi-Fi Hotspots.
     */
    @SerializedName("speed")
    private double mSpeed;

    /**
     * Flag used to identify if a speed for a given hotspot is averaged or not.
     */
    private boolean averaged;

    private long durationInSeconds;

    /**
     * This will store the label (friendly name) of the Wi-Fi Hotspot.
     */
    @SerializedName("label")
    private String mLabel;

    /**
     * This will store the recorded time of the current Wi-Fi Hotspot. i.e. (14:09:34 MST)
     */
    @SerializedName("timestamp")
    private String mTimestamp;


    /**
     * This field will store the date from the trackers information
     */
    private Date mDate;

    /**
     * Date in millis
     */
    private long mDateInMillis;

    /**
     * The Latitude field, being used for tracking the Wi-Fi Hotspots.
     */
    @SerializedName("userLatitude")
    private Double mUserLatitude;

    /**
     * The Longitude field, being used for tracking the Wi-Fi Hotspots.
     */
    @SerializedName("userLongitude")
    private Double mUserLongitude;

    //Wi-Fi Scan and Speed result info fields
    private int rssi;
    private int signalLevel;

    private String ssid;
    private String bssid;

     /**
     * Obtains the Speed Test register Latitude.
     *
     * @return The speed Test register latitude.
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Sets the Speed Test register Latitude.
     *
     * @param latitude : The speed Test register latitude.
     */
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    /**
     * Obtains the Speed Test register Longitude.
     *
     * @return : The speed Test register Longitude.
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Sets the Speed Test register Longitude.
     *
     * @param longitude : The speed Test register Longitude.
     */
    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    /**
     * Gets the Speed Test Speed detected(Download), never negative.
     *
     * @return : The speed detected on Download
     */
    public double getSpeed() {
        return Math.max(0, mSpeed);
    }

    /**
     * Sets the Speed Test Speed detected(Download), negative values are stored as 0.
     *
     * @param speed : The speed detected on Download
     */
    public void setSpeed(double speed) {
        this.mSpeed = Math.max(0, speed);
    }


    /**
     * Gets the current friendly name of the Wi-Fi Hotspot.
     *
     * @return The label for the current Wi-Fi Hotspot.
     */
    public String getLabel() {
        return this.mLabel;
    }

    /**
     * Sets the current friendly name of the Wi-Fi Hotspot.
     *
     * @param label The label for the current Wi-Fi Hotspot as String.
     */
    public void setLabel(String label) {
        this.mLabel = label;
    }

    /**
     * Obtains the date/timestamp for the current Wi-Fi Hotspot.
     *
     * @return The String value being used for displaying the timestamp to the users.
     */
    public String getTimestamp() {
        return this.mTimestamp;
    }

    /**
     * This mutator will be used for Setting the timestamp (recorded) for the current Wi-Fi Hotspot value into the field.
     *
     * @param timestamp The String value being used for displaying the timestamp to the users.
     */
    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }

    /**
     * Obtains the date/timestamp for the current Wi-Fi Hotspot.
     *
     * @return The Date value being used for displaying the timestamp to the users.
     */
    public Date getDate() {
        return mDate;
    }

    /**
     * This mutator will be used for Setting the timestamp (recorded) for the current Wi-Fi Hotspot value into the field.
     *
     * @param date The Date value being used for displaying the timestamp to the users.
     */
    public void setDate(Date date) {
        this.mDate = date;
    }

    public long getDateInMillis() {
        return mDateInMillis;
    }

    public void setDateInMillis(long dateInMillis) {
        mDateInMillis = dateInMillis;
    }

    public Double getUserLatitude() {
        return mUserLatitude;
    }

    public void setUserLatitude(Double userLatitude) {
        this.mUserLatitude = userLatitude;
    }

    public Double getUserLongitude() {
        return mUserLongitude;
    }

    public void setUserLongitude(Double userLongitude) {
        this.mUserLongitude = userLongitude;
    }

    public boolean isAveraged() {
        return averaged;
    }

    public void setAveraged(boolean averaged) {
        this.averaged = averaged;
    }

    public long getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(long durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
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

    public void setBssid(String bssid) { this.bssid = bssid; }

    public String getBssid() {
        return bssid;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
