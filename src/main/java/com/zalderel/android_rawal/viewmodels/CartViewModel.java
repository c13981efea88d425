/*
 * Wraps the cart endpoints for the signed-in user; each returns LiveData that gets one reply, or a
 * failure object filled with status Error.
 */
package com.zalderel.android_rawal.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.network.ApiClient;
import com.zalderel.android_rawal.network.responses.AddToCartResponse;
import com.zalderel.android_rawal.network.responses.CartResponse;

/** The signed-in customer's cart on the shop. */
public class CartViewModel extends ViewModel {
  /** An empty combinationId adds the product itself. */
  public LiveData<AddToCartResponse> addToCart(int productId, int qty, String combinationId) {
    return ApiClient.load(
        ApiClient.getService().addToCart(AppData.user.id, productId, qty, combinationId),
        new AddToCartResponse());
  }

  /**
   * Fetches the customer's full cart; the id is read from shared state, so sign-in must come
   * first.
   */
  public LiveData<CartResponse> getCartProducts() {
    return ApiClient.load(ApiClient.getService().getCart(AppData.user.id), new CartResponse());
  }
}
