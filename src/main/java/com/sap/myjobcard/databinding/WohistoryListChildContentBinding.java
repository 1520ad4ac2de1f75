/*
 * Binds the wohistory_list_child_content layout, a LinearLayout row with start and end date labels
 * and values, a notes TextView and a button for viewing notes. Either inflate overload inflates
 * the layout, optionally adds it to the given parent, and passes the root to bind. bind requires
 * all six child views and builds the binding from them. The first view not found, in the order the
 * fields are checked, aborts binding with a NullPointerException carrying its resource name, so a
 * returned binding never has a null field.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WohistoryListChildContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblWOHistoryEndDate;

  @NonNull
  public final TextView lblWOHistoryStartDate;

  @NonNull
  public final TextView txtWOHistoryEndDate;

  @NonNull
  public final TextView txtWOHistoryNotes;

  @NonNull
  public final TextView txtWOHistoryStartDate;

  @NonNull
  public final Button viewHistoryNotes;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private WohistoryListChildContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblWOHistoryEndDate, @NonNull TextView lblWOHistoryStartDate,
      @NonNull TextView txtWOHistoryEndDate, @NonNull TextView txtWOHistoryNotes,
      @NonNull TextView txtWOHistoryStartDate, @NonNull Button viewHistoryNotes) {
    this.rootView = rootView;
    this.lblWOHistoryEndDate = lblWOHistoryEndDate;
    this.lblWOHistoryStartDate = lblWOHistoryStartDate;
    this.txtWOHistoryEndDate = txtWOHistoryEndDate;
    this.txtWOHistoryNotes = txtWOHistoryNotes;
    this.txtWOHistoryStartDate = txtWOHistoryStartDate;
    this.viewHistoryNotes = viewHistoryNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WohistoryListChildContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WohistoryListChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the root is added through addView below; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wohistory_list_child_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WohistoryListChildContentBinding bind(@NonNull View rootView) {
    // Set only just before a break, so it always holds a real view id when read after the block.
    int id;
    missingId: {
      // Lookups run in field order, and each one must succeed before the next one is tried.
      TextView lblWOHistoryEndDate = rootView.findViewById(R.id.lblWOHistoryEndDate);
      if (lblWOHistoryEndDate == null) {
        id = R.id.lblWOHistoryEndDate;
        break missingId;
      }
      TextView lblWOHistoryStartDate = rootView.findViewById(R.id.lblWOHistoryStartDate);
      if (lblWOHistoryStartDate == null) {
        id = R.id.lblWOHistoryStartDate;
        break missingId;
      }
      TextView txtWOHistoryEndDate = rootView.findViewById(R.id.txtWOHistoryEndDate);
      if (txtWOHistoryEndDate == null) {
        id = R.id.txtWOHistoryEndDate;
        break missingId;
      }
      TextView txtWOHistoryNotes = rootView.findViewById(R.id.txtWOHistoryNotes);
      if (txtWOHistoryNotes == null) {
        id = R.id.txtWOHistoryNotes;
        break missingId;
      }
      TextView txtWOHistoryStartDate = rootView.findViewById(R.id.txtWOHistoryStartDate);
      if (txtWOHistoryStartDate == null) {
        id = R.id.txtWOHistoryStartDate;
        break missingId;
      }
      Button viewHistoryNotes = rootView.findViewById(R.id.viewHistoryNotes);
      if (viewHistoryNotes == null) {
        id = R.id.viewHistoryNotes;
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new WohistoryListChildContentBinding((LinearLayout) rootView, lblWOHistoryEndDate,
          lblWOHistoryStartDate, txtWOHistoryEndDate, txtWOHistoryNotes, txtWOHistoryStartDate,
          viewHistoryNotes);
    }
    // getResourceName expands the numeric id to its package:type/entry form so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
