/*
 * An image file name, appended to the gallery base to load the image.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;

public class ProductGallary implements Serializable {
  public String gallaryName;
}
