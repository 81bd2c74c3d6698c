package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills mDataEntry from the JSON key "data".
 */
public class WiFiData implements Serializable {

    /**
     * This field will be used for adapting the data contained in data array to {@link WifiHotSpot} object.
     */
    @SerializedName("data")
    private WifiHotSpot[] mDataEntry;

    /**
     * Serial UID field.
     */
    private static final long serialVersionUID = -482489420442297776L;


    /****************************************************************************************
     * Accessors(public)
     ****************************************************************************************/


    /**
     * This accessor will be used for obtaining the whole data array information.
     *
     * @return The array of Wifi Hot spots.
     */
    public WifiHotSpot[] getDataEntry() {
        // Returns the stored array itself, not a copy. It is null if never set or if "data" is
        // absent.
        return mDataEntry;
    }

    /**
     * This accessor will be used for setting the whole array of data entries.
     *
     * @param dataEntry The array with the data of the entries.
     */
    public void setDataEntry(WifiHotSpot[] dataEntry) {
        // Keeps the caller's array, so later changes to it show through getDataEntry.
        this.mDataEntry = dataEntry;
    }


}
