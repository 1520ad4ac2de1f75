/*
 * Binds the form_entry_end layout, a ScrollView that holds three TextViews, a CheckBox and a
 * Button. Both inflate methods end in bind. bind checks the five views in a fixed order and passes
 * them with the root to the private constructor.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FormEntryEndBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  /**
   * findViewById returns the type the variable declares, so a view with id mark_finished that is
   * not a CheckBox causes a ClassCastException at the lookup instead of the missing-view message.
   */
  @NonNull
  public final CheckBox markFinished;

  @NonNull
  public final Button saveExitButton;

  @NonNull
  public final TextView saveFormAs;

  @NonNull
  public final TextView saveName;

  private FormEntryEndBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull CheckBox markFinished, @NonNull Button saveExitButton,
      @NonNull TextView saveFormAs, @NonNull TextView saveName) {
    this.rootView = rootView;
    this.description = description;
    this.markFinished = markFinished;
    this.saveExitButton = saveExitButton;
    this.saveFormAs = saveFormAs;
    this.saveName = saveName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEntryEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEntryEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attaching is left to addView below.
    View root = inflater.inflate(R.layout.form_entry_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEntryEndBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The description id also appears in FormEntryStartBinding. Lookups search only under the
      // given root, so each binding finds the view in its own layout.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mark_finished;
      CheckBox markFinished = rootView.findViewById(id);
      if (markFinished == null) {
        break missingId;
      }

      id = R.id.save_exit_button;
      Button saveExitButton = rootView.findViewById(id);
      if (saveExitButton == null) {
        break missingId;
      }

      id = R.id.save_form_as;
      TextView saveFormAs = rootView.findViewById(id);
      if (saveFormAs == null) {
        break missingId;
      }

      id = R.id.save_name;
      TextView saveName = rootView.findViewById(id);
      if (saveName == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FormEntryEndBinding((ScrollView) rootView, description, markFinished,
          saveExitButton, saveFormAs, saveName);
    }
    // Example: if save_name is missing, the four earlier lookups succeed, id stays R.id.save_name,
    // and the message names save_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
