/*
 * Wraps the tab_index_list_item layout so callers reach its one text view through a typed field
 * instead of repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds the child, stores it with the root in an immutable object, and throws if the
 * child is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TabIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtIndexItem;

  private TabIndexListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtIndexItem) {
    this.rootView = rootView;
    this.txtIndexItem = txtIndexItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static TabIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, because attaching would make it return the parent;
    // bind must receive the layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.tab_index_list_item, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.txt_indexItem;
      TextView txtIndexItem = rootView.findViewById(id);
      if (txtIndexItem == null) {
        break missingId;
      }

      return new TabIndexListItemBinding((LinearLayout) rootView, txtIndexItem);
    }
    // id still holds the ID whose lookup failed, so the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
