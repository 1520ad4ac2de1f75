/*
 * Wraps an inflated main_menu layout. It exposes six action buttons, two spacer views, a header
 * TextView and the root LinearLayout a second time as rl. inflate builds the tree from
 * R.layout.main_menu and passes it to bind. bind fetches the children by ID in a fixed order,
 * takes rl from the root without a lookup, and stops at the first absent child with a
 * NullPointerException naming it.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button displayBlankForms;

  @NonNull
  public final Button enterData;

  @NonNull
  public final Button getForms;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View getFormsSpacer;

  @NonNull
  public final TextView mainMenuHeader;

  @NonNull
  public final Button manageForms;

  @NonNull
  public final Button reviewData;

  @NonNull
  public final View reviewSpacer;

  /**
   * The same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final Button sendData;

  private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull Button displayBlankForms,
      @NonNull Button enterData, @NonNull Button getForms, @NonNull View getFormsSpacer,
      @NonNull TextView mainMenuHeader, @NonNull Button manageForms, @NonNull Button reviewData,
      @NonNull View reviewSpacer, @NonNull LinearLayout rl, @NonNull Button sendData) {
    this.rootView = rootView;
    this.displayBlankForms = displayBlankForms;
    this.enterData = enterData;
    this.getForms = getForms;
    this.getFormsSpacer = getFormsSpacer;
    this.mainMenuHeader = mainMenuHeader;
    this.manageForms = manageForms;
    this.reviewData = reviewData;
    this.reviewSpacer = reviewSpacer;
    this.rl = rl;
    this.sendData = sendData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand after inflation, so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its search. Example: if review_data is present but
    // review_spacer is absent, the break leaves id as R.id.review_spacer, and the message names
    // it.
    missingId: {
      id = R.id.display_blank_forms;
      Button displayBlankForms = rootView.findViewById(id);
      if (displayBlankForms == null) {
        break missingId;
      }

      id = R.id.enter_data;
      Button enterData = rootView.findViewById(id);
      if (enterData == null) {
        break missingId;
      }

      id = R.id.get_forms;
      Button getForms = rootView.findViewById(id);
      if (getForms == null) {
        break missingId;
      }

      id = R.id.get_forms_spacer;
      View getFormsSpacer = rootView.findViewById(id);
      if (getFormsSpacer == null) {
        break missingId;
      }

      id = R.id.main_menu_header;
      TextView mainMenuHeader = rootView.findViewById(id);
      if (mainMenuHeader == null) {
        break missingId;
      }

      id = R.id.manage_forms;
      Button manageForms = rootView.findViewById(id);
      if (manageForms == null) {
        break missingId;
      }

      id = R.id.review_data;
      Button reviewData = rootView.findViewById(id);
      if (reviewData == null) {
        break missingId;
      }

      id = R.id.review_spacer;
      View reviewSpacer = rootView.findViewById(id);
      if (reviewSpacer == null) {
        break missingId;
      }

      // No lookup, so this cannot take the break. A non-LinearLayout root throws
      // ClassCastException here, before send_data is checked.
      LinearLayout rl = (LinearLayout) rootView;

      id = R.id.send_data;
      Button sendData = rootView.findViewById(id);
      if (sendData == null) {
        break missingId;
      }

      // rl and the first argument refer to the same root object.
      return new MainMenuBinding((LinearLayout) rootView, displayBlankForms, enterData, getForms,
          getFormsSpacer, mainMenuHeader, manageForms, reviewData, reviewSpacer, rl, sendData);
    }
    // Only the eight children found by ID can lead here; rl never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
