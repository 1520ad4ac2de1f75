/*
 * Binds drive_layout, a RelativeLayout screen with several parts. It has back, root and download
 * buttons in a button holder, and a search field with its button in a search holder. It also has a
 * ListView and an "empty" TextView. inflate creates the tree and calls bind, which resolves nine
 * views by id in field order and throws a NullPointerException naming the first missing one. Two
 * of the ids, empty and list, come from the framework's android.R rather than the app's R, so the
 * layout must declare them in the android namespace for those lookups to succeed.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DriveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final Button downloadButton;

  /**
   * Found under android.R.id.empty, not an app id.
   */
  @NonNull
  public final TextView empty;

  /**
   * Found under android.R.id.list, not an app id.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final Button rootButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final LinearLayout searchholder;

  private DriveLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout buttonholder, @NonNull Button downloadButton, @NonNull TextView empty,
      @NonNull ListView list, @NonNull Button rootButton, @NonNull ImageButton searchButton,
      @NonNull EditText searchText, @NonNull LinearLayout searchholder) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonholder = buttonholder;
    this.downloadButton = downloadButton;
    this.empty = empty;
    this.list = list;
    this.rootButton = rootButton;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.searchholder = searchholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView does the attaching, and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.drive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each lookup overwrites id before it runs, so the message after a break names the failed
    // view. For example, a missing list reports the android-package list id, because id was just
    // set to android.R.id.list.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      // From here on, the next two ids belong to the framework package, so a failure message shows
      // an android-package resource name instead of an app one.
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.root_button;
      Button rootButton = rootView.findViewById(id);
      if (rootButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchholder;
      LinearLayout searchholder = rootView.findViewById(id);
      if (searchholder == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all nine children have been found, and throws
      // ClassCastException for any other root type.
      return new DriveLayoutBinding((RelativeLayout) rootView, backButton, buttonholder,
          downloadButton, empty, list, rootButton, searchButton, searchText, searchholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
