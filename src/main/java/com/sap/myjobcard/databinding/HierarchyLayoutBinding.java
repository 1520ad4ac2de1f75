/*
 * Binds the views of the hierarchy_layout layout to typed fields: a ListView, a path TextView, an
 * empty-state TextView, three buttons, their container and a nested action bar binding. inflate
 * builds the view tree and passes its root to bind. bind resolves every required child by ID and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * tree that was inflated elsewhere. The root must be a FrameLayout.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class HierarchyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding for the included title bar rather than a raw view, built by
   * ActionBarBinding.bind from the view under R.id.app_title_bar.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final LinearLayout buttonholder;

  /**
   * Looked up with the framework ID android.R.id.empty instead of an app ID, so the layout must
   * declare that platform ID for binding to succeed.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView hierarchyList;

  @NonNull
  public final Button jumpBeginningButton;

  @NonNull
  public final Button jumpEndButton;

  @NonNull
  public final Button jumpPreviousButton;

  @NonNull
  public final TextView pathtext;

  private HierarchyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding appTitleBar, @NonNull LinearLayout buttonholder,
      @NonNull TextView empty, @NonNull ListView hierarchyList,
      @NonNull Button jumpBeginningButton, @NonNull Button jumpEndButton,
      @NonNull Button jumpPreviousButton, @NonNull TextView pathtext) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.buttonholder = buttonholder;
    this.empty = empty;
    this.hierarchyList = hierarchyList;
    this.jumpBeginningButton = jumpBeginningButton;
    this.jumpEndButton = jumpEndButton;
    this.jumpPreviousButton = jumpPreviousButton;
    this.pathtext = pathtext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
   * then adds the root itself when attachToParent is true. parent must then be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static HierarchyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hierarchy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a null result breaks out of the labeled block with
   * the failing ID available for the message. The lookups stop at the first missing view.
   */
  @NonNull
  public static HierarchyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      // Because this is a framework ID, the failure message names it in the android package, as
      // android:id/empty, rather than under the app's package.
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.hierarchyList;
      ListView hierarchyList = rootView.findViewById(id);
      if (hierarchyList == null) {
        break missingId;
      }

      id = R.id.jumpBeginningButton;
      Button jumpBeginningButton = rootView.findViewById(id);
      if (jumpBeginningButton == null) {
        break missingId;
      }

      id = R.id.jumpEndButton;
      Button jumpEndButton = rootView.findViewById(id);
      if (jumpEndButton == null) {
        break missingId;
      }

      id = R.id.jumpPreviousButton;
      Button jumpPreviousButton = rootView.findViewById(id);
      if (jumpPreviousButton == null) {
        break missingId;
      }

      id = R.id.pathtext;
      TextView pathtext = rootView.findViewById(id);
      if (pathtext == null) {
        break missingId;
      }

      return new HierarchyLayoutBinding((FrameLayout) rootView, binding_appTitleBar, buttonholder,
          empty, hierarchyList, jumpBeginningButton, jumpEndButton, jumpPreviousButton, pathtext);
    }
    // This is reached only through a break. getResourceName turns the last attempted ID into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
