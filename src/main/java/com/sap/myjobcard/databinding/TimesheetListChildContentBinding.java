/*
 * Binds the timesheet_list_child_content layout, made up of a detail container and four text
 * views, all required. bind checks them in declaration order and stops at the first one missing,
 * so only that one is reported even if later ones are missing too. inflate only creates the view
 * tree, optionally attaches it, and hands the root to bind.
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

public final class TimesheetListChildContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout oprDetailLayout;

  @NonNull
  public final TextView txtOperationNum;

  @NonNull
  public final TextView txtPlant;

  @NonNull
  public final TextView txtSubOprNum;

  @NonNull
  public final TextView txtWorkCenter;

  private TimesheetListChildContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout oprDetailLayout, @NonNull TextView txtOperationNum,
      @NonNull TextView txtPlant, @NonNull TextView txtSubOprNum,
      @NonNull TextView txtWorkCenter) {
    this.rootView = rootView;
    this.oprDetailLayout = oprDetailLayout;
    this.txtOperationNum = txtOperationNum;
    this.txtPlant = txtPlant;
    this.txtSubOprNum = txtSubOprNum;
    this.txtWorkCenter = txtWorkCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesheetListChildContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, this form never reaches the addView step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesheetListChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.timesheet_list_child_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesheetListChildContentBinding bind(@NonNull View rootView) {
    int id;
    // If txtPlant is missing, for example, the first two lookups succeed, id is left at
    // R.id.txtPlant, and the lookups for txtSubOprNum and txtWorkCenter never run.
    missingId: {
      id = R.id.oprDetailLayout;
      LinearLayout oprDetailLayout = rootView.findViewById(id);
      if (oprDetailLayout == null) {
        break missingId;
      }

      id = R.id.txtOperationNum;
      TextView txtOperationNum = rootView.findViewById(id);
      if (txtOperationNum == null) {
        break missingId;
      }

      id = R.id.txtPlant;
      TextView txtPlant = rootView.findViewById(id);
      if (txtPlant == null) {
        break missingId;
      }

      id = R.id.txtSubOprNum;
      TextView txtSubOprNum = rootView.findViewById(id);
      if (txtSubOprNum == null) {
        break missingId;
      }

      id = R.id.txtWorkCenter;
      TextView txtWorkCenter = rootView.findViewById(id);
      if (txtWorkCenter == null) {
        break missingId;
      }

      return new TimesheetListChildContentBinding((LinearLayout) rootView, oprDetailLayout,
          txtOperationNum, txtPlant, txtSubOprNum, txtWorkCenter);
    }
    // The message is built from whatever id the last lookup before the break stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
