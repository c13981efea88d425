/*
 * Binds the views of the fragment_home6 layout, whose root is a NestedScrollView holding five
 * FrameLayouts found by id. inflate creates the layout and hands its root to bind; bind also
 * accepts a root the caller inflated itself. Every required id is checked in turn, and the first
 * one missing throws, so a returned binding has no null fields. scrollView and getRoot refer to
 * the same root object.
 */
package com.zalderel.android_rawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalderel.android_rawal.R;

public final class FragmentHome6Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout categoriesFrame;

  @NonNull
  public final FrameLayout hotItemsFramelayout;

  @NonNull
  public final FrameLayout productsFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout singleBannerFrame;

  @NonNull
  public final FrameLayout sliderFramelayout;

  private FragmentHome6Binding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout categoriesFrame, @NonNull FrameLayout hotItemsFramelayout,
      @NonNull FrameLayout productsFrame, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout singleBannerFrame, @NonNull FrameLayout sliderFramelayout) {
    this.rootView = rootView;
    this.categoriesFrame = categoriesFrame;
    this.hotItemsFramelayout = hotItemsFramelayout;
    this.productsFrame = productsFrame;
    this.scrollView = scrollView;
    this.singleBannerFrame = singleBannerFrame;
    this.sliderFramelayout = sliderFramelayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which is what bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home6, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome6Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.categoriesFrame;
      // Searches the views under rootView and returns null if no view has this id.
      FrameLayout categoriesFrame = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFrame == null) {
        break missingId;
      }

      id = R.id.hot_items_framelayout;
      FrameLayout hotItemsFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (hotItemsFramelayout == null) {
        break missingId;
      }

      id = R.id.productsFrame;
      FrameLayout productsFrame = ViewBindings.findChildViewById(rootView, id);
      if (productsFrame == null) {
        break missingId;
      }

      // The root is reused as the scroll view with no lookup, so id is not changed; a root that is
      // not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.singleBannerFrame;
      FrameLayout singleBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (singleBannerFrame == null) {
        break missingId;
      }

      id = R.id.slider_framelayout;
      FrameLayout sliderFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderFramelayout == null) {
        break missingId;
      }

      return new FragmentHome6Binding((NestedScrollView) rootView, categoriesFrame,
          hotItemsFramelayout, productsFrame, scrollView, singleBannerFrame, sliderFramelayout);
    }
    // id holds the failed lookup. For example, if categoriesFrame is found but
    // hot_items_framelayout is not, hot_items_framelayout is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
