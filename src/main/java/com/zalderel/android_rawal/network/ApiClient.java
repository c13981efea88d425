/*
 * Builds one shared Retrofit service on first use and turns any call into LiveData that receives
 * exactly one value. That value is either the parsed reply or the caller's failure object, filled
 * with status Error and the reason, so observers only need to branch on the status string.
 */
package com.zalderel.android_rawal.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalderel.android_rawal.network.responses.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
  /** The shop's address: this machine, where the shop stand-in listens. */
  public static final String BASE_URL = "http://127.0.0.1:8089/";

  private static ApiService service;

  /**
   * Synchronized so that concurrent first calls build only one service; later calls return that
   * same instance.
   */
  public static synchronized ApiService getService() {
    if (service == null) {
      service = new Retrofit.Builder().baseUrl(BASE_URL)
          .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }
    return service;
  }

  /**
   * Runs the call and posts the shop's reply; when there is none, posts {@code failure} with the
   * reason as its message.
   */
  public static <T extends ApiResponse<?>> LiveData<T> load(Call<T> call, T failure) {
    MutableLiveData<T> data = new MutableLiveData<>();
    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit leaves body null for an HTTP error status, so such replies go through the
        // failure path with the status message as the reason.
        if (response.body() != null) {
          data.postValue(response.body());
        } else {
          onFailure(call, new Exception(response.message()));
        }
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        failure.status = "Error";
        failure.message = t.getMessage();
        data.postValue(failure);
      }
    });
    return data;
  }
}
