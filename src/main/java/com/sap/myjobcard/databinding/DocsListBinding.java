/*
 * Binds docs_list, a LinearLayout root with a single RecyclerView, objects_list. inflate builds
 * the tree and calls bind. bind fetches the RecyclerView or throws a NullPointerException carrying
 * the resource name of objects_list, so a binding never holds a null list.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DocsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView objectsList;

  private DocsListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView objectsList) {
    this.rootView = rootView;
    this.objectsList = objectsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only layout params come from parent here. Attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.docs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // With one required view, the error path can only report objects_list.
    missingId: {
      id = R.id.objects_list;
      RecyclerView objectsList = rootView.findViewById(id);
      if (objectsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of docs_list is not a LinearLayout.
      return new DocsListBinding((LinearLayout) rootView, objectsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
