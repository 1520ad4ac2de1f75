/*
 * Binds the tab_action_bar_item layout, a LinearLayout holding one required ImageView. bind fails
 * with a NullPointerException naming icon_tabAction when that view is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TabActionBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTabAction;

  private TabActionBarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTabAction) {
    this.rootView = rootView;
    this.iconTabAction = iconTabAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabActionBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not built for any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabActionBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only on request. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.tab_action_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabActionBarItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent.
    int id;
    missingId: {
      id = R.id.icon_tabAction;
      ImageView iconTabAction = rootView.findViewById(id);
      if (iconTabAction == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new TabActionBarItemBinding((LinearLayout) rootView, iconTabAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
