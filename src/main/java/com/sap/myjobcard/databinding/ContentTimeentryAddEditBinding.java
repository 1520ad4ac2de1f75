/*
 * Binds the content_timeentry_add_edit layout to one object with a typed field for each of its
 * twenty-one required child views. These include a confirmation checkbox, text fields and spinners
 * for work order and operation, spinners for activity type, premium and work center, and text
 * views for dates, times and hours. Both inflate methods end in bind, which checks every view in a
 * fixed order under the given root. bind returns a fully populated instance or throws at the first
 * view it cannot find. The root must be a LinearLayout, and the binding is tied to that one
 * inflated tree.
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

public final class ContentTimeentryAddEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both an EditText and a Spinner are bound for the work order number and for the operation.
     * The binding requires both to exist and leaves it to its callers which one is shown or used.
     */
    @NonNull
    public final CheckBox checkFinalConfirmation;

    @NonNull
    public final EditText edittextOpr;

    @NonNull
    public final EditText edittextWoNum;

    @NonNull
    public final LinearLayout leftSection;

    @NonNull
    public final LinearLayout oprFieldLayout;

    @NonNull
    public final Spinner oprSpinner;

    @NonNull
    public final LinearLayout pnlLeftRight;

    @NonNull
    public final LinearLayout rightSection;

    @NonNull
    public final Spinner spinnerActivityType;

    @NonNull
    public final Spinner spinnerPremiumId;

    @NonNull
    public final Spinner spinnerWoNum;

    @NonNull
    public final Spinner spinnerWorkCenter;

    @NonNull
    public final TextView txtAbsAttType;

    @NonNull
    public final TextView txtBasicFinishTime;

    @NonNull
    public final TextView txtBasicStartTime;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtHours;

    @NonNull
    public final TextView txtLblFinishTime;

    @NonNull
    public final TextView txtLblHours;

    @NonNull
    public final TextView txtLblStartTime;

    @NonNull
    public final TextView txtPersonResponsible;

    /**
     * Receives the root and all twenty-one views in the order bind looks them up. It is private,
     * so a binding can only come from bind after every lookup has succeeded.
     */
    private ContentTimeentryAddEditBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkFinalConfirmation, @NonNull EditText edittextOpr,
            @NonNull EditText edittextWoNum, @NonNull LinearLayout leftSection,
            @NonNull LinearLayout oprFieldLayout, @NonNull Spinner oprSpinner,
            @NonNull LinearLayout pnlLeftRight, @NonNull LinearLayout rightSection,
            @NonNull Spinner spinnerActivityType, @NonNull Spinner spinnerPremiumId,
            @NonNull Spinner spinnerWoNum, @NonNull Spinner spinnerWorkCenter,
            @NonNull TextView txtAbsAttType, @NonNull TextView txtBasicFinishTime,
            @NonNull TextView txtBasicStartTime, @NonNull TextView txtDate,
            @NonNull TextView txtHours, @NonNull TextView txtLblFinishTime,
            @NonNull TextView txtLblHours, @NonNull TextView txtLblStartTime,
            @NonNull TextView txtPersonResponsible) {
        this.rootView = rootView;
        this.checkFinalConfirmation = checkFinalConfirmation;
        this.edittextOpr = edittextOpr;
        this.edittextWoNum = edittextWoNum;
        this.leftSection = leftSection;
        this.oprFieldLayout = oprFieldLayout;
        this.oprSpinner = oprSpinner;
        this.pnlLeftRight = pnlLeftRight;
        this.rightSection = rightSection;
        this.spinnerActivityType = spinnerActivityType;
        this.spinnerPremiumId = spinnerPremiumId;
        this.spinnerWoNum = spinnerWoNum;
        this.spinnerWorkCenter = spinnerWorkCenter;
        this.txtAbsAttType = txtAbsAttType;
        this.txtBasicFinishTime = txtBasicFinishTime;
        this.txtBasicStartTime = txtBasicStartTime;
        this.txtDate = txtDate;
        this.txtHours = txtHours;
        this.txtLblFinishTime = txtLblFinishTime;
        this.txtLblHours = txtLblHours;
        this.txtLblStartTime = txtLblStartTime;
        this.txtPersonResponsible = txtPersonResponsible;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTimeentryAddEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's XML layout parameters are not
        // matched to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTimeentryAddEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater only uses the parent to create the root's
        // layout parameters. Adding the view to the parent happens separately below.
        View root = inflater.inflate(R.layout.content_timeentry_add_edit, parent, false);
        // If attachToParent is true while parent is null, this addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentTimeentryAddEditBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so that, after a break, it still holds the identifier
        // whose lookup returned null.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first failure, so when several views
            // are missing only the earliest in this sequence is named. A view found with the right
            // identifier but the wrong class throws ClassCastException on assignment instead.
            id = R.id.checkFinalConfirmation;
            CheckBox checkFinalConfirmation = rootView.findViewById(id);
            if (checkFinalConfirmation == null) {
                break missingId;
            }

            id = R.id.edittext_opr;
            EditText edittextOpr = rootView.findViewById(id);
            if (edittextOpr == null) {
                break missingId;
            }

            id = R.id.edittext_woNum;
            EditText edittextWoNum = rootView.findViewById(id);
            if (edittextWoNum == null) {
                break missingId;
            }

            // left_section and pnl_leftRight share identifiers with the task layout's binding.
            // There is no clash, because findViewById searches only below the root passed to this
            // bind.
            id = R.id.left_section;
            LinearLayout leftSection = rootView.findViewById(id);
            if (leftSection == null) {
                break missingId;
            }

            id = R.id.oprFieldLayout;
            LinearLayout oprFieldLayout = rootView.findViewById(id);
            if (oprFieldLayout == null) {
                break missingId;
            }

            id = R.id.oprSpinner;
            Spinner oprSpinner = rootView.findViewById(id);
            if (oprSpinner == null) {
                break missingId;
            }

            id = R.id.pnl_leftRight;
            LinearLayout pnlLeftRight = rootView.findViewById(id);
            if (pnlLeftRight == null) {
                break missingId;
            }

            id = R.id.right_section;
            LinearLayout rightSection = rootView.findViewById(id);
            if (rightSection == null) {
                break missingId;
            }

            id = R.id.spinner_activityType;
            Spinner spinnerActivityType = rootView.findViewById(id);
            if (spinnerActivityType == null) {
                break missingId;
            }

            id = R.id.spinner_premiumId;
            Spinner spinnerPremiumId = rootView.findViewById(id);
            if (spinnerPremiumId == null) {
                break missingId;
            }

            // This Spinner and the EditText bound for edittext_woNum are separate views with
            // separate identifiers, and both must be present.
            id = R.id.spinner_woNum;
            Spinner spinnerWoNum = rootView.findViewById(id);
            if (spinnerWoNum == null) {
                break missingId;
            }

            id = R.id.spinner_workCenter;
            Spinner spinnerWorkCenter = rootView.findViewById(id);
            if (spinnerWorkCenter == null) {
                break missingId;
            }

            id = R.id.txtAbsAttType;
            TextView txtAbsAttType = rootView.findViewById(id);
            if (txtAbsAttType == null) {
                break missingId;
            }

            id = R.id.txt_basicFinishTime;
            TextView txtBasicFinishTime = rootView.findViewById(id);
            if (txtBasicFinishTime == null) {
                break missingId;
            }

            id = R.id.txt_basicStartTime;
            TextView txtBasicStartTime = rootView.findViewById(id);
            if (txtBasicStartTime == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_hours;
            TextView txtHours = rootView.findViewById(id);
            if (txtHours == null) {
                break missingId;
            }

            id = R.id.txt_lblFinishTime;
            TextView txtLblFinishTime = rootView.findViewById(id);
            if (txtLblFinishTime == null) {
                break missingId;
            }

            id = R.id.txt_lblHours;
            TextView txtLblHours = rootView.findViewById(id);
            if (txtLblHours == null) {
                break missingId;
            }

            id = R.id.txt_lblStartTime;
            TextView txtLblStartTime = rootView.findViewById(id);
            if (txtLblStartTime == null) {
                break missingId;
            }

            id = R.id.txtPersonResponsible;
            TextView txtPersonResponsible = rootView.findViewById(id);
            if (txtPersonResponsible == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups pass. The cast throws ClassCastException
            // if the given root is not a LinearLayout.
            return new ContentTimeentryAddEditBinding((LinearLayout) rootView,
                    checkFinalConfirmation, edittextOpr, edittextWoNum, leftSection,
                    oprFieldLayout, oprSpinner, pnlLeftRight, rightSection, spinnerActivityType,
                    spinnerPremiumId, spinnerWoNum, spinnerWorkCenter, txtAbsAttType,
                    txtBasicFinishTime, txtBasicStartTime, txtDate, txtHours, txtLblFinishTime,
                    txtLblHours, txtLblStartTime, txtPersonResponsible);
        }
        // Converts the failed identifier into its full name for the message. For example, if only
        // txtPersonResponsible is absent, twenty lookups succeed, the last breaks with id still
        // R.id.txtPersonResponsible, and the name has the form package:id/txtPersonResponsible.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the rule that every public field of a returned
        // binding holds a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
