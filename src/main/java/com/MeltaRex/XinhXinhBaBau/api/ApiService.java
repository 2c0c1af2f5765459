/*
 * Declares one GET request whose JSON array Gson decodes into a list of AdItem.
 */
package com.MeltaRex.XinhXinhBaBau.api;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.List;

public interface ApiService {
    @GET("SH_CamNangMeltaRex.php")
    Call<List<AdItem>> getGuides();
}
