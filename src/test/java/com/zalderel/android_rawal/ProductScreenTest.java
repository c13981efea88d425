/*
 * Robolectric tests of what the launcher and the product detail screen display: the product list,
 * discounted and plain prices, badges, category and tag text, the shop's error message, quantity
 * stepping, and the result sent back on leaving. Each test opens products through the shared shop
 * helper after resetting it.
 */
package com.zalderel.android_rawal;

import static com.zalderel.android_rawal.Shop.await;
import static com.zalderel.android_rawal.Shop.open;
import static com.zalderel.android_rawal.Shop.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderel.android_rawal.models.product.ProductData;
import com.zalderel.android_rawal.ui.activities.MainActivity;
import com.zalderel.android_rawal.ui.activities.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductScreenTest {
  @Before
  public void setUp() throws Exception {
    Shop.reset();
  }

  /**
   * Reads the text of a TextView found by its id.
   */
  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static int visibility(Activity activity, int id) {
    return activity.findViewById(id).getVisibility();
  }

  @Test
  public void launcherListsTheShopsProductsAndATapOpensOne() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView products = main.findViewById(R.id.productsRv);
    // Waits until the shop's three products are bound as rows.
    await(() -> products.getChildCount() == 3);
    assertEquals("Just for you", text(main, R.id.titleText));
    assertEquals("Canvas Shoes",
        ((TextView) products.getChildAt(2).findViewById(R.id.productName)).getText().toString());
    // Tapping the second row must carry product 2 in the started intent's extra.
    products.getChildAt(1).performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(2, (int) ((ProductData) started.getSerializableExtra("product_details")).productId);
  }

  @Test
  public void showsADiscountedProductAsTheShopSendsIt() throws Exception {
    ProductDetailActivity activity = open(product(1));
    assertEquals("Linen Shirt", text(activity, R.id.txtName));
    // The 9.50 discount becomes the shown price, and the full 12.00 appears struck through.
    assertEquals("USD9.50", text(activity, R.id.newPriceTextView));
    TextView oldPrice = activity.findViewById(R.id.oldPriceTextView);
    assertEquals("USD12.00", oldPrice.getText().toString());
    assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    assertEquals(View.VISIBLE, visibility(activity, R.id.saleText));
    assertEquals(View.VISIBLE, visibility(activity, R.id.featuredText));
    // Category names are joined with a comma and a space.
    assertEquals("Clothing, Shirts", text(activity, R.id.categoryText));
    assertEquals("1", text(activity, R.id.idText));
    assertEquals("cotton, summer", text(activity, R.id.tagsText));
    assertEquals("A light shirt for warm days.", text(activity, R.id.descriptionText));
    assertEquals("4.5 (2 Reviews)", text(activity, R.id.averageRatingText));
    // Two reviews in the rating list and two gallery images in the slider.
    assertEquals(2, activity.<RecyclerView>findViewById(R.id.ratingRv).getAdapter().getItemCount());
    assertEquals(2, activity.<RecyclerView>findViewById(R.id.slider).getAdapter().getItemCount());
    // There are no cart lines yet, so the badge starts at 0.
    assertEquals("0", text(activity, R.id.cart_badge));
    assertEquals(View.VISIBLE, visibility(activity, R.id.linearLayoutQuantity));
    // This product shows the quantity row while the other layout stays hidden.
    assertEquals(View.GONE, visibility(activity, R.id.linearLayoutProductVisibility));
  }

  @Test
  public void aPlainProductShowsNoOldPriceOrBadges() throws Exception {
    ProductDetailActivity activity = open(product(2));
    // With no discount, the full 20.00 is the shown price and the old price is hidden.
    assertEquals("USD20.00", text(activity, R.id.newPriceTextView));
    assertEquals(View.GONE, visibility(activity, R.id.oldPriceTextView));
    assertEquals(View.GONE, visibility(activity, R.id.saleText));
    assertEquals(View.GONE, visibility(activity, R.id.featuredText));
  }

  @Test
  public void anUnknownProductShowsTheShopsMessage() throws Exception {
    ProductData unknown = product(2);
    unknown.productId = 99;
    ProductDetailActivity activity = open(unknown);
    // When the shop refuses, its message is toasted and the name stays what the intent carried.
    assertEquals("Product not found", Shop.toast());
    assertEquals(Shop.INTENT_COPY, text(activity, R.id.txtName));
  }

  @Test
  public void plusAndMinusChangeQuantityAndPriceButStopAtOne() throws Exception {
    ProductDetailActivity activity = open(product(1));
    activity.findViewById(R.id.plusBtn).performClick();
    activity.findViewById(R.id.plusBtn).performClick();
    assertEquals("3", text(activity, R.id.quantityText));
    // Three units: 3 × 9.50 = 28.50 new and 3 × 12.00 = 36.00 old.
    assertEquals("USD28.50", text(activity, R.id.newPriceTextView));
    assertEquals("USD36.00", text(activity, R.id.oldPriceTextView));
    // Three minus clicks starting from 3 stop at 1, not 0.
    for (int i = 0; i < 3; i++) {
      activity.findViewById(R.id.minusBtn).performClick();
    }
    assertEquals("1", text(activity, R.id.quantityText));
    assertEquals("USD9.50", text(activity, R.id.newPriceTextView));
  }

  @Test
  public void backEndsTheScreenAskingForAWishlistRefresh() throws Exception {
    ProductDetailActivity activity = open(product(2));
    // The back button finishes with RESULT_OK and asks the caller to refresh its wishlist.
    activity.findViewById(R.id.backBtn).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isWishlistRefresh", false));

    ProductDetailActivity other = open(product(1));
    // The system back path must finish with the same result code.
    other.onBackPressed();
    assertTrue(other.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
  }
}
