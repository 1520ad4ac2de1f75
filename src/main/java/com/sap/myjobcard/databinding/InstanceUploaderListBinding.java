/*
 * Binds the instance_uploader_list layout, whose root must be a RelativeLayout. It exposes five
 * descendants, two of which are looked up by the framework IDs android.R.id.empty and
 * android.R.id.list rather than the app's own R.id values. inflate builds the tree and calls bind.
 * bind returns the binding or throws NullPointerException naming the first missing ID.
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

public final class InstanceUploaderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button toggleButton;

  @NonNull
  public final Button uploadButton;

  private InstanceUploaderListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonholder, @NonNull TextView empty, @NonNull ListView list,
      @NonNull Button toggleButton, @NonNull Button uploadButton) {
    this.rootView = rootView;
    this.buttonholder = buttonholder;
    this.empty = empty;
    this.list = list;
    this.toggleButton = toggleButton;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstanceUploaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstanceUploaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false returns the inflated root and lets parent supply layout
    // params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.instance_uploader_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstanceUploaderListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      // The framework ID must be used here, because the layout declares this view with the
      // platform's ID rather than one from the app's R class.
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // Also a platform ID; a ListView declared with an app-defined ID would not be found by this
      // lookup.
      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      Button toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new InstanceUploaderListBinding((RelativeLayout) rootView, buttonholder, empty, list,
          toggleButton, uploadButton);
    }
    // getResourceName also resolves platform IDs, so a missing list view is reported by a name in
    // the android package rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
