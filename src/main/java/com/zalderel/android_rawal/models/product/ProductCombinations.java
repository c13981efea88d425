/*
 * A purchasable combination: its id and the variations that select it.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;
import java.util.List;

public class ProductCombinations implements Serializable {
  public Integer productCombinationId;
  public List<Combination> combination;
}
