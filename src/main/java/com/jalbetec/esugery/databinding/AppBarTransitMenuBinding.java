/*
 * Wraps the root of the app bar layout together with its toolbar. The only way to create one is
 * bind, which requires the toolbar to exist below the given root.
 */
package com.jalbetec.esugery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

/**
 * Views of app_bar_transit_menu, the app bar that activity_transit_menu includes.
 */
public final class AppBarTransitMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarTransitMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTransitMenuBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    // findChildViewById searches only the root's descendants, so a root that is itself the toolbar
    // does not match.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      // The message names the resource in package:type/name form, for example ending in
      // id/toolbar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a CoordinatorLayout, or the cast fails.
    return new AppBarTransitMenuBinding((CoordinatorLayout) rootView, toolbar);
  }
}
