/*
 * Reads a product's review list and average rating from the intent that launched it. It shows the
 * average as stars and as formatted text with the review count, then lists each review in a
 * vertical list.
 */
package com.zalderel.android_rawal.ui.activities;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.models.product.Review;
import com.zalderel.android_rawal.ui.adapters.ReviewAdapter;

import java.util.List;

/** All of a product's reviews under their average rating. */
public class RatingReviewActivity extends AppCompatActivity {
  @Override
  @SuppressWarnings("unchecked")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rating_review);
    // Expects a Serializable list under this key; the unchecked cast is why the method suppresses
    // warnings.
    List<Review> reviews = (List<Review>) getIntent().getSerializableExtra("product_reviews");
    // Defaults to 0 stars when the intent carries no average.
    double averageRating = getIntent().getDoubleExtra("average_rating", 0);
    ((RatingBar) findViewById(R.id.averageRatingBar)).setRating((float) averageRating);
    ((TextView) findViewById(R.id.averageRatingText)).setText(
        getString(R.string.average_rating, averageRating, reviews.size()));
    RecyclerView reviewsRv = findViewById(R.id.reviewsRv);
    reviewsRv.setLayoutManager(new LinearLayoutManager(this));
    reviewsRv.setAdapter(new ReviewAdapter(this, reviews));
  }
}
