/*
 * Gives typed access to the views of the item_product layout: an ImageView named check_btn, two
 * LinearLayout containers and five TextViews under a LinearLayout root. Both inflate overloads
 * build the view tree and hand it to bind. Bind finds the eight child views by id and then calls
 * the private constructor. The first absent id stops binding with a NullPointerException carrying
 * that id's resource name.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llKit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvKit;

  @NonNull
  public final TextView tvLote;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  /**
   * Bind passes the views by position and five parameters are TextViews, so a reordered argument
   * list would still compile and could, for example, assign the tv_lote view to tvName.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBtn,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llKit, @NonNull TextView tvDescription,
      @NonNull TextView tvKit, @NonNull TextView tvLote, @NonNull TextView tvName,
      @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.llItem = llItem;
    this.llKit = llKit;
    this.tvDescription = tvDescription;
    this.tvKit = tvKit;
    this.tvLote = tvLote;
    this.tvName = tvName;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, while
    // the false flag leaves attaching to the check below.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are resolved in field order, check_btn first and tv_qty last; when both ll_kit and
    // tv_name are absent, the exception names ll_kit.
    missingId: {
      id = R.id.check_btn;
      ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_kit;
      LinearLayout llKit = ViewBindings.findChildViewById(rootView, id);
      if (llKit == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_kit;
      TextView tvKit = ViewBindings.findChildViewById(rootView, id);
      if (tvKit == null) {
        break missingId;
      }

      id = R.id.tv_lote;
      TextView tvLote = ViewBindings.findChildViewById(rootView, id);
      if (tvLote == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // Casting rootView happens only after all eight lookups succeed. A root that is not a
      // LinearLayout therefore shows up as a ClassCastException, and only when all its children
      // are present.
      return new ItemProductBinding((LinearLayout) rootView, checkBtn, llItem, llKit, tvDescription,
          tvKit, tvLote, tvName, tvQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
