/*
 * Binds a pending-notification parent row: a LinearLayout root, an arrow image, and label/value
 * text pairs for notification number, type, priority and short text. The two inflate overloads
 * create the view and then pass it to bind. bind can also wrap a view that already exists, such as
 * one being reused. bind resolves the nine child IDs one after another and constructs the binding
 * only after the last one succeeds. A missing view ends the call with a NullPointerException whose
 * message carries that ID's resource name.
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

/**
 * The fields mirror the layout's child views one to one. They are final and non-null, so code
 * holding the binding can read them without null checks.
 */
public final class NotificationpendingListParentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.bottom_arrow, so the field name and the resource name differ. Keep both in
   * mind when renaming.
   */
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView lblPendingNotificationNum;

  @NonNull
  public final TextView lblPendingNotificationType;

  @NonNull
  public final TextView lblPendingPriority;

  @NonNull
  public final TextView lblPendingShortText;

  @NonNull
  public final TextView txtPendingNotificationNum;

  @NonNull
  public final TextView txtPendingNotificationType;

  @NonNull
  public final TextView txtPendingPriority;

  @NonNull
  public final TextView txtPendingShortText;

  /**
   * Private. bind is its only caller and passes it views it has already checked.
   */
  private NotificationpendingListParentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull TextView lblPendingNotificationNum,
      @NonNull TextView lblPendingNotificationType, @NonNull TextView lblPendingPriority,
      @NonNull TextView lblPendingShortText, @NonNull TextView txtPendingNotificationNum,
      @NonNull TextView txtPendingNotificationType, @NonNull TextView txtPendingPriority,
      @NonNull TextView txtPendingShortText) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.lblPendingNotificationNum = lblPendingNotificationNum;
    this.lblPendingNotificationType = lblPendingNotificationType;
    this.lblPendingPriority = lblPendingPriority;
    this.lblPendingShortText = lblPendingShortText;
    this.txtPendingNotificationNum = txtPendingNotificationNum;
    this.txtPendingNotificationType = txtPendingNotificationType;
    this.txtPendingPriority = txtPendingPriority;
    this.txtPendingShortText = txtPendingShortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves adding the root to a
   * container up to the caller.
   */
  @NonNull
  public static NotificationpendingListParentContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationpendingListParentContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching happens only through the explicit
    // addView below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.notificationpending_list_parent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationpendingListParentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The labelled block gives each null check a single exit to the error path, so the return at
    // its end is reached only when nothing was missing.
    missingId: {
      id = R.id.bottom_arrow;
      ImageView bottomArrow = rootView.findViewById(id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.lblPendingNotificationNum;
      TextView lblPendingNotificationNum = rootView.findViewById(id);
      if (lblPendingNotificationNum == null) {
        break missingId;
      }

      id = R.id.lblPendingNotificationType;
      TextView lblPendingNotificationType = rootView.findViewById(id);
      if (lblPendingNotificationType == null) {
        break missingId;
      }

      id = R.id.lblPendingPriority;
      TextView lblPendingPriority = rootView.findViewById(id);
      if (lblPendingPriority == null) {
        break missingId;
      }

      id = R.id.lblPendingShortText;
      TextView lblPendingShortText = rootView.findViewById(id);
      if (lblPendingShortText == null) {
        break missingId;
      }

      id = R.id.txtPendingNotificationNum;
      TextView txtPendingNotificationNum = rootView.findViewById(id);
      if (txtPendingNotificationNum == null) {
        break missingId;
      }

      id = R.id.txtPendingNotificationType;
      TextView txtPendingNotificationType = rootView.findViewById(id);
      if (txtPendingNotificationType == null) {
        break missingId;
      }

      id = R.id.txtPendingPriority;
      TextView txtPendingPriority = rootView.findViewById(id);
      if (txtPendingPriority == null) {
        break missingId;
      }

      id = R.id.txtPendingShortText;
      TextView txtPendingShortText = rootView.findViewById(id);
      if (txtPendingShortText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type throws
      // ClassCastException here instead of the NullPointerException used for missing children.
      return new NotificationpendingListParentContentBinding((LinearLayout) rootView, bottomArrow,
          lblPendingNotificationNum, lblPendingNotificationType, lblPendingPriority,
          lblPendingShortText, txtPendingNotificationNum, txtPendingNotificationType,
          txtPendingPriority, txtPendingShortText);
    }
    // Only the first missing ID in lookup order is named. For example, if
    // lblPendingNotificationType and txtPendingPriority are both absent, the message names
    // lblPendingNotificationType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
