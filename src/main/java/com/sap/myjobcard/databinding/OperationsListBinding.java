/*
 * Binds the views of the operations_list layout: a RecyclerView, a check box, an icon, a text view
 * and a LinearLayout held as btnAdd. The inflate methods inflate the layout and pass its root to
 * bind. bind fetches each view by id, throws naming the first missing one, and otherwise builds a
 * binding whose references never change.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class OperationsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayout, so the view with id btn_add must be a LinearLayout or a subclass,
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnAdd;

    @NonNull
    public final CheckBox checkItem;

    @NonNull
    public final ImageView iconCompAllOpr;

    /**
     * Looked up under tab_items_list; bind only finds this view and sets nothing on it.
     */
    @NonNull
    public final RecyclerView tabItemsList;

    @NonNull
    public final TextView totalItems;

    private OperationsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
            @NonNull CheckBox checkItem, @NonNull ImageView iconCompAllOpr,
            @NonNull RecyclerView tabItemsList, @NonNull TextView totalItems) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.checkItem = checkItem;
        this.iconCompAllOpr = iconCompAllOpr;
        this.tabItemsList = tabItemsList;
        this.totalItems = totalItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the inflated layout, not the
        // parent, as the root passed to bind; attachToParent set to true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.operations_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationsListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups run in a fixed order and the first miss ends the block, so if both checkItem and
        // totalItems are absent the exception names checkItem alone.
        missingId: {
            id = R.id.btn_add;
            LinearLayout btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.checkItem;
            CheckBox checkItem = rootView.findViewById(id);
            if (checkItem == null) {
                break missingId;
            }

            id = R.id.iconCompAllOpr;
            ImageView iconCompAllOpr = rootView.findViewById(id);
            if (iconCompAllOpr == null) {
                break missingId;
            }

            id = R.id.tab_items_list;
            RecyclerView tabItemsList = rootView.findViewById(id);
            if (tabItemsList == null) {
                break missingId;
            }

            id = R.id.totalItems;
            TextView totalItems = rootView.findViewById(id);
            if (totalItems == null) {
                break missingId;
            }

            // The cast requires operations_list to have a LinearLayout at its top; otherwise it
            // throws ClassCastException after all lookups have passed.
            return new OperationsListBinding((LinearLayout) rootView, btnAdd, checkItem,
                    iconCompAllOpr, tabItemsList, totalItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
