/*
 * Binds the tab_panels_control layout, a LinearLayout holding one ViewPager. inflate builds the
 * tree, optionally adds it to a parent, and calls bind. bind looks up the pager and either returns
 * a binding holding it and the root, or throws a NullPointerException naming the absent ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sap.myjobcard.R;

public final class TabPanelsControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerTabPanels;

  private TabPanelsControlBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pagerTabPanels) {
    this.rootView = rootView;
    this.pagerTabPanels = pagerTabPanels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPanelsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params without attaching during inflation; attaching happens afterward
   * only on request, and then parent must not be null.
   */
  @NonNull
  public static TabPanelsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_panels_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPanelsControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only ID that can reach the error message is R.id.pager_tabPanels.
    missingId: {
      id = R.id.pager_tabPanels;
      ViewPager pagerTabPanels = rootView.findViewById(id);
      if (pagerTabPanels == null) {
        break missingId;
      }

      return new TabPanelsControlBinding((LinearLayout) rootView, pagerTabPanels);
    }
    // This is reached only through the break, so id always names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
