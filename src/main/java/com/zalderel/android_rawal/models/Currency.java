/*
 * Currency known only by its code, printed directly before prices.
 */
package com.zalderel.android_rawal.models;

public class Currency {
  public String code;

  public Currency(String code) {
    this.code = code;
  }
}
