/*
 * Category payload holding the parent's name and a list of detail entries that carry names.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;
import java.util.List;

public class CategoryDetail implements Serializable {
  public String parentName;
  public List<ProductCategoryDetail> detail;
}
