/*
 * Retrofit endpoint declarations relative to the client's base address; path values fill the
 * braces, and addToCart also sends product, quantity and combination as query parameters.
 */
package com.zalderel.android_rawal.network;

import com.zalderel.android_rawal.network.responses.AddToCartResponse;
import com.zalderel.android_rawal.network.responses.CartResponse;
import com.zalderel.android_rawal.network.responses.ProductDetailResponse;
import com.zalderel.android_rawal.network.responses.ProductsResponse;
import com.zalderel.android_rawal.network.responses.WishlistActionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The shop's REST API. */
public interface ApiService {
  @GET("products")
  Call<ProductsResponse> getProducts();

  @GET("products/{id}")
  Call<ProductDetailResponse> getProductDetails(@Path("id") int productId);

  /** Adds the product to the customer's wishlist, or takes it out; the reply is the whole list. */
  @POST("wishlist/{customer}/{product}")
  Call<WishlistActionResponse> likeProduct(@Path("customer") int customerId,
      @Path("product") String productId);

  /**
   * Adds qty of the product, or of one of its combinations, to the customer's cart; the reply
   * carries no typed data.
   */
  @POST("cart/{customer}")
  Call<AddToCartResponse> addToCart(@Path("customer") int customerId,
      @Query("productId") int productId, @Query("qty") int qty,
      @Query("combinationId") String combinationId);

  /**
   * Returns the customer's whole cart as a list of lines.
   */
  @GET("cart/{customer}")
  Call<CartResponse> getCart(@Path("customer") int customerId);
}
