/*
 * Named attribute and the variations a customer can pick for it.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;
import java.util.List;

public class ProductAttribute implements Serializable {
  public String name;
  public List<ProductVariations> variations;
}
