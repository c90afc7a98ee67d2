/*
 * Holds typed references to the preview dialog layout: a ScrollView root with a close button, a
 * loader, six text views (folio, hospital, hospital number, patient, surgeon, surgery date) and
 * the two RecyclerViews with_remission_list and without_remission_list. inflate loads
 * R.layout.dialog_show_preview and passes the root to bind. bind looks up all ten children in a
 * fixed order and throws a NullPointerException naming the first missing one. So every field is
 * non-null on any instance.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class DialogShowPreviewBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers a ScrollView without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvFolio;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHospitalNumber;

  @NonNull
  public final TextView tvPatient;

  @NonNull
  public final TextView tvSurgeon;

  @NonNull
  public final TextView tvSurgeryDate;

  /**
   * Looked up under its own ID, separate from withoutRemissionList, so a layout holding only one
   * of the two lists fails bind on the other.
   */
  @NonNull
  public final RecyclerView withRemissionList;

  @NonNull
  public final RecyclerView withoutRemissionList;

  /**
   * Called only from bind, once all ten lookups have succeeded.
   */
  private DialogShowPreviewBinding(@NonNull ScrollView rootView, @NonNull Button btnClose,
      @NonNull ProgressBar loader, @NonNull TextView tvFolio, @NonNull TextView tvHospital,
      @NonNull TextView tvHospitalNumber, @NonNull TextView tvPatient, @NonNull TextView tvSurgeon,
      @NonNull TextView tvSurgeryDate, @NonNull RecyclerView withRemissionList,
      @NonNull RecyclerView withoutRemissionList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loader = loader;
    this.tvFolio = tvFolio;
    this.tvHospital = tvHospital;
    this.tvHospitalNumber = tvHospitalNumber;
    this.tvPatient = tvPatient;
    this.tvSurgeon = tvSurgeon;
    this.tvSurgeryDate = tvSurgeryDate;
    this.withRemissionList = withRemissionList;
    this.withoutRemissionList = withoutRemissionList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not turned into layout
    // params, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from it. The add below then attaches the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_show_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failing lookup breaks out with id still set to that view's ID. For example, a layout
    // lacking only tv_patient passes btn_close through tv_hospital_number, then fails with a
    // message naming tv_patient.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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

      id = R.id.tv_hospital_number;
      TextView tvHospitalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalNumber == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      TextView tvPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPatient == null) {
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

      id = R.id.with_remission_list;
      RecyclerView withRemissionList = ViewBindings.findChildViewById(rootView, id);
      if (withRemissionList == null) {
        break missingId;
      }

      id = R.id.without_remission_list;
      RecyclerView withoutRemissionList = ViewBindings.findChildViewById(rootView, id);
      if (withoutRemissionList == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new DialogShowPreviewBinding((ScrollView) rootView, btnClose, loader, tvFolio,
          tvHospital, tvHospitalNumber, tvPatient, tvSurgeon, tvSurgeryDate, withRemissionList,
          withoutRemissionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
