/*
 * Holds typed references to the views of the edit-surgery layout, whose root is a RelativeLayout.
 * inflate builds the tree from R.layout.activity_edit_surgery, and bind looks up each of the
 * thirteen child views by ID. bind returns a binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the missing ID.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ActivityEditSurgeryBinding implements ViewBinding {
  /**
   * Cast from View in bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatButton, so the view found under btn_cancel must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final Button btnChangeDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  /**
   * loader and loaderCancel are held separately, so each progress bar can be shown or hidden on
   * its own.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderCancel;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * rlCancel is a RelativeLayout found below the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final TextView tvFolio;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvSurgeon;

  @NonNull
  public final TextView tvSurgeryDate;

  @NonNull
  public final TextView tvSurgeryTime;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ActivityEditSurgeryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull Button btnChangeDate,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime, @NonNull ProgressBar loader,
      @NonNull ProgressBar loaderCancel, @NonNull LinearLayout mainContent,
      @NonNull RelativeLayout rlCancel, @NonNull TextView tvFolio, @NonNull TextView tvHospital,
      @NonNull TextView tvSurgeon, @NonNull TextView tvSurgeryDate,
      @NonNull TextView tvSurgeryTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeDate = btnChangeDate;
    this.llDate = llDate;
    this.llTime = llTime;
    this.loader = loader;
    this.loaderCancel = loaderCancel;
    this.mainContent = mainContent;
    this.rlCancel = rlCancel;
    this.tvFolio = tvFolio;
    this.tvHospital = tvHospital;
    this.tvSurgeon = tvSurgeon;
    this.tvSurgeryDate = tvSurgeryDate;
    this.tvSurgeryTime = tvSurgeryTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSurgeryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSurgeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the next step add the view exactly once; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_surgery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSurgeryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out so its ID can be reported.
    int id;
    // A break leaves the block before the return, and the code after it reports whichever ID id
    // last held.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_date;
      Button btnChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDate == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // The loader ID is shared with the close-surgery layout; the search covers only this
      // rootView.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_cancel;
      ProgressBar loaderCancel = ViewBindings.findChildViewById(rootView, id);
      if (loaderCancel == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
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

      id = R.id.tv_surgery_time;
      TextView tvSurgeryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSurgeryTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the five TextViews are interchangeable to the
      // compiler, so their order decides which view each field gets.
      return new ActivityEditSurgeryBinding((RelativeLayout) rootView, btnCancel, btnChangeDate,
          llDate, llTime, loader, loaderCancel, mainContent, rlCancel, tvFolio, tvHospital,
          tvSurgeon, tvSurgeryDate, tvSurgeryTime);
    }
    // Resolves the failed int ID back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
