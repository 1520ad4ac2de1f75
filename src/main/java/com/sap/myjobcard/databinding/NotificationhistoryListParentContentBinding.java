/*
 * Wraps one inflated notification-history parent row in a single object that holds direct
 * references to its views: a LinearLayout root, an arrow image, and four label/value text pairs
 * for notification number, type, priority and short text. Both inflate overloads end in bind. bind
 * looks up every required ID before it calls the private constructor, so a caller never gets a
 * partly filled binding. If a view is missing, bind throws a NullPointerException that names the
 * resource, so the failure does not show up later as a null field.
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
 * Only bind creates instances, so each public view field is non-null and set once. Callers can
 * keep the binding and reuse its references instead of searching the view tree again.
 */
public final class NotificationhistoryListParentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView lblHistoryNotificationNum;

  @NonNull
  public final TextView lblHistoryPriority;

  @NonNull
  public final TextView lblHistoryShortText;

  @NonNull
  public final TextView lblHistoryType;

  @NonNull
  public final TextView txtHistoryNotificationNum;

  @NonNull
  public final TextView txtHistoryNotificationType;

  @NonNull
  public final TextView txtHistoryPriority;

  @NonNull
  public final TextView txtHistoryShortText;

  /**
   * Private so that bind is the only way to create an instance, which keeps the rule that every
   * view was found.
   */
  private NotificationhistoryListParentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull TextView lblHistoryNotificationNum,
      @NonNull TextView lblHistoryPriority, @NonNull TextView lblHistoryShortText,
      @NonNull TextView lblHistoryType, @NonNull TextView txtHistoryNotificationNum,
      @NonNull TextView txtHistoryNotificationType, @NonNull TextView txtHistoryPriority,
      @NonNull TextView txtHistoryShortText) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.lblHistoryNotificationNum = lblHistoryNotificationNum;
    this.lblHistoryPriority = lblHistoryPriority;
    this.lblHistoryShortText = lblHistoryShortText;
    this.lblHistoryType = lblHistoryType;
    this.txtHistoryNotificationNum = txtHistoryNotificationNum;
    this.txtHistoryNotificationType = txtHistoryNotificationType;
    this.txtHistoryPriority = txtHistoryPriority;
    this.txtHistoryShortText = txtHistoryShortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach. With a null parent the inflater has nothing to
   * build layout parameters from, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static NotificationhistoryListParentContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationhistoryListParentContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // and leaves attaching to the next step. A true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.notificationhistory_list_parent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and all its descendants. rootView must be a
   * LinearLayout, or the cast in the return throws ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  public static NotificationhistoryListParentContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_arrow;
      ImageView bottomArrow = rootView.findViewById(id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.lblHistoryNotificationNum;
      TextView lblHistoryNotificationNum = rootView.findViewById(id);
      if (lblHistoryNotificationNum == null) {
        break missingId;
      }

      id = R.id.lblHistoryPriority;
      TextView lblHistoryPriority = rootView.findViewById(id);
      if (lblHistoryPriority == null) {
        break missingId;
      }

      id = R.id.lblHistoryShortText;
      TextView lblHistoryShortText = rootView.findViewById(id);
      if (lblHistoryShortText == null) {
        break missingId;
      }

      id = R.id.lblHistoryType;
      TextView lblHistoryType = rootView.findViewById(id);
      if (lblHistoryType == null) {
        break missingId;
      }

      id = R.id.txtHistoryNotificationNum;
      TextView txtHistoryNotificationNum = rootView.findViewById(id);
      if (txtHistoryNotificationNum == null) {
        break missingId;
      }

      id = R.id.txtHistoryNotificationType;
      TextView txtHistoryNotificationType = rootView.findViewById(id);
      if (txtHistoryNotificationType == null) {
        break missingId;
      }

      id = R.id.txtHistoryPriority;
      TextView txtHistoryPriority = rootView.findViewById(id);
      if (txtHistoryPriority == null) {
        break missingId;
      }

      id = R.id.txtHistoryShortText;
      TextView txtHistoryShortText = rootView.findViewById(id);
      if (txtHistoryShortText == null) {
        break missingId;
      }

      return new NotificationhistoryListParentContentBinding((LinearLayout) rootView, bottomArrow,
          lblHistoryNotificationNum, lblHistoryPriority, lblHistoryShortText, lblHistoryType,
          txtHistoryNotificationNum, txtHistoryNotificationType, txtHistoryPriority,
          txtHistoryShortText);
    }
    // The search stops at the first gap, so only one name is reported. For example, if
    // txtHistoryPriority and txtHistoryShortText are both absent, id still holds
    // R.id.txtHistoryPriority and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
