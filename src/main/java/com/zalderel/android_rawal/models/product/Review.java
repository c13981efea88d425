/*
 * One customer's review: name, star rating and comment, shown one per row.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class Review implements Serializable {
  public String customerName;
  public Float rating;
  public String comment;
}
