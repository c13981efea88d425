/*
 * Callback an attribute list raises when the customer picks one of an attribute's variations.
 */
package com.zalderel.android_rawal.callbacks;

import com.zalderel.android_rawal.models.product.ProductVariations;

public interface VariationClickListener2 {
  /** @param position the attribute's position in the list the adapter was given */
  void onVariationClicked(ProductVariations variation, int position);
}
