package ss.com.bannerslider;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for ss.com.bannerslider (not served here): one slide, an image. */
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
  ImageSlideViewHolder(ImageView imageView) {
    super(imageView);
  }

  public void bindImageSlide(String url) {
    Slider.imageLoadingService.loadImage(url, (ImageView) itemView);
  }
}
