/*
 * Binds a pending-notification child row, a LinearLayout that holds start and end date label/value
 * pairs, a notes text and a Button, and resolves each of them once. The view is inflated, or
 * passed in already built, and then handed to bind. bind checks the IDs in a fixed order and
 * builds the binding only when all six views exist. Otherwise it throws a NullPointerException
 * with the first missing resource name.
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

/**
 * All six view fields are final and non-null because the private constructor is reached only after
 * bind has checked each lookup. viewPendingNotes is typed as Button, so the layout element with
 * that ID must be a Button or a subclass.
 */
public final class NotificationpendingListChildContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblPendingEndDate;

  @NonNull
  public final TextView lblPendingStartDate;

  @NonNull
  public final TextView txtPendingEndDate;

  @NonNull
  public final TextView txtPendingNotes;

  @NonNull
  public final TextView txtPendingStartDate;

  @NonNull
  public final Button viewPendingNotes;

  private NotificationpendingListChildContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblPendingEndDate, @NonNull TextView lblPendingStartDate,
      @NonNull TextView txtPendingEndDate, @NonNull TextView txtPendingNotes,
      @NonNull TextView txtPendingStartDate, @NonNull Button viewPendingNotes) {
    this.rootView = rootView;
    this.lblPendingEndDate = lblPendingEndDate;
    this.lblPendingStartDate = lblPendingStartDate;
    this.txtPendingEndDate = txtPendingEndDate;
    this.txtPendingNotes = txtPendingNotes;
    this.txtPendingStartDate = txtPendingStartDate;
    this.viewPendingNotes = viewPendingNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationpendingListChildContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root keeps no layout parameters from a parent, because none is given here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationpendingListChildContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters. Adding the view is done
    // separately below, and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notificationpending_list_child_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationpendingListChildContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the error path,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.lblPendingEndDate;
      TextView lblPendingEndDate = rootView.findViewById(id);
      if (lblPendingEndDate == null) {
        break missingId;
      }

      id = R.id.lblPendingStartDate;
      TextView lblPendingStartDate = rootView.findViewById(id);
      if (lblPendingStartDate == null) {
        break missingId;
      }

      id = R.id.txtPendingEndDate;
      TextView txtPendingEndDate = rootView.findViewById(id);
      if (txtPendingEndDate == null) {
        break missingId;
      }

      id = R.id.txtPendingNotes;
      TextView txtPendingNotes = rootView.findViewById(id);
      if (txtPendingNotes == null) {
        break missingId;
      }

      id = R.id.txtPendingStartDate;
      TextView txtPendingStartDate = rootView.findViewById(id);
      if (txtPendingStartDate == null) {
        break missingId;
      }

      id = R.id.viewPendingNotes;
      Button viewPendingNotes = rootView.findViewById(id);
      if (viewPendingNotes == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so every constructor argument is
      // non-null.
      return new NotificationpendingListChildContentBinding((LinearLayout) rootView,
          lblPendingEndDate, lblPendingStartDate, txtPendingEndDate, txtPendingNotes,
          txtPendingStartDate, viewPendingNotes);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // layout element that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
