/*
 * Binds wo_objects, a LinearLayout root, to a "no objects" text view, a frame container, a
 * recycler list and a total text. All four are required. bind looks them up in order, throws on
 * the first one absent, and then casts the root. Every field of a returned binding is therefore
 * non-null.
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

public final class WoObjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in any returned binding, because bind throws before construction when it is missing.
   */
  @NonNull
  public final TextView noObjectFound;

  @NonNull
  public final FrameLayout objectFrameLayout;

  @NonNull
  public final RecyclerView tabItemsList;

  @NonNull
  public final TextView totalObjects;

  private WoObjectsBinding(@NonNull LinearLayout rootView, @NonNull TextView noObjectFound,
      @NonNull FrameLayout objectFrameLayout, @NonNull RecyclerView tabItemsList,
      @NonNull TextView totalObjects) {
    this.rootView = rootView;
    this.noObjectFound = noObjectFound;
    this.objectFrameLayout = objectFrameLayout;
    this.tabItemsList = tabItemsList;
    this.totalObjects = totalObjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoObjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is added afterwards if requested.
    View root = inflater.inflate(R.layout.wo_objects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoObjectsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are four required lookups in order. For example, a tree with noObjectFound but no
    // object_FrameLayout throws naming object_FrameLayout, and the list and total are never looked
    // up.
    missingId: {
      id = R.id.noObjectFound;
      TextView noObjectFound = rootView.findViewById(id);
      if (noObjectFound == null) {
        break missingId;
      }

      id = R.id.object_FrameLayout;
      FrameLayout objectFrameLayout = rootView.findViewById(id);
      if (objectFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_items_list;
      RecyclerView tabItemsList = rootView.findViewById(id);
      if (tabItemsList == null) {
        break missingId;
      }

      id = R.id.totalObjects;
      TextView totalObjects = rootView.findViewById(id);
      if (totalObjects == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WoObjectsBinding((LinearLayout) rootView, noObjectFound, objectFrameLayout,
          tabItemsList, totalObjects);
    }
    // id still holds the id of the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
