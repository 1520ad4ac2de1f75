/*
 * Binds the notification_items_detail_pnl layout, exposing sixteen TextViews as final fields, in
 * lbl and txt pairs for damage, part, description and sort number. Each inflate overload inflates
 * the layout and calls bind, which looks up all sixteen IDs in a fixed order and hands them to the
 * private constructor. Every view is required, so a returned binding never has a null field. The
 * first lookup that fails stops binding with a NullPointerException naming its resource, and a
 * root that is not a LinearLayout fails the final cast.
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

public final class NotificationItemsDetailPnlBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout; getRoot returns it with that type so callers can use
   * LinearLayout methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblItemDamage;

  @NonNull
  public final TextView lblItemDamageCatalog;

  @NonNull
  public final TextView lblItemDamageGroup;

  @NonNull
  public final TextView lblItemDescription;

  @NonNull
  public final TextView lblItemPart;

  @NonNull
  public final TextView lblItemPartCatalog;

  @NonNull
  public final TextView lblItemPartGroup;

  @NonNull
  public final TextView lblItemSortNumber;

  @NonNull
  public final TextView txtItemDamage;

  @NonNull
  public final TextView txtItemDamageCatalog;

  @NonNull
  public final TextView txtItemDamageGroup;

  @NonNull
  public final TextView txtItemDescription;

  @NonNull
  public final TextView txtItemPart;

  @NonNull
  public final TextView txtItemPartCatalog;

  @NonNull
  public final TextView txtItemPartGroup;

  @NonNull
  public final TextView txtItemSortNumber;

  private NotificationItemsDetailPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblItemDamage, @NonNull TextView lblItemDamageCatalog,
      @NonNull TextView lblItemDamageGroup, @NonNull TextView lblItemDescription,
      @NonNull TextView lblItemPart, @NonNull TextView lblItemPartCatalog,
      @NonNull TextView lblItemPartGroup, @NonNull TextView lblItemSortNumber,
      @NonNull TextView txtItemDamage, @NonNull TextView txtItemDamageCatalog,
      @NonNull TextView txtItemDamageGroup, @NonNull TextView txtItemDescription,
      @NonNull TextView txtItemPart, @NonNull TextView txtItemPartCatalog,
      @NonNull TextView txtItemPartGroup, @NonNull TextView txtItemSortNumber) {
    this.rootView = rootView;
    this.lblItemDamage = lblItemDamage;
    this.lblItemDamageCatalog = lblItemDamageCatalog;
    this.lblItemDamageGroup = lblItemDamageGroup;
    this.lblItemDescription = lblItemDescription;
    this.lblItemPart = lblItemPart;
    this.lblItemPartCatalog = lblItemPartCatalog;
    this.lblItemPartGroup = lblItemPartGroup;
    this.lblItemSortNumber = lblItemSortNumber;
    this.txtItemDamage = txtItemDamage;
    this.txtItemDamageCatalog = txtItemDamageCatalog;
    this.txtItemDamageGroup = txtItemDamageGroup;
    this.txtItemDescription = txtItemDescription;
    this.txtItemPart = txtItemPart;
    this.txtItemPartCatalog = txtItemPartCatalog;
    this.txtItemPartGroup = txtItemPartGroup;
    this.txtItemSortNumber = txtItemSortNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemsDetailPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root has no LayoutParams
    // from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemsDetailPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attach is forced false so that inflate
    // returns the layout root bind expects rather than the parent.
    View root = inflater.inflate(R.layout.notification_items_detail_pnl, parent, false);
    // Adds the root manually; a true flag with a null parent throws NullPointerException at
    // addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemsDetailPnlBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Lookups run in the order listed: if both lblItemPart and txtItemSortNumber were missing,
    // only lblItemPart is reported, because the break at the first failure ends the block with id
    // still set to it.
    missingId: {
      id = R.id.lblItemDamage;
      // findViewById searches the root and all its descendants, so a child anywhere in the tree
      // counts, and the root itself matches if it carries the ID.
      TextView lblItemDamage = rootView.findViewById(id);
      if (lblItemDamage == null) {
        break missingId;
      }

      id = R.id.lblItemDamageCatalog;
      TextView lblItemDamageCatalog = rootView.findViewById(id);
      if (lblItemDamageCatalog == null) {
        break missingId;
      }

      id = R.id.lblItemDamageGroup;
      TextView lblItemDamageGroup = rootView.findViewById(id);
      if (lblItemDamageGroup == null) {
        break missingId;
      }

      id = R.id.lblItemDescription;
      TextView lblItemDescription = rootView.findViewById(id);
      if (lblItemDescription == null) {
        break missingId;
      }

      id = R.id.lblItemPart;
      TextView lblItemPart = rootView.findViewById(id);
      if (lblItemPart == null) {
        break missingId;
      }

      id = R.id.lblItemPartCatalog;
      TextView lblItemPartCatalog = rootView.findViewById(id);
      if (lblItemPartCatalog == null) {
        break missingId;
      }

      id = R.id.lblItemPartGroup;
      TextView lblItemPartGroup = rootView.findViewById(id);
      if (lblItemPartGroup == null) {
        break missingId;
      }

      id = R.id.lblItemSortNumber;
      TextView lblItemSortNumber = rootView.findViewById(id);
      if (lblItemSortNumber == null) {
        break missingId;
      }

      id = R.id.txtItemDamage;
      TextView txtItemDamage = rootView.findViewById(id);
      if (txtItemDamage == null) {
        break missingId;
      }

      id = R.id.txtItemDamageCatalog;
      TextView txtItemDamageCatalog = rootView.findViewById(id);
      if (txtItemDamageCatalog == null) {
        break missingId;
      }

      id = R.id.txtItemDamageGroup;
      TextView txtItemDamageGroup = rootView.findViewById(id);
      if (txtItemDamageGroup == null) {
        break missingId;
      }

      id = R.id.txtItemDescription;
      TextView txtItemDescription = rootView.findViewById(id);
      if (txtItemDescription == null) {
        break missingId;
      }

      id = R.id.txtItemPart;
      TextView txtItemPart = rootView.findViewById(id);
      if (txtItemPart == null) {
        break missingId;
      }

      id = R.id.txtItemPartCatalog;
      TextView txtItemPartCatalog = rootView.findViewById(id);
      if (txtItemPartCatalog == null) {
        break missingId;
      }

      id = R.id.txtItemPartGroup;
      TextView txtItemPartGroup = rootView.findViewById(id);
      if (txtItemPartGroup == null) {
        break missingId;
      }

      id = R.id.txtItemSortNumber;
      TextView txtItemSortNumber = rootView.findViewById(id);
      if (txtItemSortNumber == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new NotificationItemsDetailPnlBinding((LinearLayout) rootView, lblItemDamage,
          lblItemDamageCatalog, lblItemDamageGroup, lblItemDescription, lblItemPart,
          lblItemPartCatalog, lblItemPartGroup, lblItemSortNumber, txtItemDamage,
          txtItemDamageCatalog, txtItemDamageGroup, txtItemDescription, txtItemPart,
          txtItemPartCatalog, txtItemPartGroup, txtItemSortNumber);
    }
    // Resolves the stored ID to its resource name for the message; id is always assigned before
    // any break, so it names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
