/*
 * Holds one ad id that Gson fills from the idquangcao field of each JSON object in the server's
 * reply.
 */
package com.MeltaRex.XinhXinhBaBau.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdItem {
    @Expose
    @SerializedName("idquangcao")
    private String adId;

    public String getAdId() {
        return adId;
    }
}
