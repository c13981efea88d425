/*
 * Its id fills the customer path segment of wishlist and cart calls.
 */
package com.zalderel.android_rawal.models;

/** The signed-in customer; the shop keeps the wishlist and cart under its id. */
public class User {
  public int id;

  public User(int id) {
    this.id = id;
  }
}
