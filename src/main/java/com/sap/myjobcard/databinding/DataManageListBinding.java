/*
 * Binds the data_manage_list layout, a RelativeLayout holding a list, an empty-state text and two
 * buttons in a holder, to typed fields. inflate creates the view tree and passes it to bind, which
 * finds the five children in order and fails with the first missing id. An instance exists only
 * when all five were found.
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

public final class DataManageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button toggleButton;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private DataManageListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonholder, @NonNull Button deleteButton, @NonNull TextView empty,
      @NonNull ListView list, @NonNull Button toggleButton) {
    this.rootView = rootView;
    this.buttonholder = buttonholder;
    this.deleteButton = deleteButton;
    this.empty = empty;
    this.list = list;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent makes this call parent.addView, so it needs a non-null parent.
   */
  @NonNull
  public static DataManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to RelativeLayout only after all five lookups succeed, so a root of another
   * type throws ClassCastException at that point.
   */
  @NonNull
  public static DataManageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      // The list and its empty view use framework ids from android.R rather than the app's R. The
      // layout must declare them with those android ids, or these lookups return null and bind
      // throws.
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

      id = R.id.toggle_button;
      Button toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      return new DataManageListBinding((RelativeLayout) rootView, buttonholder, deleteButton, empty,
          list, toggleButton);
    }
    // For example, if buttonholder and delete_button are found but the list is not, id is
    // android.R.id.list and the message names that framework id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
