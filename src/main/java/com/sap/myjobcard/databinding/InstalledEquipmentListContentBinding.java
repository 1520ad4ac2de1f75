/*
 * Binds the installed_equipment_list_content layout, whose root must be a LinearLayout. It exposes
 * thirteen descendants (nine TextViews, three LinearLayouts and an ImageView) as public final
 * fields. The inflate overloads create the view tree and delegate to bind. bind checks each
 * required ID in order and, on the first one it cannot find, throws NullPointerException with that
 * ID's resource name instead of returning a partially filled binding.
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

public final class InstalledEquipmentListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout counterReadingLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView equipmentId;

  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lblEquipmentFL;

  @NonNull
  public final TextView material;

  @NonNull
  public final LinearLayout oprFieldLayout;

  @NonNull
  public final TextView plant;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView uninstall;

  @NonNull
  public final TextView workcenter;

  /**
   * Private: instances exist only through bind, which guarantees that each argument is non-null
   * before this assignment.
   */
  private InstalledEquipmentListContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout counterReadingLayout, @NonNull TextView description,
      @NonNull TextView equipmentId, @NonNull LinearLayout itemContentLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView lblEquipmentFL,
      @NonNull TextView material, @NonNull LinearLayout oprFieldLayout, @NonNull TextView plant,
      @NonNull TextView serial, @NonNull TextView status, @NonNull ImageView uninstall,
      @NonNull TextView workcenter) {
    this.rootView = rootView;
    this.counterReadingLayout = counterReadingLayout;
    this.description = description;
    this.equipmentId = equipmentId;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lblEquipmentFL = lblEquipmentFL;
    this.material = material;
    this.oprFieldLayout = oprFieldLayout;
    this.plant = plant;
    this.serial = serial;
    this.status = status;
    this.uninstall = uninstall;
    this.workcenter = workcenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledEquipmentListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledEquipmentListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the inflated root itself and still lets parent
    // supply layout params; attaching happens below only on request. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.installed_equipment_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledEquipmentListContentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: if both
      // plant and serial are absent, the exception names plant, because its check comes first.
      id = R.id.counterReadingLayout;
      LinearLayout counterReadingLayout = rootView.findViewById(id);
      if (counterReadingLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.equipmentId;
      TextView equipmentId = rootView.findViewById(id);
      if (equipmentId == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      LinearLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lblEquipmentFL;
      TextView lblEquipmentFL = rootView.findViewById(id);
      if (lblEquipmentFL == null) {
        break missingId;
      }

      id = R.id.material;
      TextView material = rootView.findViewById(id);
      if (material == null) {
        break missingId;
      }

      id = R.id.oprFieldLayout;
      LinearLayout oprFieldLayout = rootView.findViewById(id);
      if (oprFieldLayout == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = rootView.findViewById(id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = rootView.findViewById(id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.uninstall;
      ImageView uninstall = rootView.findViewById(id);
      if (uninstall == null) {
        break missingId;
      }

      id = R.id.workcenter;
      TextView workcenter = rootView.findViewById(id);
      if (workcenter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new InstalledEquipmentListContentBinding((LinearLayout) rootView, counterReadingLayout,
          description, equipmentId, itemContentLayout, itemLayout, lblEquipmentFL, material,
          oprFieldLayout, plant, serial, status, uninstall, workcenter);
    }
    // Uses the id left by the failing check, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
