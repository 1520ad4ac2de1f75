/*
 * Wraps the header panel of a notification task: a LinearLayout root holding nine label text
 * views, nine matching value text views and a status ImageView, all required. Both inflate
 * overloads end in bind. bind looks the views up by id in a fixed order: the labels, then the
 * icon, then the values. On the first absent view it throws a NullPointerException naming that id.
 * Otherwise it passes all nineteen views to the private constructor, which stores them in final
 * fields.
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

public final class NotificationTaskHeaderPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCause;

  @NonNull
  public final TextView lblPlannedFinish;

  @NonNull
  public final TextView lblPlannedStart;

  @NonNull
  public final TextView lblTask;

  @NonNull
  public final TextView lblTaskCatalogType;

  @NonNull
  public final TextView lblTaskCode;

  @NonNull
  public final TextView lblTaskCodeGroup;

  @NonNull
  public final TextView lblTaskNotificationNum;

  @NonNull
  public final TextView lblTaskText;

  /**
   * The only non-text view in this panel; bind checks it after the nine labels and before the nine
   * values.
   */
  @NonNull
  public final ImageView taskStatusIcon;

  @NonNull
  public final TextView txtCause;

  @NonNull
  public final TextView txtPlannedFinish;

  @NonNull
  public final TextView txtPlannedStart;

  @NonNull
  public final TextView txtTask;

  @NonNull
  public final TextView txtTaskCatalogType;

  @NonNull
  public final TextView txtTaskCode;

  @NonNull
  public final TextView txtTaskCodeGroup;

  @NonNull
  public final TextView txtTaskNotificationNum;

  @NonNull
  public final TextView txtTaskText;

  /**
   * Parameter order must stay in step with the call in bind, since most parameters share the
   * TextView type and a swap would compile but wire the wrong views.
   */
  private NotificationTaskHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCause, @NonNull TextView lblPlannedFinish,
      @NonNull TextView lblPlannedStart, @NonNull TextView lblTask,
      @NonNull TextView lblTaskCatalogType, @NonNull TextView lblTaskCode,
      @NonNull TextView lblTaskCodeGroup, @NonNull TextView lblTaskNotificationNum,
      @NonNull TextView lblTaskText, @NonNull ImageView taskStatusIcon, @NonNull TextView txtCause,
      @NonNull TextView txtPlannedFinish, @NonNull TextView txtPlannedStart,
      @NonNull TextView txtTask, @NonNull TextView txtTaskCatalogType,
      @NonNull TextView txtTaskCode, @NonNull TextView txtTaskCodeGroup,
      @NonNull TextView txtTaskNotificationNum, @NonNull TextView txtTaskText) {
    this.rootView = rootView;
    this.lblCause = lblCause;
    this.lblPlannedFinish = lblPlannedFinish;
    this.lblPlannedStart = lblPlannedStart;
    this.lblTask = lblTask;
    this.lblTaskCatalogType = lblTaskCatalogType;
    this.lblTaskCode = lblTaskCode;
    this.lblTaskCodeGroup = lblTaskCodeGroup;
    this.lblTaskNotificationNum = lblTaskNotificationNum;
    this.lblTaskText = lblTaskText;
    this.taskStatusIcon = taskStatusIcon;
    this.txtCause = txtCause;
    this.txtPlannedFinish = txtPlannedFinish;
    this.txtPlannedStart = txtPlannedStart;
    this.txtTask = txtTask;
    this.txtTaskCatalogType = txtTaskCatalogType;
    this.txtTaskCode = txtTaskCode;
    this.txtTaskCodeGroup = txtTaskCodeGroup;
    this.txtTaskNotificationNum = txtTaskNotificationNum;
    this.txtTaskText = txtTaskText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTaskHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTaskHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done separately below. A null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.notification_task_header_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTaskHeaderPnlBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Every required lookup sets id before calling findViewById, so the break leaves id at the
    // missing view. If the first eight labels exist but lblTaskText is absent, the message names
    // lblTaskText and the remaining ten lookups never run.
    missingId: {
      id = R.id.lblCause;
      TextView lblCause = rootView.findViewById(id);
      if (lblCause == null) {
        break missingId;
      }

      id = R.id.lblPlannedFinish;
      TextView lblPlannedFinish = rootView.findViewById(id);
      if (lblPlannedFinish == null) {
        break missingId;
      }

      id = R.id.lblPlannedStart;
      TextView lblPlannedStart = rootView.findViewById(id);
      if (lblPlannedStart == null) {
        break missingId;
      }

      id = R.id.lblTask;
      TextView lblTask = rootView.findViewById(id);
      if (lblTask == null) {
        break missingId;
      }

      id = R.id.lblTaskCatalogType;
      TextView lblTaskCatalogType = rootView.findViewById(id);
      if (lblTaskCatalogType == null) {
        break missingId;
      }

      id = R.id.lblTaskCode;
      TextView lblTaskCode = rootView.findViewById(id);
      if (lblTaskCode == null) {
        break missingId;
      }

      id = R.id.lblTaskCodeGroup;
      TextView lblTaskCodeGroup = rootView.findViewById(id);
      if (lblTaskCodeGroup == null) {
        break missingId;
      }

      id = R.id.lblTaskNotificationNum;
      TextView lblTaskNotificationNum = rootView.findViewById(id);
      if (lblTaskNotificationNum == null) {
        break missingId;
      }

      id = R.id.lblTaskText;
      TextView lblTaskText = rootView.findViewById(id);
      if (lblTaskText == null) {
        break missingId;
      }

      id = R.id.task_status_icon;
      // The result is typed as ImageView, so a view with this id of an unrelated type fails with
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView taskStatusIcon = rootView.findViewById(id);
      if (taskStatusIcon == null) {
        break missingId;
      }

      id = R.id.txtCause;
      TextView txtCause = rootView.findViewById(id);
      if (txtCause == null) {
        break missingId;
      }

      id = R.id.txtPlannedFinish;
      TextView txtPlannedFinish = rootView.findViewById(id);
      if (txtPlannedFinish == null) {
        break missingId;
      }

      id = R.id.txtPlannedStart;
      TextView txtPlannedStart = rootView.findViewById(id);
      if (txtPlannedStart == null) {
        break missingId;
      }

      id = R.id.txtTask;
      TextView txtTask = rootView.findViewById(id);
      if (txtTask == null) {
        break missingId;
      }

      id = R.id.txtTaskCatalogType;
      TextView txtTaskCatalogType = rootView.findViewById(id);
      if (txtTaskCatalogType == null) {
        break missingId;
      }

      id = R.id.txtTaskCode;
      TextView txtTaskCode = rootView.findViewById(id);
      if (txtTaskCode == null) {
        break missingId;
      }

      id = R.id.txtTaskCodeGroup;
      TextView txtTaskCodeGroup = rootView.findViewById(id);
      if (txtTaskCodeGroup == null) {
        break missingId;
      }

      id = R.id.txtTaskNotificationNum;
      TextView txtTaskNotificationNum = rootView.findViewById(id);
      if (txtTaskNotificationNum == null) {
        break missingId;
      }

      id = R.id.txtTaskText;
      TextView txtTaskText = rootView.findViewById(id);
      if (txtTaskText == null) {
        break missingId;
      }

      // Cast to LinearLayout: the panel's root must be that type or ClassCastException is thrown.
      return new NotificationTaskHeaderPnlBinding((LinearLayout) rootView, lblCause,
          lblPlannedFinish, lblPlannedStart, lblTask, lblTaskCatalogType, lblTaskCode,
          lblTaskCodeGroup, lblTaskNotificationNum, lblTaskText, taskStatusIcon, txtCause,
          txtPlannedFinish, txtPlannedStart, txtTask, txtTaskCatalogType, txtTaskCode,
          txtTaskCodeGroup, txtTaskNotificationNum, txtTaskText);
    }
    // Reached only after a break from the block above; id then names the first required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
