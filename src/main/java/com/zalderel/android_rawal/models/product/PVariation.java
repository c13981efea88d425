/*
 * A variation by id, with detail entries; the first entry's name is displayed.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;
import java.util.List;

public class PVariation implements Serializable {
  public Integer id;
  public List<PVariationDetail> detail;
}
