/*
 * Binds the supervisor_component_details layout, which nests two included panels and a scroll
 * view. bind finds each panel's root by id and hands it to that panel's own binding class,
 * ComponentsAddtionalPnlBinding or ComponentsHeaderPnlBinding, so callers reach panel contents
 * through nested bindings. The root is kept as a plain View with no cast, so any root view type is
 * accepted.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SupervisorComponentDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentsAddtionalPnlBinding additionalInfoPnl;

  @NonNull
  public final ScrollView componentScrollView;

  @NonNull
  public final ComponentsHeaderPnlBinding headerInfoPnl;

  private SupervisorComponentDetailsBinding(@NonNull View rootView,
      @NonNull ComponentsAddtionalPnlBinding additionalInfoPnl,
      @NonNull ScrollView componentScrollView, @NonNull ComponentsHeaderPnlBinding headerInfoPnl) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.componentScrollView = componentScrollView;
    this.headerInfoPnl = headerInfoPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorComponentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorComponentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done separately so bind always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.supervisor_component_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorComponentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method at once, before the
      // scroll view and header panel are checked.
      ComponentsAddtionalPnlBinding binding_additionalInfoPnl = ComponentsAddtionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.componentScrollView;
      ScrollView componentScrollView = rootView.findViewById(id);
      if (componentScrollView == null) {
        break missingId;
      }

      id = R.id.headerInfoPnl;
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl == null) {
        break missingId;
      }
      // The header panel is bound last, so a missing header id is reported only after the
      // additional panel and scroll view have passed.
      ComponentsHeaderPnlBinding binding_headerInfoPnl = ComponentsHeaderPnlBinding.bind(headerInfoPnl);

      // rootView is passed without a cast, matching the View-typed root field.
      return new SupervisorComponentDetailsBinding(rootView, binding_additionalInfoPnl,
          componentScrollView, binding_headerInfoPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
