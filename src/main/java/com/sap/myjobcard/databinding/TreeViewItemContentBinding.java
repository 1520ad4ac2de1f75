/*
 * Binds the tree_view_item_content layout, made up of two images and three text views, all
 * required. Either inflate method inflates without attaching, adds the root to the parent only on
 * request, then calls bind, which checks each child in order and throws on the first one that is
 * absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TreeViewItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowHierarchy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView spacer;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtId;

  private TreeViewItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowHierarchy, @NonNull ImageView icon, @NonNull TextView spacer,
      @NonNull TextView txtDescription, @NonNull TextView txtId) {
    this.rootView = rootView;
    this.arrowHierarchy = arrowHierarchy;
    this.icon = icon;
    this.spacer = spacer;
    this.txtDescription = txtDescription;
    this.txtId = txtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeViewItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeViewItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.tree_view_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeViewItemContentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.arrow_hierarchy;
      ImageView arrowHierarchy = rootView.findViewById(id);
      if (arrowHierarchy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The generic result of findViewById is cast on assignment, so the view at the spacer id
      // must be a TextView or a subclass, or a ClassCastException is thrown here rather than the
      // missing-view exception.
      id = R.id.spacer;
      TextView spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every field of the new binding is non-null.
      return new TreeViewItemContentBinding((LinearLayout) rootView, arrowHierarchy, icon, spacer,
          txtDescription, txtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
