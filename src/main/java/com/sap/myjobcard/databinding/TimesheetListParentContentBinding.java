/*
 * Binds the timesheet_list_parent_content layout: three images, an actions container and five text
 * views, nine required children in all. Callers get an instance from inflate or bind; bind looks
 * the children up one by one and either returns a binding with every field set or throws, so no
 * field of a returned instance is null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TimesheetListParentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final ImageView btnDeleteEntry;

  @NonNull
  public final ImageView btnEditEntry;

  @NonNull
  public final LinearLayout timeSheetItemActionsLayout;

  @NonNull
  public final TextView txtAbsAtt;

  @NonNull
  public final TextView txtActType;

  @NonNull
  public final TextView txtPersonalResponsible;

  @NonNull
  public final TextView txtTimeSpan;

  @NonNull
  public final TextView txtWorkOrderNum;

  private TimesheetListParentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull ImageView btnDeleteEntry,
      @NonNull ImageView btnEditEntry, @NonNull LinearLayout timeSheetItemActionsLayout,
      @NonNull TextView txtAbsAtt, @NonNull TextView txtActType,
      @NonNull TextView txtPersonalResponsible, @NonNull TextView txtTimeSpan,
      @NonNull TextView txtWorkOrderNum) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.btnDeleteEntry = btnDeleteEntry;
    this.btnEditEntry = btnEditEntry;
    this.timeSheetItemActionsLayout = timeSheetItemActionsLayout;
    this.txtAbsAtt = txtAbsAtt;
    this.txtActType = txtActType;
    this.txtPersonalResponsible = txtPersonalResponsible;
    this.txtTimeSpan = txtTimeSpan;
    this.txtWorkOrderNum = txtWorkOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container layout parameters.
   */
  @NonNull
  public static TimesheetListParentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesheetListParentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.timesheet_list_parent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesheetListParentContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: each null lookup breaks out with id naming that
    // view, and only the path where all nine lookups succeed reaches the return.
    missingId: {
      id = R.id.bottom_arrow;
      ImageView bottomArrow = rootView.findViewById(id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.btn_delete_entry;
      ImageView btnDeleteEntry = rootView.findViewById(id);
      if (btnDeleteEntry == null) {
        break missingId;
      }

      id = R.id.btn_edit_entry;
      ImageView btnEditEntry = rootView.findViewById(id);
      if (btnEditEntry == null) {
        break missingId;
      }

      // The actions container and the two action images are looked up separately from the same
      // root, since findViewById searches every descendant whatever its nesting.
      id = R.id.timeSheetItemActionsLayout;
      LinearLayout timeSheetItemActionsLayout = rootView.findViewById(id);
      if (timeSheetItemActionsLayout == null) {
        break missingId;
      }

      id = R.id.txtAbsAtt;
      TextView txtAbsAtt = rootView.findViewById(id);
      if (txtAbsAtt == null) {
        break missingId;
      }

      id = R.id.txtActType;
      TextView txtActType = rootView.findViewById(id);
      if (txtActType == null) {
        break missingId;
      }

      id = R.id.txtPersonalResponsible;
      TextView txtPersonalResponsible = rootView.findViewById(id);
      if (txtPersonalResponsible == null) {
        break missingId;
      }

      id = R.id.txtTimeSpan;
      TextView txtTimeSpan = rootView.findViewById(id);
      if (txtTimeSpan == null) {
        break missingId;
      }

      id = R.id.txtWorkOrderNum;
      TextView txtWorkOrderNum = rootView.findViewById(id);
      if (txtWorkOrderNum == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all child checks, so a root of the wrong type with
      // every child present fails here with a ClassCastException rather than the missing-view
      // exception.
      return new TimesheetListParentContentBinding((LinearLayout) rootView, bottomArrow,
          btnDeleteEntry, btnEditEntry, timeSheetItemActionsLayout, txtAbsAtt, txtActType,
          txtPersonalResponsible, txtTimeSpan, txtWorkOrderNum);
    }
    // With txtTimeSpan absent, for example, seven lookups succeed, id holds R.id.txtTimeSpan, the
    // message ends with that resource name, and txtWorkOrderNum is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
