/*
 * Loads the signed-in customer's cart from the shop and lists one formatted text line per item. A
 * successful reply also replaces the shared cart copy; any other status shows the reply's message
 * as a toast.
 */
package com.zalderel.android_rawal.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.models.cart.CartItem;
import com.zalderel.android_rawal.viewmodels.CartViewModel;

import java.util.ArrayList;
import java.util.List;

/** The signed-in customer's cart as the shop holds it, a line an item. */
public class CartActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cart);
    ListView cartList = findViewById(R.id.cartList);
    new CartViewModel().getCartProducts().observe(this, response -> {
      if ("Success".equals(response.status)) {
        // Keeps the shared copy in step, so other screens see what the shop now holds.
        AppData.cartItems = response.data;
        List<String> lines = new ArrayList<>();
        for (CartItem item : response.data) {
          // For example, 2 of a 9.50 item in USD gives "Linen Shirt x2  USD19.00": the line total,
          // not the unit price.
          lines.add(String.format("%s x%d  %s%.2f", item.name, item.quantity,
              AppData.selectedCurrency.code, item.quantity * item.price));
        }
        cartList.setAdapter(
            new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
      } else {
        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
