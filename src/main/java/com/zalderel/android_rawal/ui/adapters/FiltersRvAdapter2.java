/*
 * Shows each product attribute as a row with a radio group of its variations, and stores the
 * chosen index for each row in a parallel array. Each pick made by the user is reported through
 * the listener with the picked variation and the row's position. Data arrives only through
 * setFilters.
 */
package com.zalderel.android_rawal.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderel.android_rawal.R;
import com.zalderel.android_rawal.callbacks.VariationClickListener2;
import com.zalderel.android_rawal.models.product.ProductAttribute;

import java.util.ArrayList;
import java.util.List;

/** A row per attribute, with its variations to pick one from; the first is picked at start. */
public class FiltersRvAdapter2 extends RecyclerView.Adapter<FiltersRvAdapter2.ViewHolder> {
  private final Context context;
  private final VariationClickListener2 listener;
  private List<ProductAttribute> filters = new ArrayList<>();
  /** The picked variation's index, per attribute, kept across rebinding. */
  private int[] selected = new int[0];

  public FiltersRvAdapter2(Context context, VariationClickListener2 listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setFilters(List<ProductAttribute> filters) {
    this.filters = filters;
    // A new int array is all zeros, so every attribute starts on its first variation, and the
    // array length always matches the filter count.
    selected = new int[filters.size()];
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    ProductAttribute attribute = filters.get(position);
    holder.name.setText(attribute.name);
    // The listener is detached before clearing and re-checking, so that rebuilding a recycled row
    // neither fires for the row's old attribute nor reports the restored choice as a new pick.
    holder.variations.setOnCheckedChangeListener(null);
    holder.variations.removeAllViews();
    for (int i = 0; i < attribute.variations.size(); i++) {
      RadioButton button = new RadioButton(context);
      // Ids only need to be unique within the row's group: the index plus one.
      button.setId(i + 1);
      // Labels each button with the first detail name of its variation.
      button.setText(attribute.variations.get(i).productVariation.detail.get(0).name);
      holder.variations.addView(button);
    }
    // Restores the stored choice; for example, stored index 1 checks the button whose id is 2.
    holder.variations.check(selected[position] + 1);
    holder.variations.setOnCheckedChangeListener((group, checkedId) -> {
      // Ids are the index plus one, so subtracting one maps back: id 2 is variation 1.
      selected[position] = checkedId - 1;
      listener.onVariationClicked(attribute.variations.get(checkedId - 1), position);
    });
  }

  @Override
  public int getItemCount() {
    return filters.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final TextView name;
    final RadioGroup variations;

    ViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.attributeName);
      variations = itemView.findViewById(R.id.variationsGroup);
    }
  }
}
