/*
 * Wraps an inflated inventory_asset_scan layout and exposes nine of its child views as typed final
 * fields, so callers skip repeated lookups. Both inflate overloads build the tree from
 * R.layout.inventory_asset_scan and pass the root to bind. bind can also be called on a tree
 * inflated elsewhere. bind looks each child up by ID in a fixed order and builds the binding only
 * after every lookup succeeds. The first missing child stops it with a NullPointerException naming
 * that ID. The root view must be a LinearLayout.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sap.myjobcard.R;

public final class InventoryAssetScanBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout fl;

  @NonNull
  public final TextView notifTileHeader;

  @NonNull
  public final CardView notificationsTile;

  @NonNull
  public final Spinner spinCategory;

  @NonNull
  public final TextView supWOTileHeader;

  @NonNull
  public final CardView supervisorTile;

  @NonNull
  public final TextView tileHeader;

  @NonNull
  public final EditText txtFL;

  @NonNull
  public final CardView workOrdersTile;

  /**
   * Private, so instances are made only in bind, after every field has been checked for null.
   */
  private InventoryAssetScanBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout fl,
      @NonNull TextView notifTileHeader, @NonNull CardView notificationsTile,
      @NonNull Spinner spinCategory, @NonNull TextView supWOTileHeader,
      @NonNull CardView supervisorTile, @NonNull TextView tileHeader, @NonNull EditText txtFL,
      @NonNull CardView workOrdersTile) {
    this.rootView = rootView;
    this.fl = fl;
    this.notifTileHeader = notifTileHeader;
    this.notificationsTile = notificationsTile;
    this.spinCategory = spinCategory;
    this.supWOTileHeader = supWOTileHeader;
    this.supervisorTile = supervisorTile;
    this.tileHeader = tileHeader;
    this.txtFL = txtFL;
    this.workOrdersTile = workOrdersTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryAssetScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters for the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryAssetScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.inventory_asset_scan, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryAssetScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the
    // missing ID. Example: fl and notifTileHeader are found but notificationsTile is not; id is
    // then R.id.notificationsTile and the message ends with its resource name.
    missingId: {
      id = R.id.fl;
      TextInputLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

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

      id = R.id.spinCategory;
      Spinner spinCategory = rootView.findViewById(id);
      if (spinCategory == null) {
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

      id = R.id.txtFL;
      EditText txtFL = rootView.findViewById(id);
      if (txtFL == null) {
        break missingId;
      }

      id = R.id.workOrdersTile;
      CardView workOrdersTile = rootView.findViewById(id);
      if (workOrdersTile == null) {
        break missingId;
      }

      // Even when all nine children are found, this cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new InventoryAssetScanBinding((LinearLayout) rootView, fl, notifTileHeader,
          notificationsTile, spinCategory, supWOTileHeader, supervisorTile, tileHeader, txtFL,
          workOrdersTile);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
