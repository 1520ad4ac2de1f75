/*
 * Binds the action_bar layout, whose root is itself the app bar, to typed fields for the toolbar
 * and an optional tab strip. Either inflate path ends in bind, where only the toolbar is required.
 * A missing tab_layout leaves tabLayout null, while a missing toolbar throws NullPointerException
 * naming its resource.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sap.myjobcard.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Null when the layout in use has no tab_layout, so callers must check it before use.
   */
  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActionBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @Nullable TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is passed only for layout parameters, and
    // attachment happens below when it is asked for.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the app bar.
      AppBarLayout appBar = (AppBarLayout) rootView;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar != null) {
        // The same AppBarLayout instance is stored as both rootView and appBar.
        return new ActionBarBinding(appBar, appBar, tabLayout, toolbar);
      }
    }
    // Reached only when the toolbar lookup returns null, so id is always the toolbar's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
