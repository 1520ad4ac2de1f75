/*
 * Holds typed references to the views of the content_workorder_filter_dialog layout so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which builds the
 * view tree from that layout resource and passes its root to bind, or from bind given an existing
 * root. bind looks up all sixteen required children by ID and constructs the object only when
 * every one is found. Otherwise it throws, naming the first absent ID. The root must be a
 * ScrollView, and every field is final, so the references never change after construction.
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

public final class ContentWorkorderFilterDialogBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the inflated tree, kept private and exposed only through getRoot
   * to meet the ViewBinding contract.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields below are children of rootView located by bind, and each is non-null because
   * bind throws rather than construct with a missing view.
   */
  @NonNull
  public final LinearLayout assignmentCheck;

  @NonNull
  public final CheckBox checkboxAssignment;

  @NonNull
  public final LinearLayout createdByLayout;

  @NonNull
  public final LinearLayout mainWorkCenterDDLayout;

  @NonNull
  public final LinearLayout memberListLayout;

  /**
   * The three RecyclerView lists are only located by this class, which attaches no adapter or
   * layout manager, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView orderTypeList;

  @NonNull
  public final RecyclerView priorityList;

  @NonNull
  public final LinearLayout priorityListLayout;

  /**
   * The four Spinner fields are likewise only located here, and no adapter, selection or listener
   * is set on them by this class.
   */
  @NonNull
  public final Spinner spinnerCreatedBy;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner spinnerTechId;

  @NonNull
  public final Spinner spinnerWorkCenter;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final LinearLayout statusListLayout;

  @NonNull
  public final LinearLayout techIdLayout;

  @NonNull
  public final LinearLayout workCenterDDLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor stores them as given.
   */
  private ContentWorkorderFilterDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout assignmentCheck, @NonNull CheckBox checkboxAssignment,
      @NonNull LinearLayout createdByLayout, @NonNull LinearLayout mainWorkCenterDDLayout,
      @NonNull LinearLayout memberListLayout, @NonNull RecyclerView orderTypeList,
      @NonNull RecyclerView priorityList, @NonNull LinearLayout priorityListLayout,
      @NonNull Spinner spinnerCreatedBy, @NonNull Spinner spinnerMainWorkCenter,
      @NonNull Spinner spinnerTechId, @NonNull Spinner spinnerWorkCenter,
      @NonNull RecyclerView statusList, @NonNull LinearLayout statusListLayout,
      @NonNull LinearLayout techIdLayout, @NonNull LinearLayout workCenterDDLayout) {
    this.rootView = rootView;
    this.assignmentCheck = assignmentCheck;
    this.checkboxAssignment = checkboxAssignment;
    this.createdByLayout = createdByLayout;
    this.mainWorkCenterDDLayout = mainWorkCenterDDLayout;
    this.memberListLayout = memberListLayout;
    this.orderTypeList = orderTypeList;
    this.priorityList = priorityList;
    this.priorityListLayout = priorityListLayout;
    this.spinnerCreatedBy = spinnerCreatedBy;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.spinnerTechId = spinnerTechId;
    this.spinnerWorkCenter = spinnerWorkCenter;
    this.statusList = statusList;
    this.statusListLayout = statusListLayout;
    this.techIdLayout = techIdLayout;
    this.workCenterDDLayout = workCenterDDLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWorkorderFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach so that attaching is controlled by the step below,
    // while passing the parent still lets the inflater derive layout parameters from it.
    View root = inflater.inflate(R.layout.content_workorder_filter_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a jump target, where any missing view breaks out to the error path
    // below and skips construction. id is reassigned before each lookup, so after a break it still
    // holds the ID that failed. For example, if createdByLayout is absent, id equals
    // R.id.createdByLayout and the thirteen later lookups never run.
    missingId: {
      id = R.id.assignmentCheck;
      LinearLayout assignmentCheck = rootView.findViewById(id);
      if (assignmentCheck == null) {
        break missingId;
      }

      id = R.id.checkbox_assignment;
      CheckBox checkboxAssignment = rootView.findViewById(id);
      if (checkboxAssignment == null) {
        break missingId;
      }

      id = R.id.createdByLayout;
      LinearLayout createdByLayout = rootView.findViewById(id);
      if (createdByLayout == null) {
        break missingId;
      }

      id = R.id.mainWorkCenterDDLayout;
      LinearLayout mainWorkCenterDDLayout = rootView.findViewById(id);
      if (mainWorkCenterDDLayout == null) {
        break missingId;
      }

      id = R.id.memberListLayout;
      LinearLayout memberListLayout = rootView.findViewById(id);
      if (memberListLayout == null) {
        break missingId;
      }

      id = R.id.orderTypeList;
      RecyclerView orderTypeList = rootView.findViewById(id);
      if (orderTypeList == null) {
        break missingId;
      }

      id = R.id.priorityList;
      RecyclerView priorityList = rootView.findViewById(id);
      if (priorityList == null) {
        break missingId;
      }

      id = R.id.priorityListLayout;
      LinearLayout priorityListLayout = rootView.findViewById(id);
      if (priorityListLayout == null) {
        break missingId;
      }

      id = R.id.spinner_createdBy;
      Spinner spinnerCreatedBy = rootView.findViewById(id);
      if (spinnerCreatedBy == null) {
        break missingId;
      }

      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.spinner_TechId;
      Spinner spinnerTechId = rootView.findViewById(id);
      if (spinnerTechId == null) {
        break missingId;
      }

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

      id = R.id.techIdLayout;
      LinearLayout techIdLayout = rootView.findViewById(id);
      if (techIdLayout == null) {
        break missingId;
      }

      id = R.id.workCenterDDLayout;
      LinearLayout workCenterDDLayout = rootView.findViewById(id);
      if (workCenterDDLayout == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ScrollView, so any other root type fails
      // here with ClassCastException even when all children were found.
      return new ContentWorkorderFilterDialogBinding((ScrollView) rootView, assignmentCheck,
          checkboxAssignment, createdByLayout, mainWorkCenterDDLayout, memberListLayout,
          orderTypeList, priorityList, priorityListLayout, spinnerCreatedBy,
          spinnerMainWorkCenter, spinnerTechId, spinnerWorkCenter, statusList, statusListLayout,
          techIdLayout, workCenterDDLayout);
    }
    // getResourceName turns the failing integer ID into its resource name for a readable message;
    // the local missingId shares its name with the label, but labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
