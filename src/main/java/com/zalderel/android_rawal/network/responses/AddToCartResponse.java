/*
 * Add-to-cart reply, with its data left as an untyped Object.
 */
package com.zalderel.android_rawal.network.responses;

public class AddToCartResponse extends ApiResponse<Object> {
}
