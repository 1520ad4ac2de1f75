/*
 * Binds the wopending_list_child_content layout, a LinearLayout row holding start and end date
 * labels and values, a notes TextView and a button for viewing notes. inflate builds the view tree
 * from the layout, adds it to the parent only when attachToParent is set, and always finishes in
 * bind. bind resolves the six child views in a fixed order and throws NullPointerException naming
 * the first one absent. Because of that check, every public field of a returned binding is
 * non-null.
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

public final class WopendingListChildContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblWOPendingEndDate;

  @NonNull
  public final TextView lblWOPendingStartDate;

  @NonNull
  public final TextView txtWOPendingEndDate;

  @NonNull
  public final TextView txtWOPendingNotes;

  @NonNull
  public final TextView txtWOPendingStartDate;

  @NonNull
  public final Button viewPendingNotes;

  /**
   * Private, so a binding can only come from bind after all six views have been found.
   */
  private WopendingListChildContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblWOPendingEndDate, @NonNull TextView lblWOPendingStartDate,
      @NonNull TextView txtWOPendingEndDate, @NonNull TextView txtWOPendingNotes,
      @NonNull TextView txtWOPendingStartDate, @NonNull Button viewPendingNotes) {
    this.rootView = rootView;
    this.lblWOPendingEndDate = lblWOPendingEndDate;
    this.lblWOPendingStartDate = lblWOPendingStartDate;
    this.txtWOPendingEndDate = txtWOPendingEndDate;
    this.txtWOPendingNotes = txtWOPendingNotes;
    this.txtWOPendingStartDate = txtWOPendingStartDate;
    this.viewPendingNotes = viewPendingNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WopendingListChildContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no parent-derived layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WopendingListChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent controls the separate addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wopending_list_child_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WopendingListChildContentBinding bind(@NonNull View rootView) {
    // Written only on the failure paths, immediately before each break, so it is always assigned
    // by the time the throw reads it.
    int id;
    missingId: {
      // Each view is checked in turn; if lblWOPendingEndDate is absent, none of the later views
      // are looked up.
      TextView lblWOPendingEndDate = rootView.findViewById(R.id.lblWOPendingEndDate);
      if (lblWOPendingEndDate == null) {
        id = R.id.lblWOPendingEndDate;
        break missingId;
      }
      TextView lblWOPendingStartDate = rootView.findViewById(R.id.lblWOPendingStartDate);
      if (lblWOPendingStartDate == null) {
        id = R.id.lblWOPendingStartDate;
        break missingId;
      }
      TextView txtWOPendingEndDate = rootView.findViewById(R.id.txtWOPendingEndDate);
      if (txtWOPendingEndDate == null) {
        id = R.id.txtWOPendingEndDate;
        break missingId;
      }
      TextView txtWOPendingNotes = rootView.findViewById(R.id.txtWOPendingNotes);
      if (txtWOPendingNotes == null) {
        id = R.id.txtWOPendingNotes;
        break missingId;
      }
      TextView txtWOPendingStartDate = rootView.findViewById(R.id.txtWOPendingStartDate);
      if (txtWOPendingStartDate == null) {
        id = R.id.txtWOPendingStartDate;
        break missingId;
      }
      Button viewPendingNotes = rootView.findViewById(R.id.viewPendingNotes);
      if (viewPendingNotes == null) {
        id = R.id.viewPendingNotes;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new WopendingListChildContentBinding((LinearLayout) rootView, lblWOPendingEndDate,
          lblWOPendingStartDate, txtWOPendingEndDate, txtWOPendingNotes, txtWOPendingStartDate,
          viewPendingNotes);
    }
    // Example: if only viewPendingNotes is absent, the five views before it are found, and the
    // message carries that view's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
