/*
 * Binds a list screen made of a LinearLayout root and one RecyclerView, found under
 * R.id.objects_list and exposed as objectsList. Inflation goes through bind, which fails with a
 * NullPointerException naming the ID when the RecyclerView is absent.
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

public final class ObjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView objectsList;

  private ObjectListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView objectsList) {
    this.rootView = rootView;
    this.objectsList = objectsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. A true attachToParent needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.object_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.objects_list;
      RecyclerView objectsList = rootView.findViewById(id);
      if (objectsList == null) {
        break missingId;
      }

      return new ObjectListBinding((LinearLayout) rootView, objectsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
