/*
 * Gives typed access to the three lists in the content_supervisor_workorder_filter_dialog layout,
 * whose root is a ScrollView. Both inflate methods funnel into bind. bind looks up priorityList,
 * statusList and teamMemberList in that order and either returns an instance holding all three or
 * throws naming the first one absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentSupervisorWorkorderFilterDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RecyclerView priorityList;

    @NonNull
    public final RecyclerView statusList;

    @NonNull
    public final RecyclerView teamMemberList;

    private ContentSupervisorWorkorderFilterDialogBinding(@NonNull ScrollView rootView,
            @NonNull RecyclerView priorityList, @NonNull RecyclerView statusList,
            @NonNull RecyclerView teamMemberList) {
        this.rootView = rootView;
        this.priorityList = priorityList;
        this.statusList = statusList;
        this.teamMemberList = teamMemberList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentSupervisorWorkorderFilterDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentSupervisorWorkorderFilterDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in the inflater call, and the parent only shapes the root's
        // layout parameters. Attaching happens in the next step, which throws if attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.content_supervisor_workorder_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentSupervisorWorkorderFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the identifier that
        // failed, which skips the constructor call.
        missingId: {
            id = R.id.priorityList;
            RecyclerView priorityList = rootView.findViewById(id);
            if (priorityList == null) {
                break missingId;
            }

            id = R.id.statusList;
            RecyclerView statusList = rootView.findViewById(id);
            if (statusList == null) {
                break missingId;
            }

            id = R.id.teamMemberList;
            RecyclerView teamMemberList = rootView.findViewById(id);
            if (teamMemberList == null) {
                break missingId;
            }

            // The cast means bind accepts only a root that is a ScrollView; any other view type
            // throws ClassCastException even when all three lists are present.
            return new ContentSupervisorWorkorderFilterDialogBinding((ScrollView) rootView,
                    priorityList, statusList, teamMemberList);
        }
        // If teamMemberList alone is absent, the first two lookups pass, id still holds
        // R.id.teamMemberList, and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
