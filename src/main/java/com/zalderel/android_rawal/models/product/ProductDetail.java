/*
 * Title and description text; lists display the first entry's title.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class ProductDetail implements Serializable {
  public String title;
  public String desc;
}
