package com.android.networklibrary;

import android.content.Context;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One OkHttp client and the Retrofit services over it, against the host the application sets.
 */
public class WrapperRetrofit {

    private static Context appContext;
    private static WrapperRetrofit instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private String host;
    private Retrofit retrofit;

    public static void setAPPContext(Context context) {
        appContext = context;
    }

    public static synchronized WrapperRetrofit getInstance() {
        if (instance == null) {
            instance = new WrapperRetrofit();
        }
        return instance;
    }

    public synchronized void setHost(String host) {
        this.host = host.endsWith("/") ? host : host + "/";
        retrofit = null;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The service for calls that read the answer as it comes (pages, files). */
    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /** The service for the API's own calls. */
    public <T> T createimg(Class<T> service) {
        return create(service);
    }
}
