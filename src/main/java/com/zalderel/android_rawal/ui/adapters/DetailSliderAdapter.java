/*
 * Feeds the banner slider one slide per gallery entry, building each image address from the shared
 * gallery base plus the entry's file name.
 */
package com.zalderel.android_rawal.ui.adapters;

import com.zalderel.android_rawal.constants.AppData;
import com.zalderel.android_rawal.models.product.ProductGallary;

import java.util.List;

import ss.com.bannerslider.ImageSlideViewHolder;
import ss.com.bannerslider.SliderAdapter;

/** The product's gallery, one image a slide. */
public class DetailSliderAdapter extends SliderAdapter {
  private final List<ProductGallary> gallary;

  public DetailSliderAdapter(List<ProductGallary> gallary) {
    this.gallary = gallary;
  }

  @Override
  public int getItemCount() {
    // The slide count is the gallery size, so an empty gallery shows no slides.
    return gallary.size();
  }

  @Override
  public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
    viewHolder.bindImageSlide(AppData.GALLARY_URL + gallary.get(position).gallaryName);
  }
}
