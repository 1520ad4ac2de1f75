/*
 * Binds the notification_overview_dates_panel layout, a LinearLayout with sixteen TextViews. Eight
 * have lbl names and eight have txt names, sharing the suffixes ChangedOn, CompletionDate,
 * CreatedOn, MalfunctEnd, MalfunctStart, NotifDate, RequiredEnd and RequiredStart. The layout is
 * either inflated by one of the inflate methods or supplied by the caller. bind then resolves
 * every TextView in turn and constructs the binding only after all sixteen are found. Each
 * instance holds references into the one view tree it was bound to.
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

public final class NotificationOverviewDatesPanelBinding implements ViewBinding {
  /**
   * This is the same view that getRoot returns, so code that places this panel in a parent should
   * add this view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eight lbl fields come first, followed by eight txt fields. The constructor parameters and
   * bind's lookups follow this same order, so a new view must be added at the matching place in
   * the field list, the constructor and bind.
   */
  @NonNull
  public final TextView lblChangedOn;

  @NonNull
  public final TextView lblCompletionDate;

  @NonNull
  public final TextView lblCreatedOn;

  @NonNull
  public final TextView lblMalfunctEnd;

  @NonNull
  public final TextView lblMalfunctStart;

  @NonNull
  public final TextView lblNotifDate;

  @NonNull
  public final TextView lblRequiredEnd;

  @NonNull
  public final TextView lblRequiredStart;

  @NonNull
  public final TextView txtChangedOn;

  @NonNull
  public final TextView txtCompletionDate;

  @NonNull
  public final TextView txtCreatedOn;

  @NonNull
  public final TextView txtMalfunctEnd;

  @NonNull
  public final TextView txtMalfunctStart;

  @NonNull
  public final TextView txtNotifDate;

  @NonNull
  public final TextView txtRequiredEnd;

  @NonNull
  public final TextView txtRequiredStart;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of the sixteen arguments is null.
   */
  private NotificationOverviewDatesPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblChangedOn, @NonNull TextView lblCompletionDate,
      @NonNull TextView lblCreatedOn, @NonNull TextView lblMalfunctEnd,
      @NonNull TextView lblMalfunctStart, @NonNull TextView lblNotifDate,
      @NonNull TextView lblRequiredEnd, @NonNull TextView lblRequiredStart,
      @NonNull TextView txtChangedOn, @NonNull TextView txtCompletionDate,
      @NonNull TextView txtCreatedOn, @NonNull TextView txtMalfunctEnd,
      @NonNull TextView txtMalfunctStart, @NonNull TextView txtNotifDate,
      @NonNull TextView txtRequiredEnd, @NonNull TextView txtRequiredStart) {
    this.rootView = rootView;
    this.lblChangedOn = lblChangedOn;
    this.lblCompletionDate = lblCompletionDate;
    this.lblCreatedOn = lblCreatedOn;
    this.lblMalfunctEnd = lblMalfunctEnd;
    this.lblMalfunctStart = lblMalfunctStart;
    this.lblNotifDate = lblNotifDate;
    this.lblRequiredEnd = lblRequiredEnd;
    this.lblRequiredStart = lblRequiredStart;
    this.txtChangedOn = txtChangedOn;
    this.txtCompletionDate = txtCompletionDate;
    this.txtCreatedOn = txtCreatedOn;
    this.txtMalfunctEnd = txtMalfunctEnd;
    this.txtMalfunctStart = txtMalfunctStart;
    this.txtNotifDate = txtNotifDate;
    this.txtRequiredEnd = txtRequiredEnd;
    this.txtRequiredStart = txtRequiredStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOverviewDatesPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root's own layout params are not applied until
    // it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOverviewDatesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with it true would return the parent
    // rather than this layout's root, and bind needs the root. Passing true for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_overview_dates_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOverviewDatesPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // All eight lbl ids are checked before any txt id, alphabetically within each group. If
      // txtNotifDate and lblRequiredEnd are both absent, the error names lblRequiredEnd.
      id = R.id.lblChangedOn;
      TextView lblChangedOn = rootView.findViewById(id);
      if (lblChangedOn == null) {
        break missingId;
      }

      id = R.id.lblCompletionDate;
      TextView lblCompletionDate = rootView.findViewById(id);
      if (lblCompletionDate == null) {
        break missingId;
      }

      id = R.id.lblCreatedOn;
      TextView lblCreatedOn = rootView.findViewById(id);
      if (lblCreatedOn == null) {
        break missingId;
      }

      id = R.id.lblMalfunctEnd;
      TextView lblMalfunctEnd = rootView.findViewById(id);
      if (lblMalfunctEnd == null) {
        break missingId;
      }

      id = R.id.lblMalfunctStart;
      TextView lblMalfunctStart = rootView.findViewById(id);
      if (lblMalfunctStart == null) {
        break missingId;
      }

      id = R.id.lblNotifDate;
      TextView lblNotifDate = rootView.findViewById(id);
      if (lblNotifDate == null) {
        break missingId;
      }

      id = R.id.lblRequiredEnd;
      TextView lblRequiredEnd = rootView.findViewById(id);
      if (lblRequiredEnd == null) {
        break missingId;
      }

      id = R.id.lblRequiredStart;
      TextView lblRequiredStart = rootView.findViewById(id);
      if (lblRequiredStart == null) {
        break missingId;
      }

      id = R.id.txtChangedOn;
      TextView txtChangedOn = rootView.findViewById(id);
      if (txtChangedOn == null) {
        break missingId;
      }

      id = R.id.txtCompletionDate;
      TextView txtCompletionDate = rootView.findViewById(id);
      if (txtCompletionDate == null) {
        break missingId;
      }

      id = R.id.txtCreatedOn;
      TextView txtCreatedOn = rootView.findViewById(id);
      if (txtCreatedOn == null) {
        break missingId;
      }

      id = R.id.txtMalfunctEnd;
      TextView txtMalfunctEnd = rootView.findViewById(id);
      if (txtMalfunctEnd == null) {
        break missingId;
      }

      id = R.id.txtMalfunctStart;
      TextView txtMalfunctStart = rootView.findViewById(id);
      if (txtMalfunctStart == null) {
        break missingId;
      }

      id = R.id.txtNotifDate;
      TextView txtNotifDate = rootView.findViewById(id);
      if (txtNotifDate == null) {
        break missingId;
      }

      id = R.id.txtRequiredEnd;
      TextView txtRequiredEnd = rootView.findViewById(id);
      if (txtRequiredEnd == null) {
        break missingId;
      }

      id = R.id.txtRequiredStart;
      TextView txtRequiredStart = rootView.findViewById(id);
      if (txtRequiredStart == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly. All sixteen
      // arguments are TextViews, so a swap would still pass type checks and put a view in the
      // wrong field.
      return new NotificationOverviewDatesPanelBinding((LinearLayout) rootView, lblChangedOn,
          lblCompletionDate, lblCreatedOn, lblMalfunctEnd, lblMalfunctStart, lblNotifDate,
          lblRequiredEnd, lblRequiredStart, txtChangedOn, txtCompletionDate, txtCreatedOn,
          txtMalfunctEnd, txtMalfunctStart, txtNotifDate, txtRequiredEnd, txtRequiredStart);
    }
    // This line is only reached through a break, so id holds the id of the first view not found.
    // getResourceName maps it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
