/*
 * Detail entry giving a variation's label; the option buttons show it.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class PVariationDetail implements Serializable {
  public String name;
}
