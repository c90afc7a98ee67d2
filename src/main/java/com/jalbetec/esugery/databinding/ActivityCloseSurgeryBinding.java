/*
 * Holds typed references to the views of the close-surgery layout, whose root is a ScrollView.
 * Either inflate method builds the tree from R.layout.activity_close_surgery and hands it to bind.
 * bind looks each view up by ID and builds the binding only when all are found. A missing view
 * stops bind with a NullPointerException that names its ID, so no public field of a returned
 * binding is null.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalbetec.esugery.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so the view
 * references stay fixed for the binding's life.
 */
public final class ActivityCloseSurgeryBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts it to ScrollView, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as AutoCompleteTextView, so it can take a filtering adapter and show suggestions
   * while the user types.
   */
  @NonNull
  public final AutoCompleteTextView acKit;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageButton btnBatch;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final ImageButton btnProduct;

  @NonNull
  public final EditText etBatch;

  @NonNull
  public final EditText etHospitalNumber;

  @NonNull
  public final EditText etPatient;

  @NonNull
  public final EditText etProduct;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final TextInputLayout layoutBatch;

  @NonNull
  public final TextInputLayout layoutHospitalNumber;

  @NonNull
  public final TextInputLayout layoutPatient;

  @NonNull
  public final TextInputLayout layoutProduct;

  @NonNull
  public final LinearLayout llRemissions;

  @NonNull
  public final ProgressBar loader;

  /**
   * remissionsList, withRemissionList and withoutRemissionList are three separate RecyclerViews,
   * and each needs its own adapter and layout manager before it shows rows.
   */
  @NonNull
  public final RecyclerView remissionsList;

  @NonNull
  public final TextView tvFolio;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvMaterialDescription;

  @NonNull
  public final TextView tvSurgeon;

  @NonNull
  public final TextView tvSurgeryDate;

  @NonNull
  public final RecyclerView withRemissionList;

  @NonNull
  public final RecyclerView withoutRemissionList;

  /**
   * Private so that instances come only from bind, after each argument has been found non-null.
   */
  private ActivityCloseSurgeryBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView acKit, @NonNull Button btnAddItem,
      @NonNull ImageButton btnBatch, @NonNull Button btnClose, @NonNull Button btnMinus,
      @NonNull Button btnPlus, @NonNull Button btnPreview, @NonNull ImageButton btnProduct,
      @NonNull EditText etBatch, @NonNull EditText etHospitalNumber, @NonNull EditText etPatient,
      @NonNull EditText etProduct, @NonNull EditText etQty, @NonNull TextInputLayout layoutBatch,
      @NonNull TextInputLayout layoutHospitalNumber, @NonNull TextInputLayout layoutPatient,
      @NonNull TextInputLayout layoutProduct, @NonNull LinearLayout llRemissions,
      @NonNull ProgressBar loader, @NonNull RecyclerView remissionsList, @NonNull TextView tvFolio,
      @NonNull TextView tvHospital, @NonNull TextView tvMaterialDescription,
      @NonNull TextView tvSurgeon, @NonNull TextView tvSurgeryDate,
      @NonNull RecyclerView withRemissionList, @NonNull RecyclerView withoutRemissionList) {
    this.rootView = rootView;
    this.acKit = acKit;
    this.btnAddItem = btnAddItem;
    this.btnBatch = btnBatch;
    this.btnClose = btnClose;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnPreview = btnPreview;
    this.btnProduct = btnProduct;
    this.etBatch = etBatch;
    this.etHospitalNumber = etHospitalNumber;
    this.etPatient = etPatient;
    this.etProduct = etProduct;
    this.etQty = etQty;
    this.layoutBatch = layoutBatch;
    this.layoutHospitalNumber = layoutHospitalNumber;
    this.layoutPatient = layoutPatient;
    this.layoutProduct = layoutProduct;
    this.llRemissions = llRemissions;
    this.loader = loader;
    this.remissionsList = remissionsList;
    this.tvFolio = tvFolio;
    this.tvHospital = tvHospital;
    this.tvMaterialDescription = tvMaterialDescription;
    this.tvSurgeon = tvSurgeon;
    this.tvSurgeryDate = tvSurgeryDate;
    this.withRemissionList = withRemissionList;
    this.withoutRemissionList = withoutRemissionList;
  }

  /**
   * Returns the layout root typed as ScrollView instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's layout attributes are not turned into layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static ActivityCloseSurgeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added to it directly.
   */
  @NonNull
  public static ActivityCloseSurgeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout parameters that fit parent while
    // leaving the adding to the next step, so the view is attached at most once.
    View root = inflater.inflate(R.layout.activity_close_surgery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or was inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityCloseSurgeryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out so its ID can be reported.
    int id;
    // A break jumps past the return to the lines after the block, so the constructor is reached
    // only when no lookup came back null.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found;
      // if only et_qty is absent, id ends as R.id.et_qty and the message names it.
      id = R.id.ac_kit;
      // ViewBindings.findChildViewById searches within rootView, returns null when nothing there
      // has the ID, and gives back the view as the variable's declared type.
      AutoCompleteTextView acKit = ViewBindings.findChildViewById(rootView, id);
      if (acKit == null) {
        break missingId;
      }

      id = R.id.btn_add_item;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btn_batch;
      ImageButton btnBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_product;
      ImageButton btnProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnProduct == null) {
        break missingId;
      }

      id = R.id.et_batch;
      EditText etBatch = ViewBindings.findChildViewById(rootView, id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.et_hospital_number;
      EditText etHospitalNumber = ViewBindings.findChildViewById(rootView, id);
      if (etHospitalNumber == null) {
        break missingId;
      }

      id = R.id.et_patient;
      EditText etPatient = ViewBindings.findChildViewById(rootView, id);
      if (etPatient == null) {
        break missingId;
      }

      id = R.id.et_product;
      EditText etProduct = ViewBindings.findChildViewById(rootView, id);
      if (etProduct == null) {
        break missingId;
      }

      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.layout_batch;
      TextInputLayout layoutBatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatch == null) {
        break missingId;
      }

      id = R.id.layout_hospital_number;
      TextInputLayout layoutHospitalNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutHospitalNumber == null) {
        break missingId;
      }

      id = R.id.layout_patient;
      TextInputLayout layoutPatient = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatient == null) {
        break missingId;
      }

      id = R.id.layout_product;
      TextInputLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.ll_remissions;
      LinearLayout llRemissions = ViewBindings.findChildViewById(rootView, id);
      if (llRemissions == null) {
        break missingId;
      }

      // The loader ID is also looked up by the edit-surgery binding; each search stays inside its
      // own rootView, so the shared name does not mix the screens.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.remissions_list;
      RecyclerView remissionsList = ViewBindings.findChildViewById(rootView, id);
      if (remissionsList == null) {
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

      id = R.id.tv_material_description;
      TextView tvMaterialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDescription == null) {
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

      // Argument order must match the constructor parameters; the five TextViews would still
      // compile if swapped, so their order decides which view each field gets.
      return new ActivityCloseSurgeryBinding((ScrollView) rootView, acKit, btnAddItem, btnBatch,
          btnClose, btnMinus, btnPlus, btnPreview, btnProduct, etBatch, etHospitalNumber, etPatient,
          etProduct, etQty, layoutBatch, layoutHospitalNumber, layoutPatient, layoutProduct,
          llRemissions, loader, remissionsList, tvFolio, tvHospital, tvMaterialDescription,
          tvSurgeon, tvSurgeryDate, withRemissionList, withoutRemissionList);
    }
    // getResourceName gives the qualified form, for example "com.jalbetec.esugery:id/ac_kit". The
    // error therefore names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops here rather than building a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
