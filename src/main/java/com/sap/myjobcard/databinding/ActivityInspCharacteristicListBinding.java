/*
 * Gives typed access to the activity_insp_characteristic_list layout: a FrameLayout root holding
 * one required FrameLayout container. The inflate overloads load the layout and pass the root to
 * bind. bind looks the container up by ID and builds the binding, or throws if the container is
 * absent.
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

public final class ActivityInspCharacteristicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout insCharacteristicListContainer;

  private ActivityInspCharacteristicListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout insCharacteristicListContainer) {
    this.rootView = rootView;
    this.insCharacteristicListContainer = insCharacteristicListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspCharacteristicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspCharacteristicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout parameters. Attaching happens through
    // addView below, so bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_insp_characteristic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspCharacteristicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ins_characteristic_list_container;
      FrameLayout insCharacteristicListContainer = rootView.findViewById(id);
      if (insCharacteristicListContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; passing any other view to bind throws
      // ClassCastException here.
      return new ActivityInspCharacteristicListBinding((FrameLayout) rootView,
          insCharacteristicListContainer);
    }
    // Reached only through the break, so id names the missing container and the exception message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
