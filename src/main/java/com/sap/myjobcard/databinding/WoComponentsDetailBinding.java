/*
 * Binds wo_components_detail, a FrameLayout root with one required FrameLayout child,
 * componentsDetailContainer. bind looks up the child, throws if it is missing, and then casts the
 * root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoComponentsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root and its descendants. Because findViewById also tests the root
   * itself, this is the same object as rootView when the root carries that id.
   */
  @NonNull
  public final FrameLayout componentsDetailContainer;

  private WoComponentsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout componentsDetailContainer) {
    this.rootView = rootView;
    this.componentsDetailContainer = componentsDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoComponentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoComponentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately.
    View root = inflater.inflate(R.layout.wo_components_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoComponentsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break always reports components_detail_container.
    missingId: {
      id = R.id.components_detail_container;
      FrameLayout componentsDetailContainer = rootView.findViewById(id);
      if (componentsDetailContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WoComponentsDetailBinding((FrameLayout) rootView, componentsDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
