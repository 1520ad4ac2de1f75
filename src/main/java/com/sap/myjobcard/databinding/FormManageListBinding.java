/*
 * Binds the form_manage_list layout, whose root must be a RelativeLayout, and exposes six child
 * views as non-null fields. inflate creates the view tree and passes its root to bind. bind checks
 * each ID in a fixed order and throws on the first that is missing. Two IDs come from the
 * platform's android.R rather than the app's R, so the layout must declare its list and empty text
 * with those framework IDs.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FormManageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button toggleButton;

  /**
   * Every argument is non-null, because bind calls this only after all six lookups succeed.
   */
  private FormManageListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonholder, @NonNull Button deleteButton, @NonNull TextView empty,
      @NonNull ListView list, @NonNull TextView statusText, @NonNull Button toggleButton) {
    this.rootView = rootView;
    this.buttonholder = buttonholder;
    this.deleteButton = deleteButton;
    this.empty = empty;
    this.list = list;
    this.statusText = statusText;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_manage_list, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormManageListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    // Order of checks is buttonholder, delete_button, empty, list, status_text, toggle_button. The
    // first absent one in that order is the one named in the exception.
    missingId: {
      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      // Framework IDs, so renaming them in the layout to app IDs would make these lookups fail.
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      Button toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that happens
      // only after all six lookups have succeeded.
      return new FormManageListBinding((RelativeLayout) rootView, buttonholder, deleteButton, empty,
          list, statusText, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
