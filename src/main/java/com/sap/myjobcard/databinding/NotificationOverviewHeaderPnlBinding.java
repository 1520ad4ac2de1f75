/*
 * Inflates or wraps a header layout and keeps direct references to its views, so callers can set
 * text and images without looking each one up again. Callers can pass an inflater to inflate,
 * which creates the view tree and hands it to bind, or they can pass an existing tree straight to
 * bind. bind checks that every view ID is present, in a fixed order, and only then calls the
 * private constructor, so a built instance never holds a null field. The root must be a
 * LinearLayout, and the object keeps no state beyond these final references.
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
 * Immutable holder: every reference is set once in the constructor and is reachable from the root
 * returned by getRoot, so it lives only as long as that view tree is kept.
 */
public final class NotificationOverviewHeaderPnlBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; bind fails rather than store
   * any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are TextView except breakdownIcon and statusIcon, which bind looks up
   * as ImageView; if the XML type under an ID changes, bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final TextView breakDownIndicator;

  @NonNull
  public final ImageView breakdownIcon;

  @NonNull
  public final TextView lblBreakdownDur;

  @NonNull
  public final TextView lblCatalogType;

  @NonNull
  public final TextView lblCodeGroup;

  @NonNull
  public final TextView lblCoding;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLoc;

  @NonNull
  public final TextView lblMobileObjectStatus;

  @NonNull
  public final TextView lblNotificationNum;

  @NonNull
  public final TextView lblNotificationType;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblShortText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView txtBreakdownDur;

  @NonNull
  public final TextView txtCatalogType;

  @NonNull
  public final TextView txtCodeGroup;

  @NonNull
  public final TextView txtCoding;

  @NonNull
  public final TextView txtEquipment;

  @NonNull
  public final TextView txtFunctionalLoc;

  @NonNull
  public final TextView txtNotificationNum;

  @NonNull
  public final TextView txtNotificationStatus;

  @NonNull
  public final TextView txtNotificationType;

  @NonNull
  public final TextView txtPriority;

  @NonNull
  public final TextView txtShortText;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the
   * constructor itself checks nothing and only stores the references.
   */
  private NotificationOverviewHeaderPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breakDownIndicator, @NonNull ImageView breakdownIcon,
      @NonNull TextView lblBreakdownDur, @NonNull TextView lblCatalogType,
      @NonNull TextView lblCodeGroup, @NonNull TextView lblCoding,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLoc,
      @NonNull TextView lblMobileObjectStatus, @NonNull TextView lblNotificationNum,
      @NonNull TextView lblNotificationType, @NonNull TextView lblPriority,
      @NonNull TextView lblShortText, @NonNull ImageView statusIcon,
      @NonNull TextView txtBreakdownDur, @NonNull TextView txtCatalogType,
      @NonNull TextView txtCodeGroup, @NonNull TextView txtCoding, @NonNull TextView txtEquipment,
      @NonNull TextView txtFunctionalLoc, @NonNull TextView txtNotificationNum,
      @NonNull TextView txtNotificationStatus, @NonNull TextView txtNotificationType,
      @NonNull TextView txtPriority, @NonNull TextView txtShortText) {
    this.rootView = rootView;
    this.breakDownIndicator = breakDownIndicator;
    this.breakdownIcon = breakdownIcon;
    this.lblBreakdownDur = lblBreakdownDur;
    this.lblCatalogType = lblCatalogType;
    this.lblCodeGroup = lblCodeGroup;
    this.lblCoding = lblCoding;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLoc = lblFunctionalLoc;
    this.lblMobileObjectStatus = lblMobileObjectStatus;
    this.lblNotificationNum = lblNotificationNum;
    this.lblNotificationType = lblNotificationType;
    this.lblPriority = lblPriority;
    this.lblShortText = lblShortText;
    this.statusIcon = statusIcon;
    this.txtBreakdownDur = txtBreakdownDur;
    this.txtCatalogType = txtCatalogType;
    this.txtCodeGroup = txtCodeGroup;
    this.txtCoding = txtCoding;
    this.txtEquipment = txtEquipment;
    this.txtFunctionalLoc = txtFunctionalLoc;
    this.txtNotificationNum = txtNotificationNum;
    this.txtNotificationStatus = txtNotificationStatus;
    this.txtNotificationType = txtNotificationType;
    this.txtPriority = txtPriority;
    this.txtShortText = txtShortText;
  }

  /**
   * Returns the LinearLayout itself, not a copy, so callers attach or detach exactly the tree
   * these fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no layout params from a
   * container until someone adds it.
   */
  @NonNull
  public static NotificationOverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static NotificationOverviewHeaderPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // that parent's type while leaving the view detached; attaching is done separately below.
    View root = inflater.inflate(R.layout.notification_overview_header_pnl, parent, false);
    // Attaching here, after inflation, means the root is added to the parent before bind runs; if
    // bind then throws, the half-bound view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an incomplete layout throws the same exception whether
    // it was inflated here or supplied by the caller.
    return bind(root);
  }

  /**
   * rootView can be any view whose subtree holds all the IDs below, but it must itself be a
   * LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static NotificationOverviewHeaderPnlBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup tried, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block lets the first failed lookup jump straight to the error path below,
    // without nesting twenty-five checks.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if lblCoding is
      // absent, the four IDs before it have been checked and nothing after it is looked up.
      id = R.id.breakDownIndicator;
      TextView breakDownIndicator = rootView.findViewById(id);
      if (breakDownIndicator == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants; whatever it finds under this ID is
      // cast to ImageView when assigned.
      id = R.id.breakdown_icon;
      ImageView breakdownIcon = rootView.findViewById(id);
      if (breakdownIcon == null) {
        break missingId;
      }

      id = R.id.lblBreakdownDur;
      TextView lblBreakdownDur = rootView.findViewById(id);
      if (lblBreakdownDur == null) {
        break missingId;
      }

      id = R.id.lblCatalogType;
      TextView lblCatalogType = rootView.findViewById(id);
      if (lblCatalogType == null) {
        break missingId;
      }

      id = R.id.lblCodeGroup;
      TextView lblCodeGroup = rootView.findViewById(id);
      if (lblCodeGroup == null) {
        break missingId;
      }

      id = R.id.lblCoding;
      TextView lblCoding = rootView.findViewById(id);
      if (lblCoding == null) {
        break missingId;
      }

      id = R.id.lblEquipmentNumber;
      TextView lblEquipmentNumber = rootView.findViewById(id);
      if (lblEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.lblFunctionalLoc;
      TextView lblFunctionalLoc = rootView.findViewById(id);
      if (lblFunctionalLoc == null) {
        break missingId;
      }

      id = R.id.lblMobileObjectStatus;
      TextView lblMobileObjectStatus = rootView.findViewById(id);
      if (lblMobileObjectStatus == null) {
        break missingId;
      }

      id = R.id.lblNotificationNum;
      TextView lblNotificationNum = rootView.findViewById(id);
      if (lblNotificationNum == null) {
        break missingId;
      }

      id = R.id.lblNotificationType;
      TextView lblNotificationType = rootView.findViewById(id);
      if (lblNotificationType == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblShortText;
      TextView lblShortText = rootView.findViewById(id);
      if (lblShortText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.txtBreakdownDur;
      TextView txtBreakdownDur = rootView.findViewById(id);
      if (txtBreakdownDur == null) {
        break missingId;
      }

      id = R.id.txtCatalogType;
      TextView txtCatalogType = rootView.findViewById(id);
      if (txtCatalogType == null) {
        break missingId;
      }

      id = R.id.txtCodeGroup;
      TextView txtCodeGroup = rootView.findViewById(id);
      if (txtCodeGroup == null) {
        break missingId;
      }

      id = R.id.txtCoding;
      TextView txtCoding = rootView.findViewById(id);
      if (txtCoding == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      TextView txtEquipment = rootView.findViewById(id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtFunctionalLoc;
      TextView txtFunctionalLoc = rootView.findViewById(id);
      if (txtFunctionalLoc == null) {
        break missingId;
      }

      id = R.id.txtNotificationNum;
      TextView txtNotificationNum = rootView.findViewById(id);
      if (txtNotificationNum == null) {
        break missingId;
      }

      id = R.id.txtNotificationStatus;
      TextView txtNotificationStatus = rootView.findViewById(id);
      if (txtNotificationStatus == null) {
        break missingId;
      }

      id = R.id.txtNotificationType;
      TextView txtNotificationType = rootView.findViewById(id);
      if (txtNotificationType == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      TextView txtPriority = rootView.findViewById(id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txtShortText;
      TextView txtShortText = rootView.findViewById(id);
      if (txtShortText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the cast to LinearLayout is
      // checked here, after the lookups rather than before.
      return new NotificationOverviewHeaderPnlBinding((LinearLayout) rootView, breakDownIndicator,
          breakdownIcon, lblBreakdownDur, lblCatalogType, lblCodeGroup, lblCoding,
          lblEquipmentNumber, lblFunctionalLoc, lblMobileObjectStatus, lblNotificationNum,
          lblNotificationType, lblPriority, lblShortText, statusIcon, txtBreakdownDur,
          txtCatalogType, txtCodeGroup, txtCoding, txtEquipment, txtFunctionalLoc,
          txtNotificationNum, txtNotificationStatus, txtNotificationType, txtPriority, txtShortText);
    }
    // getResourceName turns the numeric ID into its full resource name, such as the package, the
    // type "id" and the entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports a layout that lacks a required ID; for a missing status_icon
    // the message ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
