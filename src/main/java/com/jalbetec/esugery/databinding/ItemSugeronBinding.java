/*
 * Gives typed access to the single TextView tv_surgeron inside the item_sugeron layout, whose root
 * is a LinearLayout. The inflate overloads build the tree and call bind, which finds the TextView
 * by id and then calls the private constructor.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ItemSugeronBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSurgeron;

  private ItemSugeronBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSurgeron) {
    this.rootView = rootView;
    this.tvSurgeron = tvSurgeron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugeronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugeronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sugeron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugeronBinding bind(@NonNull View rootView) {
    // There is one required view, so a failed lookup throws at once with the resource name of
    // tv_surgeron. No labelled block is needed to record which id failed.
    int id = R.id.tv_surgeron;
    TextView tvSurgeron = ViewBindings.findChildViewById(rootView, id);
    if (tvSurgeron == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root cast follows the lookup, so a root that is not a LinearLayout is reported as
    // ClassCastException only when tv_surgeron exists.
    return new ItemSugeronBinding((LinearLayout) rootView, tvSurgeron);
  }
}
