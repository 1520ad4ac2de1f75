/*
 * Inflates or wraps the equipment_classifications_values_detail_pnl layout, whose root must be a
 * LinearLayout, and binds twenty-three required TextViews in one pass. Eleven lbl fields and
 * eleven txt fields share their suffixes one to one, plus a single subtitle view. bind checks the
 * IDs one at a time and throws NullPointerException naming the first one missing, so a returned
 * binding has every field set. EquipmentClassificationsTabBinding builds this binding as its
 * characteristicDetailLayout, so a missing view here also stops that outer bind.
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

public final class EquipmentClassificationsValuesDetailPnlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lbl fields start here; each has a txt field with the same suffix further down, for
     * example lblEquipmentCharacteristicsUOM and txtEquipmentCharacteristicsUOM, and bind fills
     * both groups in this same order.
     */
    @NonNull
    public final TextView lblEquipmentCharacteristicsCharacters;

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
     * The one view with no lbl/txt partner; bind checks it between the last lbl ID and the first
     * txt ID.
     */
    @NonNull
    public final TextView subtitleEquipmentClassificationPanelCharacteristics;

    @NonNull
    public final TextView txtEquipmentCharacteristicsCharacters;

    @NonNull
    public final TextView txtEquipmentCharacteristicsDataType;

    @NonNull
    public final TextView txtEquipmentCharacteristicsDecimals;

    @NonNull
    public final TextView txtEquipmentCharacteristicsDesc;

    @NonNull
    public final TextView txtEquipmentCharacteristicsName;

    @NonNull
    public final TextView txtEquipmentCharacteristicsRequired;

    @NonNull
    public final TextView txtEquipmentCharacteristicsUOM;

    @NonNull
    public final TextView txtEquipmentCharacteristicsValue;

    @NonNull
    public final TextView txtEquipmentClassificationDesc;

    @NonNull
    public final TextView txtEquipmentClassificationName;

    @NonNull
    public final TextView txtEquipmentClassificationType;

    /**
     * Private, so every instance comes from bind. All twenty-three view parameters are TextView,
     * so swapping two arguments in bind's final call would still compile but would bind views to
     * the wrong fields; the argument order there must match this parameter order.
     */
    private EquipmentClassificationsValuesDetailPnlBinding(@NonNull LinearLayout rootView,
            @NonNull TextView lblEquipmentCharacteristicsCharacters,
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
            @NonNull TextView txtEquipmentCharacteristicsCharacters,
            @NonNull TextView txtEquipmentCharacteristicsDataType,
            @NonNull TextView txtEquipmentCharacteristicsDecimals,
            @NonNull TextView txtEquipmentCharacteristicsDesc,
            @NonNull TextView txtEquipmentCharacteristicsName,
            @NonNull TextView txtEquipmentCharacteristicsRequired,
            @NonNull TextView txtEquipmentCharacteristicsUOM,
            @NonNull TextView txtEquipmentCharacteristicsValue,
            @NonNull TextView txtEquipmentClassificationDesc,
            @NonNull TextView txtEquipmentClassificationName,
            @NonNull TextView txtEquipmentClassificationType) {
        this.rootView = rootView;
        this.lblEquipmentCharacteristicsCharacters = lblEquipmentCharacteristicsCharacters;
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
        this.txtEquipmentCharacteristicsCharacters = txtEquipmentCharacteristicsCharacters;
        this.txtEquipmentCharacteristicsDataType = txtEquipmentCharacteristicsDataType;
        this.txtEquipmentCharacteristicsDecimals = txtEquipmentCharacteristicsDecimals;
        this.txtEquipmentCharacteristicsDesc = txtEquipmentCharacteristicsDesc;
        this.txtEquipmentCharacteristicsName = txtEquipmentCharacteristicsName;
        this.txtEquipmentCharacteristicsRequired = txtEquipmentCharacteristicsRequired;
        this.txtEquipmentCharacteristicsUOM = txtEquipmentCharacteristicsUOM;
        this.txtEquipmentCharacteristicsValue = txtEquipmentCharacteristicsValue;
        this.txtEquipmentClassificationDesc = txtEquipmentClassificationDesc;
        this.txtEquipmentClassificationName = txtEquipmentClassificationName;
        this.txtEquipmentClassificationType = txtEquipmentClassificationType;
    }

    /**
     * Returns the LinearLayout that bind cast the root to, so callers need no cast of their own.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipmentClassificationsValuesDetailPnlBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same flow as the other bindings: inflation uses the parent only for layout parameters, and
     * addView attaches the view when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static EquipmentClassificationsValuesDetailPnlBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.equipment_classifications_values_detail_pnl, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipmentClassificationsValuesDetailPnlBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when a check fails and breaks out it names the view that was
        // not found.
        int id;
        // Any of the twenty-three checks below breaks out of this block on its first null; the
        // constructor call at the end runs only after every lookup has succeeded.
        missingId: {
            // Lookups follow the field order, which is eleven lbl IDs, the subtitle, then eleven
            // txt IDs. If both lblEquipmentCharacteristicsValue and
            // txtEquipmentCharacteristicsValue were absent, the exception would name only
            // lblEquipmentCharacteristicsValue, because the lbl check comes first.
            id = R.id.lblEquipmentCharacteristicsCharacters;
            // findViewById searches rootView and all its descendants, and its generic result is
            // assigned straight to TextView, so a view with this ID that is not a TextView throws
            // ClassCastException here instead of giving null.
            TextView lblEquipmentCharacteristicsCharacters = rootView.findViewById(id);
            if (lblEquipmentCharacteristicsCharacters == null) {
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

            // Because the subtitle is checked between the two groups, a missing subtitle is
            // reported before any missing txt view.
            id = R.id.subtitleEquipmentClassificationPanelCharacteristics;
            TextView subtitleEquipmentClassificationPanelCharacteristics = rootView.findViewById(id);
            if (subtitleEquipmentClassificationPanelCharacteristics == null) {
                break missingId;
            }

            // From here on the eleven txt IDs are checked in the same suffix order as the lbl
            // group above.
            id = R.id.txtEquipmentCharacteristicsCharacters;
            TextView txtEquipmentCharacteristicsCharacters = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsCharacters == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsDataType;
            TextView txtEquipmentCharacteristicsDataType = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsDataType == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsDecimals;
            TextView txtEquipmentCharacteristicsDecimals = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsDecimals == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsDesc;
            TextView txtEquipmentCharacteristicsDesc = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsDesc == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsName;
            TextView txtEquipmentCharacteristicsName = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsName == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsRequired;
            TextView txtEquipmentCharacteristicsRequired = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsRequired == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsUOM;
            TextView txtEquipmentCharacteristicsUOM = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsUOM == null) {
                break missingId;
            }

            id = R.id.txtEquipmentCharacteristicsValue;
            TextView txtEquipmentCharacteristicsValue = rootView.findViewById(id);
            if (txtEquipmentCharacteristicsValue == null) {
                break missingId;
            }

            id = R.id.txtEquipmentClassificationDesc;
            TextView txtEquipmentClassificationDesc = rootView.findViewById(id);
            if (txtEquipmentClassificationDesc == null) {
                break missingId;
            }

            id = R.id.txtEquipmentClassificationName;
            TextView txtEquipmentClassificationName = rootView.findViewById(id);
            if (txtEquipmentClassificationName == null) {
                break missingId;
            }

            // The last check; getting past it means all twenty-three views were found.
            id = R.id.txtEquipmentClassificationType;
            TextView txtEquipmentClassificationType = rootView.findViewById(id);
            if (txtEquipmentClassificationType == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all lookups succeed, so a missing view is
            // reported before a wrong root type; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new EquipmentClassificationsValuesDetailPnlBinding((LinearLayout) rootView,
                    lblEquipmentCharacteristicsCharacters, lblEquipmentCharacteristicsDataType,
                    lblEquipmentCharacteristicsDecimals, lblEquipmentCharacteristicsDesc,
                    lblEquipmentCharacteristicsName, lblEquipmentCharacteristicsRequired,
                    lblEquipmentCharacteristicsUOM, lblEquipmentCharacteristicsValue,
                    lblEquipmentClassificationDesc, lblEquipmentClassificationName,
                    lblEquipmentClassificationType,
                    subtitleEquipmentClassificationPanelCharacteristics,
                    txtEquipmentCharacteristicsCharacters, txtEquipmentCharacteristicsDataType,
                    txtEquipmentCharacteristicsDecimals, txtEquipmentCharacteristicsDesc,
                    txtEquipmentCharacteristicsName, txtEquipmentCharacteristicsRequired,
                    txtEquipmentCharacteristicsUOM, txtEquipmentCharacteristicsValue,
                    txtEquipmentClassificationDesc, txtEquipmentClassificationName,
                    txtEquipmentClassificationType);
        }
        // Reached only through a break, so the resource-name lookup and message building happen
        // only on failure; the name has the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a plain NullPointerException rather than a dedicated exception type, so any
        // code that catches a missing view must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
