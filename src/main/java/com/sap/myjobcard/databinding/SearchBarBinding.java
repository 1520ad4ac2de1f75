/*
 * Binds the search_bar resource: a LinearLayout root holding a filter image button, a query text
 * field and a search control that is a RelativeLayout. inflate builds the tree and passes it to
 * bind. bind looks up the three ids in a fixed order and returns a binding of the views, or throws
 * a NullPointerException naming the first id not found.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  /**
   * The search control is typed as a RelativeLayout, so any click handling is set on the layout
   * rather than on a Button.
   */
  @NonNull
  public final RelativeLayout btnSearch;

  @NonNull
  public final EditText editTextQuerySearch;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull RelativeLayout btnSearch, @NonNull EditText editTextQuerySearch) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.editTextQuerySearch = editTextQuerySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the bar's root. A true attachToParent calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_filter;
      ImageButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_search;
      // findViewById is generic, so assigning its result performs a cast. If the btn_search view
      // is not a RelativeLayout, this line throws ClassCastException instead of taking the
      // missing-view path.
      RelativeLayout btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editText_querySearch;
      EditText editTextQuerySearch = rootView.findViewById(id);
      if (editTextQuerySearch == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, btnFilter, btnSearch,
          editTextQuerySearch);
    }
    // Only reached by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
