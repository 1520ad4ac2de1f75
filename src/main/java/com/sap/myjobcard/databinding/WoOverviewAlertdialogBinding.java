/*
 * Wraps the wo_overview_alertdialog layout, a FrameLayout root holding text fields and three
 * buttons, so callers reach each view through a final field instead of repeated lookups. Both
 * inflate overloads end in bind, which checks the eleven required views in field order and stops
 * at the first one not found. It then throws NullPointerException carrying that view's resource
 * name. tileWoAlert is looked up last with no check and may be null, so code using it must test it
 * first.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoOverviewAlertdialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView contactNoTV;

  @NonNull
  public final TextView createdonTV;

  @NonNull
  public final TextView custNameTV;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextView mobileObjectStatusTV;

  @NonNull
  public final TextView orderTypeTV;

  @NonNull
  public final TextView priorityTV;

  /**
   * Null when the inflated layout has no tileWo_Alert view; bind guarantees that every other field
   * here is non-null.
   */
  @Nullable
  public final TextView tileWoAlert;

  private WoOverviewAlertdialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTV, @NonNull Button btnNegative, @NonNull Button btnNeutral,
      @NonNull Button btnPositive, @NonNull TextView contactNoTV, @NonNull TextView createdonTV,
      @NonNull TextView custNameTV, @NonNull TextView descriptionTV,
      @NonNull TextView mobileObjectStatusTV, @NonNull TextView orderTypeTV,
      @NonNull TextView priorityTV, @Nullable TextView tileWoAlert) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.contactNoTV = contactNoTV;
    this.createdonTV = createdonTV;
    this.custNameTV = custNameTV;
    this.descriptionTV = descriptionTV;
    this.mobileObjectStatusTV = mobileObjectStatusTV;
    this.orderTypeTV = orderTypeTV;
    this.priorityTV = priorityTV;
    this.tileWoAlert = tileWoAlert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoOverviewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoOverviewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment is left to the explicit addView,
    // so the same path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.wo_overview_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoOverviewAlertdialogBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view not found; it is assigned only on paths that break
    // out of the labelled block, so it is always set when read after the block.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. The label and
    // the String named missingId below can share a name because Java keeps labels and variables
    // apart.
    missingId: {
      TextView addressTV = rootView.findViewById(R.id.address_TV);
      if (addressTV == null) {
        id = R.id.address_TV;
        break missingId;
      }
      Button btnNegative = rootView.findViewById(R.id.btnNegative);
      if (btnNegative == null) {
        id = R.id.btnNegative;
        break missingId;
      }
      Button btnNeutral = rootView.findViewById(R.id.btnNeutral);
      if (btnNeutral == null) {
        id = R.id.btnNeutral;
        break missingId;
      }
      Button btnPositive = rootView.findViewById(R.id.btnPositive);
      if (btnPositive == null) {
        id = R.id.btnPositive;
        break missingId;
      }
      TextView contactNoTV = rootView.findViewById(R.id.contactNo_TV);
      if (contactNoTV == null) {
        id = R.id.contactNo_TV;
        break missingId;
      }
      TextView createdonTV = rootView.findViewById(R.id.createdon_TV);
      if (createdonTV == null) {
        id = R.id.createdon_TV;
        break missingId;
      }
      TextView custNameTV = rootView.findViewById(R.id.custName_TV);
      if (custNameTV == null) {
        id = R.id.custName_TV;
        break missingId;
      }
      TextView descriptionTV = rootView.findViewById(R.id.description_TV);
      if (descriptionTV == null) {
        id = R.id.description_TV;
        break missingId;
      }
      TextView mobileObjectStatusTV = rootView.findViewById(R.id.mobileObjectStatus_TV);
      if (mobileObjectStatusTV == null) {
        id = R.id.mobileObjectStatus_TV;
        break missingId;
      }
      TextView orderTypeTV = rootView.findViewById(R.id.orderType_TV);
      if (orderTypeTV == null) {
        id = R.id.orderType_TV;
        break missingId;
      }
      TextView priorityTV = rootView.findViewById(R.id.priority_TV);
      if (priorityTV == null) {
        id = R.id.priority_TV;
        break missingId;
      }
      // Optional: not present in every layout variant
      TextView tileWoAlert = rootView.findViewById(R.id.tileWo_Alert);
      // tileWoAlert reaches the constructor unchecked, as null when absent, unlike the eleven
      // views above. A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new WoOverviewAlertdialogBinding((FrameLayout) rootView, addressTV, btnNegative,
          btnNeutral, btnPositive, contactNoTV, createdonTV, custNameTV, descriptionTV,
          mobileObjectStatusTV, orderTypeTV, priorityTV, tileWoAlert);
    }
    // Example: if contactNo_TV is absent but the four views checked before it exist, id holds
    // R.id.contactNo_TV, and the message ends with that name in package:type/entry form, ending in
    // id/contactNo_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
