/*
 * Binds the supervisor_workorder_list_content layout, a CardView that holds eleven required text
 * and image views. bind looks them up in a fixed order and requires every one, so a single bind
 * call gives the caller each child without further searches. The first absent view aborts with an
 * exception naming its id. Keeping the returned object avoids calling findViewById again each time
 * the card's contents are set.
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

public final class SupervisorWorkorderListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView dueDateTxt;

  @NonNull
  public final ImageView errorIndicator;

  /**
   * A TextView whose field is named id. Inside bind, the local int id holds the resource id being
   * looked up, so this view's local is named id_ to avoid the clash.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView postalCodeTxt;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView techNameTxt;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  /**
   * Arguments follow the field order. Several parameters share a type, so swapping two of the same
   * type would compile but bind the wrong views.
   */
  private SupervisorWorkorderListContentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout arrowLayout, @NonNull ImageView attachIcon,
      @NonNull TextView dueDateTxt, @NonNull ImageView errorIndicator, @NonNull TextView id,
      @NonNull TextView postalCodeTxt, @NonNull TextView shortText, @NonNull ImageView statusIcon,
      @NonNull TextView techNameTxt, @NonNull ImageView typeIcon, @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.dueDateTxt = dueDateTxt;
    this.errorIndicator = errorIndicator;
    this.id = id;
    this.postalCodeTxt = postalCodeTxt;
    this.shortText = shortText;
    this.statusIcon = statusIcon;
    this.techNameTxt = techNameTxt;
    this.typeIcon = typeIcon;
    this.woPriorityIcon = woPriorityIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorWorkorderListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorWorkorderListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the CardView itself. Attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.supervisor_workorder_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorWorkorderListContentBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      // Each lookup sets id before its check, so a break leaves id on the failed view. For
      // example, a layout lacking wo_priority_icon passes the first ten checks, and the exception
      // names wo_priority_icon.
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

      id = R.id.dueDateTxt;
      TextView dueDateTxt = rootView.findViewById(id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.errorIndicator;
      ImageView errorIndicator = rootView.findViewById(id);
      if (errorIndicator == null) {
        break missingId;
      }

      // R.id.id is the resource id of the view named id. Its result goes into id_ because id is
      // already the int that holds resource ids.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.postalCodeTxt;
      TextView postalCodeTxt = rootView.findViewById(id);
      if (postalCodeTxt == null) {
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

      id = R.id.techNameTxt;
      TextView techNameTxt = rootView.findViewById(id);
      if (techNameTxt == null) {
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

      // Requires a CardView root; another root type throws ClassCastException even after all
      // eleven lookups succeed.
      return new SupervisorWorkorderListContentBinding((CardView) rootView, arrowLayout, attachIcon,
          dueDateTxt, errorIndicator, id_, postalCodeTxt, shortText, statusIcon, techNameTxt,
          typeIcon, woPriorityIcon);
    }
    // The message gives the resource name of the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
