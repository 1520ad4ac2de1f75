/*
 * Holds typed references to the children of the dashboard_notification_list_content layout, whose
 * root is a CardView, so callers can reach each child without looking it up again. Both inflate
 * methods end in bind, and callers with an already inflated view can call bind directly. bind
 * resolves every child id in a fixed order and passes the results to the private constructor, so
 * an instance exists only when all twenty-one children were found. The fields are final and set
 * once; nothing in the class changes them afterward.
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

public final class DashboardNotificationListContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as CardView because bind casts the root to it; kept private
   * and handed out only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView attachmentCountTxt;

  @NonNull
  public final ImageView attchmentIcon;

  @NonNull
  public final TextView attchmentText;

  @NonNull
  public final ImageView breakDownIndicator;

  @NonNull
  public final ImageView downArrowImg;

  /**
   * Named after the layout's R.id.id entry; in bind the local holding this view is called id_
   * because the name id is already taken by the int that tracks the current lookup.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final LinearLayout itemCountBadges;

  @NonNull
  public final TextView itemNumTxt;

  @NonNull
  public final TextView itemText;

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
  public final TextView statusTxt;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  /**
   * Private so that instances come only from bind, which passes each argument only after checking
   * it is non-null. The argument order must match the call in bind: many parameters share a type,
   * so a swap would compile but wire the wrong view to a field.
   */
  private DashboardNotificationListContentBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowImg, @NonNull LinearLayout arrowLayout,
      @NonNull ImageView attachIcon, @NonNull TextView attachmentCountTxt,
      @NonNull ImageView attchmentIcon, @NonNull TextView attchmentText,
      @NonNull ImageView breakDownIndicator, @NonNull ImageView downArrowImg, @NonNull TextView id,
      @NonNull LinearLayout itemCountBadges, @NonNull TextView itemNumTxt,
      @NonNull TextView itemText, @NonNull TextView notificationReqEndDate,
      @NonNull TextView notificationReqStartDate, @NonNull TextView postalCode,
      @NonNull TextView shortText, @NonNull ImageView statusIcon, @NonNull TextView statusTxt,
      @NonNull ImageView tabIcon, @NonNull ImageView typeIcon, @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.attachmentCountTxt = attachmentCountTxt;
    this.attchmentIcon = attchmentIcon;
    this.attchmentText = attchmentText;
    this.breakDownIndicator = breakDownIndicator;
    this.downArrowImg = downArrowImg;
    this.id = id;
    this.itemCountBadges = itemCountBadges;
    this.itemNumTxt = itemNumTxt;
    this.itemText = itemText;
    this.notificationReqEndDate = notificationReqEndDate;
    this.notificationReqStartDate = notificationReqStartDate;
    this.postalCode = postalCode;
    this.shortText = shortText;
    this.statusIcon = statusIcon;
    this.statusTxt = statusTxt;
    this.tabIcon = tabIcon;
    this.typeIcon = typeIcon;
    this.woPriorityIcon = woPriorityIcon;
  }

  /**
   * Returns the same CardView given to the constructor, the view callers place in a hierarchy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters derived from a parent; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static DashboardNotificationListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout parameters for the root. The
   * view is then added by hand when attachToParent is true, so a true flag needs a non-null parent
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static DashboardNotificationListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than the parent, which bind
    // needs in order to search its children and cast it to CardView.
    View root = inflater.inflate(R.layout.dashboard_notification_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so every id must be inside
   * rootView's tree. If rootView is not a CardView, the cast at the end throws ClassCastException,
   * and that happens only after all lookups succeed.
   */
  @NonNull
  public static DashboardNotificationListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in the outer int before the lookup, so on a break the code after the
    // block knows which id failed; moving an assignment below its lookup would report the previous
    // id instead.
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

      id = R.id.attachmentCountTxt;
      TextView attachmentCountTxt = rootView.findViewById(id);
      if (attachmentCountTxt == null) {
        break missingId;
      }

      id = R.id.attchmentIcon;
      ImageView attchmentIcon = rootView.findViewById(id);
      if (attchmentIcon == null) {
        break missingId;
      }

      id = R.id.attchmentText;
      TextView attchmentText = rootView.findViewById(id);
      if (attchmentText == null) {
        break missingId;
      }

      id = R.id.breakDownIndicator;
      ImageView breakDownIndicator = rootView.findViewById(id);
      if (breakDownIndicator == null) {
        break missingId;
      }

      id = R.id.downArrowImg;
      ImageView downArrowImg = rootView.findViewById(id);
      if (downArrowImg == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.itemCountBadges;
      LinearLayout itemCountBadges = rootView.findViewById(id);
      if (itemCountBadges == null) {
        break missingId;
      }

      id = R.id.itemNumTxt;
      TextView itemNumTxt = rootView.findViewById(id);
      if (itemNumTxt == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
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

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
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

      // Reached only when all twenty-one lookups returned a view, so no field of the new binding
      // is null.
      return new DashboardNotificationListContentBinding((CardView) rootView, arrowImg, arrowLayout,
          attachIcon, attachmentCountTxt, attchmentIcon, attchmentText, breakDownIndicator,
          downArrowImg, id_, itemCountBadges, itemNumTxt, itemText, notificationReqEndDate,
          notificationReqStartDate, postalCode, shortText, statusIcon, statusTxt, tabIcon, typeIcon,
          woPriorityIcon);
    }
    // getResourceName turns the int id into its full resource name. For example, if arrowImg and
    // arrow_layout are found but attach_icon is not, id holds R.id.attach_icon and the message
    // ends with a name of the form package:id/attach_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
