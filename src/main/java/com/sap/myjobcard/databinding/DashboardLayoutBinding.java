/*
 * Holds typed references to the dashboard_layout tree, rooted at a FrameLayout. bind locates an
 * included section by ID and wraps it in a ContentDashboardNewBinding, then locates rootSnackbar.
 * The object is built only if both are present. inflate builds the tree from the layout resource
 * and hands its root to bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DashboardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, so views of the included section are reached through it rather than through
   * fields of this class.
   */
  @NonNull
  public final ContentDashboardNewBinding contentDashboard;

  @NonNull
  public final LinearLayout rootSnackbar;

  private DashboardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ContentDashboardNewBinding contentDashboard, @NonNull LinearLayout rootSnackbar) {
    this.rootView = rootView;
    this.contentDashboard = contentDashboard;
    this.rootSnackbar = rootSnackbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentDashboard;
      View contentDashboard = rootView.findViewById(id);
      if (contentDashboard == null) {
        break missingId;
      }
      // The nested bind runs before rootSnackbar is checked, so any exception it throws surfaces
      // first.
      ContentDashboardNewBinding binding_contentDashboard = ContentDashboardNewBinding.bind(contentDashboard);

      id = R.id.rootSnackbar;
      LinearLayout rootSnackbar = rootView.findViewById(id);
      if (rootSnackbar == null) {
        break missingId;
      }

      // Requires the supplied root to be a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new DashboardLayoutBinding((FrameLayout) rootView, binding_contentDashboard,
          rootSnackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
