/*
 * Binds wo_inp_operations, a LinearLayout root, to four typed fields, and only noOperationFound is
 * required. The detail container, list and total text may be null, so callers must check them.
 * bind looks up all four in order, throws only when the required text view is missing, and then
 * casts the root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoInpOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated tree has no view with this id.
   */
  @Nullable
  public final FrameLayout insOperationDetailContainer;

  @NonNull
  public final TextView noOperationFound;

  @Nullable
  public final RecyclerView tabItemsList;

  @Nullable
  public final TextView totalItems;

  private WoInpOperationsBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout insOperationDetailContainer, @NonNull TextView noOperationFound,
      @Nullable RecyclerView tabItemsList, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.insOperationDetailContainer = insOperationDetailContainer;
    this.noOperationFound = noOperationFound;
    this.tabItemsList = tabItemsList;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoInpOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoInpOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below, on request.
    View root = inflater.inflate(R.layout.wo_inp_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoInpOperationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The optional lookup still sets id first. If noOperationFound is then missing, id is
    // overwritten and the message names noOperationFound, even though this lookup may also have
    // returned null.
    missingId: {
      id = R.id.ins_operation_detail_container;
      FrameLayout insOperationDetailContainer = rootView.findViewById(id);

      id = R.id.noOperationFound;
      TextView noOperationFound = rootView.findViewById(id);
      if (noOperationFound == null) {
        break missingId;
      }

      // Searched only after the required view was found; a null result is stored as is.
      id = R.id.tab_items_list;
      RecyclerView tabItemsList = rootView.findViewById(id);

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WoInpOperationsBinding((LinearLayout) rootView, insOperationDetailContainer,
          noOperationFound, tabItemsList, totalItems);
    }
    // Reached only when noOperationFound is missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
