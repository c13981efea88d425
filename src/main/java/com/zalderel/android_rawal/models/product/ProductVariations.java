/*
 * Wraps a variation; its first detail name labels the option button.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class ProductVariations implements Serializable {
  public PVariation productVariation;
}
