/*
 * Binds each product to a row showing its first title, its effective price with the currency code,
 * and its main gallery image loaded by Glide. Tapping a row starts the detail screen with the
 * whole product as a Serializable extra.
 */
package com.zalderel.android_rawal.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.models.product.ProductData;
import com.zalderel.android_rawal.ui.activities.ProductDetailActivity;

import java.util.List;

/** The shop's products; a tap opens the product's screen. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
  private final Context context;
  private final List<ProductData> products;

  public ProductAdapter(Context context, List<ProductData> products) {
    this.context = context;
    this.products = products;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    ProductData product = products.get(position);
    holder.name.setText(product.detail.get(0).title);
    // The discount is used only when present and above zero. For example, 9.50 against 12.00 shows
    // USD9.50, while a null or 0 discount falls back to the full price.
    double price = product.productDiscountPrice != null && product.productDiscountPrice > 0
        ? product.productDiscountPrice : product.productPrice;
    // The code is joined into the format pattern itself, so %.2f prints the price with two
    // decimals right after it.
    holder.price.setText(String.format(AppData.selectedCurrency.code + "%.2f", price));
    // The placeholder shows while the image loads.
    Glide.with(context).load(AppData.GALLARY_URL + product.productGallary.gallaryName)
        .placeholder(R.mipmap.image_large).into(holder.image);
    // The listener captures the product bound here, so the started screen receives the item this
    // row shows.
    holder.itemView.setOnClickListener(v -> context.startActivity(
        new Intent(context, ProductDetailActivity.class).putExtra("product_details", product)));
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView name;
    final TextView price;

    ViewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.productImage);
      name = itemView.findViewById(R.id.productName);
      price = itemView.findViewById(R.id.productPrice);
    }
  }
}
