/*
 * Wraps an inflated item_legends layout holding a colour view and a text view, presumably one row
 * of a legend. inflate builds the tree from R.layout.item_legends and passes it to bind. bind
 * requires both children, in order priorityColor then priorityText, and throws a
 * NullPointerException naming the first one that is absent. The root must be a LinearLayout.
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

public final class ItemLegendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View priorityColor;

  @NonNull
  public final TextView priorityText;

  private ItemLegendsBinding(@NonNull LinearLayout rootView, @NonNull View priorityColor,
      @NonNull TextView priorityText) {
    this.rootView = rootView;
    this.priorityColor = priorityColor;
    this.priorityText = priorityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the layout root and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.item_legends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If priorityColor is missing, id still holds its ID when the block is left, and the message
    // names it even if priorityText is also missing.
    missingId: {
      id = R.id.priorityColor;
      View priorityColor = rootView.findViewById(id);
      if (priorityColor == null) {
        break missingId;
      }

      id = R.id.priorityText;
      TextView priorityText = rootView.findViewById(id);
      if (priorityText == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a LinearLayout.
      return new ItemLegendsBinding((LinearLayout) rootView, priorityColor, priorityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
