/*
 * Product list reply, used to fill the launcher's list.
 */
package com.zalderel.android_rawal.network.responses;

import com.zalderel.android_rawal.models.product.ProductData;

import java.util.List;

public class ProductsResponse extends ApiResponse<List<ProductData>> {
}
