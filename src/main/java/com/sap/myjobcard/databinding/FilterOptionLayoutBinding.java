/*
 * Holds typed references to the button and the count text inside a RelativeLayout-rooted filter
 * option layout. The inflate overloads create the layout and pass its root to bind. bind looks up
 * both children by ID, button first, and builds the binding only when both are found; otherwise it
 * throws naming the first missing ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FilterOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button filterBtn;

  @NonNull
  public final TextView filterCountTxt;

  private FilterOptionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button filterBtn,
      @NonNull TextView filterCountTxt) {
    this.rootView = rootView;
    this.filterBtn = filterBtn;
    this.filterCountTxt = filterCountTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root get no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_option_layout, parent, false);
    // When this is true, parent must be non-null or this call throws; the view is added after
    // inflation so bind receives the layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.filterBtn;
      Button filterBtn = rootView.findViewById(id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filterCountTxt;
      TextView filterCountTxt = rootView.findViewById(id);
      if (filterCountTxt == null) {
        break missingId;
      }

      return new FilterOptionLayoutBinding((RelativeLayout) rootView, filterBtn, filterCountTxt);
    }
    // getResourceName turns the numeric ID back into its qualified name for the message, so a
    // layout lacking only the count text produces a name ending in id/filterCountTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
