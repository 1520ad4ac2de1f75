/*
 * Binds the form_entry layout, whose CoordinatorLayout root holds two ImageButtons, two
 * LinearLayouts, a RelativeLayout and an included title bar. The title bar is wrapped in its own
 * ActionBarBinding. bind checks the views in a fixed order, starting with the title bar, and
 * builds the instance only if all are present. Both inflate methods end in bind, called with the
 * freshly inflated root.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FormEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included app_title_bar view. The title bar's own views are reached
   * through this field, not through fields of this class.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final ImageButton formBackButton;

  @NonNull
  public final ImageButton formForwardButton;

  @NonNull
  public final LinearLayout questionholder;

  @NonNull
  public final RelativeLayout rl;

  private FormEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionBarBinding appTitleBar, @NonNull LinearLayout buttonholder,
      @NonNull ImageButton formBackButton, @NonNull ImageButton formForwardButton,
      @NonNull LinearLayout questionholder, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.buttonholder = buttonholder;
    this.formBackButton = formBackButton;
    this.formForwardButton = formForwardButton;
    this.questionholder = questionholder;
    this.rl = rl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Ids with underscores map to camelCase names in this class, so app_title_bar becomes
      // appTitleBar and form_back_button becomes formBackButton.
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // Any exception from ActionBarBinding.bind propagates before buttonholder is looked up.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      id = R.id.form_back_button;
      ImageButton formBackButton = rootView.findViewById(id);
      if (formBackButton == null) {
        break missingId;
      }

      id = R.id.form_forward_button;
      ImageButton formForwardButton = rootView.findViewById(id);
      if (formForwardButton == null) {
        break missingId;
      }

      id = R.id.questionholder;
      LinearLayout questionholder = rootView.findViewById(id);
      if (questionholder == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new FormEntryBinding((CoordinatorLayout) rootView, binding_appTitleBar, buttonholder,
          formBackButton, formForwardButton, questionholder, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
