/*
 * Binds the pop_up_window layout, whose LinearLayout root is exposed both as getRoot and as
 * PopUpView, with a RecyclerView named dropdown_list inside it. inflate passes the inflated root
 * to bind, which returns a holder when dropdown_list is found and throws naming it otherwise.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class PopUpWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, since bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout PopUpView;

  @NonNull
  public final RecyclerView dropdownList;

  private PopUpWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout PopUpView,
      @NonNull RecyclerView dropdownList) {
    this.rootView = rootView;
    this.PopUpView = PopUpView;
    this.dropdownList = dropdownList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_up_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes before the labeled block, so a root that is not a LinearLayout throws
   * ClassCastException before dropdown_list is looked up.
   */
  @NonNull
  public static PopUpWindowBinding bind(@NonNull View rootView) {
    // The root layout doubles as the PopUpView.
    LinearLayout popUpView = (LinearLayout) rootView;
    int id;
    missingId: {
      // dropdown_list is the only lookup, so any NullPointerException from bind names this id.
      id = R.id.dropdown_list;
      RecyclerView dropdownList = rootView.findViewById(id);
      if (dropdownList == null) {
        break missingId;
      }

      return new PopUpWindowBinding((LinearLayout) rootView, popUpView, dropdownList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
