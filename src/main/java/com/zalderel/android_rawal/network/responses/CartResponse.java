/*
 * Cart reply whose data is the list of cart lines.
 */
package com.zalderel.android_rawal.network.responses;

import com.zalderel.android_rawal.models.cart.CartItem;

import java.util.List;

public class CartResponse extends ApiResponse<List<CartItem>> {
}
