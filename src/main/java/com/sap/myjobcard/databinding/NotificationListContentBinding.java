/*
 * Wraps the views of the notification_list_content layout, a CardView root with twelve child
 * views, in one object whose public fields give direct access to each child. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or hand an
 * already-inflated root to bind directly. bind resolves every child once, in a fixed order, and
 * either returns a fully populated instance or throws on the first id it cannot find. A live
 * instance therefore never holds a null field.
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

public final class NotificationListContentBinding implements ViewBinding {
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

  /**
   * This field holds the TextView found with R.id.id. Inside bind the same view is carried as id_,
   * because the name id there is taken by the int that tracks the current lookup.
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

  private NotificationListContentBinding(@NonNull CardView rootView, @NonNull ImageView arrowImg,
      @NonNull LinearLayout arrowLayout, @NonNull ImageView attachIcon,
      @NonNull ImageView breakDownIndicator, @NonNull TextView id,
      @NonNull TextView notificationReqEndDate, @NonNull TextView notificationReqStartDate,
      @NonNull TextView postalCode, @NonNull TextView shortText, @NonNull ImageView statusIcon,
      @NonNull ImageView typeIcon, @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.breakDownIndicator = breakDownIndicator;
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
   * With no parent, the root's layout_ attributes have no ViewGroup to build LayoutParams from, so
   * they are dropped until the view is placed in a container.
   */
  @NonNull
  public static NotificationListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build matching LayoutParams
    // without adding the view, and attaching is done by hand below. With attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.notification_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the CardView at the top of this layout. findViewById matches rootView itself
   * and searches its descendants, and the final cast throws ClassCastException for any other root
   * type.
   */
  @NonNull
  public static NotificationListContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      return new NotificationListContentBinding((CardView) rootView, arrowImg, arrowLayout,
          attachIcon, breakDownIndicator, id_, notificationReqEndDate, notificationReqStartDate,
          postalCode, shortText, statusIcon, typeIcon, woPriorityIcon);
    }
    // id still holds the last value assigned before the break, which is the id of the first
    // missing view. For example, if arrow_layout is absent, arrowImg succeeds, id is set to
    // R.id.arrow_layout, that lookup fails, and the message ends with the resource name
    // id/arrow_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
