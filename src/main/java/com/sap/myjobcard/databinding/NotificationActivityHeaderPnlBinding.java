/*
 * Holds typed references to the 29 child views of the notification activity header panel, whose
 * root must be a LinearLayout. Both inflate overloads create the view tree and pass it to bind,
 * which also works on a tree built elsewhere. bind fetches each view by id in a fixed order and
 * stops at the first missing one, reporting it through a NullPointerException. Every field is
 * therefore non-null once construction succeeds. The fields form fourteen lbl/txt pairs with
 * matching suffixes, plus one ImageView.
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

// Generated from notification_activity_header_pnl.xml

public final class NotificationActivityHeaderPnlBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to LinearLayout, and getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of fourteen lbl fields, each of which has a txt field with the same suffix.
   * bind looks up every lbl view before any txt view.
   */
  @NonNull
  public final TextView lblActivitSortNumber;

  @NonNull
  public final TextView lblActivity;

  @NonNull
  public final TextView lblActivityCatalogType;

  @NonNull
  public final TextView lblActivityCause;

  @NonNull
  public final TextView lblActivityCode;

  @NonNull
  public final TextView lblActivityCodeGroup;

  @NonNull
  public final TextView lblActivityText;

  @NonNull
  public final TextView lblActivityWorkOrderNum;

  @NonNull
  public final TextView lblClassificatn;

  @NonNull
  public final TextView lblEnd;

  @NonNull
  public final TextView lblOperAct;

  @NonNull
  public final TextView lblStart;

  @NonNull
  public final TextView lblTaskClass;

  @NonNull
  public final TextView lblTaskNotificationNum;

  /**
   * This is the only child that is not a TextView. Because findViewById is generic, a view with
   * this id of another type would fail with ClassCastException at its assignment in bind instead
   * of the missing-view error.
   */
  @NonNull
  public final ImageView taskStatusIcon;

  /**
   * txt lookups start here, after taskStatusIcon, and follow the same suffix order as the lbl
   * fields.
   */
  @NonNull
  public final TextView txtActivitSortNumber;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtActivityCatalogType;

  @NonNull
  public final TextView txtActivityCause;

  @NonNull
  public final TextView txtActivityCode;

  @NonNull
  public final TextView txtActivityCodeGroup;

  @NonNull
  public final TextView txtActivityText;

  @NonNull
  public final TextView txtActivityWorkOrderNum;

  @NonNull
  public final TextView txtClassificatn;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtOperAct;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtTaskClass;

  /**
   * This is the last field and the last lookup in bind, so a failure on it means all 28 earlier
   * views were found.
   */
  @NonNull
  public final TextView txtTaskNotificationNum;

  /**
   * The constructor is private, so instances come only from bind, which returns early on any null.
   * The parameters follow the same order as the lookups there.
   */
  private NotificationActivityHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblActivitSortNumber, @NonNull TextView lblActivity,
      @NonNull TextView lblActivityCatalogType, @NonNull TextView lblActivityCause,
      @NonNull TextView lblActivityCode, @NonNull TextView lblActivityCodeGroup,
      @NonNull TextView lblActivityText, @NonNull TextView lblActivityWorkOrderNum,
      @NonNull TextView lblClassificatn, @NonNull TextView lblEnd, @NonNull TextView lblOperAct,
      @NonNull TextView lblStart, @NonNull TextView lblTaskClass,
      @NonNull TextView lblTaskNotificationNum, @NonNull ImageView taskStatusIcon,
      @NonNull TextView txtActivitSortNumber, @NonNull TextView txtActivity,
      @NonNull TextView txtActivityCatalogType, @NonNull TextView txtActivityCause,
      @NonNull TextView txtActivityCode, @NonNull TextView txtActivityCodeGroup,
      @NonNull TextView txtActivityText, @NonNull TextView txtActivityWorkOrderNum,
      @NonNull TextView txtClassificatn, @NonNull TextView txtEnd, @NonNull TextView txtOperAct,
      @NonNull TextView txtStart, @NonNull TextView txtTaskClass,
      @NonNull TextView txtTaskNotificationNum) {
    this.rootView = rootView;
    this.lblActivitSortNumber = lblActivitSortNumber;
    this.lblActivity = lblActivity;
    this.lblActivityCatalogType = lblActivityCatalogType;
    this.lblActivityCause = lblActivityCause;
    this.lblActivityCode = lblActivityCode;
    this.lblActivityCodeGroup = lblActivityCodeGroup;
    this.lblActivityText = lblActivityText;
    this.lblActivityWorkOrderNum = lblActivityWorkOrderNum;
    this.lblClassificatn = lblClassificatn;
    this.lblEnd = lblEnd;
    this.lblOperAct = lblOperAct;
    this.lblStart = lblStart;
    this.lblTaskClass = lblTaskClass;
    this.lblTaskNotificationNum = lblTaskNotificationNum;
    this.taskStatusIcon = taskStatusIcon;
    this.txtActivitSortNumber = txtActivitSortNumber;
    this.txtActivity = txtActivity;
    this.txtActivityCatalogType = txtActivityCatalogType;
    this.txtActivityCause = txtActivityCause;
    this.txtActivityCode = txtActivityCode;
    this.txtActivityCodeGroup = txtActivityCodeGroup;
    this.txtActivityText = txtActivityText;
    this.txtActivityWorkOrderNum = txtActivityWorkOrderNum;
    this.txtClassificatn = txtClassificatn;
    this.txtEnd = txtEnd;
    this.txtOperAct = txtOperAct;
    this.txtStart = txtStart;
    this.txtTaskClass = txtTaskClass;
    this.txtTaskNotificationNum = txtTaskNotificationNum;
  }

  /**
   * The return type is the covariant LinearLayout, so callers need no cast to use layout methods
   * on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached panel: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the panel's own LinearLayout, which bind casts and
    // searches. With true and a parent, it would return the parent, and the cast or lookups in
    // bind could fail.
    View root = inflater.inflate(R.layout.notification_activity_header_pnl, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing these ids. findViewById searches the whole subtree,
   * so the views may sit at any depth below the root.
   */
  @NonNull
  public static NotificationActivityHeaderPnlBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error below.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported. If both lblEnd
    // and txtEnd are absent, the message names lblEnd, which is checked at the tenth step while
    // txtEnd comes much later.
    missingId: {
      id = R.id.lblActivitSortNumber;
      TextView lblActivitSortNumber = rootView.findViewById(id);
      if (lblActivitSortNumber == null) {
        break missingId;
      }

      id = R.id.lblActivity;
      TextView lblActivity = rootView.findViewById(id);
      if (lblActivity == null) {
        break missingId;
      }

      id = R.id.lblActivityCatalogType;
      TextView lblActivityCatalogType = rootView.findViewById(id);
      if (lblActivityCatalogType == null) {
        break missingId;
      }

      id = R.id.lblActivityCause;
      TextView lblActivityCause = rootView.findViewById(id);
      if (lblActivityCause == null) {
        break missingId;
      }

      id = R.id.lblActivityCode;
      TextView lblActivityCode = rootView.findViewById(id);
      if (lblActivityCode == null) {
        break missingId;
      }

      id = R.id.lblActivityCodeGroup;
      TextView lblActivityCodeGroup = rootView.findViewById(id);
      if (lblActivityCodeGroup == null) {
        break missingId;
      }

      id = R.id.lblActivityText;
      TextView lblActivityText = rootView.findViewById(id);
      if (lblActivityText == null) {
        break missingId;
      }

      id = R.id.lblActivityWorkOrderNum;
      TextView lblActivityWorkOrderNum = rootView.findViewById(id);
      if (lblActivityWorkOrderNum == null) {
        break missingId;
      }

      id = R.id.lblClassificatn;
      TextView lblClassificatn = rootView.findViewById(id);
      if (lblClassificatn == null) {
        break missingId;
      }

      id = R.id.lblEnd;
      TextView lblEnd = rootView.findViewById(id);
      if (lblEnd == null) {
        break missingId;
      }

      id = R.id.lblOperAct;
      TextView lblOperAct = rootView.findViewById(id);
      if (lblOperAct == null) {
        break missingId;
      }

      id = R.id.lblStart;
      TextView lblStart = rootView.findViewById(id);
      if (lblStart == null) {
        break missingId;
      }

      id = R.id.lblTaskClass;
      TextView lblTaskClass = rootView.findViewById(id);
      if (lblTaskClass == null) {
        break missingId;
      }

      id = R.id.lblTaskNotificationNum;
      TextView lblTaskNotificationNum = rootView.findViewById(id);
      if (lblTaskNotificationNum == null) {
        break missingId;
      }

      // The resource id is snake_case while the local and field names are camelCase, so a failure
      // here reports id/task_status_icon rather than the field name.
      id = R.id.task_status_icon;
      ImageView taskStatusIcon = rootView.findViewById(id);
      if (taskStatusIcon == null) {
        break missingId;
      }

      id = R.id.txtActivitSortNumber;
      TextView txtActivitSortNumber = rootView.findViewById(id);
      if (txtActivitSortNumber == null) {
        break missingId;
      }

      id = R.id.txtActivity;
      TextView txtActivity = rootView.findViewById(id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txtActivityCatalogType;
      TextView txtActivityCatalogType = rootView.findViewById(id);
      if (txtActivityCatalogType == null) {
        break missingId;
      }

      id = R.id.txtActivityCause;
      TextView txtActivityCause = rootView.findViewById(id);
      if (txtActivityCause == null) {
        break missingId;
      }

      id = R.id.txtActivityCode;
      TextView txtActivityCode = rootView.findViewById(id);
      if (txtActivityCode == null) {
        break missingId;
      }

      id = R.id.txtActivityCodeGroup;
      TextView txtActivityCodeGroup = rootView.findViewById(id);
      if (txtActivityCodeGroup == null) {
        break missingId;
      }

      id = R.id.txtActivityText;
      TextView txtActivityText = rootView.findViewById(id);
      if (txtActivityText == null) {
        break missingId;
      }

      id = R.id.txtActivityWorkOrderNum;
      TextView txtActivityWorkOrderNum = rootView.findViewById(id);
      if (txtActivityWorkOrderNum == null) {
        break missingId;
      }

      id = R.id.txtClassificatn;
      TextView txtClassificatn = rootView.findViewById(id);
      if (txtClassificatn == null) {
        break missingId;
      }

      id = R.id.txtEnd;
      TextView txtEnd = rootView.findViewById(id);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.txtOperAct;
      TextView txtOperAct = rootView.findViewById(id);
      if (txtOperAct == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = rootView.findViewById(id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtTaskClass;
      TextView txtTaskClass = rootView.findViewById(id);
      if (txtTaskClass == null) {
        break missingId;
      }

      id = R.id.txtTaskNotificationNum;
      TextView txtTaskNotificationNum = rootView.findViewById(id);
      if (txtTaskNotificationNum == null) {
        break missingId;
      }

      // The cast runs only after all 29 lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view NullPointerException.
      return new NotificationActivityHeaderPnlBinding((LinearLayout) rootView,
          lblActivitSortNumber, lblActivity, lblActivityCatalogType, lblActivityCause,
          lblActivityCode, lblActivityCodeGroup, lblActivityText, lblActivityWorkOrderNum,
          lblClassificatn, lblEnd, lblOperAct, lblStart, lblTaskClass, lblTaskNotificationNum,
          taskStatusIcon, txtActivitSortNumber, txtActivity, txtActivityCatalogType,
          txtActivityCause, txtActivityCode, txtActivityCodeGroup, txtActivityText,
          txtActivityWorkOrderNum, txtClassificatn, txtEnd, txtOperAct, txtStart, txtTaskClass,
          txtTaskNotificationNum);
    }
    // This is reached only through a break, when id holds the failing view's id. For example, if
    // txtStart is absent, R.id.txtStart produces a message ending in id/txtStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
