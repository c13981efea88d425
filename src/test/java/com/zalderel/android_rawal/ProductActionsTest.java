/*
 * Robolectric tests that drive the product detail screen against the shop: actions blocked while
 * signed out, the wishlist heart, adding to cart with and without options, the shop's refusal, and
 * the reviews screen. Each test waits with await for replies that arrive asynchronously before it
 * asserts.
 */
package com.zalderel.android_rawal;

import static com.zalderel.android_rawal.Shop.await;
import static com.zalderel.android_rawal.Shop.open;
import static com.zalderel.android_rawal.Shop.product;
import static com.zalderel.android_rawal.Shop.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.models.product.ProductData;
import com.zalderel.android_rawal.ui.activities.CartActivity;
import com.zalderel.android_rawal.ui.activities.ProductDetailActivity;
import com.zalderel.android_rawal.ui.activities.RatingReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductActionsTest {
  @Before
  public void setUp() throws Exception {
    Shop.reset();
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void signedOutTheHeartAddToCartAndCartButtonAskForLogin() throws Exception {
    ProductDetailActivity activity = open(product(1));
    // Cleared after opening, so the later null check sees only dialogs that the clicks might open.
    ShadowDialog.reset();
    // The heart, add-to-cart and cart buttons must each toast the sign-in prompt and do nothing
    // else.
    for (int id : new int[] {R.id.iv_toggle, R.id.addToCartLayout, R.id.cartBtn}) {
      activity.findViewById(id).performClick();
      assertEquals(activity.getString(R.string.login_first), Shop.toast());
    }
    assertNull(ShadowDialog.getLatestDialog());
    // No screen may start either, so the cart button did not open the cart.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void theHeartFollowsTheShopsWishlist() throws Exception {
    signIn();
    ImageView heart = open(product(1)).findViewById(R.id.iv_toggle);
    heart.performClick();
    // The heart's activated state follows the shop's reply, so the test waits for it instead of
    // checking right after the click.
    await(heart::isActivated);
    assertEquals("Added to wishlist", Shop.toast());
    heart.performClick();
    await(() -> !heart.isActivated());
    assertEquals("Removed from wishlist", Shop.toast());
  }

  @Test
  public void addToCartCountsInTheBadgeAndTheCartScreenListsIt() throws Exception {
    signIn();
    ProductDetailActivity activity = open(product(1));
    // One plus click raises the quantity from 1 to 2 before adding.
    activity.findViewById(R.id.plusBtn).performClick();
    activity.findViewById(R.id.addToCartLayout).performClick();
    View badge = activity.findViewById(R.id.cart_badge);
    // The badge counts cart lines, so one add of two units shows 1.
    await(() -> text(badge).equals("1"));
    assertEquals("Added to cart", Shop.toast());

    activity.findViewById(R.id.cartBtn).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(CartActivity.class.getName(), started.getComponent().getClassName());
    // Cleared so that the final size check proves the cart screen refilled the shared copy from
    // its own reply.
    AppData.cartItems = null;
    ListView lines = Robolectric.buildActivity(CartActivity.class, started).setup().get()
        .findViewById(R.id.cartList);
    await(() -> lines.getAdapter() != null);
    // 2 units at 9.50 make 19.00, printed after the code with two decimals.
    assertEquals("Linen Shirt x2  USD19.00", lines.getAdapter().getItem(0));
    assertEquals(1, AppData.cartItems.size());
  }

  @Test
  public void theShopsRefusalToAddShowsItsMessage() throws Exception {
    signIn();
    ProductData unknown = product(2);
    // An id the shop does not know, so the add request gets refused.
    unknown.productId = 99;
    ProductDetailActivity activity = open(unknown);
    // Opening this product already toasts the same refusal, so counting restarts here to see only
    // the add's toast.
    ShadowToast.reset();
    activity.findViewById(R.id.addToCartLayout).performClick();
    await(() -> ShadowToast.shownToastCount() == 1);
    assertEquals("Product not found", Shop.toast());
    assertEquals("0", text(activity.findViewById(R.id.cart_badge)));
  }

  @Test
  public void theOptionsSheetAddsTheCombinationOfTheChosenVariations() throws Exception {
    signIn();
    ProductDetailActivity activity = open(product(3));
    // A product with attributes hides the plain quantity row, and adding opens the options sheet
    // instead.
    assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutQuantity).getVisibility());
    activity.findViewById(R.id.addToCartLayout).performClick();
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    RecyclerView attributes = sheet.findViewById(R.id.filtersRv);
    // One row per attribute; the adapter picks the first variation of each at the start.
    await(() -> attributes.getChildCount() == 2);
    RadioGroup colours = attributes.getChildAt(0).findViewById(R.id.variationsGroup);
    assertEquals("Red", text(colours.findViewById(colours.getCheckedRadioButtonId())));
    View badge = activity.findViewById(R.id.cart_badge);

    sheet.findViewById(R.id.txtcontinue).performClick();
    await(() -> text(badge).equals("1"));
    // Red with the first size maps to combination 31.
    assertEquals("31", AppData.cartItems.get(0).combinationId);

    ((RadioButton) colours.getChildAt(1)).performClick();
    // The summary lists each chosen variation name followed by a comma and a space.
    assertEquals("Blue, S, ", text(sheet.findViewById(R.id.selectionValue)));
    sheet.findViewById(R.id.plusBtn).performClick();
    assertEquals("2", text(sheet.findViewById(R.id.qtyText)));
    // Quantity 2 at 30.00 for this combination gives 60.00.
    assertEquals("USD60.00", text(sheet.findViewById(R.id.newPriceBS)));
    sheet.findViewById(R.id.txtcontinue).performClick();
    await(() -> text(badge).equals("2"));
    // Blue with the first size maps to combination 33, added as one line of quantity 2.
    assertEquals("33", AppData.cartItems.get(1).combinationId);
    assertEquals(2, (int) AppData.cartItems.get(1).quantity);

    // Picking the second size while Blue is chosen gives a pair with no combination.
    RadioGroup sizes = attributes.getChildAt(1).findViewById(R.id.variationsGroup);
    ((RadioButton) sizes.getChildAt(1)).performClick();
    sheet.findViewById(R.id.txtcontinue).performClick();
    // That pair is refused with a toast, and no cart line is added.
    assertEquals(activity.getString(R.string.option_unavailable), Shop.toast());
    assertEquals(2, AppData.cartItems.size());
  }

  @Test
  public void viewAllReviewsOpensTheProductsReviews() throws Exception {
    ProductDetailActivity activity = open(product(1));
    activity.findViewById(R.id.viewAllReviews).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(1, started.getIntExtra("product_id", 0));
    RatingReviewActivity reviews =
        Robolectric.buildActivity(RatingReviewActivity.class, started).setup().get();
    // An average of 4.5 over two reviews fills the formatted text.
    assertEquals("4.5 (2 Reviews)", text(reviews.findViewById(R.id.averageRatingText)));
    assertEquals(4.5f, ((RatingBar) reviews.findViewById(R.id.averageRatingBar)).getRating(), 0);
    RecyclerView list = reviews.findViewById(R.id.reviewsRv);
    await(() -> list.getChildCount() == 2);
    assertEquals("Bilal", text(list.getChildAt(1).findViewById(R.id.reviewName)));
  }
}
