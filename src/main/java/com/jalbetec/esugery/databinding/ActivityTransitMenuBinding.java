/*
 * Binds the navigation-drawer activity layout, whose DrawerLayout root holds an included app bar
 * and a NavigationView. bind looks up the included app bar by ID and wraps it in its own
 * AppBarTransitMenuBinding, then finds nav_view. If either is missing it throws a
 * NullPointerException naming that ID. The root must be a DrawerLayout, since bind casts it.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.jalbetec.esugery.R;

public final class ActivityTransitMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarTransitMenuBinding appBarTransitMenu;

  /**
   * Same object as rootView; both come from the same cast of the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityTransitMenuBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarTransitMenuBinding appBarTransitMenu, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarTransitMenu = appBarTransitMenu;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transit_menu, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_transit_menu;
      View appBarTransitMenu = ViewBindings.findChildViewById(rootView, id);
      if (appBarTransitMenu == null) {
        break missingId;
      }
      // The included app bar gets its own binding, so its views are reached through
      // appBarTransitMenu rather than on this class.
      AppBarTransitMenuBinding binding_appBarTransitMenu = AppBarTransitMenuBinding.bind(appBarTransitMenu);

      // Throws ClassCastException here, before nav_view is checked, if the root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityTransitMenuBinding((DrawerLayout) rootView, binding_appBarTransitMenu,
          drawerLayout, navView);
    }
    // For example, a layout without the NavigationView gives a message ending in
    // com.jalbetec.esugery:id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
