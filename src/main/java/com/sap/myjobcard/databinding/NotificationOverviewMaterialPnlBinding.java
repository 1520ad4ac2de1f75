/*
 * Gives typed access to twenty TextViews in a LinearLayout-rooted layout, split into ten lbl and
 * ten txt fields. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and always finishes by calling bind. bind looks up each ID in a fixed order and returns
 * an instance only when every lookup succeeds. Otherwise it throws NullPointerException naming the
 * first missing ID. Instances hold only final references, so they add no state of their own to the
 * views.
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

/**
 * Instances cannot be made directly; bind is the single entry point, whether called by a caller or
 * through inflate.
 */
public final class NotificationOverviewMaterialPnlBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the exact object bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten lbl fields are found first, in this declared order, and bind tries all ten before any
   * txt field.
   */
  @NonNull
  public final TextView lblBatch;

  @NonNull
  public final TextView lblCostCenter;

  @NonNull
  public final TextView lblLocAccAssmt;

  @NonNull
  public final TextView lblMaintPlant;

  @NonNull
  public final TextView lblNotificationBusinessArea;

  @NonNull
  public final TextView lblNotificationControllingArea;

  @NonNull
  public final TextView lblNotificationWorkCenter;

  @NonNull
  public final TextView lblPlanningPlant;

  @NonNull
  public final TextView lblPltforWorkCtr;

  @NonNull
  public final TextView lblWorkOrderNum;

  /**
   * The ten txt fields are looked up after every lbl field has been found, so a layout missing
   * both an lbl and a txt ID reports only the lbl one.
   */
  @NonNull
  public final TextView txtBatch;

  @NonNull
  public final TextView txtCostCenter;

  @NonNull
  public final TextView txtLocAccAssmt;

  @NonNull
  public final TextView txtMaintPlant;

  @NonNull
  public final TextView txtNotificationBusinessArea;

  @NonNull
  public final TextView txtNotificationControllingArea;

  @NonNull
  public final TextView txtNotificationWorkCenter;

  @NonNull
  public final TextView txtPlanningPlant;

  @NonNull
  public final TextView txtPltforWorkCtr;

  @NonNull
  public final TextView txtWorkOrderNum;

  /**
   * Takes the root and all twenty views in declared order and stores them without checks, relying
   * on bind to have rejected every null.
   */
  private NotificationOverviewMaterialPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblBatch, @NonNull TextView lblCostCenter, @NonNull TextView lblLocAccAssmt,
      @NonNull TextView lblMaintPlant, @NonNull TextView lblNotificationBusinessArea,
      @NonNull TextView lblNotificationControllingArea,
      @NonNull TextView lblNotificationWorkCenter, @NonNull TextView lblPlanningPlant,
      @NonNull TextView lblPltforWorkCtr, @NonNull TextView lblWorkOrderNum,
      @NonNull TextView txtBatch, @NonNull TextView txtCostCenter, @NonNull TextView txtLocAccAssmt,
      @NonNull TextView txtMaintPlant, @NonNull TextView txtNotificationBusinessArea,
      @NonNull TextView txtNotificationControllingArea, @NonNull TextView txtNotificationWorkCenter,
      @NonNull TextView txtPlanningPlant, @NonNull TextView txtPltforWorkCtr,
      @NonNull TextView txtWorkOrderNum) {
    this.rootView = rootView;
    this.lblBatch = lblBatch;
    this.lblCostCenter = lblCostCenter;
    this.lblLocAccAssmt = lblLocAccAssmt;
    this.lblMaintPlant = lblMaintPlant;
    this.lblNotificationBusinessArea = lblNotificationBusinessArea;
    this.lblNotificationControllingArea = lblNotificationControllingArea;
    this.lblNotificationWorkCenter = lblNotificationWorkCenter;
    this.lblPlanningPlant = lblPlanningPlant;
    this.lblPltforWorkCtr = lblPltforWorkCtr;
    this.lblWorkOrderNum = lblWorkOrderNum;
    this.txtBatch = txtBatch;
    this.txtCostCenter = txtCostCenter;
    this.txtLocAccAssmt = txtLocAccAssmt;
    this.txtMaintPlant = txtMaintPlant;
    this.txtNotificationBusinessArea = txtNotificationBusinessArea;
    this.txtNotificationControllingArea = txtNotificationControllingArea;
    this.txtNotificationWorkCenter = txtNotificationWorkCenter;
    this.txtPlanningPlant = txtPlanningPlant;
    this.txtPltforWorkCtr = txtPltforWorkCtr;
    this.txtWorkOrderNum = txtWorkOrderNum;
  }

  /**
   * Callers usually pass this root to a container or use it as a screen's content; the fields
   * above stay valid as long as this tree is kept.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is a detached view tree.
   */
  @NonNull
  public static NotificationOverviewMaterialPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; otherwise parent may be null.
   */
  @NonNull
  public static NotificationOverviewMaterialPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater give the root layout params
    // suited to that parent; attaching stays under this method's control.
    View root = inflater.inflate(R.layout.notification_overview_material_pnl, parent, false);
    // addView runs before bind, so if bind throws, the parent keeps a view that has no object
    // wrapping it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind's checks, so a layout that lacks an ID fails the same way
    // however it was created.
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout that contains all twenty IDs somewhere in its subtree,
   * since findViewById searches descendants as well as the view itself.
   */
  @NonNull
  public static NotificationOverviewMaterialPnlBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; because it is assigned before each findViewById, it is
    // exact for the error message after any break.
    int id;
    // A break from this labeled block skips the constructor call and drops to the error path,
    // which keeps each check flat.
    missingId: {
      // Example: if lblMaintPlant is absent, lookups for lblBatch, lblCostCenter and
      // lblLocAccAssmt succeed, id is left at lblMaintPlant, and the remaining sixteen are never
      // tried.
      id = R.id.lblBatch;
      TextView lblBatch = rootView.findViewById(id);
      if (lblBatch == null) {
        break missingId;
      }

      id = R.id.lblCostCenter;
      TextView lblCostCenter = rootView.findViewById(id);
      if (lblCostCenter == null) {
        break missingId;
      }

      id = R.id.lblLocAccAssmt;
      TextView lblLocAccAssmt = rootView.findViewById(id);
      if (lblLocAccAssmt == null) {
        break missingId;
      }

      id = R.id.lblMaintPlant;
      TextView lblMaintPlant = rootView.findViewById(id);
      if (lblMaintPlant == null) {
        break missingId;
      }

      id = R.id.lblNotificationBusinessArea;
      TextView lblNotificationBusinessArea = rootView.findViewById(id);
      if (lblNotificationBusinessArea == null) {
        break missingId;
      }

      id = R.id.lblNotificationControllingArea;
      TextView lblNotificationControllingArea = rootView.findViewById(id);
      if (lblNotificationControllingArea == null) {
        break missingId;
      }

      id = R.id.lblNotificationWorkCenter;
      TextView lblNotificationWorkCenter = rootView.findViewById(id);
      if (lblNotificationWorkCenter == null) {
        break missingId;
      }

      id = R.id.lblPlanningPlant;
      TextView lblPlanningPlant = rootView.findViewById(id);
      if (lblPlanningPlant == null) {
        break missingId;
      }

      id = R.id.lblPltforWorkCtr;
      TextView lblPltforWorkCtr = rootView.findViewById(id);
      if (lblPltforWorkCtr == null) {
        break missingId;
      }

      id = R.id.lblWorkOrderNum;
      TextView lblWorkOrderNum = rootView.findViewById(id);
      if (lblWorkOrderNum == null) {
        break missingId;
      }

      // First of the txt lookups, reached only after all ten lbl views were found.
      id = R.id.txtBatch;
      TextView txtBatch = rootView.findViewById(id);
      if (txtBatch == null) {
        break missingId;
      }

      id = R.id.txtCostCenter;
      TextView txtCostCenter = rootView.findViewById(id);
      if (txtCostCenter == null) {
        break missingId;
      }

      id = R.id.txtLocAccAssmt;
      TextView txtLocAccAssmt = rootView.findViewById(id);
      if (txtLocAccAssmt == null) {
        break missingId;
      }

      id = R.id.txtMaintPlant;
      TextView txtMaintPlant = rootView.findViewById(id);
      if (txtMaintPlant == null) {
        break missingId;
      }

      id = R.id.txtNotificationBusinessArea;
      TextView txtNotificationBusinessArea = rootView.findViewById(id);
      if (txtNotificationBusinessArea == null) {
        break missingId;
      }

      id = R.id.txtNotificationControllingArea;
      TextView txtNotificationControllingArea = rootView.findViewById(id);
      if (txtNotificationControllingArea == null) {
        break missingId;
      }

      id = R.id.txtNotificationWorkCenter;
      TextView txtNotificationWorkCenter = rootView.findViewById(id);
      if (txtNotificationWorkCenter == null) {
        break missingId;
      }

      id = R.id.txtPlanningPlant;
      TextView txtPlanningPlant = rootView.findViewById(id);
      if (txtPlanningPlant == null) {
        break missingId;
      }

      id = R.id.txtPltforWorkCtr;
      TextView txtPltforWorkCtr = rootView.findViewById(id);
      if (txtPltforWorkCtr == null) {
        break missingId;
      }

      // Last check; once it passes, every local holds a non-null TextView.
      id = R.id.txtWorkOrderNum;
      TextView txtWorkOrderNum = rootView.findViewById(id);
      if (txtWorkOrderNum == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only now, after all lookups, so a root of another type
      // gets ClassCastException rather than the missing-view error.
      return new NotificationOverviewMaterialPnlBinding((LinearLayout) rootView, lblBatch,
          lblCostCenter, lblLocAccAssmt, lblMaintPlant, lblNotificationBusinessArea,
          lblNotificationControllingArea, lblNotificationWorkCenter, lblPlanningPlant,
          lblPltforWorkCtr, lblWorkOrderNum, txtBatch, txtCostCenter, txtLocAccAssmt, txtMaintPlant,
          txtNotificationBusinessArea, txtNotificationControllingArea, txtNotificationWorkCenter,
          txtPlanningPlant, txtPltforWorkCtr, txtWorkOrderNum);
    }
    // Turns the failing numeric ID into its full resource name, which includes the package, the
    // type and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives only the first missing ID in lookup order; other missing IDs show up only
    // after this one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
