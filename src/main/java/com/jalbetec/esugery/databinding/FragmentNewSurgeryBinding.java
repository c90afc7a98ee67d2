/*
 * Gives typed access to the new-surgery form layout, whose LinearLayout root has eighteen required
 * children. They are add, barcode and save buttons, two spinners, two progress bars, a
 * RecyclerView, a ScrollView, a switch, date and time text views, five autocomplete fields and a
 * remission text field. inflate loads R.layout.fragment_new_surgery and defers to bind, which
 * looks up each child in field order. bind throws a NullPointerException naming the first ID it
 * cannot find, so an instance exists only when every field is non-null.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class FragmentNewSurgeryBinding implements ViewBinding {
  /**
   * The LinearLayout root; scrollView below is a separate child found by ID, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageButton btnBarcode;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Spinner cboRent;

  @NonNull
  public final Spinner cboShipTo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderShipTo;

  @NonNull
  public final RecyclerView remissionList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat swRent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final AutoCompleteTextView txtHospital;

  @NonNull
  public final AutoCompleteTextView txtPatient;

  @NonNull
  public final AutoCompleteTextView txtProcedure;

  @NonNull
  public final EditText txtRemission;

  @NonNull
  public final AutoCompleteTextView txtSecondSurgeon;

  @NonNull
  public final AutoCompleteTextView txtSurgeon;

  @NonNull
  public final TextView txtTime;

  /**
   * Private and called only from bind, which passes only views it has already null-checked.
   */
  private FragmentNewSurgeryBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageButton btnBarcode, @NonNull Button btnSave, @NonNull Spinner cboRent,
      @NonNull Spinner cboShipTo, @NonNull ProgressBar loader, @NonNull ProgressBar loaderShipTo,
      @NonNull RecyclerView remissionList, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat swRent, @NonNull TextView txtDate,
      @NonNull AutoCompleteTextView txtHospital, @NonNull AutoCompleteTextView txtPatient,
      @NonNull AutoCompleteTextView txtProcedure, @NonNull EditText txtRemission,
      @NonNull AutoCompleteTextView txtSecondSurgeon, @NonNull AutoCompleteTextView txtSurgeon,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBarcode = btnBarcode;
    this.btnSave = btnSave;
    this.cboRent = cboRent;
    this.cboShipTo = cboShipTo;
    this.loader = loader;
    this.loaderShipTo = loaderShipTo;
    this.remissionList = remissionList;
    this.scrollView = scrollView;
    this.swRent = swRent;
    this.txtDate = txtDate;
    this.txtHospital = txtHospital;
    this.txtPatient = txtPatient;
    this.txtProcedure = txtProcedure;
    this.txtRemission = txtRemission;
    this.txtSecondSurgeon = txtSecondSurgeon;
    this.txtSurgeon = txtSurgeon;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSurgeryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes aren't turned into layout params and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSurgeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done below with addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_surgery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSurgeryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eighteen lookups in field order, each followed by a break on null. For example, if both
    // loader and txt_time are missing, the break after loader fires first and the message names
    // loader; txt_time is never reached.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_barcode;
      ImageButton btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbo_rent;
      Spinner cboRent = ViewBindings.findChildViewById(rootView, id);
      if (cboRent == null) {
        break missingId;
      }

      id = R.id.cbo_ship_to;
      Spinner cboShipTo = ViewBindings.findChildViewById(rootView, id);
      if (cboShipTo == null) {
        break missingId;
      }

      // dialog_show_preview also uses the ID loader. Each bind searches only under its own root,
      // so the two layouts don't interfere.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_ship_to;
      ProgressBar loaderShipTo = ViewBindings.findChildViewById(rootView, id);
      if (loaderShipTo == null) {
        break missingId;
      }

      id = R.id.remission_list;
      RecyclerView remissionList = ViewBindings.findChildViewById(rootView, id);
      if (remissionList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_rent;
      // findChildViewById returns its type parameter, so a child with this ID that isn't a
      // SwitchCompat throws ClassCastException at this assignment instead of producing the
      // missing-view message.
      SwitchCompat swRent = ViewBindings.findChildViewById(rootView, id);
      if (swRent == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_hospital;
      AutoCompleteTextView txtHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtHospital == null) {
        break missingId;
      }

      id = R.id.txt_patient;
      AutoCompleteTextView txtPatient = ViewBindings.findChildViewById(rootView, id);
      if (txtPatient == null) {
        break missingId;
      }

      id = R.id.txt_procedure;
      AutoCompleteTextView txtProcedure = ViewBindings.findChildViewById(rootView, id);
      if (txtProcedure == null) {
        break missingId;
      }

      id = R.id.txt_remission;
      EditText txtRemission = ViewBindings.findChildViewById(rootView, id);
      if (txtRemission == null) {
        break missingId;
      }

      id = R.id.txt_second_surgeon;
      AutoCompleteTextView txtSecondSurgeon = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondSurgeon == null) {
        break missingId;
      }

      id = R.id.txt_surgeon;
      AutoCompleteTextView txtSurgeon = ViewBindings.findChildViewById(rootView, id);
      if (txtSurgeon == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all eighteen children were found.
      return new FragmentNewSurgeryBinding((LinearLayout) rootView, btnAdd, btnBarcode, btnSave,
          cboRent, cboShipTo, loader, loaderShipTo, remissionList, scrollView, swRent, txtDate,
          txtHospital, txtPatient, txtProcedure, txtRemission, txtSecondSurgeon, txtSurgeon,
          txtTime);
    }
    // id still holds the ID assigned just before the break, which is the missing view.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
