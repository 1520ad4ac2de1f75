/*
 * Binds wo_operations, a LinearLayout root, to five typed fields, and only noOperationFound is
 * required. The check box, detail container, list and total text may each be null and must be
 * checked by callers. bind looks them up in order, throws only when the required text view is
 * missing, and then casts the root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated tree has no view with this id; that is not an error.
   */
  @Nullable
  public final CheckBox checkItem;

  @NonNull
  public final TextView noOperationFound;

  @Nullable
  public final FrameLayout operationDetailContainer;

  @Nullable
  public final RecyclerView tabItemsList;

  @Nullable
  public final TextView totalItems;

  private WoOperationsBinding(@NonNull LinearLayout rootView, @Nullable CheckBox checkItem,
      @NonNull TextView noOperationFound, @Nullable FrameLayout operationDetailContainer,
      @Nullable RecyclerView tabItemsList, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.checkItem = checkItem;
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
  public static WoOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it below, and only when
    // asked to.
    View root = inflater.inflate(R.layout.wo_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoOperationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Optional lookups store null without breaking. Because id is set before every lookup, a break
    // can only occur with id equal to R.id.noOperationFound.
    missingId: {
      id = R.id.checkItem;
      CheckBox checkItem = rootView.findViewById(id);

      id = R.id.noOperationFound;
      TextView noOperationFound = rootView.findViewById(id);
      if (noOperationFound == null) {
        break missingId;
      }

      // Searched only once noOperationFound has been found; a missing container leaves this field
      // null.
      id = R.id.operation_detail_container;
      FrameLayout operationDetailContainer = rootView.findViewById(id);

      id = R.id.tab_items_list;
      RecyclerView tabItemsList = rootView.findViewById(id);

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WoOperationsBinding((LinearLayout) rootView, checkItem, noOperationFound,
          operationDetailContainer, tabItemsList, totalItems);
    }
    // The resource name makes the message name the missing view instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
