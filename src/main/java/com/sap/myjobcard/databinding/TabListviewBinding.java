/*
 * Binds the tab_listview layout, which has an add button container, a checkbox, a RecyclerView of
 * items and a total count text under a LinearLayout root. inflate builds the tree and hands it to
 * bind. bind searches for the four children in declaration order, stops at the first one that is
 * absent, and otherwise returns them all in one immutable binding.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TabListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the add button is a LinearLayout, so any click or child handling goes through that
   * container rather than a Button.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final RecyclerView listTabItems;

  @NonNull
  public final TextView totalItems;

  private TabListviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull CheckBox checkItem, @NonNull RecyclerView listTabItems,
      @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.checkItem = checkItem;
    this.listTabItems = listTabItems;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static TabListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides which ID an error names. If both checkItem and totalItems are
    // absent, the break happens at checkItem, so only R.id.checkItem reaches the message.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.checkItem;
      CheckBox checkItem = rootView.findViewById(id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.list_tab_items;
      RecyclerView listTabItems = rootView.findViewById(id);
      if (listTabItems == null) {
        break missingId;
      }

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      // All four children are known non-null at this point, matching the NonNull fields; the root
      // must be a LinearLayout for the cast.
      return new TabListviewBinding((LinearLayout) rootView, btnAdd, checkItem, listTabItems,
          totalItems);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
