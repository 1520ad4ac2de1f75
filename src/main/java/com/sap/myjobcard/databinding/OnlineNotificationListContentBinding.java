/*
 * Binds a notification card for an online list: a CardView root holding six image views (arrow,
 * attachment, breakdown, status, type and priority icons), a LinearLayout around the arrow area,
 * and text views for functional location, id, required start and end dates, postal code and short
 * text. Inflation ends in bind. bind resolves all thirteen IDs in order and builds the binding
 * only when every view exists. A missing view produces a NullPointerException naming that
 * resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * The views are held in final non-null fields filled by the private constructor. Several fields
 * use camel-case names for IDs written with underscores, such as arrowLayout for R.id.arrow_layout
 * and shortText for R.id.short_text.
 */
public final class OnlineNotificationListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final ImageView breakDownIndicator;

  @NonNull
  public final TextView functionalLoc;

  /**
   * Found under R.id.id. Inside bind this view is held in the local id_, because the name id is
   * already taken there by the int that tracks the current lookup.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView notificationReqEndDate;

  @NonNull
  public final TextView notificationReqStartDate;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  /**
   * Private, so every instance comes from bind with all thirteen views present.
   */
  private OnlineNotificationListContentBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowImg, @NonNull LinearLayout arrowLayout,
      @NonNull ImageView attachIcon, @NonNull ImageView breakDownIndicator,
      @NonNull TextView functionalLoc, @NonNull TextView id,
      @NonNull TextView notificationReqEndDate, @NonNull TextView notificationReqStartDate,
      @NonNull TextView postalCode, @NonNull TextView shortText, @NonNull ImageView statusIcon,
      @NonNull ImageView typeIcon, @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.breakDownIndicator = breakDownIndicator;
    this.functionalLoc = functionalLoc;
    this.id = id;
    this.notificationReqEndDate = notificationReqEndDate;
    this.notificationReqStartDate = notificationReqStartDate;
    this.postalCode = postalCode;
    this.shortText = shortText;
    this.statusIcon = statusIcon;
    this.typeIcon = typeIcon;
    this.woPriorityIcon = woPriorityIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so layout parameters come only from a later addView.
   */
  @NonNull
  public static OnlineNotificationListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineNotificationListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters. Attaching happens through
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.online_notification_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineNotificationListContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Every null check breaks to the same exit below the block, with id still holding the ID that
    // was not found.
    missingId: {
      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.attach_icon;
      ImageView attachIcon = rootView.findViewById(id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.breakDownIndicator;
      ImageView breakDownIndicator = rootView.findViewById(id);
      if (breakDownIndicator == null) {
        break missingId;
      }

      id = R.id.functionalLoc;
      TextView functionalLoc = rootView.findViewById(id);
      if (functionalLoc == null) {
        break missingId;
      }

      // The int id now holds R.id.id, and the view found for it goes into id_ so the int keeps the
      // ID in case of a break.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.notificationReqEndDate;
      TextView notificationReqEndDate = rootView.findViewById(id);
      if (notificationReqEndDate == null) {
        break missingId;
      }

      id = R.id.notificationReqStartDate;
      TextView notificationReqStartDate = rootView.findViewById(id);
      if (notificationReqStartDate == null) {
        break missingId;
      }

      id = R.id.postalCode;
      TextView postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.short_text;
      TextView shortText = rootView.findViewById(id);
      if (shortText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.wo_priority_icon;
      ImageView woPriorityIcon = rootView.findViewById(id);
      if (woPriorityIcon == null) {
        break missingId;
      }

      // id_ fills the constructor's id parameter. The arguments must follow the constructor order
      // exactly, because several neighbours share a type, and swapping two ImageViews or TextViews
      // would compile but bind the wrong views.
      return new OnlineNotificationListContentBinding((CardView) rootView, arrowImg, arrowLayout,
          attachIcon, breakDownIndicator, functionalLoc, id_, notificationReqEndDate,
          notificationReqStartDate, postalCode, shortText, statusIcon, typeIcon, woPriorityIcon);
    }
    // Only the first gap in lookup order is reported. For example, if postal code and status icon
    // are both absent, the message names postalCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
