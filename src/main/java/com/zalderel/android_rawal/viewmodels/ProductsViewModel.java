/*
 * Product and wishlist calls, each turned by the client into LiveData that receives one reply or a
 * failure object with status Error.
 */
package com.zalderel.android_rawal.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.network.ApiClient;
import com.zalderel.android_rawal.network.responses.ProductDetailResponse;
import com.zalderel.android_rawal.network.responses.ProductsResponse;
import com.zalderel.android_rawal.network.responses.WishlistActionResponse;

public class ProductsViewModel extends ViewModel {
  public LiveData<ProductsResponse> getProducts() {
    return ApiClient.load(ApiClient.getService().getProducts(), new ProductsResponse());
  }

  /**
   * Loads a single product's full record by its id.
   */
  public LiveData<ProductDetailResponse> getProductDetails(int productId) {
    return ApiClient.load(ApiClient.getService().getProductDetails(productId),
        new ProductDetailResponse());
  }

  /** Toggles the product in the signed-in customer's wishlist. */
  public LiveData<WishlistActionResponse> likeProduct(String productId) {
    // The product id goes into the path as text, and the user's id is read at call time, so a
    // customer must already be signed in.
    return ApiClient.load(ApiClient.getService().likeProduct(AppData.user.id, productId),
        new WishlistActionResponse());
  }
}
