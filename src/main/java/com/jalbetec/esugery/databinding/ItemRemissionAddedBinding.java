/*
 * Gives typed access to the two views of the item_remission_added layout, a Button and a TextView
 * under a LinearLayout root. The inflate overloads create the tree and pass it to bind. Bind finds
 * both views by id before calling the private constructor, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.jalbetec.esugery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbetec.esugery.R;

public final class ItemRemissionAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteValueItemRemision;

  @NonNull
  public final TextView txtRemisionItemRemision;

  private ItemRemissionAddedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteValueItemRemision, @NonNull TextView txtRemisionItemRemision) {
    this.rootView = rootView;
    this.btnDeleteValueItemRemision = btnDeleteValueItemRemision;
    this.txtRemisionItemRemision = txtRemisionItemRemision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemissionAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemissionAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true throws at addView, because the flag is acted
    // on only here and not by the inflater call.
    View root = inflater.inflate(R.layout.item_remission_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemissionAddedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete_value_item_remision;
      Button btnDeleteValueItemRemision = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteValueItemRemision == null) {
        break missingId;
      }

      id = R.id.txt_remision_item_remision;
      TextView txtRemisionItemRemision = ViewBindings.findChildViewById(rootView, id);
      if (txtRemisionItemRemision == null) {
        break missingId;
      }

      return new ItemRemissionAddedBinding((LinearLayout) rootView, btnDeleteValueItemRemision,
          txtRemisionItemRemision);
    }
    // Example: with the button present but txt_remision_item_remision missing, id was last set to
    // that TextView's id, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
