/*
 * Holds one Retrofit instance for the app's web API. The static initializer builds it with a Gson
 * converter, an OkHttp client and a main-thread callback executor. Every request passes through
 * versionInterceptor, which appends query parameters before it is sent. getService() creates the
 * ApiService proxy on first use and returns the cached one afterwards.
 */
package com.galsatia.korov.android.web;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * Set once during class initialization and never reassigned.
     */
    private static Retrofit   retrofit;
    private static ApiService service;

    // Appends the app version and the Android SDK level to every request
    private static Interceptor versionInterceptor  = new Interceptor()
                                                      {
                                                          @Override
                                                          public Response intercept(Interceptor.Chain chain)
                                                                  throws IOException
                                                          {
                                                              // Parameters are appended to any existing query; a
                                                              // request for ads?x=1 goes out as
                                                              // ads?x=1&version=1.0.6&version_code=, followed by
                                                              // SDK_INT (28, for example).
                                                              Request original     = chain.request();

                                                              HttpUrl originalURL = original.url();
                                                              HttpUrl.Builder builder = originalURL.newBuilder();
                                                              builder.addQueryParameter("version", "1.0.6");
                                                              builder.addQueryParameter("version_code", "" + Build.VERSION.SDK_INT);
                                                              HttpUrl url             = builder.build();

                                                              // The method and body are carried over, so POST
                                                              // requests keep their payload; headers come along
                                                              // through original.newBuilder().
                                                              Request request      = original.newBuilder().url(url).method(original.method(), original.body())
                                                                      .build();

                                                              return chain.proceed(request);
                                                          }
                                                      };


    /**
     * This runs after versionInterceptor is initialized only because that field is declared first;
     * moved below this block, it would still be null when createHttpClient reads it.
     */
    static
    {
        // The api.url system property overrides the built-in base URL when set.
        retrofit                        = new Retrofit.Builder()
                                              .baseUrl(System.getProperty("api.url", "https://ads.example/"))
                                              .addConverterFactory(GsonConverterFactory.create(createGson()))
                                              .client(createHttpClient())
                                              // Callbacks touch views: they run on the main thread,
                                              // whichever platform Retrofit detects.
                                              .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                                              .build();
    }

    private static    Gson createGson()
    {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd")
                .create();
    }
    private static    OkHttpClient createHttpClient()
    {
        return new OkHttpClient.Builder()
                     .addInterceptor(versionInterceptor)
                     .build();
    }

    private   static <T> T createService(   Class<T> serviceClass)
    {
        return retrofit.create(serviceClass);
    }

    public    static  ApiService  getService()
    {
        // Created on the first call; every later call returns the same proxy.
        if(service==null)
        {
            service = createService(  ApiService.class);
        }
        return   service;
    }
}
