/*
 * Binds one card of the workorderswithoperations_list_content layout, whose root is a CardView
 * with nine required children: text fields, icons and an arrow container. inflate creates the tree
 * and passes it to bind. bind looks up each child by ID in field order and constructs the object
 * only when all nine exist. The first missing child produces a NullPointerException naming its
 * resource, and a root that is not a CardView fails the final cast.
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

public final class WorkorderswithoperationsListContentBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; it is the view bind was given, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView oprid;

  @NonNull
  public final TextView scheduledStartDatetimeTxt;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  @NonNull
  public final TextView woid;

  @NonNull
  public final ImageView woinfoIcon;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private WorkorderswithoperationsListContentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout arrowLayout, @NonNull ImageView attachIcon, @NonNull TextView oprid,
      @NonNull TextView scheduledStartDatetimeTxt, @NonNull TextView shortText,
      @NonNull ImageView statusIcon, @NonNull ImageView woPriorityIcon, @NonNull TextView woid,
      @NonNull ImageView woinfoIcon) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.oprid = oprid;
    this.scheduledStartDatetimeTxt = scheduledStartDatetimeTxt;
    this.shortText = shortText;
    this.statusIcon = statusIcon;
    this.woPriorityIcon = woPriorityIcon;
    this.woid = woid;
    this.woinfoIcon = woinfoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the card is left detached and its layout_ attributes produce no
   * LayoutParams.
   */
  @NonNull
  public static WorkorderswithoperationsListContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkorderswithoperationsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the card rather than the parent;
    // attaching happens below only when requested.
    View root = inflater.inflate(R.layout.workorderswithoperations_list_content, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderswithoperationsListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // The first of nine checks. If, for example, arrow_layout and attach_icon are found but
      // oprid is not, the break leaves id equal to R.id.oprid, and the remaining six lookups are
      // skipped.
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

      id = R.id.oprid;
      TextView oprid = rootView.findViewById(id);
      if (oprid == null) {
        break missingId;
      }

      id = R.id.scheduledStartDatetimeTxt;
      TextView scheduledStartDatetimeTxt = rootView.findViewById(id);
      if (scheduledStartDatetimeTxt == null) {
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

      id = R.id.wo_priority_icon;
      ImageView woPriorityIcon = rootView.findViewById(id);
      if (woPriorityIcon == null) {
        break missingId;
      }

      // woid is looked up after wo_priority_icon, so when both are missing, the error names
      // wo_priority_icon.
      id = R.id.woid;
      TextView woid = rootView.findViewById(id);
      if (woid == null) {
        break missingId;
      }

      id = R.id.woinfo_icon;
      ImageView woinfoIcon = rootView.findViewById(id);
      if (woinfoIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast throws ClassCastException if
      // the root is not a CardView.
      return new WorkorderswithoperationsListContentBinding((CardView) rootView, arrowLayout,
          attachIcon, oprid, scheduledStartDatetimeTxt, shortText, statusIcon, woPriorityIcon, woid,
          woinfoIcon);
    }
    // Turns the failing numeric ID into its package:type/entry name; it throws
    // Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
