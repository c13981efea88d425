/*
 * Implements the slider library's loading hook with Glide, showing the same large placeholder that
 * product rows use while an image loads.
 */
package com.zalderel.android_rawal.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalderel.android_rawal.R;

import ss.com.bannerslider.ImageLoadingService;

/** Loads the slider's images with Glide. */
public class GlideImageLoadingService implements ImageLoadingService {
  private final Context context;

  public GlideImageLoadingService(Context context) {
    this.context = context;
  }

  @Override
  public void loadImage(String url, ImageView imageView) {
    // Each call starts a new request into the given view.
    Glide.with(context).load(url).placeholder(R.mipmap.image_large).into(imageView);
  }
}
