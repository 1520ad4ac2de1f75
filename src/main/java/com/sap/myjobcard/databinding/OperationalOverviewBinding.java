/*
 * Holds typed references to the views of the operational_overview layout, so callers can read and
 * fill its fields without looking views up by id again. Callers get an instance from one of the
 * inflate methods, which inflate the layout and pass the new root to bind. They can also call bind
 * directly on a view tree that already contains the layout. bind looks up each view by id, stops
 * at the first one it cannot find and throws with that id's resource name, and otherwise hands
 * every view to the private constructor. All references are final and set once, so a binding
 * describes one inflated tree and has to be rebuilt if that tree is replaced.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class OperationalOverviewBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it is given to LinearLayout, so the layout's top
     * element has to be a LinearLayout or a subclass of it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is non-null once bind has returned, because bind throws before
     * construction if any of these views is absent from the tree.
     */
    @NonNull
    public final EditText activityTypeEditTxt;

    @NonNull
    public final CheckBox chkClearOpenReservation;

    @NonNull
    public final CheckBox chkFinalConfirmation;

    @NonNull
    public final CheckBox chkNoRemainingWork;

    @NonNull
    public final EditText confirmationTxtEditTxt;

    @NonNull
    public final TextView lblActivityType;

    @NonNull
    public final TextView lblConfirmationTxt;

    @NonNull
    public final TextView lblFinishDate;

    @NonNull
    public final TextView lblMaintenancePlanningPlant;

    @NonNull
    public final TextView lblRemainingWork;

    @NonNull
    public final TextView lblStartDate;

    /**
     * Looked up under the id left_section, so the layout id and this field name differ and a text
     * search for one will not find the other.
     */
    @NonNull
    public final LinearLayout leftSection;

    /**
     * The only Spinner in this binding; its type is checked only by the assignment in bind, so a
     * view with this id of another type fails with ClassCastException rather than the missing-view
     * message.
     */
    @NonNull
    public final Spinner maintPlantSpinner;

    @NonNull
    public final LinearLayout notesPanel;

    @NonNull
    public final TextView operationalOverviewTxt;

    @NonNull
    public final LinearLayout personResSpinnerLayout;

    @NonNull
    public final LinearLayout pnlLeftRight;

    @NonNull
    public final EditText remainingWorkEditTxt;

    @NonNull
    public final LinearLayout rightSection;

    @NonNull
    public final TextView txtClearOpenReservation;

    @NonNull
    public final TextView txtFinalConfirmation;

    @NonNull
    public final TextView txtFinishDate;

    @NonNull
    public final TextView txtFinishTime;

    @NonNull
    public final TextView txtNoRemainingWork;

    @NonNull
    public final TextView txtStartDate;

    @NonNull
    public final TextView txtStartTime;

    /**
     * Private so that instances come from bind, which has checked every argument for null before
     * this constructor stores it.
     */
    private OperationalOverviewBinding(@NonNull LinearLayout rootView,
            @NonNull EditText activityTypeEditTxt, @NonNull CheckBox chkClearOpenReservation,
            @NonNull CheckBox chkFinalConfirmation, @NonNull CheckBox chkNoRemainingWork,
            @NonNull EditText confirmationTxtEditTxt, @NonNull TextView lblActivityType,
            @NonNull TextView lblConfirmationTxt, @NonNull TextView lblFinishDate,
            @NonNull TextView lblMaintenancePlanningPlant, @NonNull TextView lblRemainingWork,
            @NonNull TextView lblStartDate, @NonNull LinearLayout leftSection,
            @NonNull Spinner maintPlantSpinner, @NonNull LinearLayout notesPanel,
            @NonNull TextView operationalOverviewTxt,
            @NonNull LinearLayout personResSpinnerLayout, @NonNull LinearLayout pnlLeftRight,
            @NonNull EditText remainingWorkEditTxt, @NonNull LinearLayout rightSection,
            @NonNull TextView txtClearOpenReservation, @NonNull TextView txtFinalConfirmation,
            @NonNull TextView txtFinishDate, @NonNull TextView txtFinishTime,
            @NonNull TextView txtNoRemainingWork, @NonNull TextView txtStartDate,
            @NonNull TextView txtStartTime) {
        this.rootView = rootView;
        this.activityTypeEditTxt = activityTypeEditTxt;
        this.chkClearOpenReservation = chkClearOpenReservation;
        this.chkFinalConfirmation = chkFinalConfirmation;
        this.chkNoRemainingWork = chkNoRemainingWork;
        this.confirmationTxtEditTxt = confirmationTxtEditTxt;
        this.lblActivityType = lblActivityType;
        this.lblConfirmationTxt = lblConfirmationTxt;
        this.lblFinishDate = lblFinishDate;
        this.lblMaintenancePlanningPlant = lblMaintenancePlanningPlant;
        this.lblRemainingWork = lblRemainingWork;
        this.lblStartDate = lblStartDate;
        this.leftSection = leftSection;
        this.maintPlantSpinner = maintPlantSpinner;
        this.notesPanel = notesPanel;
        this.operationalOverviewTxt = operationalOverviewTxt;
        this.personResSpinnerLayout = personResSpinnerLayout;
        this.pnlLeftRight = pnlLeftRight;
        this.remainingWorkEditTxt = remainingWorkEditTxt;
        this.rightSection = rightSection;
        this.txtClearOpenReservation = txtClearOpenReservation;
        this.txtFinalConfirmation = txtFinalConfirmation;
        this.txtFinishDate = txtFinishDate;
        this.txtFinishTime = txtFinishTime;
        this.txtNoRemainingWork = txtNoRemainingWork;
        this.txtStartDate = txtStartDate;
        this.txtStartTime = txtStartTime;
    }

    /**
     * Returns the same LinearLayout that bind received, which callers add to their hierarchy when
     * they inflated without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * container and the caller must place getRoot() in a hierarchy itself.
     */
    @NonNull
    public static OperationalOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout parameters suited to that parent even though
     * it never attaches here; when attachToParent is true, parent must not be null, because
     * addView is called on it.
     */
    @NonNull
    public static OperationalOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and addView below does the attaching instead, so the
        // view passed to bind is the inflated layout root and not the parent.
        View root = inflater.inflate(R.layout.operational_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the layout's ids, not just a freshly inflated root,
     * because findViewById searches the root and its descendants.
     */
    @NonNull
    public static OperationalOverviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the failed lookup; for example, if chkFinalConfirmation is absent, the
        // first two lookups succeed, the third breaks, and the message names chkFinalConfirmation.
        // Lookups run in a fixed order, so when several views are missing, only the first in this
        // order is reported.
        missingId: {
            id = R.id.activityTypeEditTxt;
            EditText activityTypeEditTxt = rootView.findViewById(id);
            if (activityTypeEditTxt == null) {
                break missingId;
            }

            id = R.id.chkClearOpenReservation;
            CheckBox chkClearOpenReservation = rootView.findViewById(id);
            if (chkClearOpenReservation == null) {
                break missingId;
            }

            id = R.id.chkFinalConfirmation;
            CheckBox chkFinalConfirmation = rootView.findViewById(id);
            if (chkFinalConfirmation == null) {
                break missingId;
            }

            id = R.id.chkNoRemainingWork;
            CheckBox chkNoRemainingWork = rootView.findViewById(id);
            if (chkNoRemainingWork == null) {
                break missingId;
            }

            id = R.id.confirmationTxtEditTxt;
            EditText confirmationTxtEditTxt = rootView.findViewById(id);
            if (confirmationTxtEditTxt == null) {
                break missingId;
            }

            id = R.id.lblActivityType;
            TextView lblActivityType = rootView.findViewById(id);
            if (lblActivityType == null) {
                break missingId;
            }

            id = R.id.lblConfirmationTxt;
            TextView lblConfirmationTxt = rootView.findViewById(id);
            if (lblConfirmationTxt == null) {
                break missingId;
            }

            id = R.id.lblFinishDate;
            TextView lblFinishDate = rootView.findViewById(id);
            if (lblFinishDate == null) {
                break missingId;
            }

            id = R.id.lblMaintenancePlanningPlant;
            TextView lblMaintenancePlanningPlant = rootView.findViewById(id);
            if (lblMaintenancePlanningPlant == null) {
                break missingId;
            }

            id = R.id.lblRemainingWork;
            TextView lblRemainingWork = rootView.findViewById(id);
            if (lblRemainingWork == null) {
                break missingId;
            }

            id = R.id.lblStartDate;
            TextView lblStartDate = rootView.findViewById(id);
            if (lblStartDate == null) {
                break missingId;
            }

            // Like left_section, the ids operational_overview_txt, pnl_leftRight, right_section
            // and the txt_ ids below differ in form from the field names they fill.
            id = R.id.left_section;
            LinearLayout leftSection = rootView.findViewById(id);
            if (leftSection == null) {
                break missingId;
            }

            id = R.id.maintPlantSpinner;
            Spinner maintPlantSpinner = rootView.findViewById(id);
            if (maintPlantSpinner == null) {
                break missingId;
            }

            id = R.id.notesPanel;
            LinearLayout notesPanel = rootView.findViewById(id);
            if (notesPanel == null) {
                break missingId;
            }

            id = R.id.operational_overview_txt;
            TextView operationalOverviewTxt = rootView.findViewById(id);
            if (operationalOverviewTxt == null) {
                break missingId;
            }

            id = R.id.personResSpinnerLayout;
            LinearLayout personResSpinnerLayout = rootView.findViewById(id);
            if (personResSpinnerLayout == null) {
                break missingId;
            }

            id = R.id.pnl_leftRight;
            LinearLayout pnlLeftRight = rootView.findViewById(id);
            if (pnlLeftRight == null) {
                break missingId;
            }

            id = R.id.remainingWorkEditTxt;
            EditText remainingWorkEditTxt = rootView.findViewById(id);
            if (remainingWorkEditTxt == null) {
                break missingId;
            }

            id = R.id.right_section;
            LinearLayout rightSection = rootView.findViewById(id);
            if (rightSection == null) {
                break missingId;
            }

            id = R.id.txt_clearOpenReservation;
            TextView txtClearOpenReservation = rootView.findViewById(id);
            if (txtClearOpenReservation == null) {
                break missingId;
            }

            id = R.id.txt_finalConfirmation;
            TextView txtFinalConfirmation = rootView.findViewById(id);
            if (txtFinalConfirmation == null) {
                break missingId;
            }

            id = R.id.txt_finishDate;
            TextView txtFinishDate = rootView.findViewById(id);
            if (txtFinishDate == null) {
                break missingId;
            }

            id = R.id.txt_finishTime;
            TextView txtFinishTime = rootView.findViewById(id);
            if (txtFinishTime == null) {
                break missingId;
            }

            id = R.id.txt_noRemainingWork;
            TextView txtNoRemainingWork = rootView.findViewById(id);
            if (txtNoRemainingWork == null) {
                break missingId;
            }

            id = R.id.txt_startDate;
            TextView txtStartDate = rootView.findViewById(id);
            if (txtStartDate == null) {
                break missingId;
            }

            id = R.id.txt_startTime;
            TextView txtStartTime = rootView.findViewById(id);
            if (txtStartTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; if rootView is not a LinearLayout the cast
            // throws ClassCastException, which the missing-view path does not report.
            return new OperationalOverviewBinding((LinearLayout) rootView, activityTypeEditTxt,
                    chkClearOpenReservation, chkFinalConfirmation, chkNoRemainingWork,
                    confirmationTxtEditTxt, lblActivityType, lblConfirmationTxt, lblFinishDate,
                    lblMaintenancePlanningPlant, lblRemainingWork, lblStartDate, leftSection,
                    maintPlantSpinner, notesPanel, operationalOverviewTxt, personResSpinnerLayout,
                    pnlLeftRight, remainingWorkEditTxt, rightSection, txtClearOpenReservation,
                    txtFinalConfirmation, txtFinishDate, txtFinishTime, txtNoRemainingWork,
                    txtStartDate, txtStartTime);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable; it throws Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here surfaces an absent required view at binding time, instead of later as a
        // null dereference on one of the public fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
