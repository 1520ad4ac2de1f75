/*
 * Wraps an inflated inventory_home layout and exposes six child views: three CardView tiles and
 * three TextView headers. inflate builds the tree from R.layout.inventory_home and passes it to
 * bind, which can also be used alone. bind checks the children one by one, in declaration order.
 * The first one that is absent ends the search with a NullPointerException carrying its resource
 * name. The root must be a LinearLayout.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class InventoryHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifTileHeader;

  @NonNull
  public final CardView notificationsTile;

  @NonNull
  public final TextView supWOTileHeader;

  @NonNull
  public final CardView supervisorTile;

  @NonNull
  public final TextView tileHeader;

  @NonNull
  public final CardView workOrdersTile;

  /**
   * Reachable only through bind, so no field of a constructed binding is null.
   */
  private InventoryHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifTileHeader, @NonNull CardView notificationsTile,
      @NonNull TextView supWOTileHeader, @NonNull CardView supervisorTile,
      @NonNull TextView tileHeader, @NonNull CardView workOrdersTile) {
    this.rootView = rootView;
    this.notifTileHeader = notifTileHeader;
    this.notificationsTile = notificationsTile;
    this.supWOTileHeader = supWOTileHeader;
    this.supervisorTile = supervisorTile;
    this.tileHeader = tileHeader;
    this.workOrdersTile = workOrdersTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.inventory_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a set order, and id is updated before each one. If several views are missing,
    // only the first in this order is reported; for example, with both supervisorTile and
    // workOrdersTile absent, the message names supervisorTile.
    missingId: {
      id = R.id.notifTileHeader;
      TextView notifTileHeader = rootView.findViewById(id);
      if (notifTileHeader == null) {
        break missingId;
      }

      id = R.id.notificationsTile;
      CardView notificationsTile = rootView.findViewById(id);
      if (notificationsTile == null) {
        break missingId;
      }

      id = R.id.supWOTileHeader;
      TextView supWOTileHeader = rootView.findViewById(id);
      if (supWOTileHeader == null) {
        break missingId;
      }

      id = R.id.supervisorTile;
      CardView supervisorTile = rootView.findViewById(id);
      if (supervisorTile == null) {
        break missingId;
      }

      id = R.id.tileHeader;
      TextView tileHeader = rootView.findViewById(id);
      if (tileHeader == null) {
        break missingId;
      }

      id = R.id.workOrdersTile;
      CardView workOrdersTile = rootView.findViewById(id);
      if (workOrdersTile == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root, even after every
      // child lookup passed.
      return new InventoryHomeBinding((LinearLayout) rootView, notifTileHeader, notificationsTile,
          supWOTileHeader, supervisorTile, tileHeader, workOrdersTile);
    }
    // Runs only after a break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
