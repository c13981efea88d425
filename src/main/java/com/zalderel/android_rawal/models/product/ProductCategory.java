/*
 * Wraps one category's detail inside a product's category list.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class ProductCategory implements Serializable {
  public CategoryDetail categoryDetail;
}
