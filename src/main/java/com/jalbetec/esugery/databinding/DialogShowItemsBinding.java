/*
 * Gives typed access to the item-search dialog layout: a LinearLayout root with a title, a search
 * field, a product RecyclerView and an add button. Both inflate overloads load
 * R.layout.dialog_show_items and defer to bind. bind requires all four children and throws a
 * NullPointerException naming the first one it can't find. The constructor is private, so bind is
 * the only way to get an instance.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class DialogShowItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddItems;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView tvTitle;

  private DialogShowItemsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItems,
      @NonNull EditText etSearch, @NonNull RecyclerView productList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddItems = btnAddItems;
    this.etSearch = etSearch;
    this.productList = productList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_show_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order and stop at the first null. For example, if et_search and tv_title
    // are both missing, only et_search is reported, as com.jalbetec.esugery:id/et_search.
    missingId: {
      id = R.id.btn_add_items;
      Button btnAddItems = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItems == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even
      // when the root is not a LinearLayout.
      return new DialogShowItemsBinding((LinearLayout) rootView, btnAddItems, etSearch, productList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
