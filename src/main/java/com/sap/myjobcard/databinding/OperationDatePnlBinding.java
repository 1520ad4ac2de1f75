/*
 * Wraps a panel of twelve label/value text view pairs inside a LinearLayout root. The pairs cover
 * actual, earliest scheduled and latest scheduled start and finish, each split into a date and a
 * time. inflate builds the layout without attaching it through the inflater, adds it to the parent
 * by hand if asked, and passes the root to bind. bind resolves all twelve labels first, then
 * reuses the root as the panel field, then resolves the twelve values, and finally calls the
 * private constructor, which only stores references. Every field is final, so a binding reflects
 * the views that existed when bind ran.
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

/**
 * Gives 25 typed, non-null views: 24 text views plus the root exposed as operationDatePanel. The
 * root is also held privately and returned by getRoot.
 */
public final class OperationDatePnlBinding implements ViewBinding {
  /**
   * Holds the same object as operationDatePanel; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve label fields run from here to the Time label of LatestScheduledStart. Each lbl
   * field has a txt partner with the same suffix that holds the matching value view.
   */
  @NonNull
  public final TextView lblActualfinishExecutiondate;

  @NonNull
  public final TextView lblActualfinishExecutiontime;

  @NonNull
  public final TextView lblActualstartExecutiondate;

  @NonNull
  public final TextView lblActualstartExecutiontime;

  @NonNull
  public final TextView lblEarliestscheduledfinishExecutiondate;

  @NonNull
  public final TextView lblEarliestscheduledfinishExecutiontime;

  @NonNull
  public final TextView lblEarliestscheduledstartExecutiondate;

  @NonNull
  public final TextView lblEarliestscheduledstartExecutiontime;

  @NonNull
  public final TextView lblLatestScheduledFinishExecutionDate;

  @NonNull
  public final TextView lblLatestScheduledFinishExecutionTime;

  @NonNull
  public final TextView lblLatestScheduledStartExecutionDate;

  @NonNull
  public final TextView lblLatestScheduledStartExecutionTime;

  /**
   * Set from the root itself in bind, not found by id, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout operationDatePanel;

  /**
   * The twelve value fields use the same suffixes as the labels and are looked up only after all
   * labels have been found.
   */
  @NonNull
  public final TextView txtActualfinishExecutiondate;

  @NonNull
  public final TextView txtActualfinishExecutiontime;

  @NonNull
  public final TextView txtActualstartExecutiondate;

  @NonNull
  public final TextView txtActualstartExecutiontime;

  @NonNull
  public final TextView txtEarliestscheduledfinishExecutiondate;

  @NonNull
  public final TextView txtEarliestscheduledfinishExecutiontime;

  @NonNull
  public final TextView txtEarliestscheduledstartExecutiondate;

  @NonNull
  public final TextView txtEarliestscheduledstartExecutiontime;

  @NonNull
  public final TextView txtLatestScheduledFinishExecutionDate;

  @NonNull
  public final TextView txtLatestScheduledFinishExecutionTime;

  @NonNull
  public final TextView txtLatestScheduledStartExecutionDate;

  @NonNull
  public final TextView txtLatestScheduledStartExecutionTime;

  /**
   * Private: only bind calls it, and only after all 24 lookups have returned non-null views. The
   * argument order must match the field order, because every parameter has the same TextView type,
   * and a swap would still compile while pointing a field at the wrong view.
   */
  private OperationDatePnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblActualfinishExecutiondate, @NonNull TextView lblActualfinishExecutiontime,
      @NonNull TextView lblActualstartExecutiondate, @NonNull TextView lblActualstartExecutiontime,
      @NonNull TextView lblEarliestscheduledfinishExecutiondate,
      @NonNull TextView lblEarliestscheduledfinishExecutiontime,
      @NonNull TextView lblEarliestscheduledstartExecutiondate,
      @NonNull TextView lblEarliestscheduledstartExecutiontime,
      @NonNull TextView lblLatestScheduledFinishExecutionDate,
      @NonNull TextView lblLatestScheduledFinishExecutionTime,
      @NonNull TextView lblLatestScheduledStartExecutionDate,
      @NonNull TextView lblLatestScheduledStartExecutionTime,
      @NonNull LinearLayout operationDatePanel,
      @NonNull TextView txtActualfinishExecutiondate,
      @NonNull TextView txtActualfinishExecutiontime,
      @NonNull TextView txtActualstartExecutiondate,
      @NonNull TextView txtActualstartExecutiontime,
      @NonNull TextView txtEarliestscheduledfinishExecutiondate,
      @NonNull TextView txtEarliestscheduledfinishExecutiontime,
      @NonNull TextView txtEarliestscheduledstartExecutiondate,
      @NonNull TextView txtEarliestscheduledstartExecutiontime,
      @NonNull TextView txtLatestScheduledFinishExecutionDate,
      @NonNull TextView txtLatestScheduledFinishExecutionTime,
      @NonNull TextView txtLatestScheduledStartExecutionDate,
      @NonNull TextView txtLatestScheduledStartExecutionTime) {
    this.rootView = rootView;
    this.lblActualfinishExecutiondate = lblActualfinishExecutiondate;
    this.lblActualfinishExecutiontime = lblActualfinishExecutiontime;
    this.lblActualstartExecutiondate = lblActualstartExecutiondate;
    this.lblActualstartExecutiontime = lblActualstartExecutiontime;
    this.lblEarliestscheduledfinishExecutiondate = lblEarliestscheduledfinishExecutiondate;
    this.lblEarliestscheduledfinishExecutiontime = lblEarliestscheduledfinishExecutiontime;
    this.lblEarliestscheduledstartExecutiondate = lblEarliestscheduledstartExecutiondate;
    this.lblEarliestscheduledstartExecutiontime = lblEarliestscheduledstartExecutiontime;
    this.lblLatestScheduledFinishExecutionDate = lblLatestScheduledFinishExecutionDate;
    this.lblLatestScheduledFinishExecutionTime = lblLatestScheduledFinishExecutionTime;
    this.lblLatestScheduledStartExecutionDate = lblLatestScheduledStartExecutionDate;
    this.lblLatestScheduledStartExecutionTime = lblLatestScheduledStartExecutionTime;
    this.operationDatePanel = operationDatePanel;
    this.txtActualfinishExecutiondate = txtActualfinishExecutiondate;
    this.txtActualfinishExecutiontime = txtActualfinishExecutiontime;
    this.txtActualstartExecutiondate = txtActualstartExecutiondate;
    this.txtActualstartExecutiontime = txtActualstartExecutiontime;
    this.txtEarliestscheduledfinishExecutiondate = txtEarliestscheduledfinishExecutiondate;
    this.txtEarliestscheduledfinishExecutiontime = txtEarliestscheduledfinishExecutiontime;
    this.txtEarliestscheduledstartExecutiondate = txtEarliestscheduledstartExecutiondate;
    this.txtEarliestscheduledstartExecutiontime = txtEarliestscheduledstartExecutiontime;
    this.txtLatestScheduledFinishExecutionDate = txtLatestScheduledFinishExecutionDate;
    this.txtLatestScheduledFinishExecutionTime = txtLatestScheduledFinishExecutionTime;
    this.txtLatestScheduledStartExecutionDate = txtLatestScheduledStartExecutionDate;
    this.txtLatestScheduledStartExecutionTime = txtLatestScheduledStartExecutionTime;
  }

  /**
   * Returns the LinearLayout that the caller attaches or shows. It is the same object as
   * operationDatePanel.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container-specific LayoutParams until the caller
   * adds it somewhere.
   */
  @NonNull
  public static OperationDatePnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because LayoutInflater returns the parent when
   * attaching and bind needs the panel root itself.
   */
  @NonNull
  public static OperationDatePnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build LayoutParams that match that container type
    // without adding the view yet.
    View root = inflater.inflate(R.layout.operation_date_pnl, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null. The panel is added
      // after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose type is LinearLayout and whose subtree contains all 24 text view ids.
   * bind neither inflates nor attaches anything, so it also works on a view that was inflated
   * elsewhere.
   */
  @NonNull
  public static OperationDatePnlBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.lblActualfinishExecutiondate;
      // findViewById searches the root and all its descendants. If a view has this id but is not a
      // TextView, the assignment throws ClassCastException, not the missing-view error.
      TextView lblActualfinishExecutiondate = rootView.findViewById(id);
      if (lblActualfinishExecutiondate == null) {
        break missingId;
      }

      id = R.id.lblActualfinishExecutiontime;
      TextView lblActualfinishExecutiontime = rootView.findViewById(id);
      if (lblActualfinishExecutiontime == null) {
        break missingId;
      }

      id = R.id.lblActualstartExecutiondate;
      TextView lblActualstartExecutiondate = rootView.findViewById(id);
      if (lblActualstartExecutiondate == null) {
        break missingId;
      }

      id = R.id.lblActualstartExecutiontime;
      TextView lblActualstartExecutiontime = rootView.findViewById(id);
      if (lblActualstartExecutiontime == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledfinishExecutiondate;
      TextView lblEarliestscheduledfinishExecutiondate = rootView.findViewById(id);
      if (lblEarliestscheduledfinishExecutiondate == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledfinishExecutiontime;
      TextView lblEarliestscheduledfinishExecutiontime = rootView.findViewById(id);
      if (lblEarliestscheduledfinishExecutiontime == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledstartExecutiondate;
      TextView lblEarliestscheduledstartExecutiondate = rootView.findViewById(id);
      if (lblEarliestscheduledstartExecutiondate == null) {
        break missingId;
      }

      id = R.id.lblEarliestscheduledstartExecutiontime;
      TextView lblEarliestscheduledstartExecutiontime = rootView.findViewById(id);
      if (lblEarliestscheduledstartExecutiontime == null) {
        break missingId;
      }

      id = R.id.lblLatestScheduledFinishExecutionDate;
      TextView lblLatestScheduledFinishExecutionDate = rootView.findViewById(id);
      if (lblLatestScheduledFinishExecutionDate == null) {
        break missingId;
      }

      id = R.id.lblLatestScheduledFinishExecutionTime;
      TextView lblLatestScheduledFinishExecutionTime = rootView.findViewById(id);
      if (lblLatestScheduledFinishExecutionTime == null) {
        break missingId;
      }

      id = R.id.lblLatestScheduledStartExecutionDate;
      TextView lblLatestScheduledStartExecutionDate = rootView.findViewById(id);
      if (lblLatestScheduledStartExecutionDate == null) {
        break missingId;
      }

      id = R.id.lblLatestScheduledStartExecutionTime;
      TextView lblLatestScheduledStartExecutionTime = rootView.findViewById(id);
      if (lblLatestScheduledStartExecutionTime == null) {
        break missingId;
      }

      // This cast runs after all twelve labels have been found. If the root is not a LinearLayout,
      // it throws ClassCastException before any value lookup runs.
      LinearLayout operationDatePanel = (LinearLayout) rootView;

      // Value lookups follow the same suffix order as the label lookups, from Actualfinish through
      // LatestScheduledStart.
      id = R.id.txtActualfinishExecutiondate;
      TextView txtActualfinishExecutiondate = rootView.findViewById(id);
      if (txtActualfinishExecutiondate == null) {
        break missingId;
      }

      id = R.id.txtActualfinishExecutiontime;
      TextView txtActualfinishExecutiontime = rootView.findViewById(id);
      if (txtActualfinishExecutiontime == null) {
        break missingId;
      }

      id = R.id.txtActualstartExecutiondate;
      TextView txtActualstartExecutiondate = rootView.findViewById(id);
      if (txtActualstartExecutiondate == null) {
        break missingId;
      }

      id = R.id.txtActualstartExecutiontime;
      TextView txtActualstartExecutiontime = rootView.findViewById(id);
      if (txtActualstartExecutiontime == null) {
        break missingId;
      }

      id = R.id.txtEarliestscheduledfinishExecutiondate;
      TextView txtEarliestscheduledfinishExecutiondate = rootView.findViewById(id);
      if (txtEarliestscheduledfinishExecutiondate == null) {
        break missingId;
      }

      id = R.id.txtEarliestscheduledfinishExecutiontime;
      TextView txtEarliestscheduledfinishExecutiontime = rootView.findViewById(id);
      if (txtEarliestscheduledfinishExecutiontime == null) {
        break missingId;
      }

      id = R.id.txtEarliestscheduledstartExecutiondate;
      TextView txtEarliestscheduledstartExecutiondate = rootView.findViewById(id);
      if (txtEarliestscheduledstartExecutiondate == null) {
        break missingId;
      }

      id = R.id.txtEarliestscheduledstartExecutiontime;
      TextView txtEarliestscheduledstartExecutiontime = rootView.findViewById(id);
      if (txtEarliestscheduledstartExecutiontime == null) {
        break missingId;
      }

      id = R.id.txtLatestScheduledFinishExecutionDate;
      TextView txtLatestScheduledFinishExecutionDate = rootView.findViewById(id);
      if (txtLatestScheduledFinishExecutionDate == null) {
        break missingId;
      }

      id = R.id.txtLatestScheduledFinishExecutionTime;
      TextView txtLatestScheduledFinishExecutionTime = rootView.findViewById(id);
      if (txtLatestScheduledFinishExecutionTime == null) {
        break missingId;
      }

      id = R.id.txtLatestScheduledStartExecutionDate;
      TextView txtLatestScheduledStartExecutionDate = rootView.findViewById(id);
      if (txtLatestScheduledStartExecutionDate == null) {
        break missingId;
      }

      id = R.id.txtLatestScheduledStartExecutionTime;
      TextView txtLatestScheduledStartExecutionTime = rootView.findViewById(id);
      if (txtLatestScheduledStartExecutionTime == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast repeats the one above and cannot
      // fail at this point, because it already passed.
      return new OperationDatePnlBinding((LinearLayout) rootView, lblActualfinishExecutiondate,
          lblActualfinishExecutiontime, lblActualstartExecutiondate, lblActualstartExecutiontime,
          lblEarliestscheduledfinishExecutiondate, lblEarliestscheduledfinishExecutiontime,
          lblEarliestscheduledstartExecutiondate, lblEarliestscheduledstartExecutiontime,
          lblLatestScheduledFinishExecutionDate, lblLatestScheduledFinishExecutionTime,
          lblLatestScheduledStartExecutionDate, lblLatestScheduledStartExecutionTime,
          operationDatePanel, txtActualfinishExecutiondate, txtActualfinishExecutiontime,
          txtActualstartExecutiondate, txtActualstartExecutiontime,
          txtEarliestscheduledfinishExecutiondate, txtEarliestscheduledfinishExecutiontime,
          txtEarliestscheduledstartExecutiondate, txtEarliestscheduledstartExecutiontime,
          txtLatestScheduledFinishExecutionDate, txtLatestScheduledFinishExecutionTime,
          txtLatestScheduledStartExecutionDate, txtLatestScheduledStartExecutionTime);
    }
    // Lookup order decides which id is named. For example, if txtActualstartExecutiontime and
    // lblLatestScheduledStartExecutionDate are both missing, the label's lookup runs first, so the
    // message names lblLatestScheduledStartExecutionDate and the value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException carrying the resource name, so callers
    // that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
