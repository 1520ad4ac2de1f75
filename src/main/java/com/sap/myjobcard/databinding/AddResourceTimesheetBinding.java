/*
 * Binds the add_resource_timesheet layout's LinearLayout root and fourteen descendant views (two
 * TableRows, three LinearLayouts, nine TextViews) to final fields. Either inflate overload
 * inflates the layout and passes the root to bind, and bind can also wrap a view inflated
 * elsewhere. bind searches for each id in a fixed order and builds the binding only after all
 * fourteen are found, so a caller never sees a binding with a null field.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class AddResourceTimesheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * endDateLayout and endLblLayout are TableRow views, while the other container fields are
   * LinearLayouts; each declared type must match the view class in the layout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TableRow endDateLayout;

  @NonNull
  public final TableRow endLblLayout;

  @NonNull
  public final TextView lblBasicFinish;

  @NonNull
  public final TextView lblBasicStart;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final TextView txtBasicFinishDate;

  @NonNull
  public final TextView txtBasicFinishTime;

  @NonNull
  public final TextView txtBasicStartDate;

  @NonNull
  public final TextView txtBasicStartTime;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtResource;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as these parameters.
   */
  private AddResourceTimesheetBinding(@NonNull LinearLayout rootView,
      @NonNull TableRow endDateLayout, @NonNull TableRow endLblLayout,
      @NonNull TextView lblBasicFinish, @NonNull TextView lblBasicStart,
      @NonNull TextView lblDuration, @NonNull LinearLayout pnlLeftRight,
      @NonNull LinearLayout rightSection, @NonNull LinearLayout startDateLayout,
      @NonNull TextView txtBasicFinishDate, @NonNull TextView txtBasicFinishTime,
      @NonNull TextView txtBasicStartDate, @NonNull TextView txtBasicStartTime,
      @NonNull TextView txtDuration, @NonNull TextView txtResource) {
    this.rootView = rootView;
    this.endDateLayout = endDateLayout;
    this.endLblLayout = endLblLayout;
    this.lblBasicFinish = lblBasicFinish;
    this.lblBasicStart = lblBasicStart;
    this.lblDuration = lblDuration;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.startDateLayout = startDateLayout;
    this.txtBasicFinishDate = txtBasicFinishDate;
    this.txtBasicFinishTime = txtBasicFinishTime;
    this.txtBasicStartDate = txtBasicStartDate;
    this.txtBasicStartTime = txtBasicStartTime;
    this.txtDuration = txtDuration;
    this.txtResource = txtResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddResourceTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params are not generated from any parent and
    // the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddResourceTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.add_resource_timesheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddResourceTimesheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // findViewById searches rootView and all its descendants, so these views may sit at any depth;
    // the generic result is cast to each local's type on assignment.
    missingId: {
      // Lookup order runs from endDateLayout to txtResource. If only txt_duration were missing,
      // the first 12 lookups succeed, id is left at R.id.txt_duration, and txt_resource is never
      // searched.
      id = R.id.endDateLayout;
      TableRow endDateLayout = rootView.findViewById(id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endLblLayout;
      TableRow endLblLayout = rootView.findViewById(id);
      if (endLblLayout == null) {
        break missingId;
      }

      id = R.id.lblBasicFinish;
      TextView lblBasicFinish = rootView.findViewById(id);
      if (lblBasicFinish == null) {
        break missingId;
      }

      id = R.id.lblBasicStart;
      TextView lblBasicStart = rootView.findViewById(id);
      if (lblBasicStart == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      TextView lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = rootView.findViewById(id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.txt_basicFinishDate;
      TextView txtBasicFinishDate = rootView.findViewById(id);
      if (txtBasicFinishDate == null) {
        break missingId;
      }

      id = R.id.txt_basicFinishTime;
      TextView txtBasicFinishTime = rootView.findViewById(id);
      if (txtBasicFinishTime == null) {
        break missingId;
      }

      id = R.id.txt_basicStartDate;
      TextView txtBasicStartDate = rootView.findViewById(id);
      if (txtBasicStartDate == null) {
        break missingId;
      }

      id = R.id.txt_basicStartTime;
      TextView txtBasicStartTime = rootView.findViewById(id);
      if (txtBasicStartTime == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_resource;
      TextView txtResource = rootView.findViewById(id);
      if (txtResource == null) {
        break missingId;
      }

      return new AddResourceTimesheetBinding((LinearLayout) rootView, endDateLayout, endLblLayout,
          lblBasicFinish, lblBasicStart, lblDuration, pnlLeftRight, rightSection, startDateLayout,
          txtBasicFinishDate, txtBasicFinishTime, txtBasicStartDate, txtBasicStartTime, txtDuration,
          txtResource);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
