package ss.com.bannerslider;

import android.widget.ImageView;

/** Stand-in for ss.com.bannerslider (not served here): loads a slide's image into its view. */
public interface ImageLoadingService {
  void loadImage(String url, ImageView imageView);
}
