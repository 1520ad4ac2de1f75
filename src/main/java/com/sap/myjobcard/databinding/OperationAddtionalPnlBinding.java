/*
 * Wraps a panel layout whose root LinearLayout holds three label/value pairs of text views.
 * inflate builds the layout and hands it to bind; bind resolves the six text views by id and
 * reuses the root itself as the panel field, then stores everything through the private
 * constructor. The panel field and getRoot return the same object.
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
 * Each field is final and, once bind returns, non-null.
 */
public final class OperationAddtionalPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblActualplant;

  @NonNull
  public final TextView lblMaterialGroup;

  @NonNull
  public final TextView lblOperationBusinessArea;

  /**
   * Not looked up by id: bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout operationAdditionalPanel;

  @NonNull
  public final TextView txtActualplant;

  @NonNull
  public final TextView txtMaterialGroup;

  @NonNull
  public final TextView txtOperationBusinessArea;

  /**
   * Private, so an instance exists only after bind has checked every lookup.
   */
  private OperationAddtionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblActualplant, @NonNull TextView lblMaterialGroup,
      @NonNull TextView lblOperationBusinessArea, @NonNull LinearLayout operationAdditionalPanel,
      @NonNull TextView txtActualplant, @NonNull TextView txtMaterialGroup,
      @NonNull TextView txtOperationBusinessArea) {
    this.rootView = rootView;
    this.lblActualplant = lblActualplant;
    this.lblMaterialGroup = lblMaterialGroup;
    this.lblOperationBusinessArea = lblOperationBusinessArea;
    this.operationAdditionalPanel = operationAdditionalPanel;
    this.txtActualplant = txtActualplant;
    this.txtMaterialGroup = txtMaterialGroup;
    this.txtOperationBusinessArea = txtOperationBusinessArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationAddtionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, because attaching through the inflater would return the parent and
   * not the panel root. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static OperationAddtionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_addtional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout and contain all six ids at some depth. A view with a matching
   * id but the wrong type throws ClassCastException instead.
   */
  @NonNull
  public static OperationAddtionalPnlBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A break jumps to the throw after this block, with id left at the lookup that failed.
    missingId: {
      id = R.id.lblActualplant;
      TextView lblActualplant = rootView.findViewById(id);
      if (lblActualplant == null) {
        break missingId;
      }

      id = R.id.lblMaterialGroup;
      TextView lblMaterialGroup = rootView.findViewById(id);
      if (lblMaterialGroup == null) {
        break missingId;
      }

      id = R.id.lblOperationBusinessArea;
      TextView lblOperationBusinessArea = rootView.findViewById(id);
      if (lblOperationBusinessArea == null) {
        break missingId;
      }

      // No id and no null check are needed because the root is never null here. If the root is not
      // a LinearLayout, this cast throws ClassCastException before the last three lookups run.
      LinearLayout operationAdditionalPanel = (LinearLayout) rootView;

      id = R.id.txtActualplant;
      TextView txtActualplant = rootView.findViewById(id);
      if (txtActualplant == null) {
        break missingId;
      }

      id = R.id.txtMaterialGroup;
      TextView txtMaterialGroup = rootView.findViewById(id);
      if (txtMaterialGroup == null) {
        break missingId;
      }

      id = R.id.txtOperationBusinessArea;
      TextView txtOperationBusinessArea = rootView.findViewById(id);
      if (txtOperationBusinessArea == null) {
        break missingId;
      }

      return new OperationAddtionalPnlBinding((LinearLayout) rootView, lblActualplant,
          lblMaterialGroup, lblOperationBusinessArea, operationAdditionalPanel, txtActualplant,
          txtMaterialGroup, txtOperationBusinessArea);
    }
    // Reports only the first gap in lookup order. For example, if both lblMaterialGroup and
    // txtActualplant are missing, the message names lblMaterialGroup, because its lookup runs
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
