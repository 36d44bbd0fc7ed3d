/*
 * A Retrofit callback for an ad report that only logs: the status code of any answer, or the error
 * when no answer came.
 */
package com.galsatia.korov.android.web;

import com.galsatia.korov.android.util.AdLogger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the outcome of an ad report.
 */
public class AdTrackCallback implements Callback<ResponseBody> {

  /**
   * Retrofit calls this for every HTTP answer, including error codes such as 404, so an error
   * status is only logged here.
   */
  @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    AdLogger.log("AdTrackCallback", "ad report answered " + response.code());
  }

  @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
    AdLogger.log("AdTrackCallback", "ad report failed: " + t);
  }
}
