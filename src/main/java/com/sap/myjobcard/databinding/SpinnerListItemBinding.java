/*
 * Binds the spinner_list_item layout, whose LinearLayout root must contain a CheckedTextView with
 * id txt_spinnerItem. inflate expands the layout, optionally adds it to a parent, and hands the
 * root to bind. bind returns the binding if the view is found and otherwise throws with that id's
 * name.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView txtSpinnerItem;

  private SpinnerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView txtSpinnerItem) {
    this.rootView = rootView;
    this.txtSpinnerItem = txtSpinnerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind receives the item root rather than the parent, while the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txt_spinnerItem;
      CheckedTextView txtSpinnerItem = rootView.findViewById(id);
      if (txtSpinnerItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, which can only
      // happen after the id lookup has succeeded.
      return new SpinnerListItemBinding((LinearLayout) rootView, txtSpinnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
