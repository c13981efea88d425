/*
 * Shows a title passed in its arguments above a vertical list of the shop's products, fetched
 * through the products view model when the view is created. A successful reply installs a fresh
 * adapter; any other reply shows its message as a toast.
 */
package com.zalderel.android_rawal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.ui.adapters.ProductAdapter;
import com.zalderel.android_rawal.viewmodels.ProductsViewModel;

/** A titled list of the shop's products. */
public class ProductFragment extends Fragment {
  /**
   * Use this instead of the constructor, so the title is kept in the arguments when the system
   * recreates the fragment.
   */
  public static ProductFragment newInstance(String title) {
    ProductFragment fragment = new ProductFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_products, container, false);
    ((TextView) view.findViewById(R.id.titleText)).setText(requireArguments().getString("title"));
    RecyclerView productsRv = view.findViewById(R.id.productsRv);
    productsRv.setLayoutManager(new LinearLayoutManager(getContext()));
    // Observing with the view's lifecycle stops updates once this view is destroyed, even if the
    // fragment itself lives on.
    new ProductsViewModel().getProducts().observe(getViewLifecycleOwner(), response -> {
      if ("Success".equals(response.status)) {
        productsRv.setAdapter(new ProductAdapter(requireContext(), response.data));
      } else {
        Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
      }
    });
    return view;
  }
}
