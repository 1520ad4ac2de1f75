/*
 * Gathers twenty-three TextViews from a LinearLayout-rooted classification detail panel into one
 * object with final fields, so callers can fill or read them without repeated lookups. The inflate
 * overloads build the tree and defer to bind. bind resolves each ID in the order the fields are
 * declared, stops at the first one that is absent and throws with its resource name.
 * FlClassificationsTabBinding calls this bind on its characteristicDetailLayout view, so a view
 * missing here makes that whole tab binding fail too.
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

public final class FlClassificationsValuesDetailPnlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and marked NonNull; bind builds the object only after every lookup
   * succeeded, so no field of a built instance is null.
   */
  @NonNull
  public final TextView lblCharacteristicsCharacters;

  @NonNull
  public final TextView lblEquipmentCharacteristicsDataType;

  @NonNull
  public final TextView lblEquipmentCharacteristicsDecimals;

  @NonNull
  public final TextView lblEquipmentCharacteristicsDesc;

  @NonNull
  public final TextView lblEquipmentCharacteristicsName;

  @NonNull
  public final TextView lblEquipmentCharacteristicsRequired;

  @NonNull
  public final TextView lblEquipmentCharacteristicsUOM;

  @NonNull
  public final TextView lblEquipmentCharacteristicsValue;

  @NonNull
  public final TextView lblEquipmentClassificationDesc;

  @NonNull
  public final TextView lblEquipmentClassificationName;

  @NonNull
  public final TextView lblEquipmentClassificationType;

  /**
   * The one view outside the lbl and txt naming groups; it is still required, and a layout without
   * it fails binding like any other missing ID.
   */
  @NonNull
  public final TextView subtitleEquipmentClassificationPanelCharacteristics;

  /**
   * The eleven txt fields are looked up after the eleven lbl fields and the subtitle; bind treats
   * both groups the same way, as required TextViews.
   */
  @NonNull
  public final TextView txtCharacteristicsCharacters;

  @NonNull
  public final TextView txtCharacteristicsDataType;

  @NonNull
  public final TextView txtCharacteristicsDecimals;

  @NonNull
  public final TextView txtCharacteristicsDesc;

  @NonNull
  public final TextView txtCharacteristicsName;

  @NonNull
  public final TextView txtCharacteristicsRequired;

  @NonNull
  public final TextView txtCharacteristicsUOM;

  @NonNull
  public final TextView txtCharacteristicsValue;

  @NonNull
  public final TextView txtClassificationDesc;

  @NonNull
  public final TextView txtClassificationName;

  @NonNull
  public final TextView txtClassificationType;

  /**
   * Private, so instances come only from bind, which is what ensures all twenty-three arguments
   * are non-null. The parameters are positional and all TextView, so two swapped arguments in the
   * call in bind would still compile but would put views in the wrong fields.
   */
  private FlClassificationsValuesDetailPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCharacteristicsCharacters,
      @NonNull TextView lblEquipmentCharacteristicsDataType,
      @NonNull TextView lblEquipmentCharacteristicsDecimals,
      @NonNull TextView lblEquipmentCharacteristicsDesc,
      @NonNull TextView lblEquipmentCharacteristicsName,
      @NonNull TextView lblEquipmentCharacteristicsRequired,
      @NonNull TextView lblEquipmentCharacteristicsUOM,
      @NonNull TextView lblEquipmentCharacteristicsValue,
      @NonNull TextView lblEquipmentClassificationDesc,
      @NonNull TextView lblEquipmentClassificationName,
      @NonNull TextView lblEquipmentClassificationType,
      @NonNull TextView subtitleEquipmentClassificationPanelCharacteristics,
      @NonNull TextView txtCharacteristicsCharacters,
      @NonNull TextView txtCharacteristicsDataType, @NonNull TextView txtCharacteristicsDecimals,
      @NonNull TextView txtCharacteristicsDesc, @NonNull TextView txtCharacteristicsName,
      @NonNull TextView txtCharacteristicsRequired, @NonNull TextView txtCharacteristicsUOM,
      @NonNull TextView txtCharacteristicsValue, @NonNull TextView txtClassificationDesc,
      @NonNull TextView txtClassificationName, @NonNull TextView txtClassificationType) {
    this.rootView = rootView;
    this.lblCharacteristicsCharacters = lblCharacteristicsCharacters;
    this.lblEquipmentCharacteristicsDataType = lblEquipmentCharacteristicsDataType;
    this.lblEquipmentCharacteristicsDecimals = lblEquipmentCharacteristicsDecimals;
    this.lblEquipmentCharacteristicsDesc = lblEquipmentCharacteristicsDesc;
    this.lblEquipmentCharacteristicsName = lblEquipmentCharacteristicsName;
    this.lblEquipmentCharacteristicsRequired = lblEquipmentCharacteristicsRequired;
    this.lblEquipmentCharacteristicsUOM = lblEquipmentCharacteristicsUOM;
    this.lblEquipmentCharacteristicsValue = lblEquipmentCharacteristicsValue;
    this.lblEquipmentClassificationDesc = lblEquipmentClassificationDesc;
    this.lblEquipmentClassificationName = lblEquipmentClassificationName;
    this.lblEquipmentClassificationType = lblEquipmentClassificationType;
    this.subtitleEquipmentClassificationPanelCharacteristics = subtitleEquipmentClassificationPanelCharacteristics;
    this.txtCharacteristicsCharacters = txtCharacteristicsCharacters;
    this.txtCharacteristicsDataType = txtCharacteristicsDataType;
    this.txtCharacteristicsDecimals = txtCharacteristicsDecimals;
    this.txtCharacteristicsDesc = txtCharacteristicsDesc;
    this.txtCharacteristicsName = txtCharacteristicsName;
    this.txtCharacteristicsRequired = txtCharacteristicsRequired;
    this.txtCharacteristicsUOM = txtCharacteristicsUOM;
    this.txtCharacteristicsValue = txtCharacteristicsValue;
    this.txtClassificationDesc = txtClassificationDesc;
    this.txtClassificationName = txtClassificationName;
    this.txtClassificationType = txtClassificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlClassificationsValuesDetailPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied, since there is no
    // container to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlClassificationsValuesDetailPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with true the inflater returns parent instead of
    // the LinearLayout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fl_classifications_values_detail_pnl, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers that attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlClassificationsValuesDetailPnlBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so these views may sit in nested
      // containers. The order of these steps decides which ID is reported when several are
      // missing: with both lblEquipmentCharacteristicsUOM and txtCharacteristicsUOM absent, only
      // the lbl ID appears in the message.
      id = R.id.lblCharacteristicsCharacters;
      TextView lblCharacteristicsCharacters = rootView.findViewById(id);
      if (lblCharacteristicsCharacters == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsDataType;
      TextView lblEquipmentCharacteristicsDataType = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsDataType == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsDecimals;
      TextView lblEquipmentCharacteristicsDecimals = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsDecimals == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsDesc;
      TextView lblEquipmentCharacteristicsDesc = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsDesc == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsName;
      TextView lblEquipmentCharacteristicsName = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsName == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsRequired;
      TextView lblEquipmentCharacteristicsRequired = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsRequired == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsUOM;
      TextView lblEquipmentCharacteristicsUOM = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsUOM == null) {
        break missingId;
      }

      id = R.id.lblEquipmentCharacteristicsValue;
      TextView lblEquipmentCharacteristicsValue = rootView.findViewById(id);
      if (lblEquipmentCharacteristicsValue == null) {
        break missingId;
      }

      id = R.id.lblEquipmentClassificationDesc;
      TextView lblEquipmentClassificationDesc = rootView.findViewById(id);
      if (lblEquipmentClassificationDesc == null) {
        break missingId;
      }

      id = R.id.lblEquipmentClassificationName;
      TextView lblEquipmentClassificationName = rootView.findViewById(id);
      if (lblEquipmentClassificationName == null) {
        break missingId;
      }

      id = R.id.lblEquipmentClassificationType;
      TextView lblEquipmentClassificationType = rootView.findViewById(id);
      if (lblEquipmentClassificationType == null) {
        break missingId;
      }

      // Checked between the lbl and txt groups, the same place it holds in the field declarations.
      id = R.id.subtitleEquipmentClassificationPanelCharacteristics;
      TextView subtitleEquipmentClassificationPanelCharacteristics = rootView.findViewById(id);
      if (subtitleEquipmentClassificationPanelCharacteristics == null) {
        break missingId;
      }

      // From here the txt views are looked up in the same order as their fields; a missing one is
      // reported only if every earlier view was found.
      id = R.id.txtCharacteristicsCharacters;
      TextView txtCharacteristicsCharacters = rootView.findViewById(id);
      if (txtCharacteristicsCharacters == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsDataType;
      TextView txtCharacteristicsDataType = rootView.findViewById(id);
      if (txtCharacteristicsDataType == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsDecimals;
      TextView txtCharacteristicsDecimals = rootView.findViewById(id);
      if (txtCharacteristicsDecimals == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsDesc;
      TextView txtCharacteristicsDesc = rootView.findViewById(id);
      if (txtCharacteristicsDesc == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsName;
      TextView txtCharacteristicsName = rootView.findViewById(id);
      if (txtCharacteristicsName == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsRequired;
      TextView txtCharacteristicsRequired = rootView.findViewById(id);
      if (txtCharacteristicsRequired == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsUOM;
      TextView txtCharacteristicsUOM = rootView.findViewById(id);
      if (txtCharacteristicsUOM == null) {
        break missingId;
      }

      id = R.id.txtCharacteristicsValue;
      TextView txtCharacteristicsValue = rootView.findViewById(id);
      if (txtCharacteristicsValue == null) {
        break missingId;
      }

      id = R.id.txtClassificationDesc;
      TextView txtClassificationDesc = rootView.findViewById(id);
      if (txtClassificationDesc == null) {
        break missingId;
      }

      id = R.id.txtClassificationName;
      TextView txtClassificationName = rootView.findViewById(id);
      if (txtClassificationName == null) {
        break missingId;
      }

      id = R.id.txtClassificationType;
      TextView txtClassificationType = rootView.findViewById(id);
      if (txtClassificationType == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. The argument order must
      // match the constructor's parameter list exactly, because every parameter has the same type
      // and the compiler cannot catch a mismatch.
      return new FlClassificationsValuesDetailPnlBinding((LinearLayout) rootView,
          lblCharacteristicsCharacters, lblEquipmentCharacteristicsDataType,
          lblEquipmentCharacteristicsDecimals, lblEquipmentCharacteristicsDesc,
          lblEquipmentCharacteristicsName, lblEquipmentCharacteristicsRequired,
          lblEquipmentCharacteristicsUOM, lblEquipmentCharacteristicsValue,
          lblEquipmentClassificationDesc, lblEquipmentClassificationName,
          lblEquipmentClassificationType,
          subtitleEquipmentClassificationPanelCharacteristics, txtCharacteristicsCharacters,
          txtCharacteristicsDataType, txtCharacteristicsDecimals, txtCharacteristicsDesc,
          txtCharacteristicsName, txtCharacteristicsRequired, txtCharacteristicsUOM,
          txtCharacteristicsValue, txtClassificationDesc, txtClassificationName,
          txtClassificationType);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view; if only txtClassificationType is absent, the name ends in
    // id/txtClassificationType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
