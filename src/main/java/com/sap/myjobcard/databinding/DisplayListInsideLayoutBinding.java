/*
 * Binds the display_list_inside_layout layout, a CoordinatorLayout with an add button, a list, an
 * empty-state text and a total-count text. inflate builds the tree and passes its root to bind.
 * bind finds the four children in order and constructs an instance only when all of them exist;
 * otherwise it throws with the name of the first missing id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DisplayListInsideLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton displayAddButton;

  @NonNull
  public final ListView listInsideForm;

  @NonNull
  public final TextView noFormTxt;

  @NonNull
  public final TextView totalItems;

  /**
   * Only bind calls this; two parameters are TextViews, so swapping noFormTxt and totalItems in
   * the call would still compile.
   */
  private DisplayListInsideLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton displayAddButton, @NonNull ListView listInsideForm,
      @NonNull TextView noFormTxt, @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.displayAddButton = displayAddButton;
    this.listInsideForm = listInsideForm;
    this.noFormTxt = noFormTxt;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayListInsideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent leads to parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static DisplayListInsideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind can cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.display_list_inside_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CoordinatorLayout cast happens after all four lookups succeed, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  public static DisplayListInsideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.display_add_button;
      ImageButton displayAddButton = rootView.findViewById(id);
      if (displayAddButton == null) {
        break missingId;
      }

      id = R.id.listInsideForm;
      ListView listInsideForm = rootView.findViewById(id);
      if (listInsideForm == null) {
        break missingId;
      }

      id = R.id.noFormTxt;
      TextView noFormTxt = rootView.findViewById(id);
      if (noFormTxt == null) {
        break missingId;
      }

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      return new DisplayListInsideLayoutBinding((CoordinatorLayout) rootView, displayAddButton,
          listInsideForm, noFormTxt, totalItems);
    }
    // For example, if display_add_button and listInsideForm are found but noFormTxt is not, id is
    // R.id.noFormTxt and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
