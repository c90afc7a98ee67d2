/*
 * Binds the close-session fragment layout, whose LinearLayout root exposes no child views, so the
 * binding only wraps the root. inflate loads R.layout.fragment_close_session, and bind checks the
 * root for null before casting it.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbetec.esugery.R;

public final class FragmentCloseSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCloseSessionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_close_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseSessionBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation; without this check a null root would pass the cast and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root isn't a LinearLayout.
    return new FragmentCloseSessionBinding((LinearLayout) rootView);
  }
}
