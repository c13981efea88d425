package ss.com.bannerslider;

/** Stand-in for ss.com.bannerslider (not served here): the slides a Slider shows. */
public abstract class SliderAdapter {
  public abstract int getItemCount();

  public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
