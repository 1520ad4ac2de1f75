/*
 * Binds the oprlevel_operation_details layout, which holds four required panels and an optional
 * tab action bar, each with a binding of its own, plus a scroll view, a text view, a LinearLayout
 * and an optional notes button. bind finds each panel by its id and hands that view to the panel
 * binding's own bind, so a panel that lacks one of its inner views fails inside that call before
 * this binding is built. The tab action bar and the notes button are looked up without the
 * missing-id check and stay null when absent. All other references are non-null once bind returns.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class OprlevelOperationDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding for the view found under operationAdditionalPnl; callers reach that panel's views
     * through its fields.
     */
    @NonNull
    public final OperationAddtionalPnlBinding operationAdditionalPnl;

    @NonNull
    public final OperationDatePnlBinding operationDatesPnl;

    @NonNull
    public final ScrollView operationDetailScrollView;

    @NonNull
    public final OperationHeaderPnlBinding operationHeaderInfoPnl;

    /**
     * Null when the bound tree has no view with id oprOverviewTabAction; otherwise a
     * TabActionBarBinding built over that view, so callers must test it first.
     */
    @Nullable
    public final TabActionBarBinding oprOverviewTabAction;

    @NonNull
    public final TextView oprWoInfo;

    @NonNull
    public final LinearLayout oprWoInfoLL;

    /**
     * Null when the tree has no view with id oprfloatingButton_notes; callers must check it before
     * setting listeners or visibility.
     */
    @Nullable
    public final FloatingActionButton oprfloatingButtonNotes;

    @NonNull
    public final WoOverviewBinding workorderoverviewPnl;

    private OprlevelOperationDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull OperationAddtionalPnlBinding operationAdditionalPnl,
            @NonNull OperationDatePnlBinding operationDatesPnl,
            @NonNull ScrollView operationDetailScrollView,
            @NonNull OperationHeaderPnlBinding operationHeaderInfoPnl,
            @Nullable TabActionBarBinding oprOverviewTabAction, @NonNull TextView oprWoInfo,
            @NonNull LinearLayout oprWoInfoLL,
            @Nullable FloatingActionButton oprfloatingButtonNotes,
            @NonNull WoOverviewBinding workorderoverviewPnl) {
        this.rootView = rootView;
        this.operationAdditionalPnl = operationAdditionalPnl;
        this.operationDatesPnl = operationDatesPnl;
        this.operationDetailScrollView = operationDetailScrollView;
        this.operationHeaderInfoPnl = operationHeaderInfoPnl;
        this.oprOverviewTabAction = oprOverviewTabAction;
        this.oprWoInfo = oprWoInfo;
        this.oprWoInfoLL = oprWoInfoLL;
        this.oprfloatingButtonNotes = oprfloatingButtonNotes;
        this.workorderoverviewPnl = workorderoverviewPnl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OprlevelOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OprlevelOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here and calling addView afterward keeps the inflated layout, not the
        // parent, as the root handed to bind.
        View root = inflater.inflate(R.layout.oprlevel_operation_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OprlevelOperationDetailsBinding bind(@NonNull View rootView) {
        // Each required lookup records its id so a missing view can be named in the exception;
        // the tab action bar and the notes button are optional.
        int id;
        // An exception thrown by a nested bind propagates straight out of this method, so its
        // message names the inner view that is missing, not the panel id held in id here.
        missingId: {
            id = R.id.operationAdditionalPnl;
            View operationAdditionalPnl = rootView.findViewById(id);
            if (operationAdditionalPnl == null) {
                break missingId;
            }
            // Runs right after the panel lookup, so an incomplete panel ends binding before the
            // remaining views are looked up.
            OperationAddtionalPnlBinding binding_operationAdditionalPnl = 
                OperationAddtionalPnlBinding.bind(operationAdditionalPnl);

            id = R.id.operationDatesPnl;
            View operationDatesPnl = rootView.findViewById(id);
            if (operationDatesPnl == null) {
                break missingId;
            }
            OperationDatePnlBinding binding_operationDatesPnl =
                OperationDatePnlBinding.bind(operationDatesPnl);

            id = R.id.operationDetailScrollView;
            ScrollView operationDetailScrollView = rootView.findViewById(id);
            if (operationDetailScrollView == null) {
                break missingId;
            }

            id = R.id.operationHeaderInfoPnl;
            View operationHeaderInfoPnl = rootView.findViewById(id);
            if (operationHeaderInfoPnl == null) {
                break missingId;
            }
            OperationHeaderPnlBinding binding_operationHeaderInfoPnl =
                OperationHeaderPnlBinding.bind(operationHeaderInfoPnl);

            // Optional lookup that leaves id unchanged; an absent view gives a null binding
            // instead of a jump to the throw.
            View oprOverviewTabAction = rootView.findViewById(R.id.oprOverviewTabAction);
            TabActionBarBinding binding_oprOverviewTabAction =
                oprOverviewTabAction != null ? TabActionBarBinding.bind(oprOverviewTabAction) : null;

            id = R.id.opr_woInfo;
            TextView oprWoInfo = rootView.findViewById(id);
            if (oprWoInfo == null) {
                break missingId;
            }

            id = R.id.opr_woInfoLL;
            LinearLayout oprWoInfoLL = rootView.findViewById(id);
            if (oprWoInfoLL == null) {
                break missingId;
            }

            // Also optional; id still holds the previous required lookup, which no break can
            // report from this point.
            FloatingActionButton oprfloatingButtonNotes =
                rootView.findViewById(R.id.oprfloatingButton_notes);

            id = R.id.workorderoverviewPnl;
            View workorderoverviewPnl = rootView.findViewById(id);
            if (workorderoverviewPnl == null) {
                break missingId;
            }
            WoOverviewBinding binding_workorderoverviewPnl =
                WoOverviewBinding.bind(workorderoverviewPnl);

            // The panels are stored as their nested bindings rather than as raw views, so callers
            // reach panel contents through those bindings' fields without further lookups.
            return new OprlevelOperationDetailsBinding((LinearLayout) rootView,
                    binding_operationAdditionalPnl, binding_operationDatesPnl,
                    operationDetailScrollView, binding_operationHeaderInfoPnl,
                    binding_oprOverviewTabAction, oprWoInfo, oprWoInfoLL, oprfloatingButtonNotes,
                    binding_workorderoverviewPnl);
        }
        // Reached only through a break, so id is the last required id that was looked up and not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
