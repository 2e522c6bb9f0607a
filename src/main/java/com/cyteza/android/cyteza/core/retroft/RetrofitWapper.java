/*
 * Builds one shared Retrofit over an OkHttp client and hands out API proxies from it. getInstance
 * creates the instance on first use; the constructor sets timeouts, a disk cache, a URL-rewriting
 * interceptor and logging, then fixes the base URL. Callers pass an API interface to getNetService
 * and get a proxy whose calls return RxJava observables parsed by Gson. The base URL and log level
 * are read only at construction, so later changes apply only to a rebuilt instance.
 */
package com.cyteza.android.cyteza.core.retroft;

import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.utils.CacheUtil;
import com.cyteza.android.cyteza.utils.NetParamsUtils;
import com.cyteza.android.cyteza.utils.T;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit. Every request carries the signed-in account's id (club_id or member_id,
 * see NetParamsUtils) and goes to AppConfig.ENVIRONMENT[AppConfig.index].
 */
public class RetrofitWapper {
    private static RetrofitWapper instance;
    private final Retrofit retrofit;

    private RetrofitWapper() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(T.isTesting ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        File cacheDir = CacheUtil.createDefaultCacheDir();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(AppConfig.NET_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir, CacheUtil.calculateDiskCacheSize(cacheDir)))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Added before the logger, and OkHttp runs application interceptors in
                        // order, so the logged request already carries the added parameters.
                        return chain.proceed(request.newBuilder()
                                .url(NetParamsUtils.processAdditionParamsInGetMethod(request)).build());
                    }
                })
                .addInterceptor(logging)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.ENVIRONMENT[AppConfig.index])
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads asking first at the same time cannot build two clients.
     */
    public static synchronized RetrofitWapper getInstance() {
        if (instance == null) {
            instance = new RetrofitWapper();
        }
        return instance;
    }

    public <S> S getNetService(Class<S> service) {
        return retrofit.create(service);
    }
}
