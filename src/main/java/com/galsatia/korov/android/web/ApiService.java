package com.galsatia.korov.android.web;

import com.galsatia.korov.android.web.model.AppListInfoResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ad server's API: the list of top apps, and the report of a shown ad.
 */
public interface ApiService {

  @GET("apps")
  Call<AppListInfoResponse> getAppList(@Query("date") String date);

  @FormUrlEncoded
  @POST("ad")
  Call<ResponseBody> sendAd(@Field("title") String title, @Field("content") String content,
                            @Field("icon") String icon, @Field("image") String image, @Field("type") int type);
}
