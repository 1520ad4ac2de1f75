/*
 * Inflates or wraps the equipment_classifications layout and looks up its views by ID once,
 * keeping them in final fields so callers can reach them without repeated findViewById calls. Both
 * inflate overloads end in bind, the only place the fields are filled. Unlike the other bindings
 * in this package, bind does no required-view check of its own: a lookup that finds nothing leaves
 * that field null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * The View Binding for the Equipment's Classifications View
 */
public final class EquipmentClassificationsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @Nullable
    public final FrameLayout characteristicsDetailContainer;

    @Nullable
    public final TabListviewBinding classificationsList;

    @Nullable
    public final RecyclerView listTabItems;

    @Nullable
    public final TextView noCharacteristicFound;

    @Nullable
    public final TextView noCharacteristicsFound;

    @Nullable
    public final TextView totalItems;

    /**
     * Private, so every instance comes from bind and each field holds exactly what the lookup on
     * rootView returned.
     */
    private EquipmentClassificationsBinding(@NonNull View rootView,
            @Nullable FrameLayout characteristicsDetailContainer,
            @Nullable TabListviewBinding classificationsList,
            @Nullable RecyclerView listTabItems,
            @Nullable TextView noCharacteristicFound,
            @Nullable TextView noCharacteristicsFound,
            @Nullable TextView totalItems) {
        this.rootView = rootView;
        this.characteristicsDetailContainer = characteristicsDetailContainer;
        this.classificationsList = classificationsList;
        this.listTabItems = listTabItems;
        this.noCharacteristicFound = noCharacteristicFound;
        this.noCharacteristicsFound = noCharacteristicsFound;
        this.totalItems = totalItems;
    }

    /**
     * Declared as plain View because bind takes any root view and never casts it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipmentClassificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view by hand when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static EquipmentClassificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.equipment_classifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EquipmentClassificationsBinding bind(@NonNull View rootView) {
        // Every view of this layout is optional, so missing views are bound as null.
        FrameLayout characteristicsDetailContainer = rootView.findViewById(R.id.characteristics_detail_container);

        // The classifications list is a nested binding, so TabListviewBinding.bind runs only when
        // its root view exists; when the view is absent the field stays null and bind is never
        // called with null.
        View classificationsListView = rootView.findViewById(R.id.classifications_list);
        TabListviewBinding classificationsList = classificationsListView != null
                ? TabListviewBinding.bind(classificationsListView)
                : null;

        RecyclerView listTabItems = rootView.findViewById(R.id.list_tab_items);

        // noCharacteristicFound and noCharacteristicsFound are two separate IDs, each looked up
        // and stored on its own.
        TextView noCharacteristicFound = rootView.findViewById(R.id.noCharacteristicFound);

        TextView noCharacteristicsFound = rootView.findViewById(R.id.noCharacteristicsFound);

        TextView totalItems = rootView.findViewById(R.id.totalItems);

        return new EquipmentClassificationsBinding(rootView, characteristicsDetailContainer,
                classificationsList, listTabItems, noCharacteristicFound, noCharacteristicsFound,
                totalItems);
    }
}
