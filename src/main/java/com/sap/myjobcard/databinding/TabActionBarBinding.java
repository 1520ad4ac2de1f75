/*
 * Binds the tab_action_bar layout, a LinearLayout root with one required ListView. inflate builds
 * the tree, and bind returns an object exposing the ListView and the root. The root is reachable
 * both through getRoot and through the tabActionBar field.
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

public final class TabActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listTabActions;

  /**
   * Same object as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final LinearLayout tabActionBar;

  private TabActionBarBinding(@NonNull LinearLayout rootView, @NonNull ListView listTabActions,
      @NonNull LinearLayout tabActionBar) {
    this.rootView = rootView;
    this.listTabActions = listTabActions;
    this.tabActionBar = tabActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabActionBarBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      id = R.id.list_tabActions;
      ListView listTabActions = rootView.findViewById(id);
      if (listTabActions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the ListView
      // lookup has already passed.
      LinearLayout tabActionBar = (LinearLayout) rootView;

      return new TabActionBarBinding((LinearLayout) rootView, listTabActions, tabActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
