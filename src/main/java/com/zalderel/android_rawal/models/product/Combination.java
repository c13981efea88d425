/*
 * One variation, by id, that forms part of a product combination.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class Combination implements Serializable {
  public Integer variationId;
}
