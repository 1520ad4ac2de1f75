/*
 * Binds the tab_index_layout layout, a LinearLayout root around one required ListView. inflate
 * creates the views, and bind checks for list_tabIndex before building the object.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TabIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listTabIndex;

  private TabIndexLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView listTabIndex) {
    this.rootView = rootView;
    this.listTabIndex = listTabIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root; attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexLayoutBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      id = R.id.list_tabIndex;
      ListView listTabIndex = rootView.findViewById(id);
      if (listTabIndex == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new TabIndexLayoutBinding((LinearLayout) rootView, listTabIndex);
    }
    // The resource name can only be list_tabIndex, the sole required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
