/*
 * Binds the children of the overview_asset_pnl layout to final, typed fields: two LinearLayouts,
 * two ImageButtons and twenty TextViews. inflate builds the tree from the layout resource and
 * passes its root to bind, or callers can call bind directly on an inflated tree. bind looks up
 * all twenty-four children by ID in a fixed order and builds the binding through the private
 * constructor only when none is missing. A missing child ends binding with a NullPointerException
 * that names its resource ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Every public field is assigned once, in the constructor, from a lookup that was already checked
 * for null, so holders of an instance may use any field without guarding it.
 */
public final class OverviewAssetPnlBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * assetInfo and datesInfo are inner LinearLayouts found by ID under the root; they are distinct
   * from rootView itself.
   */
  @NonNull
  public final LinearLayout assetInfo;

  @NonNull
  public final LinearLayout datesInfo;

  /**
   * The two ImageButtons are exposed as they are. No listeners are set here, so the code that owns
   * this binding must wire up any click handling.
   */
  @NonNull
  public final ImageButton eqpExternalMapLink;

  @NonNull
  public final ImageButton flExternalMapLink;

  /**
   * The lbl fields and txt fields pair up by suffix. The one exception is txtBasiStart, which sits
   * in the pair with lblBasicStart in both the constructor and bind.
   */
  @NonNull
  public final TextView lblActualStart;

  @NonNull
  public final TextView lblBasicFinish;

  @NonNull
  public final TextView lblBasicStart;

  @NonNull
  public final TextView lblDescriptionoftechnicalobject;

  @NonNull
  public final TextView lblEquipmentNumber;

  @NonNull
  public final TextView lblFunctionalLocation;

  @NonNull
  public final TextView lblLocationandaccountassignmentfortechnicalobject;

  @NonNull
  public final TextView lblScheduleFinish;

  @NonNull
  public final TextView lblScheduleStart;

  @NonNull
  public final TextView lblSystCondition;

  @NonNull
  public final TextView txtActualStart;

  @NonNull
  public final TextView txtBasiStart;

  @NonNull
  public final TextView txtBasicFinish;

  @NonNull
  public final TextView txtDescriptionoftechnicalobject;

  @NonNull
  public final TextView txtEquipmentNumber;

  @NonNull
  public final TextView txtFunctionalLocation;

  @NonNull
  public final TextView txtLocationandaccountassignmentfortechnicalobject;

  @NonNull
  public final TextView txtScheduleFinish;

  @NonNull
  public final TextView txtScheduleStart;

  @NonNull
  public final TextView txtSystCondition;

  /**
   * Private so that only bind can create an instance; the constructor stores references without
   * checking them. It takes twenty-four child views after the root, and twenty of them share the
   * type TextView. The argument order in bind must therefore match this parameter list exactly,
   * since a swap would still compile.
   */
  private OverviewAssetPnlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assetInfo, @NonNull LinearLayout datesInfo,
      @NonNull ImageButton eqpExternalMapLink, @NonNull ImageButton flExternalMapLink,
      @NonNull TextView lblActualStart, @NonNull TextView lblBasicFinish,
      @NonNull TextView lblBasicStart, @NonNull TextView lblDescriptionoftechnicalobject,
      @NonNull TextView lblEquipmentNumber, @NonNull TextView lblFunctionalLocation,
      @NonNull TextView lblLocationandaccountassignmentfortechnicalobject,
      @NonNull TextView lblScheduleFinish, @NonNull TextView lblScheduleStart,
      @NonNull TextView lblSystCondition, @NonNull TextView txtActualStart,
      @NonNull TextView txtBasiStart, @NonNull TextView txtBasicFinish,
      @NonNull TextView txtDescriptionoftechnicalobject, @NonNull TextView txtEquipmentNumber,
      @NonNull TextView txtFunctionalLocation,
      @NonNull TextView txtLocationandaccountassignmentfortechnicalobject,
      @NonNull TextView txtScheduleFinish, @NonNull TextView txtScheduleStart,
      @NonNull TextView txtSystCondition) {
    this.rootView = rootView;
    this.assetInfo = assetInfo;
    this.datesInfo = datesInfo;
    this.eqpExternalMapLink = eqpExternalMapLink;
    this.flExternalMapLink = flExternalMapLink;
    this.lblActualStart = lblActualStart;
    this.lblBasicFinish = lblBasicFinish;
    this.lblBasicStart = lblBasicStart;
    this.lblDescriptionoftechnicalobject = lblDescriptionoftechnicalobject;
    this.lblEquipmentNumber = lblEquipmentNumber;
    this.lblFunctionalLocation = lblFunctionalLocation;
    this.lblLocationandaccountassignmentfortechnicalobject = lblLocationandaccountassignmentfortechnicalobject;
    this.lblScheduleFinish = lblScheduleFinish;
    this.lblScheduleStart = lblScheduleStart;
    this.lblSystCondition = lblSystCondition;
    this.txtActualStart = txtActualStart;
    this.txtBasiStart = txtBasiStart;
    this.txtBasicFinish = txtBasicFinish;
    this.txtDescriptionoftechnicalobject = txtDescriptionoftechnicalobject;
    this.txtEquipmentNumber = txtEquipmentNumber;
    this.txtFunctionalLocation = txtFunctionalLocation;
    this.txtLocationandaccountassignmentfortechnicalobject = txtLocationandaccountassignmentfortechnicalobject;
    this.txtScheduleFinish = txtScheduleFinish;
    this.txtScheduleStart = txtScheduleStart;
    this.txtSystCondition = txtSystCondition;
  }

  /**
   * Returns the same root object for the life of the binding; the binding never replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * produce layout params until the caller adds the view.
   */
  @NonNull
  public static OverviewAssetPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the code calls parent.addView
   * on it without a check.
   */
  @NonNull
  public static OverviewAssetPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the layout root itself. The parent is
    // still passed so LayoutInflater can build matching layout params, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.overview_asset_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws while the new view is already in
    // the parent.
    return bind(root);
  }

  /**
   * Resolves the children in the order the fields are declared and stops at the first one missing.
   * Because findViewById searches rootView's subtree, rootView must be this layout's root.
   */
  @NonNull
  public static OverviewAssetPnlBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, once the block is left by a break, it holds exactly the
    // ID that came back null.
    int id;
    // Each break jumps past the return to the throw below. The throw is reached only when a lookup
    // failed, because the full path returns inside the block.
    missingId: {
      id = R.id.assetInfo;
      // findViewById returns the view typed as the variable. A view with this ID of another class
      // throws ClassCastException here instead of reaching the null check.
      LinearLayout assetInfo = rootView.findViewById(id);
      if (assetInfo == null) {
        break missingId;
      }

      id = R.id.datesInfo;
      LinearLayout datesInfo = rootView.findViewById(id);
      if (datesInfo == null) {
        break missingId;
      }

      id = R.id.eqpExternalMapLink;
      ImageButton eqpExternalMapLink = rootView.findViewById(id);
      if (eqpExternalMapLink == null) {
        break missingId;
      }

      id = R.id.flExternalMapLink;
      ImageButton flExternalMapLink = rootView.findViewById(id);
      if (flExternalMapLink == null) {
        break missingId;
      }

      id = R.id.lblActualStart;
      TextView lblActualStart = rootView.findViewById(id);
      if (lblActualStart == null) {
        break missingId;
      }

      id = R.id.lblBasicFinish;
      TextView lblBasicFinish = rootView.findViewById(id);
      if (lblBasicFinish == null) {
        break missingId;
      }

      id = R.id.lblBasicStart;
      TextView lblBasicStart = rootView.findViewById(id);
      if (lblBasicStart == null) {
        break missingId;
      }

      id = R.id.lblDescriptionoftechnicalobject;
      TextView lblDescriptionoftechnicalobject = rootView.findViewById(id);
      if (lblDescriptionoftechnicalobject == null) {
        break missingId;
      }

      id = R.id.lblEquipmentNumber;
      TextView lblEquipmentNumber = rootView.findViewById(id);
      if (lblEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.lblFunctionalLocation;
      TextView lblFunctionalLocation = rootView.findViewById(id);
      if (lblFunctionalLocation == null) {
        break missingId;
      }

      id = R.id.lblLocationandaccountassignmentfortechnicalobject;
      TextView lblLocationandaccountassignmentfortechnicalobject = rootView.findViewById(id);
      if (lblLocationandaccountassignmentfortechnicalobject == null) {
        break missingId;
      }

      id = R.id.lblScheduleFinish;
      TextView lblScheduleFinish = rootView.findViewById(id);
      if (lblScheduleFinish == null) {
        break missingId;
      }

      id = R.id.lblScheduleStart;
      TextView lblScheduleStart = rootView.findViewById(id);
      if (lblScheduleStart == null) {
        break missingId;
      }

      id = R.id.lblSystCondition;
      TextView lblSystCondition = rootView.findViewById(id);
      if (lblSystCondition == null) {
        break missingId;
      }

      id = R.id.txtActualStart;
      TextView txtActualStart = rootView.findViewById(id);
      if (txtActualStart == null) {
        break missingId;
      }

      id = R.id.txtBasiStart;
      TextView txtBasiStart = rootView.findViewById(id);
      if (txtBasiStart == null) {
        break missingId;
      }

      id = R.id.txtBasicFinish;
      TextView txtBasicFinish = rootView.findViewById(id);
      if (txtBasicFinish == null) {
        break missingId;
      }

      id = R.id.txtDescriptionoftechnicalobject;
      TextView txtDescriptionoftechnicalobject = rootView.findViewById(id);
      if (txtDescriptionoftechnicalobject == null) {
        break missingId;
      }

      id = R.id.txtEquipmentNumber;
      TextView txtEquipmentNumber = rootView.findViewById(id);
      if (txtEquipmentNumber == null) {
        break missingId;
      }

      id = R.id.txtFunctionalLocation;
      TextView txtFunctionalLocation = rootView.findViewById(id);
      if (txtFunctionalLocation == null) {
        break missingId;
      }

      id = R.id.txtLocationandaccountassignmentfortechnicalobject;
      TextView txtLocationandaccountassignmentfortechnicalobject = rootView.findViewById(id);
      if (txtLocationandaccountassignmentfortechnicalobject == null) {
        break missingId;
      }

      id = R.id.txtScheduleFinish;
      TextView txtScheduleFinish = rootView.findViewById(id);
      if (txtScheduleFinish == null) {
        break missingId;
      }

      id = R.id.txtScheduleStart;
      TextView txtScheduleStart = rootView.findViewById(id);
      if (txtScheduleStart == null) {
        break missingId;
      }

      // The field txtSystCondition is found under the resource ID txtSyst_Condition. Renaming
      // either the field or the ID needs the other side of this pairing kept in step, and a
      // failure message shows the resource name, not the field name.
      id = R.id.txtSyst_Condition;
      TextView txtSystCondition = rootView.findViewById(id);
      if (txtSystCondition == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails here with
      // ClassCastException after all twenty-four lookups succeeded.
      return new OverviewAssetPnlBinding((LinearLayout) rootView, assetInfo, datesInfo,
          eqpExternalMapLink, flExternalMapLink, lblActualStart, lblBasicFinish, lblBasicStart,
          lblDescriptionoftechnicalobject, lblEquipmentNumber, lblFunctionalLocation,
          lblLocationandaccountassignmentfortechnicalobject, lblScheduleFinish, lblScheduleStart,
          lblSystCondition, txtActualStart, txtBasiStart, txtBasicFinish,
          txtDescriptionoftechnicalobject, txtEquipmentNumber, txtFunctionalLocation,
          txtLocationandaccountassignmentfortechnicalobject, txtScheduleFinish, txtScheduleStart,
          txtSystCondition);
    }
    // The resource name identifies the first missing view in lookup order. For example, if both
    // assetInfo and txtScheduleStart are absent, only assetInfo is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
