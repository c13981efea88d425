/*
 * Cart line as parsed from JSON; the cart screen shows quantity times price.
 */
package com.zalderel.android_rawal.models.cart;

/** One line of the customer's cart as the shop holds it. */
public class CartItem {
  public String combinationId;
  public String name;
  public Integer quantity;
  public Double price;
}
