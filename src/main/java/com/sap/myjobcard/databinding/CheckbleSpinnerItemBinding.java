/*
 * Binds the checkble_spinner_item row, a RelativeLayout holding a CheckBox and a CheckedTextView.
 * inflate builds the row from the layout and hands it to bind. bind requires both children and
 * throws a NullPointerException naming the first missing id before any binding is built.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class CheckbleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox spinnerCheck;

  @NonNull
  public final CheckedTextView spinnerText;

  private CheckbleSpinnerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox spinnerCheck, @NonNull CheckedTextView spinnerText) {
    this.rootView = rootView;
    this.spinnerCheck = spinnerCheck;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckbleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckbleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.checkble_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckbleSpinnerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // spinner_check is checked first, so if both views are absent the error names spinner_check
      // and spinner_text is never looked up.
      id = R.id.spinner_check;
      CheckBox spinnerCheck = rootView.findViewById(id);
      if (spinnerCheck == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      CheckedTextView spinnerText = rootView.findViewById(id);
      if (spinnerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the row root is a RelativeLayout.
      return new CheckbleSpinnerItemBinding((RelativeLayout) rootView, spinnerCheck, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
