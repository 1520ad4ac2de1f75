/*
 * Binds the activity_complete_workorder layout: an app title bar wrapped in ActionBarBinding, a
 * NonSwipableViewPager used as the fragment container, and a TabLayout. bind checks app_title_bar,
 * fragmentContainer and tabs in that order. The title bar is bound as a nested ActionBarBinding
 * before the other two are looked up, so a toolbar missing inside it throws from that call even if
 * the later views exist.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.customviews.NonSwipableViewPager;
import com.sap.myjobcard.R;

public final class ActivityCompleteWorkorderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included action bar, giving access to its toolbar and optional tabs.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final NonSwipableViewPager fragmentContainer;

  @NonNull
  public final TabLayout tabs;

  private ActivityCompleteWorkorderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarBinding appTitleBar, @NonNull NonSwipableViewPager fragmentContainer,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.fragmentContainer = fragmentContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteWorkorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets layout parameters; attaching, if requested, is
    // done with addView below.
    View root = inflater.inflate(R.layout.activity_complete_workorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteWorkorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar != null) {
        ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
        id = R.id.fragmentContainer;
        NonSwipableViewPager fragmentContainer = (NonSwipableViewPager) rootView.findViewById(id);
        if (fragmentContainer != null) {
          id = R.id.tabs;
          TabLayout tabs = (TabLayout) rootView.findViewById(id);
          if (tabs != null) {
            // All three views were found; the root is cast to CoordinatorLayout, which the
            // layout's top element must be.
            return new ActivityCompleteWorkorderBinding((CoordinatorLayout) rootView,
                binding_appTitleBar, fragmentContainer, tabs);
          }
        }
      }
    }
    // id names the first of the three views that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
