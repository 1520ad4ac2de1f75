/*
 * Holds typed references to the views of the activity_upload layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each child view by ID and builds the holder only when all of them are found;
 * otherwise it throws with the first missing ID's name. All fields are final and are set once in
 * the private constructor, so a holder stays tied to the view tree it was bound from.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sap.myjobcard.R;

/**
 * The constructor is private, so instances exist only through bind, and every public field is
 * non-null because bind rejects a tree that lacks any of them.
 */
public final class ActivityUploadBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to RelativeLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText descEditTxt;

  @NonNull
  public final TextView fileExtension;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView icDuration;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextInputLayout inputDescriptionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView videoDuration;

  /**
   * Only stores references. All null checks happen in bind before this runs.
   */
  private ActivityUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText descEditTxt, @NonNull TextView fileExtension,
      @NonNull EditText fileName, @NonNull TextView fileSize, @NonNull ImageView icDuration,
      @NonNull ImageView imgPreview, @NonNull TextInputLayout inputDescriptionLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.descEditTxt = descEditTxt;
    this.fileExtension = fileExtension;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.icDuration = icDuration;
    this.imgPreview = imgPreview;
    this.inputDescriptionLayout = inputDescriptionLayout;
    this.progressBar = progressBar;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and then added by hand, so bind always
   * receives the layout's own root rather than parent. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order inside the labelled block. The first null result breaks
   * out while id still holds that child's ID. For example, if fileName is absent, the lookups
   * after it are skipped and the message names the fileName resource. The root must be a
   * RelativeLayout or the cast in the return fails.
   */
  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so after a break the id variable identifies the
    // view that was missing.
    missingId: {
      id = R.id.descEditTxt;
      TextInputEditText descEditTxt = rootView.findViewById(id);
      if (descEditTxt == null) {
        break missingId;
      }

      id = R.id.fileExtension;
      TextView fileExtension = rootView.findViewById(id);
      if (fileExtension == null) {
        break missingId;
      }

      id = R.id.fileName;
      EditText fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.icDuration;
      ImageView icDuration = rootView.findViewById(id);
      if (icDuration == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      // The lookup uses the resource ID input_description_layout; the camelCase field name plays
      // no part in finding the view.
      id = R.id.input_description_layout;
      TextInputLayout inputDescriptionLayout = rootView.findViewById(id);
      if (inputDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      return new ActivityUploadBinding((RelativeLayout) rootView, descEditTxt, fileExtension,
          fileName, fileSize, icDuration, imgPreview, inputDescriptionLayout, progressBar,
          videoDuration);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
