/*
 * Pages sideways through image slides, snapping one per screen; each slide's image goes through
 * the static service set by init, which must run before any slide binds.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ss.com.bannerslider's Slider, which no registry here serves: a horizontal pager
 * showing one image a slide, each loaded through the service given to init.
 */
public class Slider extends RecyclerView {
  static ImageLoadingService imageLoadingService;

  public Slider(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    new PagerSnapHelper().attachToRecyclerView(this);
  }

  public static void init(ImageLoadingService service) {
    imageLoadingService = service;
  }

  public void setAdapter(SliderAdapter slides) {
    setAdapter(new Adapter<ImageSlideViewHolder>() {
      @NonNull
      @Override
      public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageSlideViewHolder(imageView);
      }

      @Override
      public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
        slides.onBindImageSlide(position, holder);
      }

      @Override
      public int getItemCount() {
        return slides.getItemCount();
      }
    });
  }
}
