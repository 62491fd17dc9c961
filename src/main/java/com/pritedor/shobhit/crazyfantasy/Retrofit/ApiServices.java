/*
 * Builds a new Retrofit client on each call and returns its implementation of the given endpoint
 * interface, with Gson handling bodies.
 */
package com.pritedor.shobhit.crazyfantasy.Retrofit;

import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServices {

    public static <S> S createService(Class<S> serviceClass) {
        // Retrofit throws if the path of base_url lacks a trailing "/".
        return new Retrofit.Builder()
                .baseUrl(AppController.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
