/*
 * Gives typed access to the views of the item_surgery layout, whose root is a SwipeRevealLayout
 * from the swipereveallayout library holding two Buttons and six TextViews. Both inflate overloads
 * build the tree and hand it to bind. Bind finds each of the eight views by id in a fixed order
 * and calls the private constructor only when all are present. Otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jalbetec.esugery.R;

public final class ItemSurgeryBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView tvFolio;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSurgeon;

  @NonNull
  public final TextView tvSurgeryDate;

  @NonNull
  public final TextView tvTechnicians;

  /**
   * Bind passes the eight views by position and six share the TextView type, so a mismatched
   * argument order would still compile, for example putting the hospital view in tvFolio.
   */
  private ItemSurgeryBinding(@NonNull SwipeRevealLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnEdit, @NonNull TextView tvFolio, @NonNull TextView tvHospital,
      @NonNull TextView tvStatus, @NonNull TextView tvSurgeon, @NonNull TextView tvSurgeryDate,
      @NonNull TextView tvTechnicians) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.tvFolio = tvFolio;
    this.tvHospital = tvHospital;
    this.tvStatus = tvStatus;
    this.tvSurgeon = tvSurgeon;
    this.tvSurgeryDate = tvSurgeryDate;
    this.tvTechnicians = tvTechnicians;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurgeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurgeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view only gets layout params for parent; with attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_surgery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurgeryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go btn_close, btn_edit, then the six TextViews from tv_folio to tv_technicians; with
    // both tv_status and tv_surgery_date absent, only tv_status is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      TextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_surgeon;
      TextView tvSurgeon = ViewBindings.findChildViewById(rootView, id);
      if (tvSurgeon == null) {
        break missingId;
      }

      id = R.id.tv_surgery_date;
      TextView tvSurgeryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSurgeryDate == null) {
        break missingId;
      }

      id = R.id.tv_technicians;
      TextView tvTechnicians = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicians == null) {
        break missingId;
      }

      return new ItemSurgeryBinding((SwipeRevealLayout) rootView, btnClose, btnEdit, tvFolio,
          tvHospital, tvStatus, tvSurgeon, tvSurgeryDate, tvTechnicians);
    }
    // Example: with every view present except tv_technicians, the block is left at the last check
    // and the message carries that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
