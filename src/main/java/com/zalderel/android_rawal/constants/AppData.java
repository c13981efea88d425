/*
 * Static state that every screen reads and writes: the signed-in user, copies of the cart and
 * wishlist, the display currency, and the gallery base that image file names are appended to.
 */
package com.zalderel.android_rawal.constants;

import com.zalderel.android_rawal.models.Currency;
import com.zalderel.android_rawal.models.User;
import com.zalderel.android_rawal.models.cart.CartItem;
import com.zalderel.android_rawal.models.product.ProductData;

import java.util.List;

/** What the screens share while the app runs. */
public class AppData {
  public static final String GALLARY_URL = "https://shop.example/gallary/medium";

  /** The signed-in customer, or null; set by sign-in. */
  public static User user;
  /**
   * Replaced by the cart screen each time a cart reply succeeds.
   */
  public static List<CartItem> cartItems;
  /** The customer's wishlist as the shop last sent it. */
  public static List<ProductData> wishlistProducts;
  public static Currency selectedCurrency = new Currency("USD");
}
