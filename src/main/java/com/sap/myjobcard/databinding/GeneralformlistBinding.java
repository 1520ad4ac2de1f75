/*
 * Binds generalformlist, a LinearLayout with two RecyclerViews, two text views and optional header
 * labels. inflate builds the tree and passes its root to bind. bind stores the three label views
 * as found and requires the two lists and the two text views. The first required view missing ends
 * bind with a NullPointerException that names it.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class GeneralformlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next two fields may be null, since bind stores their lookups unchecked.
   */
  @Nullable
  public final TextView lblFilledForms;

  @Nullable
  public final TextView lblFormTemplate;

  @Nullable
  public final LinearLayout lblformHeader;

  /**
   * Required, so bind fails before construction if list_filledform is absent.
   */
  @NonNull
  public final RecyclerView listFilledform;

  @NonNull
  public final RecyclerView listFormTemplate;

  @NonNull
  public final TextView noFormsTemplateTxt;

  @NonNull
  public final TextView nofilledformTxt;

  private GeneralformlistBinding(@NonNull LinearLayout rootView,
      @Nullable TextView lblFilledForms, @Nullable TextView lblFormTemplate,
      @Nullable LinearLayout lblformHeader, @NonNull RecyclerView listFilledform,
      @NonNull RecyclerView listFormTemplate, @NonNull TextView noFormsTemplateTxt,
      @NonNull TextView nofilledformTxt) {
    this.rootView = rootView;
    this.lblFilledForms = lblFilledForms;
    this.lblFormTemplate = lblFormTemplate;
    this.lblformHeader = lblformHeader;
    this.listFilledform = listFilledform;
    this.listFormTemplate = listFormTemplate;
    this.noFormsTemplateTxt = noFormsTemplateTxt;
    this.nofilledformTxt = nofilledformTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralformlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralformlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.generalformlist, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralformlistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    missingId: {
      // The three optional lookups come first and never assign id. id is first set just before the
      // list_filledform lookup, which is also the first place a break can occur, so id is always
      // assigned by the time the message line runs.
      TextView lblFilledForms = rootView.findViewById(R.id.lblFilledForms);

      TextView lblFormTemplate = rootView.findViewById(R.id.lblFormTemplate);

      LinearLayout lblformHeader = rootView.findViewById(R.id.lblformHeader);

      // Required checks run in the order list_filledform, list_formTemplate, noFormsTemplateTxt,
      // nofilledformTxt, and the first one absent is reported.
      id = R.id.list_filledform;
      RecyclerView listFilledform = rootView.findViewById(id);
      if (listFilledform == null) {
        break missingId;
      }

      id = R.id.list_formTemplate;
      RecyclerView listFormTemplate = rootView.findViewById(id);
      if (listFormTemplate == null) {
        break missingId;
      }

      id = R.id.noFormsTemplateTxt;
      TextView noFormsTemplateTxt = rootView.findViewById(id);
      if (noFormsTemplateTxt == null) {
        break missingId;
      }

      id = R.id.nofilledformTxt;
      TextView nofilledformTxt = rootView.findViewById(id);
      if (nofilledformTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GeneralformlistBinding((LinearLayout) rootView, lblFilledForms, lblFormTemplate,
          lblformHeader, listFilledform, listFormTemplate, noFormsTemplateTxt, nofilledformTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
