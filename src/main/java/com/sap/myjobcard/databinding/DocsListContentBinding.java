/*
 * Binds docs_list_content, a RelativeLayout row with a delete ImageButton, a type icon and four
 * TextViews for a file's description, name, size and URL. inflate produces the row and passes its
 * root to bind. bind looks up the six children in order and throws a NullPointerException naming
 * the first one it cannot find. On success, the returned object exposes the children as final
 * fields, and getRoot returns the RelativeLayout for placing in a list or parent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DocsListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById returns the declared type by cast, so the element behind btnDeleteFile must be an
   * ImageButton or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnDeleteFile;

  @NonNull
  public final ImageView docTypeIcon;

  @NonNull
  public final TextView txtFileDesc;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFileURL;

  private DocsListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDeleteFile, @NonNull ImageView docTypeIcon,
      @NonNull TextView txtFileDesc, @NonNull TextView txtFileName, @NonNull TextView txtFileSize,
      @NonNull TextView txtFileURL) {
    this.rootView = rootView;
    this.btnDeleteFile = btnDeleteFile;
    this.docTypeIcon = docTypeIcon;
    this.txtFileDesc = txtFileDesc;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtFileURL = txtFileURL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Whether the row
    // joins parent is decided only by the addView below.
    View root = inflater.inflate(R.layout.docs_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListContentBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that came
    // back null. For instance, a missing txtFileSize yields a message with the txtFileSize
    // resource name, and txtFileURL is never looked up.
    missingId: {
      id = R.id.btnDeleteFile;
      ImageButton btnDeleteFile = rootView.findViewById(id);
      if (btnDeleteFile == null) {
        break missingId;
      }

      id = R.id.doc_type_icon;
      ImageView docTypeIcon = rootView.findViewById(id);
      if (docTypeIcon == null) {
        break missingId;
      }

      id = R.id.txtFileDesc;
      TextView txtFileDesc = rootView.findViewById(id);
      if (txtFileDesc == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtFileURL;
      TextView txtFileURL = rootView.findViewById(id);
      if (txtFileURL == null) {
        break missingId;
      }

      // The root is not type-checked until here. A root that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new DocsListContentBinding((RelativeLayout) rootView, btnDeleteFile, docTypeIcon,
          txtFileDesc, txtFileName, txtFileSize, txtFileURL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
