/*
 * Gives typed access to the views of the fragment_surgeries layout: a LinearLayout root holding a
 * SwipeRefreshLayout and a RecyclerView. Both inflate overloads build the view tree and pass it to
 * bind. Bind looks up each child by id and is the only caller of the private constructor, so any
 * instance it returns holds non-null views.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class FragmentSurgeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView surgeriesList;

  private FragmentSurgeriesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView surgeriesList) {
    this.rootView = rootView;
    this.refresher = refresher;
    this.surgeriesList = surgeriesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurgeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurgeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are created for
    // that parent while adding it stays under the caller's flag. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_surgeries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurgeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.surgeries_list;
      RecyclerView surgeriesList = ViewBindings.findChildViewById(rootView, id);
      if (surgeriesList == null) {
        break missingId;
      }

      return new FragmentSurgeriesBinding((LinearLayout) rootView, refresher, surgeriesList);
    }
    // Example: if refresher is present but surgeries_list is not, id still holds
    // R.id.surgeries_list, so the exception names that id in package:id/surgeries_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
