/*
 * Test helpers for the product screen. They start the in-process shop, clear the app-wide AppData
 * state and toasts, sign in a new customer number, and read products straight from the catalogue
 * file. They then launch ProductDetailActivity under Robolectric and pump the main looper until
 * the shop's replies arrive. Tests are expected to call reset first, then signIn and product, then
 * open.
 */
package com.zalderel.android_rawal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.models.User;
import com.zalderel.android_rawal.models.product.ProductData;
import com.zalderel.android_rawal.ui.activities.ProductDetailActivity;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

/** Test helpers: the shop stand-in, a fresh customer, and waiting for the shop's replies. */
final class Shop {
  /**
   * Marker put in the intent's title. If txtName later shows anything else, the screen has
   * replaced the intent's copy with the shop's.
   */
  static final String INTENT_COPY = "(intent copy)";

  /**
   * Never reset, so every signIn in the process passes User a number not used before (1, then 2,
   * and so on). Carts and wishlists kept by the still-running shop therefore never carry over
   * between tests.
   */
  private static int customers;

  private Shop() {
  }

  /** Starts the shop, signs out and empties what the screens share. */
  static void reset() throws IOException {
    // ShopServer.start only creates a server when none is running, so calling it on every reset
    // reuses one server for the whole process.
    ShopServer.start();
    AppData.user = null;
    AppData.cartItems = null;
    AppData.wishlistProducts = null;
    // Without this, a toast from an earlier test could satisfy open's toast count or be returned
    // by toast().
    ShadowToast.reset();
  }

  /** Signs in a customer the shop has not seen, as sign-in would. */
  static void signIn() {
    AppData.user = new User(++customers);
  }

  /** The product as the catalogue holds it. */
  static ProductData product(int productId) throws IOException {
    try (Reader reader = new FileReader("stubs/shop/catalogue.json")) {
      // Ids are taken as 1-based array positions: product(1) reads element 0. This holds only if
      // the catalogue lists products in id order with no gaps.
      return new Gson().fromJson(reader, ProductData[].class)[productId - 1];
    }
  }

  /**
   * Opens the product screen as a tap in the list does, with the product's title marked as the
   * intent's copy, and waits for the shop's copy (or its refusal) and the products below.
   */
  static ProductDetailActivity open(ProductData product) {
    // Changes the caller's object itself, so the product passed in keeps the marker title
    // afterwards.
    product.detail.get(0).title = INTENT_COPY;
    Intent intent = new Intent().putExtra("product_details", product);
    ProductDetailActivity activity =
        Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    TextView name = activity.findViewById(R.id.txtName);
    // Done once the shop has either refused (a toast was shown) or replaced the marker title, and
    // the related-products list has an adapter.
    await(() -> (ShadowToast.shownToastCount() > 0 || !name.getText().toString().equals(INTENT_COPY))
        && activity.<RecyclerView>findViewById(R.id.productsRv).getAdapter() != null);
    return activity;
  }

  /** Lets the main thread run until done holds, while the shop answers on its own threads. */
  static void await(BooleanSupplier done) {
    // At most 300 rounds of a 10 ms sleep, which lets the shop's threads reply, then 10 ms of
    // main-looper time to run the posted callbacks. That gives roughly 3 s of real time before
    // giving up.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
    // Fails the test if the condition still does not hold after the last round.
    assertTrue(done.getAsBoolean());
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }
}
