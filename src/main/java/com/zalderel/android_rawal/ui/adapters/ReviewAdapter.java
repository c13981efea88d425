/*
 * Binds each review to a row with the customer's name, star rating and comment, in list order. The
 * item count follows the list it was given, which the adapter holds as it received it.
 */
package com.zalderel.android_rawal.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.models.product.Review;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
  private final Context context;
  private final List<Review> reviews;

  public ReviewAdapter(Context context, List<Review> reviews) {
    this.context = context;
    this.reviews = reviews;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates without attaching, because RecyclerView adds the row itself.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    Review review = reviews.get(position);
    holder.name.setText(review.customerName);
    // setRating takes a primitive float, so the boxed rating is unboxed here and every review must
    // carry a rating.
    holder.rating.setRating(review.rating);
    holder.comment.setText(review.comment);
  }

  @Override
  public int getItemCount() {
    return reviews.size();
  }

  /**
   * Caches the three row views so that binding skips repeated lookups.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView name;
    final RatingBar rating;
    final TextView comment;

    ViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.reviewName);
      rating = itemView.findViewById(R.id.reviewRating);
      comment = itemView.findViewById(R.id.reviewComment);
    }
  }
}
