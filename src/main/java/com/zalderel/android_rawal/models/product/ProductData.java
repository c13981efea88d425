/*
 * A product as the shop sends it, Serializable so screens can pass it as an intent extra; lists
 * show its first detail's title, its main gallery image and, when above zero, the discount price.
 */
package com.zalderel.android_rawal.models.product;

import java.io.Serializable;
import java.util.List;

public class ProductData implements Serializable {
  public Integer productId;
  public String productType;
  public Double productPrice;
  public Double productDiscountPrice;
  public Integer isFeatured;
  public Double productRating;
  public String seoMetaTag;
  public List<ProductDetail> detail;
  public List<ProductCategory> category;
  public ProductGallary productGallary;
  public List<ProductGallary> productGallaryDetail;
  public List<Review> reviews;
  public List<ProductAttribute> attribute;
  public List<ProductCombinations> productCombination;
}
