/*
 * Gives typed access to the views of the fragment_transit layout: two Buttons, an ImageButton, a
 * RecyclerView and an EditText under a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind. Bind resolves all five views by id before calling the private constructor. The
 * first id that cannot be found ends binding with a NullPointerException naming that id.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class FragmentTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddTracking;

  @NonNull
  public final Button btnSaveTracking;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final RecyclerView rvProfileviewAllactivities;

  @NonNull
  public final EditText txtRemisionTracking;

  private FragmentTransitBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTracking,
      @NonNull Button btnSaveTracking, @NonNull ImageButton btnScan,
      @NonNull RecyclerView rvProfileviewAllactivities, @NonNull EditText txtRemisionTracking) {
    this.rootView = rootView;
    this.btnAddTracking = btnAddTracking;
    this.btnSaveTracking = btnSaveTracking;
    this.btnScan = btnScan;
    this.rvProfileviewAllactivities = rvProfileviewAllactivities;
    this.txtRemisionTracking = txtRemisionTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order btn_add_tracking, btn_save_tracking, btn_scan,
    // rv_profileview_allactivities, txt_remision_tracking, so when several are absent only the
    // earliest one is reported.
    missingId: {
      id = R.id.btn_add_tracking;
      Button btnAddTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTracking == null) {
        break missingId;
      }

      id = R.id.btn_save_tracking;
      Button btnSaveTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTracking == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.rv_profileview_allactivities;
      RecyclerView rvProfileviewAllactivities = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileviewAllactivities == null) {
        break missingId;
      }

      id = R.id.txt_remision_tracking;
      // Each lookup result is cast to the declared type, so a txt_remision_tracking that is not an
      // EditText fails here with a ClassCastException rather than with the missing-view message.
      EditText txtRemisionTracking = ViewBindings.findChildViewById(rootView, id);
      if (txtRemisionTracking == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds; a root that is not a LinearLayout
      // raises ClassCastException.
      return new FragmentTransitBinding((LinearLayout) rootView, btnAddTracking, btnSaveTracking,
          btnScan, rvProfileviewAllactivities, txtRemisionTracking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
