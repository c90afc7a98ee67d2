/*
 * Gives typed access to the views of the item_remission layout, whose root is a RelativeLayout
 * holding two Buttons, an ImageView, a LinearLayout and two TextViews. Either inflate overload
 * builds the tree and calls bind. Bind resolves the six views by id in a fixed order and builds
 * the binding through the private constructor only when all of them are found.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ItemRemissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout llRemision;

  @NonNull
  public final TextView tvRemision;

  @NonNull
  public final TextView tvShowMessage;

  private ItemRemissionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSelect,
      @NonNull Button btnShow, @NonNull ImageView imgSelected, @NonNull LinearLayout llRemision,
      @NonNull TextView tvRemision, @NonNull TextView tvShowMessage) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.btnShow = btnShow;
    this.imgSelected = imgSelected;
    this.llRemision = llRemision;
    this.tvRemision = tvRemision;
    this.tvShowMessage = tvShowMessage;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use RelativeLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching: parent only supplies layout params, and
    // attachToParent decides below whether addView is called.
    View root = inflater.inflate(R.layout.item_remission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is btn_select, btn_show, img_selected, ll_remision, tv_remision, tv_show_message;
    // if img_selected and tv_show_message are both absent, img_selected is the one reported.
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.ll_remision;
      LinearLayout llRemision = ViewBindings.findChildViewById(rootView, id);
      if (llRemision == null) {
        break missingId;
      }

      id = R.id.tv_remision;
      TextView tvRemision = ViewBindings.findChildViewById(rootView, id);
      if (tvRemision == null) {
        break missingId;
      }

      id = R.id.tv_show_message;
      TextView tvShowMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMessage == null) {
        break missingId;
      }

      // Here rootView is cast to RelativeLayout. A root of another type throws ClassCastException,
      // and only once all six children have been found.
      return new ItemRemissionBinding((RelativeLayout) rootView, btnSelect, btnShow, imgSelected,
          llRemision, tvRemision, tvShowMessage);
    }
    // getResourceName turns the numeric id into a readable package:id/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
