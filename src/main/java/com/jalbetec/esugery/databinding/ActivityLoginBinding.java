/*
 * Holds typed references to the views of the login layout so an activity can reach them without
 * repeated lookups. Both inflate overloads load R.layout.activity_login and pass the root to bind,
 * which looks up each child by ID and builds the single immutable instance through the private
 * constructor. bind throws if any of the three required views (loading, password, username) is
 * absent. Every other lookup may come back null and is stored as is, so callers must null-check
 * those fields before use.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalbetec.esugery.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final Button btnLogin;

  @Nullable
  public final EditText confirmPassword;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final View container;

  @Nullable
  public final EditText lastName;

  @Nullable
  public final TextInputLayout layoutConfirmPassword;

  @Nullable
  public final TextInputLayout layoutLastName;

  @Nullable
  public final TextInputLayout layoutPassword;

  @Nullable
  public final TextInputLayout layoutUser;

  @NonNull
  public final ProgressBar loading;

  @Nullable
  public final Button login;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText username;

  @Nullable
  public final TextView version;

  private ActivityLoginBinding(@NonNull View rootView, @Nullable Button btnLogin,
      @Nullable EditText confirmPassword, @NonNull View container, @Nullable EditText lastName,
      @Nullable TextInputLayout layoutConfirmPassword, @Nullable TextInputLayout layoutLastName,
      @Nullable TextInputLayout layoutPassword, @Nullable TextInputLayout layoutUser,
      @NonNull ProgressBar loading, @Nullable Button login, @NonNull EditText password,
      @NonNull EditText username, @Nullable TextView version) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.confirmPassword = confirmPassword;
    this.container = container;
    this.lastName = lastName;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutLastName = layoutLastName;
    this.layoutPassword = layoutPassword;
    this.layoutUser = layoutUser;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.username = username;
    this.version = version;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is still passed so the root's layout params come
    // from it. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID looked up, so after a break it names the missing view. The
    // message then reads like "Missing required view with ID: com.jalbetec.esugery:id/password".
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);

      // The root itself serves as container, so it needs no lookup and can never be missing.
      View container = rootView;

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_confirm_password;
      TextInputLayout layoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_last_name;
      TextInputLayout layoutLastName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_user;
      TextInputLayout layoutUser = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      // First required check; the lookups above it can't fail. Checks run top to bottom, so if
      // loading and password are both missing the break here reports loading.
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // id is not updated because no break follows, so a missing version view is never the one
      // reported.
      TextView version = ViewBindings.findChildViewById(rootView, R.id.version);

      return new ActivityLoginBinding(rootView, btnLogin, confirmPassword, container, lastName,
          layoutConfirmPassword, layoutLastName, layoutPassword, layoutUser, loading, login,
          password, username, version);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
