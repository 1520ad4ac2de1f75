/*
 * Binds wo_components to typed fields, and only noComponentFound is required. The check box,
 * detail container, list and total text may each be null. bind looks up all five and aborts only
 * when the required text view is missing, so callers must null-check the other fields. The root
 * stays a plain View and is never cast.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoComponentsBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final CheckBox checkItem;

  @Nullable
  public final FrameLayout componentsDetailContainer;

  @Nullable
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView noComponentFound;

  @Nullable
  public final TextView totalItems;

  private WoComponentsBinding(@NonNull View rootView, @Nullable CheckBox checkItem,
      @Nullable FrameLayout componentsDetailContainer, @Nullable RecyclerView listTabItems,
      @NonNull TextView noComponentFound, @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.componentsDetailContainer = componentsDetailContainer;
    this.listTabItems = listTabItems;
    this.noComponentFound = noComponentFound;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WoComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it below, and only when
    // asked to.
    View root = inflater.inflate(R.layout.wo_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoComponentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Optional lookups skip the null test and store whatever findViewById returns. id is still
    // reassigned before each one, so a later break reports the right view.
    missingId: {
      id = R.id.checkItem;
      CheckBox checkItem = rootView.findViewById(id);

      id = R.id.components_detail_container;
      FrameLayout componentsDetailContainer = rootView.findViewById(id);

      id = R.id.list_tab_items;
      RecyclerView listTabItems = rootView.findViewById(id);

      // This is the only required child. If it is absent, id equals R.id.noComponentFound at the
      // break, no matter what the earlier optional lookups found.
      id = R.id.noComponentFound;
      TextView noComponentFound = rootView.findViewById(id);
      if (noComponentFound == null) {
        break missingId;
      }

      id = R.id.totalItems;
      // Looked up after the required check, so it is searched only when noComponentFound exists.
      TextView totalItems = rootView.findViewById(id);

      // rootView is passed as is, with no cast, because the field is a plain View.
      return new WoComponentsBinding(rootView, checkItem, componentsDetailContainer, listTabItems,
          noComponentFound, totalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
