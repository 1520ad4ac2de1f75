/*
 * Binds the installed_equipments_tab layout, whose root must be a CoordinatorLayout containing a
 * ListView and a TextView. inflate builds the tree and calls bind. bind either returns the binding
 * with both views set or throws NullPointerException naming the first one it did not find.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class InstalledEquipmentsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView tabItemsList;

  @NonNull
  public final TextView totalItems;

  private InstalledEquipmentsTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView tabItemsList, @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.tabItemsList = tabItemsList;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstalledEquipmentsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstalledEquipmentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params, and the inflated root is returned; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.installed_equipments_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstalledEquipmentsTabBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // tab_items_list is checked before totalItems, so if both are missing the exception reports
      // tab_items_list.
      id = R.id.tab_items_list;
      ListView tabItemsList = rootView.findViewById(id);
      if (tabItemsList == null) {
        break missingId;
      }

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // CoordinatorLayout.
      return new InstalledEquipmentsTabBinding((CoordinatorLayout) rootView, tabItemsList,
          totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
