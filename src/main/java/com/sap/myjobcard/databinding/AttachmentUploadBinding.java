/*
 * Binds the attachment upload layout, whose root is a LinearLayout and whose required children are
 * four Buttons, two EditTexts and one TextView. inflate loads the layout and delegates to bind.
 * bind looks up each view by ID and returns a fully populated binding, or throws naming the first
 * view it could not find.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class AttachmentUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCapturePicture;

  @NonNull
  public final Button btnRecordVideo;

  @NonNull
  public final Button buttonChooseDoc;

  @NonNull
  public final Button buttonChooseImage;

  @NonNull
  public final EditText fileDesc;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final TextView fileSize;

  private AttachmentUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCapturePicture, @NonNull Button btnRecordVideo,
      @NonNull Button buttonChooseDoc, @NonNull Button buttonChooseImage,
      @NonNull EditText fileDesc, @NonNull EditText fileName, @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.btnCapturePicture = btnCapturePicture;
    this.btnRecordVideo = btnRecordVideo;
    this.buttonChooseDoc = buttonChooseDoc;
    this.buttonChooseImage = buttonChooseImage;
    this.fileDesc = fileDesc;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  /**
   * Returns the root given to bind. All seven public fields are found beneath it or on it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the root itself is returned and passed to bind; the
    // parent is still used to build LayoutParams. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.attachment_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentUploadBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order. A break skips the constructor call and leaves id set
    // to the view that failed.
    missingId: {
      id = R.id.btnCapturePicture;
      Button btnCapturePicture = rootView.findViewById(id);
      if (btnCapturePicture == null) {
        break missingId;
      }

      id = R.id.btnRecordVideo;
      Button btnRecordVideo = rootView.findViewById(id);
      if (btnRecordVideo == null) {
        break missingId;
      }

      id = R.id.buttonChooseDoc;
      Button buttonChooseDoc = rootView.findViewById(id);
      if (buttonChooseDoc == null) {
        break missingId;
      }

      id = R.id.buttonChooseImage;
      Button buttonChooseImage = rootView.findViewById(id);
      if (buttonChooseImage == null) {
        break missingId;
      }

      id = R.id.fileDesc;
      EditText fileDesc = rootView.findViewById(id);
      if (fileDesc == null) {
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

      // The cast requires the layout's root to be a LinearLayout, matching the type of the private
      // field.
      return new AttachmentUploadBinding((LinearLayout) rootView, btnCapturePicture, btnRecordVideo,
          buttonChooseDoc, buttonChooseImage, fileDesc, fileName, fileSize);
    }
    // Only the first missing view is named; for example, the message ends in id/fileSize when that
    // is the one findViewById could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
