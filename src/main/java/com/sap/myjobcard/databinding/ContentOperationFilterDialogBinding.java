/*
 * Binds the views of the content_operation_filter_dialog layout, whose root is a ScrollView, to
 * non-null fields. Callers obtain an instance through one of the inflate overloads or bind. bind
 * checks every required view and throws if any is absent, so a returned binding always has all
 * fields set. It holds the checkbox, the two spinners and the two RecyclerViews, along with the
 * LinearLayouts that contain them.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentOperationFilterDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the supplied root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout assignmentCheck;

  @NonNull
  public final CheckBox checkboxAssignment;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so callers
   * must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView controlKeyList;

  @NonNull
  public final LinearLayout memberListLayout;

  @NonNull
  public final LinearLayout plantDDLayout;

  @NonNull
  public final Spinner spinnerPlant;

  @NonNull
  public final Spinner spinnerWorkCenter;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final LinearLayout statusListLayout;

  @NonNull
  public final LinearLayout workCenterDDLayout;

  private ContentOperationFilterDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout assignmentCheck, @NonNull CheckBox checkboxAssignment,
      @NonNull RecyclerView controlKeyList, @NonNull LinearLayout memberListLayout,
      @NonNull LinearLayout plantDDLayout, @NonNull Spinner spinnerPlant,
      @NonNull Spinner spinnerWorkCenter, @NonNull RecyclerView statusList,
      @NonNull LinearLayout statusListLayout, @NonNull LinearLayout workCenterDDLayout) {
    this.rootView = rootView;
    this.assignmentCheck = assignmentCheck;
    this.checkboxAssignment = checkboxAssignment;
    this.controlKeyList = controlKeyList;
    this.memberListLayout = memberListLayout;
    this.plantDDLayout = plantDDLayout;
    this.spinnerPlant = spinnerPlant;
    this.spinnerWorkCenter = spinnerWorkCenter;
    this.statusList = statusList;
    this.statusListLayout = statusListLayout;
    this.workCenterDDLayout = workCenterDDLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOperationFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: inflates with attachToParent false and adds root
   * manually, so a true flag needs a non-null parent.
   */
  @NonNull
  public static ContentOperationFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_operation_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a ScrollView holding every listed id; any other root type fails at the
   * cast after all lookups succeed.
   */
  @NonNull
  public static ContentOperationFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.assignmentCheck;
      LinearLayout assignmentCheck = rootView.findViewById(id);
      if (assignmentCheck == null) {
        break missingId;
      }

      // The id checkbox_assignment differs from the field name checkboxAssignment, and any error
      // message uses the id spelling.
      id = R.id.checkbox_assignment;
      CheckBox checkboxAssignment = rootView.findViewById(id);
      if (checkboxAssignment == null) {
        break missingId;
      }

      id = R.id.controlKeyList;
      RecyclerView controlKeyList = rootView.findViewById(id);
      if (controlKeyList == null) {
        break missingId;
      }

      id = R.id.memberListLayout;
      LinearLayout memberListLayout = rootView.findViewById(id);
      if (memberListLayout == null) {
        break missingId;
      }

      id = R.id.plantDDLayout;
      LinearLayout plantDDLayout = rootView.findViewById(id);
      if (plantDDLayout == null) {
        break missingId;
      }

      id = R.id.spinner_plant;
      Spinner spinnerPlant = rootView.findViewById(id);
      if (spinnerPlant == null) {
        break missingId;
      }

      // spinner_workCenter is also an id in the add/edit layout; each binding searches only its
      // own root, so the shared name causes no mix-up.
      id = R.id.spinner_workCenter;
      Spinner spinnerWorkCenter = rootView.findViewById(id);
      if (spinnerWorkCenter == null) {
        break missingId;
      }

      id = R.id.statusList;
      RecyclerView statusList = rootView.findViewById(id);
      if (statusList == null) {
        break missingId;
      }

      id = R.id.statusListLayout;
      LinearLayout statusListLayout = rootView.findViewById(id);
      if (statusListLayout == null) {
        break missingId;
      }

      id = R.id.workCenterDDLayout;
      LinearLayout workCenterDDLayout = rootView.findViewById(id);
      if (workCenterDDLayout == null) {
        break missingId;
      }

      return new ContentOperationFilterDialogBinding((ScrollView) rootView, assignmentCheck,
          checkboxAssignment, controlKeyList, memberListLayout, plantDDLayout, spinnerPlant,
          spinnerWorkCenter, statusList, statusListLayout, workCenterDDLayout);
    }
    // Reached only by a break; turns the remembered id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
