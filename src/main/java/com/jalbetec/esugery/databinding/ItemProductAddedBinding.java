/*
 * Gives typed access to the views of the item_product_added layout: a delete Button, two
 * LinearLayout containers named item_description and kit_description, and seven TextViews, all
 * under a LinearLayout root. Callers get an instance from either inflate overload or from bind on
 * an existing view. Bind looks up the ten views by id in a fixed order and only then builds the
 * binding through the private constructor, so every public field is set and none is null.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ItemProductAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout itemDescription;

  @NonNull
  public final LinearLayout kitDescription;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionKit;

  @NonNull
  public final TextView tvKit;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvRemision;

  @NonNull
  public final TextView tvRemisionKit;

  /**
   * Parameters are assigned by position and several share the TextView type, so swapping two of
   * them here or in bind would still compile and would bind the wrong views to fields.
   */
  private ItemProductAddedBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull LinearLayout itemDescription, @NonNull LinearLayout kitDescription,
      @NonNull TextView tvBatch, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionKit, @NonNull TextView tvKit, @NonNull TextView tvMaterial,
      @NonNull TextView tvRemision, @NonNull TextView tvRemisionKit) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemDescription = itemDescription;
    this.kitDescription = kitDescription;
    this.tvBatch = tvBatch;
    this.tvDescription = tvDescription;
    this.tvDescriptionKit = tvDescriptionKit;
    this.tvKit = tvKit;
    this.tvMaterial = tvMaterial;
    this.tvRemision = tvRemision;
    this.tvRemisionKit = tvRemisionKit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. Adding to parent
    // happens below and only when attachToParent is true; with a null parent that throws at
    // addView.
    View root = inflater.inflate(R.layout.item_product_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAddedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, from btn_delete through tv_remision_kit. If both tv_kit and
    // tv_material are absent, only tv_kit is reported, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.item_description;
      // The assignment casts to LinearLayout, so an item_description of another view type throws
      // ClassCastException here instead of reaching the missing-view path.
      LinearLayout itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.kit_description;
      LinearLayout kitDescription = ViewBindings.findChildViewById(rootView, id);
      if (kitDescription == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_kit;
      TextView tvDescriptionKit = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionKit == null) {
        break missingId;
      }

      id = R.id.tv_kit;
      TextView tvKit = ViewBindings.findChildViewById(rootView, id);
      if (tvKit == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_remision;
      TextView tvRemision = ViewBindings.findChildViewById(rootView, id);
      if (tvRemision == null) {
        break missingId;
      }

      id = R.id.tv_remision_kit;
      TextView tvRemisionKit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemisionKit == null) {
        break missingId;
      }

      return new ItemProductAddedBinding((LinearLayout) rootView, btnDelete, itemDescription,
          kitDescription, tvBatch, tvDescription, tvDescriptionKit, tvKit, tvMaterial, tvRemision,
          tvRemisionKit);
    }
    // Example: with every view present except tv_remision, id holds R.id.tv_remision at this point
    // and the message ends with its name in package:id/tv_remision form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
