/*
 * Hosts the product list fragment, with its title taken from a string resource.
 */
package com.zalderel.android_rawal.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.ui.fragments.ProductFragment;

/** The launcher: the shop's products, "Just for you". */
public class MainActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Only on a fresh start: after recreation the fragment manager restores the fragment itself,
    // and replacing it here would build a second one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.productsFrame, ProductFragment.newInstance(getString(R.string.just_for_you)))
          .commit();
    }
  }
}
