/*
 * Wraps an inflated operations list layout in which only the empty-state label is required. bind
 * checks that label first and then collects the container, the list and the total label without
 * checks, so a returned binding may hold nulls in those three fields.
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

public final class OnlineWoOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field that bind guarantees to be non-null.
   */
  @NonNull
  public final TextView noOperationFound;

  /**
   * operationDetailContainer, tabItemsList and totalItems are each null when the tree lacks that
   * view, so callers must null-check all three.
   */
  @Nullable
  public final FrameLayout operationDetailContainer;

  @Nullable
  public final RecyclerView tabItemsList;

  @Nullable
  public final TextView totalItems;

  private OnlineWoOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noOperationFound, @Nullable FrameLayout operationDetailContainer,
      @Nullable RecyclerView tabItemsList, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.noOperationFound = noOperationFound;
    this.operationDetailContainer = operationDetailContainer;
    this.tabItemsList = tabItemsList;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineWoOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineWoOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_wo_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineWoOperationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.noOperationFound;
      TextView noOperationFound = rootView.findViewById(id);
      if (noOperationFound == null) {
        break missingId;
      }

      // These three lookups never break out, so a missing container, list or total label yields
      // null fields rather than an exception.
      FrameLayout operationDetailContainer = rootView.findViewById(R.id.operation_detail_container);
      RecyclerView tabItemsList = rootView.findViewById(R.id.tab_items_list);
      TextView totalItems = rootView.findViewById(R.id.totalItems);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new OnlineWoOperationsBinding((LinearLayout) rootView, noOperationFound,
          operationDetailContainer, tabItemsList, totalItems);
    }
    // The only lookup that breaks out is noOperationFound, so this message can name no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
