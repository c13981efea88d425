/*
 * Single-product reply whose data is that product's full record.
 */
package com.zalderel.android_rawal.network.responses;

import com.zalderel.android_rawal.models.product.ProductData;

public class ProductDetailResponse extends ApiResponse<ProductData> {
}
