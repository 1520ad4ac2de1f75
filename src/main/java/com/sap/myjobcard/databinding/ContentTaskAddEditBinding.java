/*
 * Binds the content_task_add_edit layout to one object with a typed field per view. The layout is
 * a LinearLayout root holding task numbers, labels, two code spinners and a description field.
 * Instances come only from bind, reached directly or through either inflate method. bind checks
 * all seventeen child views in a fixed order, stops at the first absent one and throws with its
 * resource name, so a returned binding never holds a null field. The left_section and
 * pnl_leftRight identifiers also occur in the time entry binding, but each bind searches only the
 * root it is given.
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
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentTaskAddEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the view identifiers, with underscores dropped and the next letter
     * upper-cased, as left_section becomes leftSection. ItemtaskNumTxt starts with a capital
     * because its identifier does.
     */
    @NonNull
    public final TextView ItemtaskNumTxt;

    @NonNull
    public final TextView lblItemTask;

    @NonNull
    public final TextView lblTask;

    @NonNull
    public final TextView lblTaskCode;

    @NonNull
    public final TextView lblTaskCodeGroup;

    @NonNull
    public final TextView lblTaskNotificationNum;

    @NonNull
    public final TextView lblTaskSort;

    @NonNull
    public final TextView lblTaskText;

    @NonNull
    public final LinearLayout leftSection;

    @NonNull
    public final TextView notifNumTxt;

    @NonNull
    public final LinearLayout pnlLeftRight;

    @NonNull
    public final LinearLayout rightSection;

    @NonNull
    public final TextView sortNumTxt;

    @NonNull
    public final Spinner taskCodeGrpSpinner;

    @NonNull
    public final Spinner taskCodeSpinner;

    @NonNull
    public final EditText taskDescEditTxt;

    @NonNull
    public final TextView taskNumTxt;

    /**
     * Takes the root plus the seventeen views in the same order bind finds them. It is private, so
     * callers cannot build a binding with a missing view.
     */
    private ContentTaskAddEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ItemtaskNumTxt, @NonNull TextView lblItemTask,
            @NonNull TextView lblTask, @NonNull TextView lblTaskCode,
            @NonNull TextView lblTaskCodeGroup, @NonNull TextView lblTaskNotificationNum,
            @NonNull TextView lblTaskSort, @NonNull TextView lblTaskText,
            @NonNull LinearLayout leftSection, @NonNull TextView notifNumTxt,
            @NonNull LinearLayout pnlLeftRight, @NonNull LinearLayout rightSection,
            @NonNull TextView sortNumTxt, @NonNull Spinner taskCodeGrpSpinner,
            @NonNull Spinner taskCodeSpinner, @NonNull EditText taskDescEditTxt,
            @NonNull TextView taskNumTxt) {
        this.rootView = rootView;
        this.ItemtaskNumTxt = ItemtaskNumTxt;
        this.lblItemTask = lblItemTask;
        this.lblTask = lblTask;
        this.lblTaskCode = lblTaskCode;
        this.lblTaskCodeGroup = lblTaskCodeGroup;
        this.lblTaskNotificationNum = lblTaskNotificationNum;
        this.lblTaskSort = lblTaskSort;
        this.lblTaskText = lblTaskText;
        this.leftSection = leftSection;
        this.notifNumTxt = notifNumTxt;
        this.pnlLeftRight = pnlLeftRight;
        this.rightSection = rightSection;
        this.sortNumTxt = sortNumTxt;
        this.taskCodeGrpSpinner = taskCodeGrpSpinner;
        this.taskCodeSpinner = taskCodeSpinner;
        this.taskDescEditTxt = taskDescEditTxt;
        this.taskNumTxt = taskNumTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTaskAddEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates detached, with no parent to size the root against and nothing to
        // attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTaskAddEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here (attachToRoot is false), even when a parent is given.
        // The parent only lets the root's layout parameters be created, and attaching is left to
        // the next step.
        View root = inflater.inflate(R.layout.content_task_add_edit, parent, false);
        // With attachToParent true and a null parent, this call throws a NullPointerException
        // before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentTaskAddEditBinding bind(@NonNull View rootView) {
        // id lives outside the labelled block so the identifier of the failed lookup survives the
        // break and can be named in the exception.
        int id;
        missingId: {
            // Every lookup follows the same pattern: set id, search the root and its descendants,
            // and break on null. The order of these blocks decides which view is reported when
            // several are absent.
            id = R.id.ItemtaskNumTxt;
            TextView ItemtaskNumTxt = rootView.findViewById(id);
            if (ItemtaskNumTxt == null) {
                break missingId;
            }

            id = R.id.lblItemTask;
            TextView lblItemTask = rootView.findViewById(id);
            if (lblItemTask == null) {
                break missingId;
            }

            id = R.id.lblTask;
            TextView lblTask = rootView.findViewById(id);
            if (lblTask == null) {
                break missingId;
            }

            id = R.id.lblTaskCode;
            TextView lblTaskCode = rootView.findViewById(id);
            if (lblTaskCode == null) {
                break missingId;
            }

            id = R.id.lblTaskCodeGroup;
            TextView lblTaskCodeGroup = rootView.findViewById(id);
            if (lblTaskCodeGroup == null) {
                break missingId;
            }

            id = R.id.lblTaskNotificationNum;
            TextView lblTaskNotificationNum = rootView.findViewById(id);
            if (lblTaskNotificationNum == null) {
                break missingId;
            }

            id = R.id.lblTaskSort;
            TextView lblTaskSort = rootView.findViewById(id);
            if (lblTaskSort == null) {
                break missingId;
            }

            id = R.id.lblTaskText;
            TextView lblTaskText = rootView.findViewById(id);
            if (lblTaskText == null) {
                break missingId;
            }

            // Each lookup relies on findViewById returning null for an absent identifier. A view
            // that is present but of another class, such as a non-LinearLayout here, fails at this
            // assignment with ClassCastException instead.
            id = R.id.left_section;
            LinearLayout leftSection = rootView.findViewById(id);
            if (leftSection == null) {
                break missingId;
            }

            id = R.id.notifNumTxt;
            TextView notifNumTxt = rootView.findViewById(id);
            if (notifNumTxt == null) {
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

            id = R.id.sortNumTxt;
            TextView sortNumTxt = rootView.findViewById(id);
            if (sortNumTxt == null) {
                break missingId;
            }

            id = R.id.taskCodeGrpSpinner;
            Spinner taskCodeGrpSpinner = rootView.findViewById(id);
            if (taskCodeGrpSpinner == null) {
                break missingId;
            }

            id = R.id.taskCodeSpinner;
            Spinner taskCodeSpinner = rootView.findViewById(id);
            if (taskCodeSpinner == null) {
                break missingId;
            }

            id = R.id.taskDescEditTxt;
            EditText taskDescEditTxt = rootView.findViewById(id);
            if (taskDescEditTxt == null) {
                break missingId;
            }

            id = R.id.taskNumTxt;
            TextView taskNumTxt = rootView.findViewById(id);
            if (taskNumTxt == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast requires the root passed
            // to bind to be a LinearLayout, otherwise ClassCastException is thrown here.
            return new ContentTaskAddEditBinding((LinearLayout) rootView, ItemtaskNumTxt,
                    lblItemTask, lblTask, lblTaskCode, lblTaskCodeGroup, lblTaskNotificationNum,
                    lblTaskSort, lblTaskText, leftSection, notifNumTxt, pnlLeftRight, rightSection,
                    sortNumTxt, taskCodeGrpSpinner, taskCodeSpinner, taskDescEditTxt, taskNumTxt);
        }
        // The identifier is turned into its full resource name for the message. For example, if
        // only taskCodeSpinner is absent, fourteen lookups succeed, the fifteenth breaks, and the
        // message ends in package:id/taskCodeSpinner.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly keeps the rule that every public field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
