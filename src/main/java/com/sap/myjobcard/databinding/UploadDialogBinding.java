/*
 * Binds the upload_dialog layout, rooted in a LinearLayout, to three text input fields and two
 * buttons. inflate builds the view tree and hands it to bind. bind resolves every child by id in
 * declaration order and throws on the first one that is absent. No field is optional, so every
 * field of a returned binding is non-null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.sap.myjobcard.R;

/**
 * One instance per inflated tree; its fields are final and are set only by the private
 * constructor, which bind calls.
 */
public final class UploadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtInputDescription;

  @NonNull
  public final TextInputEditText txtInputName;

  @NonNull
  public final TextInputEditText txtInputUrl;

  @NonNull
  public final Button txtPaste;

  @NonNull
  public final Button txtUrlPreview;

  private UploadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText txtInputDescription, @NonNull TextInputEditText txtInputName,
      @NonNull TextInputEditText txtInputUrl, @NonNull Button txtPaste,
      @NonNull Button txtUrlPreview) {
    this.rootView = rootView;
    this.txtInputDescription = txtInputDescription;
    this.txtInputName = txtInputName;
    this.txtInputUrl = txtInputUrl;
    this.txtPaste = txtPaste;
    this.txtUrlPreview = txtUrlPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout parameters but does not attach. Attaching is done
    // separately below, and requesting it with a null parent is not allowed.
    View root = inflater.inflate(R.layout.upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: description, name, url, paste, url preview. The first null
    // breaks out with id still holding that view's id. Only the earliest missing view is reported,
    // even if several are absent.
    missingId: {
      id = R.id.txt_input_description;
      TextInputEditText txtInputDescription = rootView.findViewById(id);
      if (txtInputDescription == null) {
        break missingId;
      }

      id = R.id.txt_input_name;
      TextInputEditText txtInputName = rootView.findViewById(id);
      if (txtInputName == null) {
        break missingId;
      }

      id = R.id.txt_input_url;
      TextInputEditText txtInputUrl = rootView.findViewById(id);
      if (txtInputUrl == null) {
        break missingId;
      }

      id = R.id.txt_paste;
      Button txtPaste = rootView.findViewById(id);
      if (txtPaste == null) {
        break missingId;
      }

      id = R.id.txt_url_preview;
      Button txtUrlPreview = rootView.findViewById(id);
      if (txtUrlPreview == null) {
        break missingId;
      }

      // Casting throws ClassCastException when bind is called on a tree whose root is not a
      // LinearLayout.
      return new UploadDialogBinding((LinearLayout) rootView, txtInputDescription, txtInputName,
          txtInputUrl, txtPaste, txtUrlPreview);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
