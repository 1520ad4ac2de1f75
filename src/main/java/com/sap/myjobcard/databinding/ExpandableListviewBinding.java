/*
 * Wraps a layout whose root view is itself an ExpandableListView, exposing that one view as both
 * the root and expList. Either inflate overload builds the tree from R.layout.expandable_listview
 * and hands it to bind, which only checks for null and casts.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ExpandableListviewBinding implements ViewBinding {
  @NonNull
  private final ExpandableListView rootView;

  @NonNull
  public final ExpandableListView expList;

  private ExpandableListviewBinding(@NonNull ExpandableListView rootView,
      @NonNull ExpandableListView expList) {
    this.rootView = rootView;
    this.expList = expList;
  }

  @Override
  @NonNull
  public ExpandableListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because with true it would return parent
    // rather than the list, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.expandable_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since root and expList are one object; a root of any other type
    // fails here with ClassCastException.
    ExpandableListView expList = (ExpandableListView) rootView;

    return new ExpandableListviewBinding((ExpandableListView) rootView, expList);
  }
}
