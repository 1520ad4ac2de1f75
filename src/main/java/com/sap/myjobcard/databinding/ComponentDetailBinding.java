/*
 * Inflates or wraps the component_detail layout and looks up its child views once, so callers read
 * typed fields instead of calling findViewById themselves. Both inflate overloads end in bind, and
 * bind is the only way to build an instance. Each required view is checked in a fixed order, and
 * the first one missing aborts with a NullPointerException naming it. Two of the children are
 * wrapped by the nested panel bindings' own bind methods, which apply their own required-view
 * checks. The notes button alone may be absent and is then stored as null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

/**
 * The type Component detail binding.
 */
public final class ComponentDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, handed back unchanged by getRoot; kept as a plain View because bind
   * never casts it, so any root type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Built by ComponentsAddtionalPnlBinding.bind on the view with this ID, so that view must be a
   * LinearLayout that holds every child that panel requires.
   */
  @NonNull
  public final ComponentsAddtionalPnlBinding additionalInfoPnl;

  @NonNull
  public final ScrollView componentScrollView;

  /**
   * The Floating button notes.
   */
  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  @NonNull
  public final ComponentsHeaderPnlBinding headerInfoPnl;

  /**
   * Private so every instance comes from bind and has already passed its null checks.
   */
  private ComponentDetailBinding(@NonNull View rootView,
      @NonNull ComponentsAddtionalPnlBinding additionalInfoPnl,
      @NonNull ScrollView componentScrollView, @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull ComponentsHeaderPnlBinding headerInfoPnl) {
    this.rootView = rootView;
    this.additionalInfoPnl = additionalInfoPnl;
    this.componentScrollView = componentScrollView;
    this.floatingButtonNotes = floatingButtonNotes;
    this.headerInfoPnl = headerInfoPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate component detail binding.
   *
   * @param inflater the inflater
   * @return the component detail binding
   */
  @NonNull
  public static ComponentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate component detail binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent att to parent
   * @return the component detail binding
   */
  @NonNull
  public static ComponentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind component detail binding.
   *
   * @param rootView the root view
   * @return the component detail binding
   */
  @NonNull
  public static ComponentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, while id still
    // holds the ID that was being looked up.
    missingId: {
      id = R.id.additionalInfoPnl;
      View additionalInfoPnl = rootView.findViewById(id);
      if (additionalInfoPnl == null) {
        break missingId;
      }
      ComponentsAddtionalPnlBinding binding_additionalInfoPnl = ComponentsAddtionalPnlBinding.bind(additionalInfoPnl);

      id = R.id.componentScrollView;
      ScrollView componentScrollView = rootView.findViewById(id);
      if (componentScrollView == null) {
        break missingId;
      }

      // Optional view: no null check
      FloatingActionButton floatingButtonNotes = rootView.findViewById(R.id.floatingButton_notes);

      id = R.id.headerInfoPnl;
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl == null) {
        break missingId;
      }
      ComponentsHeaderPnlBinding binding_headerInfoPnl = ComponentsHeaderPnlBinding.bind(headerInfoPnl);

      return new ComponentDetailBinding(rootView, binding_additionalInfoPnl, componentScrollView,
          floatingButtonNotes, binding_headerInfoPnl);
    }
    // Example: if componentScrollView is missing, id is R.id.componentScrollView at the break, so
    // the message ends with the resource name in package:id/componentScrollView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
