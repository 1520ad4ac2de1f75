/*
 * Binds general_form_activity, a CoordinatorLayout root holding one FrameLayout container. inflate
 * builds the tree and calls bind. bind requires generalform_container and, when it is absent,
 * throws with its resource name.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class GeneralFormActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only child exposed here, and non-null whenever a binding exists.
   */
  @NonNull
  public final FrameLayout generalformContainer;

  private GeneralFormActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout generalformContainer) {
    this.rootView = rootView;
    this.generalformContainer = generalformContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.general_form_activity, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralFormActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.generalform_container;
      FrameLayout generalformContainer = rootView.findViewById(id);
      if (generalformContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new GeneralFormActivityBinding((CoordinatorLayout) rootView, generalformContainer);
    }
    // id is always generalform_container here, since it is the only required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
