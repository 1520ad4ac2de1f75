/*
 * Binds the remote_file_manage_list layout: a RelativeLayout root holding three buttons, a button
 * container, a list and an empty-state text. inflate creates the tree and passes it to bind. bind
 * checks six ids in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first absent id. Two of those ids come from the platform's android.R class rather
 * than the app's own R.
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

public final class RemoteFileManageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout buttonholder;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button toggleButton;

  private RemoteFileManageListBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull LinearLayout buttonholder, @NonNull TextView empty, @NonNull ListView list,
      @NonNull Button refreshButton, @NonNull Button toggleButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonholder = buttonholder;
    this.empty = empty;
    this.list = list;
    this.refreshButton = refreshButton;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteFileManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is free-standing until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteFileManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards. This keeps the value passed to
    // bind as the layout root even when attachToParent is true. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.remote_file_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteFileManageListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If several views are absent, only the first in this lookup order is reported, because each
    // null check leaves the block at once.
    missingId: {
      id = R.id.add_button;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttonholder;
      LinearLayout buttonholder = rootView.findViewById(id);
      if (buttonholder == null) {
        break missingId;
      }

      // android.R.id.empty and android.R.id.list are platform ids, so a missing one is reported
      // under the android package, as in "android:id/empty".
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

      id = R.id.refresh_button;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      Button toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds. A root of another
      // type therefore passes all the null checks and then fails here with ClassCastException.
      return new RemoteFileManageListBinding((RelativeLayout) rootView, addButton, buttonholder,
          empty, list, refreshButton, toggleButton);
    }
    // Reached only through a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
