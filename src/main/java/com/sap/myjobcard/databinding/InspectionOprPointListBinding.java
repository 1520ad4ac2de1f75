/*
 * Binds the inspection_opr_point__list layout. bind requires three views and treats
 * oprpointslist_detail_container as optional. inflate produces the root and hands it to bind, and
 * bind either returns the binding or throws NullPointerException naming the first required ID that
 * was not found.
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

public final class InspectionOprPointListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listTabItemsOprpoints;

  @NonNull
  public final TextView noOperationPointlistFound;

  /**
   * Unlike the other fields this one may be null, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout oprpointslistDetailContainer;

  @NonNull
  public final TextView totalItems;

  private InspectionOprPointListBinding(@NonNull View rootView,
      @NonNull RecyclerView listTabItemsOprpoints, @NonNull TextView noOperationPointlistFound,
      @Nullable FrameLayout oprpointslistDetailContainer, @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.listTabItemsOprpoints = listTabItemsOprpoints;
    this.noOperationPointlistFound = noOperationPointlistFound;
    this.oprpointslistDetailContainer = oprpointslistDetailContainer;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionOprPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionOprPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent and
    // returns the root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.inspection_opr_point__list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionOprPointListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_tab_items_oprpoints;
      RecyclerView listTabItemsOprpoints = rootView.findViewById(id);
      if (listTabItemsOprpoints == null) {
        break missingId;
      }

      id = R.id.noOperationPointlistFound;
      TextView noOperationPointlistFound = rootView.findViewById(id);
      if (noOperationPointlistFound == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      FrameLayout oprpointslistDetailContainer =
          rootView.findViewById(R.id.oprpointslist_detail_container);

      // id is not set for the optional lookup above, so a failure from here on reports totalItems
      // and never the detail container.
      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      // oprpointslistDetailContainer may be null at this point; the other three references are
      // guaranteed non-null.
      return new InspectionOprPointListBinding(rootView, listTabItemsOprpoints,
          noOperationPointlistFound, oprpointslistDetailContainer, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
