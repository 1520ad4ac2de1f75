/*
 * Binds the flclassificationdetailfrgment layout, a LinearLayout whose only required child is the
 * totalItems TextView. Both inflate methods end in bind, which checks that single view and then
 * builds the instance.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FlclassificationdetailfrgmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalItems;

  private FlclassificationdetailfrgmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlclassificationdetailfrgmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlclassificationdetailfrgmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind then receives.
    View root = inflater.inflate(R.layout.flclassificationdetailfrgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlclassificationdetailfrgmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure here always leaves id at R.id.totalItems, so the message
    // always names totalItems.
    missingId: {
      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even when
      // totalItems was found.
      return new FlclassificationdetailfrgmentBinding((LinearLayout) rootView, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
