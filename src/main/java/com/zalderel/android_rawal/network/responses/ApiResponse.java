/*
 * Generic envelope that Gson fills; each subclass fixes T so that Retrofit knows the data's type.
 */
package com.zalderel.android_rawal.network.responses;

/** The shop's reply: status "Success" with its data, or another status with a message. */
public class ApiResponse<T> {
  public String status;
  public String message;
  public T data;
}
