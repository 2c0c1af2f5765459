/*
 * Creates a new ApiService on every call; the base URL ends in a slash so endpoint paths resolve
 * beneath it.
 */
package com.MeltaRex.XinhXinhBaBau.api;

public class ApiClient {
    public static ApiService getService(){
        return RetrofitProvider
                .createRetrofit("http://ads.example/A_Data/ServerQuangCao/TK_SpartanHero/")
                .create(ApiService.class);
    }
}
