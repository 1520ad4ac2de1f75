/*
 * Wraps an inflated form_instance_list_content view and exposes its child views as typed fields.
 * Either inflate overload builds the view tree and hands its root to bind, and bind can also be
 * called on a root that is already inflated. bind looks up each child by ID. It throws when
 * btnEdit, txtFilledBy, txtFilledOn or txtVersion is absent, while mainLayout and txtFormName may
 * come back null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FormInstanceListContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnEdit;

  /**
   * Nullable because bind stores whatever the mainLayout lookup returns without a check, so
   * callers must test it before use.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView txtFilledBy;

  @NonNull
  public final TextView txtFilledOn;

  /**
   * Like mainLayout, stored unchecked and possibly null.
   */
  @Nullable
  public final TextView txtFormName;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, after every required lookup has returned a view.
   */
  private FormInstanceListContentBinding(@NonNull View rootView, @NonNull ImageButton btnEdit,
      @Nullable LinearLayout mainLayout, @NonNull TextView txtFilledBy, @NonNull TextView txtFilledOn,
      @Nullable TextView txtFormName, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.mainLayout = mainLayout;
    this.txtFilledBy = txtFilledBy;
    this.txtFilledOn = txtFilledOn;
    this.txtFormName = txtFormName;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInstanceListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInstanceListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for layout
    // parameters without attaching. Attaching separately below keeps the value handed to bind the
    // inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.form_instance_list_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInstanceListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup just made, so a break reports the first required view
    // missing in order. For example, a root lacking both txtFilledBy and txtVersion fails naming
    // txtFilledBy.
    missingId: {
      id = R.id.btnEdit;
      ImageButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      // Optional lookups leave id alone and skip the null check, so a null result is kept as is.
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);

      id = R.id.txtFilledBy;
      TextView txtFilledBy = rootView.findViewById(id);
      if (txtFilledBy == null) {
        break missingId;
      }

      id = R.id.txtFilledOn;
      TextView txtFilledOn = rootView.findViewById(id);
      if (txtFilledOn == null) {
        break missingId;
      }

      TextView txtFormName = rootView.findViewById(R.id.txtFormName);

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when all four required lookups found a view.
      return new FormInstanceListContentBinding(rootView, btnEdit, mainLayout, txtFilledBy,
          txtFilledOn, txtFormName, txtVersion);
    }
    // getResourceName turns the numeric ID into its "package:type/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
