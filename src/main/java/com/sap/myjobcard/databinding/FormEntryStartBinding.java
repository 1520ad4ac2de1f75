/*
 * Binds the form_entry_start layout, a ScrollView root with three TextViews and three ImageViews.
 * Both inflate methods end in bind, which checks the six views in a fixed order and constructs the
 * instance only when all six are found. The fields are final, so the references stay fixed for the
 * binding's lifetime.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FormEntryStartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  /**
   * Like imageAdvance and imageBackup, this is typed as ImageView. A view with this id of another
   * type fails at lookup with ClassCastException.
   */
  @NonNull
  public final ImageView formStartBling;

  @NonNull
  public final ImageView imageAdvance;

  @NonNull
  public final ImageView imageBackup;

  @NonNull
  public final TextView textAdvance;

  @NonNull
  public final TextView textBackup;

  private FormEntryStartBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull ImageView formStartBling, @NonNull ImageView imageAdvance,
      @NonNull ImageView imageBackup, @NonNull TextView textAdvance,
      @NonNull TextView textBackup) {
    this.rootView = rootView;
    this.description = description;
    this.formStartBling = formStartBling;
    this.imageAdvance = imageAdvance;
    this.imageBackup = imageBackup;
    this.textAdvance = textAdvance;
    this.textBackup = textBackup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEntryStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEntryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_entry_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEntryStartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups start with description and end with text_backup, and this order decides which
      // missing id is reported.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.form_start_bling;
      ImageView formStartBling = rootView.findViewById(id);
      if (formStartBling == null) {
        break missingId;
      }

      // If both image_advance and text_backup are missing, only image_advance is reported, because
      // the block exits at the first null.
      id = R.id.image_advance;
      ImageView imageAdvance = rootView.findViewById(id);
      if (imageAdvance == null) {
        break missingId;
      }

      id = R.id.image_backup;
      ImageView imageBackup = rootView.findViewById(id);
      if (imageBackup == null) {
        break missingId;
      }

      id = R.id.text_advance;
      TextView textAdvance = rootView.findViewById(id);
      if (textAdvance == null) {
        break missingId;
      }

      id = R.id.text_backup;
      TextView textBackup = rootView.findViewById(id);
      if (textBackup == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new FormEntryStartBinding((ScrollView) rootView, description, formStartBling,
          imageAdvance, imageBackup, textAdvance, textBackup);
    }
    // getResourceName turns the failed id into a package:id/entry form, so the message names the
    // view's layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
