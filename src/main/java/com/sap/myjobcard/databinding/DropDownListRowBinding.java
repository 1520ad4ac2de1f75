/*
 * Binds drop_down_list_row, a LinearLayout row with a TextView label and a CheckBox. inflate
 * creates the row and calls bind, which finds the two children by id and throws a
 * NullPointerException naming the first one missing. The third field, linearLayout1, is not looked
 * up: it is the root itself.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DropDownListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SelectOption;

  @NonNull
  public final CheckBox dropdownCheck;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  private DropDownListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView SelectOption,
      @NonNull CheckBox dropdownCheck, @NonNull LinearLayout linearLayout1) {
    this.rootView = rootView;
    this.SelectOption = SelectOption;
    this.dropdownCheck = dropdownCheck;
    this.linearLayout1 = linearLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the addView below is the only place the row joins parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.drop_down_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownListRowBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Two lookups can fail. If SelectOption is missing, dropdown_check is never checked and the
    // message names SelectOption.
    missingId: {
      id = R.id.SelectOption;
      TextView SelectOption = rootView.findViewById(id);
      if (SelectOption == null) {
        break missingId;
      }

      id = R.id.dropdown_check;
      CheckBox dropdownCheck = rootView.findViewById(id);
      if (dropdownCheck == null) {
        break missingId;
      }

      // No lookup and no null check here. A root that is not a LinearLayout throws
      // ClassCastException instead of reaching the missing-id error.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      return new DropDownListRowBinding((LinearLayout) rootView, SelectOption, dropdownCheck,
          linearLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
